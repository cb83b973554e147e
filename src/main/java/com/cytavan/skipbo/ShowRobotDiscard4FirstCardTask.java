/*
 * Runnable that changes only views in playing's shared arrays: the stored card image goes into the
 * first of robotDiscard4Views and one hand view is emptied.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Moves card onto robotDiscard4Views[0] and clears robotHandViews[slot] with resource 0.
 */
final class ShowRobotDiscard4FirstCardTask implements Runnable {
	private Playing game;
	private String card;
	private int slot;

	
	ShowRobotDiscard4FirstCardTask(Playing playing, String card, int slot) {
		game = playing;
		this.card = card;
		this.slot = slot;
	}

	@Override
	public final void run() {
		// A card name with no matching drawable gives 0, so the slot shows blank.
		int drawableId = game.getResources().getIdentifier(card, "drawable", game.getPackageName());
		game.robotDiscard4Views[0].setBackgroundResource(drawableId);
		game.robotHandViews[slot].setBackgroundResource(0);
		// Shown after the background is set.
		game.robotDiscard4Views[0].setVisibility(View.VISIBLE);
	}
}
