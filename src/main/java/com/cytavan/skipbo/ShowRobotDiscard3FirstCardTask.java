package com.cytavan.skipbo;

import android.view.View;

/**
 * Moves cardId onto robotDiscard3Views[0]; robotHandViews[slot] loses its background through resource
 * 0.
 */
final class ShowRobotDiscard3FirstCardTask implements Runnable
{
	private Playing game;
	private String cardId;
	private int slot;

	
	ShowRobotDiscard3FirstCardTask(Playing playing, String card, int i) {
		game = playing;
		cardId = card;
		slot = i;
	}

	@Override
	public final void run() {
		int drawableId = game.getResources().getIdentifier(cardId, "drawable", game.getPackageName());
		game.robotDiscard3Views[0].setBackgroundResource(drawableId);
		game.robotHandViews[slot].setBackgroundResource(0);
		// Made visible only after the image is assigned.
		game.robotDiscard3Views[0].setVisibility(View.VISIBLE);
	}
}
