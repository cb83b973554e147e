package com.cytavan.skipbo;

import android.view.View;

/**
 * Redraws lowerRowCardsB from the last three cards of drawPileB and clears handCardViews[slot].
 */
final class RefreshRowMCards implements Runnable {
	private Playing game;
	private int slot;

	RefreshRowMCards(Playing inplay, int i) {
		game = inplay;
		slot = i;
	}

	@Override
	public final void run() {
		// Requires drawPileB.size() >= 3, or get throws IndexOutOfBoundsException. The top card
		// fills view 2; for example, size 5 shows elements 4, 3, 2.
		int topImage = game.getResources().getIdentifier((String) game.drawPileB.get(game.drawPileB.size() - 1), "drawable", game.getPackageName());
		game.lowerRowCardsB[2].setBackgroundResource(topImage);
		int middleImage = game.getResources().getIdentifier((String) game.drawPileB.get(game.drawPileB.size() - 2), "drawable", game.getPackageName());
		game.lowerRowCardsB[1].setBackgroundResource(middleImage);
		int bottomImage = game.getResources().getIdentifier((String) game.drawPileB.get(game.drawPileB.size() - 3), "drawable", game.getPackageName());
		game.lowerRowCardsB[0].setBackgroundResource(bottomImage);
		game.handCardViews[slot].setBackgroundResource(0);
		game.lowerRowCardsB[0].setVisibility(View.VISIBLE);
		game.lowerRowCardsB[1].setVisibility(View.VISIBLE);
		game.lowerRowCardsB[2].setVisibility(View.VISIBLE);
	}
}
