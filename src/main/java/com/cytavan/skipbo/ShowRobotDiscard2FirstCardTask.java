package com.cytavan.skipbo;

import android.view.View;

/**
 * Moves cardId onto robotDiscard2Views[0] and clears robotHandViews[slot] with resource 0.
 */
final class ShowRobotDiscard2FirstCardTask implements Runnable
{
	private Playing game;
	private String cardId;
	private int slot;

	
	ShowRobotDiscard2FirstCardTask(Playing playing, String card, int i) {
		game = playing;
		cardId = card;
		slot = i;
	}

	@Override
	public final void run() {
		int drawableId = game.getResources().getIdentifier(cardId, "drawable", game.getPackageName());
		game.robotDiscard2Views[0].setBackgroundResource(drawableId);
		game.robotHandViews[slot].setBackgroundResource(0);
		// Made visible after the background is set, so the new card shows at once.
		game.robotDiscard2Views[0].setVisibility(View.VISIBLE);
	}
}
