package com.cytavan.skipbo;

import android.view.View;

/**
 * Moves cardId onto robotDiscard2Views[0] and clears the hand slot with resource 0.
 */
final class ShowRobotDiscard2OneCardEqualValueTask implements Runnable
{
	private Playing game;
	private String cardId;
	private int slot;

	
	ShowRobotDiscard2OneCardEqualValueTask(Playing playing, String card, int i) {
		game = playing;
		cardId = card;
		slot = i;
	}

	@Override
	public final void run() {
		int drawableId = game.getResources().getIdentifier(cardId, "drawable", game.getPackageName());
		game.robotDiscard2Views[0].setBackgroundResource(drawableId);
		game.robotHandViews[slot].setBackgroundResource(0);
		// Shown after the image is assigned.
		game.robotDiscard2Views[0].setVisibility(View.VISIBLE);
	}
}
