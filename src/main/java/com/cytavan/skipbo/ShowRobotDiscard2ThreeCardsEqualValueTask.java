/*
 * Runnable that updates views only: a new image for the third view of robotDiscard2Views, a
 * blanked hand view, then visibility for all three discard views.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Puts card on robotDiscard2Views[2] and clears the hand slot with resource 0.
 */
final class ShowRobotDiscard2ThreeCardsEqualValueTask implements Runnable
{
	private Playing game;
	private String card;
	private int slot;

	
	ShowRobotDiscard2ThreeCardsEqualValueTask(Playing playing, String card, int slot) {
		game = playing;
		this.card = card;
		this.slot = slot;
	}

	@Override
	public final void run() {
		// Slots 0 and 1 get no new image here, only visibility below.
		int drawableId = game.getResources().getIdentifier(card, "drawable", game.getPackageName());
		game.robotDiscard2Views[2].setBackgroundResource(drawableId);
		// An out-of-range slot throws here, after slot 2 has been repainted and before any view is
		// shown.
		game.robotHandViews[slot].setBackgroundResource(0);
		// All three slots are shown together, including ones filled earlier.
		game.robotDiscard2Views[0].setVisibility(View.VISIBLE);
		game.robotDiscard2Views[1].setVisibility(View.VISIBLE);
		game.robotDiscard2Views[2].setVisibility(View.VISIBLE);
	}
}
