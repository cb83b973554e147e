package com.cytavan.skipbo;

import android.view.View;

/**
 * Same effect as ShowRobotDiscard1FirstCardTask: cardId goes to robotDiscard1Views[0] and the hand slot is cleared.
 */
final class ShowRobotDiscard1OneCardEqualValueTask implements Runnable
{
	private Playing game;
	private String cardId;
	private int slot;

	
	ShowRobotDiscard1OneCardEqualValueTask(Playing playing, String card, int i) {
		game = playing;
		cardId = card;
		slot = i;
	}

	@Override
	public final void run() {
		int drawableId = game.getResources().getIdentifier(cardId, "drawable", game.getPackageName());
		game.robotDiscard1Views[0].setBackgroundResource(drawableId);
		// Resource 0 empties the hand view.
		game.robotHandViews[slot].setBackgroundResource(0);
		game.robotDiscard1Views[0].setVisibility(View.VISIBLE);
	}
}
