package com.cytavan.skipbo;

import android.view.View;
import android.view.animation.Animation;

/**
 * Runs only when the animation ends: hides buildPileBottom[index], then redraws the hand.
 */
final class HideViewAndRefreshHand implements Animation.AnimationListener
{
	private Playing game;
	private int index;

	
	HideViewAndRefreshHand(Playing playing, int i) {
		game = playing;
		index = i;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		game.buildPileBottom[index].setVisibility(View.INVISIBLE);
		// Called after the hide, so the hand is redrawn with the view already hidden.
		game.refreshHand();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
