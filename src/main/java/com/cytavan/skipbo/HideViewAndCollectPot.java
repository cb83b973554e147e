/*
 * An animation listener created once per user bet chip with that chip's index; only the end
 * callback acts.
 */
package com.cytavan.skipbo;

import android.view.View;
import android.view.animation.Animation;

/**
 * Runs only when the animation ends: hides userBetChips[index], then collects the pot.
 */
final class HideViewAndCollectPot implements Animation.AnimationListener
{
	private Playing game;
	private int index;

	
	HideViewAndCollectPot(Playing playing, int index) {
		game = playing;
		this.index = index;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		game.userBetChips[index].setVisibility(View.INVISIBLE);
		// The sixth chip lands last; only then is the pot collected, so it is collected once.
		if (index == 5)
			Playing.collectPotChips(game);
	}

	/**
	 * Repeat and start need no action; all work happens when the animation ends.
	 */
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
