package com.cytavan.skipbo;

import android.view.View;

/**
 * Puts cardId on robotDiscard1Views[2] and clears hand slot slot with resource 0.
 */
final class ShowRobotDiscard1ThreeCardsEqualValueTask implements Runnable {
	private Playing game;
	private String cardId;
	private int slot;

	
	ShowRobotDiscard1ThreeCardsEqualValueTask(Playing playing, String card, int i) {
		game = playing;
		cardId = card;
		slot = i;
	}

	@Override
	public final void run() {
		int drawableId = game.getResources().getIdentifier(cardId, "drawable", game.getPackageName());
		game.robotDiscard1Views[2].setBackgroundResource(drawableId);
		game.robotHandViews[slot].setBackgroundResource(0);
		// All three piles are shown, so earlier slots become visible along with the new card.
		game.robotDiscard1Views[0].setVisibility(View.VISIBLE);
		game.robotDiscard1Views[1].setVisibility(View.VISIBLE);
		game.robotDiscard1Views[2].setVisibility(View.VISIBLE);
	}
}
