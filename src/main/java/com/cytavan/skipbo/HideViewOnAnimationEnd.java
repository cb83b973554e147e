package com.cytavan.skipbo;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps robotBetChips[index] visible for the whole animation and hides it only when the animation
 * ends.
 */
final class HideViewOnAnimationEnd implements Animation.AnimationListener
{
	private Playing game;
	private int index;

	
	HideViewOnAnimationEnd(Playing playing, int index) {
		game = playing;
		this.index = index;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		game.robotBetChips[index].setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
