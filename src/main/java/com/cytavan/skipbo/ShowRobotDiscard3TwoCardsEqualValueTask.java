/*
 * Runnable that changes views only: robotDiscard3Views[1] gets the card image, one hand view is
 * blanked, and the first two discard views are shown.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Puts card on robotDiscard3Views[1] and clears robotHandViews[slot].
 */
final class ShowRobotDiscard3TwoCardsEqualValueTask implements Runnable
{
	private Playing game;
	private String card;
	private int slot;

	
	ShowRobotDiscard3TwoCardsEqualValueTask(Playing playing, String card, int slot) {
		game = playing;
		this.card = card;
		this.slot = slot;
	}

	@Override
	public final void run() {
		// The card name is the drawable name; no match gives 0 and an empty slot.
		int drawableId = game.getResources().getIdentifier(card, "drawable", game.getPackageName());
		game.robotDiscard3Views[1].setBackgroundResource(drawableId);
		game.robotHandViews[slot].setBackgroundResource(0);
		// Slot 0 is shown too, so the row fills from the left.
		game.robotDiscard3Views[0].setVisibility(View.VISIBLE);
		game.robotDiscard3Views[1].setVisibility(View.VISIBLE);
	}
}
