/*
 * Fires chip particle bursts from the coin image at today's index in the bonus screen held by the
 * runner, read fresh on each run.
 */
package com.cytavan.skipbo;

import android.view.animation.LinearInterpolator;

import com.effects.particles.ParticleSystem;
import com.effects.particles.modifiers.ScaleModifier;

/**
 * Starts chip particle bursts from runner.bonus.
 */
final class ChipBurstTask implements Runnable {
	private DailyBonusRunner runner;

	ChipBurstTask(DailyBonusRunner runner) {
		this.runner = runner;
	}

	/**
	 * Runs todayIndex + 1 bursts, all from the same coin image, so todayIndex 2 gives three
	 * bursts.
	 */
	@Override
	public final void run() {
		// one chip particle burst per pass
		for (int i = 0; i <= runner.bonus.todayIndex; i++) {
			// Each burst emits 10 spinning chips that live 1000 ms, grow from scale 0 to 0.75 over
			// the first 750 ms and fade over the last 250 ms.
			new ParticleSystem(runner.bonus, 10, R.drawable.icn_chips, 1000L).setSpeedByComponentsRange(-0.2f, 0.2f, -0.2f, 0.04f).setAcceleration(6.0E-5f, 90).setInitialRotationRange(0, 360).setRotationSpeed(150.0f).setFadeOut(250L, new LinearInterpolator()).addModifier(new ScaleModifier(0.0f, 0.75f, 0L, 750L)).oneShot(runner.bonus.coinImages[runner.bonus.todayIndex], 10);
		}
	}
}
