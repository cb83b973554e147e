package com.cytavan.skipbo;

import android.view.View;

/**
 * Puts cardId on robotDiscard3Views[1] and clears robotHandViews[slot].
 */
final class ShowRobotDiscard3TwoCardsEqualValueTask implements Runnable
{
	private Playing game;
	private String cardId;
	private int slot;

	
	ShowRobotDiscard3TwoCardsEqualValueTask(Playing playing, String card, int i) {
		game = playing;
		cardId = card;
		slot = i;
	}

	@Override
	public final void run() {
		int drawableId = game.getResources().getIdentifier(cardId, "drawable", game.getPackageName());
		game.robotDiscard3Views[1].setBackgroundResource(drawableId);
		game.robotHandViews[slot].setBackgroundResource(0);
		// Slot 0 is shown too, so the row fills from the left.
		game.robotDiscard3Views[0].setVisibility(View.VISIBLE);
		game.robotDiscard3Views[1].setVisibility(View.VISIBLE);
	}
}
