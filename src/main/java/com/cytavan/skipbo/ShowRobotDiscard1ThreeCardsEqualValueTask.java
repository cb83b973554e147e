/*
 * Runnable that fills the third view of robotDiscard1Views from a stored drawable name and empties
 * one hand view; only views change, never a card list.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Puts card on robotDiscard1Views[2] and clears hand slot slot with resource 0.
 */
final class ShowRobotDiscard1ThreeCardsEqualValueTask implements Runnable {
	private Playing game;
	private String card;
	private int slot;

	
	ShowRobotDiscard1ThreeCardsEqualValueTask(Playing playing, String card, int slot) {
		game = playing;
		this.card = card;
		this.slot = slot;
	}

	@Override
	public final void run() {
		// Only slot 2 gets a new image here; slots 0 and 1 keep whatever earlier tasks drew.
		int drawableId = game.getResources().getIdentifier(card, "drawable", game.getPackageName());
		game.robotDiscard1Views[2].setBackgroundResource(drawableId);
		// An out-of-range slot throws here, after slot 2 is already repainted, so no visibility
		// change happens.
		game.robotHandViews[slot].setBackgroundResource(0);
		// All three views are shown, so earlier slots become visible along with the new card.
		game.robotDiscard1Views[0].setVisibility(View.VISIBLE);
		game.robotDiscard1Views[1].setVisibility(View.VISIBLE);
		game.robotDiscard1Views[2].setVisibility(View.VISIBLE);
	}
}
