package com.cytavan.skipbo;

import android.view.animation.LinearInterpolator;

/**
 * Starts chip particle bursts from state.bonus.
 */
final class ChipBurstTask implements Runnable {
	private DailyBonusRunner state;

	ChipBurstTask(DailyBonusRunner dailyBonusRunner) {
		state = dailyBonusRunner;
	}

	@Override
	public final void run() {
		// one chip particle burst per pass
		for (int i = 0; i <= state.bonus.handler; i++) {
			new com.b.a.d(state.bonus, 10, R.drawable.icn_chips, 1000L).a(-0.2f, 0.2f, -0.2f, 0.04f).a(6.0E-5f, 90).a(0, 360).a(150.0f).a(250L, new LinearInterpolator()).a(new com.b.a.b.c(0.0f, 0.75f, 0L, 750L)).a(state.bonus.uiHandler[state.bonus.scoreText], 10);
		}
	}
}
