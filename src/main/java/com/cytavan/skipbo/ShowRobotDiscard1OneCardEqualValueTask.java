/*
 * Writes to two shared view arrays in playing, one discard slot and one hand slot, and never reads
 * or changes any card list.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Same effect as ShowRobotDiscard1FirstCardTask: card goes to robotDiscard1Views[0] and the hand slot is cleared.
 */
final class ShowRobotDiscard1OneCardEqualValueTask implements Runnable
{
	private Playing game;
	private String card;
	private int slot;

	
	ShowRobotDiscard1OneCardEqualValueTask(Playing playing, String card, int slot) {
		game = playing;
		this.card = card;
		this.slot = slot;
	}

	@Override
	public final void run() {
		// The card name doubles as the drawable name; a name with no match yields 0, and the
		// discard slot then shows empty but visible.
		int drawableId = game.getResources().getIdentifier(card, "drawable", game.getPackageName());
		game.robotDiscard1Views[0].setBackgroundResource(drawableId);
		// Resource 0 empties the hand view.
		game.robotHandViews[slot].setBackgroundResource(0);
		game.robotDiscard1Views[0].setVisibility(View.VISIBLE);
	}
}
