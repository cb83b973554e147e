/*
 * Runnable that only changes views in playing's shared arrays: the stored card image goes into the
 * first of robotDiscard3Views and one hand view is emptied.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Moves card onto robotDiscard3Views[0]; robotHandViews[slot] loses its background through resource
 * 0.
 */
final class ShowRobotDiscard3FirstCardTask implements Runnable
{
	private Playing game;
	private String card;
	private int slot;

	
	ShowRobotDiscard3FirstCardTask(Playing playing, String card, int slot) {
		game = playing;
		this.card = card;
		this.slot = slot;
	}

	@Override
	public final void run() {
		// A card name with no matching drawable gives 0, so the slot shows blank.
		int drawableId = game.getResources().getIdentifier(card, "drawable", game.getPackageName());
		game.robotDiscard3Views[0].setBackgroundResource(drawableId);
		game.robotHandViews[slot].setBackgroundResource(0);
		// Made visible only after the image is assigned.
		game.robotDiscard3Views[0].setVisibility(View.VISIBLE);
	}
}
