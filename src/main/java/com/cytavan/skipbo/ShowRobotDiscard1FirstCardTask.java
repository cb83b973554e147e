package com.cytavan.skipbo;

import android.view.View;

/**
 * Moves cardId onto robotDiscard1Views[0] and clears hand slot slot, so the card appears moved.
 */
final class ShowRobotDiscard1FirstCardTask implements Runnable
{
	private Playing game;
	private String cardId;
	private int slot;

	
	ShowRobotDiscard1FirstCardTask(Playing playing, String card, int i) {
		game = playing;
		cardId = card;
		slot = i;
	}

	@Override
	public final void run() {
		int drawableId = game.getResources().getIdentifier(cardId, "drawable", game.getPackageName());
		game.robotDiscard1Views[0].setBackgroundResource(drawableId);
		// Resource 0 removes the hand view's background.
		game.robotHandViews[slot].setBackgroundResource(0);
		game.robotDiscard1Views[0].setVisibility(View.VISIBLE);
	}
}
