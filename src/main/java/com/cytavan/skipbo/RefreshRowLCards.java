package com.cytavan.skipbo;

import android.view.View;

/**
 * Redraws leftPiles from the last three cards of drawPileA and clears handCardViews[slot].
 */
final class RefreshRowLCards implements Runnable
{
	private Playing game;
	private int slot;

	
	RefreshRowLCards(Playing playing, int i) {
		game = playing;
		slot = i;
	}

	@Override
	public final void run() {
		// Needs at least three cards: with fewer, get throws IndexOutOfBoundsException. The last
		// card fills view 2; for example, size 4 shows elements 3, 2, 1.
		int topImage = game.getResources().getIdentifier((String) game.drawPileA.get(game.drawPileA.size()-1), "drawable", game.getPackageName());
		game.leftPiles[2].setBackgroundResource(topImage);
		int middleImage = game.getResources().getIdentifier((String) game.drawPileA.get(game.drawPileA.size()-2), "drawable", game.getPackageName());
		game.leftPiles[1].setBackgroundResource(middleImage);
		int bottomImage = game.getResources().getIdentifier((String) game.drawPileA.get(game.drawPileA.size()-3), "drawable", game.getPackageName());
		game.leftPiles[0].setBackgroundResource(bottomImage);
		game.handCardViews[slot].setBackgroundResource(0);
		game.leftPiles[0].setVisibility(View.VISIBLE);
		game.leftPiles[1].setVisibility(View.VISIBLE);
		game.leftPiles[2].setVisibility(View.VISIBLE);
	}
}
