/*
 * Runnable that updates views only: a new image for the third of robotDiscard3Views, a blanked
 * hand view, then all three discard views shown.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Puts card on robotDiscard3Views[2] and clears hand slot slot with resource 0.
 */
final class ShowRobotDiscard3ThreeCardsEqualValueTask implements Runnable
{
	private Playing game;
	private String card;
	private int slot;

	
	ShowRobotDiscard3ThreeCardsEqualValueTask(Playing playing, String card, int slot) {
		game = playing;
		this.card = card;
		this.slot = slot;
	}

	@Override
	public final void run() {
		// Slots 0 and 1 get visibility only below, no new image.
		int drawableId = game.getResources().getIdentifier(card, "drawable", game.getPackageName());
		game.robotDiscard3Views[2].setBackgroundResource(drawableId);
		// An out-of-range slot throws here, after slot 2 is repainted and before any view is
		// shown.
		game.robotHandViews[slot].setBackgroundResource(0);
		// All three slots are shown, so earlier cards appear with the new one.
		game.robotDiscard3Views[0].setVisibility(View.VISIBLE);
		game.robotDiscard3Views[1].setVisibility(View.VISIBLE);
		game.robotDiscard3Views[2].setVisibility(View.VISIBLE);
	}
}
