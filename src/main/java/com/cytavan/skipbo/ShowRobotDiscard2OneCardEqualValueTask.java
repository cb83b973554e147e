/*
 * Runnable whose run repaints robotDiscard2Views[0] and one hand view, using a drawable name and
 * hand index fixed at construction; no card list is touched.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Moves card onto robotDiscard2Views[0] and clears the hand slot with resource 0.
 */
final class ShowRobotDiscard2OneCardEqualValueTask implements Runnable
{
	private Playing game;
	private String card;
	private int slot;

	
	ShowRobotDiscard2OneCardEqualValueTask(Playing playing, String card, int slot) {
		game = playing;
		this.card = card;
		this.slot = slot;
	}

	@Override
	public final void run() {
		int drawableId = game.getResources().getIdentifier(card, "drawable", game.getPackageName());
		game.robotDiscard2Views[0].setBackgroundResource(drawableId);
		// slot must be a valid index into robotHandViews.
		game.robotHandViews[slot].setBackgroundResource(0);
		// Shown after the image is assigned.
		game.robotDiscard2Views[0].setVisibility(View.VISIBLE);
	}
}
