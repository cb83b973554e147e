/*
 * Runnable that shows the top of robotDiscard2 in its three slot views and blanks
 * robotHandViews[slot]. It reads the list when it runs.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Redraws robotDiscard2Views from the last three cards of robotDiscard2 and clears robotHandViews[slot].
 */
final class RefreshRobotDiscard2OneBelowTask implements Runnable {
	/**
	 * Activity holding the pile list, the slot views and the hand views.
	 */
	private Playing game;
	/**
	 * robotHandViews index to clear; it must be inside that array.
	 */
	private int slot;

	RefreshRobotDiscard2OneBelowTask(Playing playing, int slot) {
		game = playing;
		this.slot = slot;
	}

	@Override
	public final void run() {
		// Requires robotDiscard2.size() >= 3, or get throws IndexOutOfBoundsException. The top card
		// fills view 2; for example, size 5 shows elements 4, 3, 2.
		int topImage = game.getResources().getIdentifier((String) game.robotDiscard2.get(game.robotDiscard2.size() - 1), "drawable", game.getPackageName());
		game.robotDiscard2Views[2].setBackgroundResource(topImage);
		int middleImage = game.getResources().getIdentifier((String) game.robotDiscard2.get(game.robotDiscard2.size() - 2), "drawable", game.getPackageName());
		game.robotDiscard2Views[1].setBackgroundResource(middleImage);
		int bottomImage = game.getResources().getIdentifier((String) game.robotDiscard2.get(game.robotDiscard2.size() - 3), "drawable", game.getPackageName());
		game.robotDiscard2Views[0].setBackgroundResource(bottomImage);
		// Background resource 0 removes the image, leaving the hand position empty.
		game.robotHandViews[slot].setBackgroundResource(0);
		// All three slots become visible even if they had been hidden for a short pile.
		game.robotDiscard2Views[0].setVisibility(View.VISIBLE);
		game.robotDiscard2Views[1].setVisibility(View.VISIBLE);
		game.robotDiscard2Views[2].setVisibility(View.VISIBLE);
	}
}
