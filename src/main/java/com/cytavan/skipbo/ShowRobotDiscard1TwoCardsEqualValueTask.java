/*
 * Runnable that changes views only: one image goes into robotDiscard1Views[1], one hand view is
 * blanked, and the first two discard views become visible.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Puts card on robotDiscard1Views[1] and clears hand slot slot.
 */
final class ShowRobotDiscard1TwoCardsEqualValueTask implements Runnable
{
	private Playing game;
	private String card;
	private int slot;

	
	ShowRobotDiscard1TwoCardsEqualValueTask(Playing playing, String card, int slot) {
		game = playing;
		this.card = card;
		this.slot = slot;
	}

	@Override
	public final void run() {
		// card is used directly as the drawable name; no match gives 0 and a blank but visible
		// slot.
		int drawableId = game.getResources().getIdentifier(card, "drawable", game.getPackageName());
		game.robotDiscard1Views[1].setBackgroundResource(drawableId);
		game.robotHandViews[slot].setBackgroundResource(0);
		// View 0 is shown too, so the row has no gap left of the new card.
		game.robotDiscard1Views[0].setVisibility(View.VISIBLE);
		game.robotDiscard1Views[1].setVisibility(View.VISIBLE);
	}
}
