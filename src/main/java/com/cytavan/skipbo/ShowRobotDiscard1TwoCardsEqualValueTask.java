package com.cytavan.skipbo;

import android.view.View;

/**
 * Puts cardId on robotDiscard1Views[1] and clears hand slot slot.
 */
final class ShowRobotDiscard1TwoCardsEqualValueTask implements Runnable
{
	private Playing game;
	private String cardId;
	private int slot;

	
	ShowRobotDiscard1TwoCardsEqualValueTask(Playing playing, String card, int i) {
		game = playing;
		cardId = card;
		slot = i;
	}

	@Override
	public final void run() {
		int drawableId = game.getResources().getIdentifier(cardId, "drawable", game.getPackageName());
		game.robotDiscard1Views[1].setBackgroundResource(drawableId);
		game.robotHandViews[slot].setBackgroundResource(0);
		// Pile 0 is shown too, so the row has no gap left of the new card.
		game.robotDiscard1Views[0].setVisibility(View.VISIBLE);
		game.robotDiscard1Views[1].setVisibility(View.VISIBLE);
	}
}
