package com.cytavan.skipbo;

import android.view.View;

/**
 * Puts cardId on leftPiles[1] and clears hand slot slot.
 */
final class RevealCardSlotL1 implements Runnable
{
	private Playing game;
	private String cardId;
	private int slot;

	
	RevealCardSlotL1(Playing playing, String card, int i) {
		game = playing;
		cardId = card;
		slot = i;
	}

	@Override
	public final void run() {
		int drawableId = game.getResources().getIdentifier(cardId, "drawable", game.getPackageName());
		game.leftPiles[1].setBackgroundResource(drawableId);
		game.handCardViews[slot].setBackgroundResource(0);
		// Pile 0 is shown too, so the row has no gap left of the new card.
		game.leftPiles[0].setVisibility(View.VISIBLE);
		game.leftPiles[1].setVisibility(View.VISIBLE);
	}
}
