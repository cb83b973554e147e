/*
 * Updates views only, never any card list: playing's shared view arrays are changed in place, and
 * the drawable name and hand index are fixed when the task is built.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Moves card onto robotDiscard1Views[0] and clears hand slot slot, so the card appears moved.
 */
final class ShowRobotDiscard1FirstCardTask implements Runnable
{
	private Playing game;
	private String card;
	private int slot;

	
	ShowRobotDiscard1FirstCardTask(Playing playing, String card, int slot) {
		game = playing;
		this.card = card;
		this.slot = slot;
	}

	@Override
	public final void run() {
		// An unknown name resolves to 0, so the discard view is left blank yet still shown.
		int drawableId = game.getResources().getIdentifier(card, "drawable", game.getPackageName());
		game.robotDiscard1Views[0].setBackgroundResource(drawableId);
		// Resource 0 removes the hand view's background.
		game.robotHandViews[slot].setBackgroundResource(0);
		game.robotDiscard1Views[0].setVisibility(View.VISIBLE);
	}
}
