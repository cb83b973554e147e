/*
 * Redraws the robot's first discard pile after a hand card lands on it. Each of the top three card
 * names is mapped to a drawable id by name and set on views 0 to 2, then the played hand slot is
 * blanked and all three pile views are shown. The pile is read when this runs, not when it is
 * created.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Redraws robotDiscard1Views from the last three cards of robotDiscard1 and clears robotHandViews[slot].
 */
final class RefreshRobotDiscard1EqualValueTask implements Runnable
{
	private Playing game;
	private int slot;

	
	RefreshRobotDiscard1EqualValueTask(Playing playing, int slot) {
		game = playing;
		this.slot = slot;
	}

	@Override
	public final void run() {
		// Needs at least three cards: with fewer, get throws IndexOutOfBoundsException. The last
		// card fills view 2; for example, size 4 shows elements 3, 2, 1.
		int topImage = game.getResources().getIdentifier((String) game.robotDiscard1.get(game.robotDiscard1.size()-1), "drawable", game.getPackageName());
		game.robotDiscard1Views[2].setBackgroundResource(topImage);
		int middleImage = game.getResources().getIdentifier((String) game.robotDiscard1.get(game.robotDiscard1.size()-2), "drawable", game.getPackageName());
		game.robotDiscard1Views[1].setBackgroundResource(middleImage);
		int bottomImage = game.getResources().getIdentifier((String) game.robotDiscard1.get(game.robotDiscard1.size()-3), "drawable", game.getPackageName());
		game.robotDiscard1Views[0].setBackgroundResource(bottomImage);
		// Resource 0 clears the hand slot the card came from; slot must index robotHandViews.
		game.robotHandViews[slot].setBackgroundResource(0);
		// The views are made visible only after all three images are set.
		game.robotDiscard1Views[0].setVisibility(View.VISIBLE);
		game.robotDiscard1Views[1].setVisibility(View.VISIBLE);
		game.robotDiscard1Views[2].setVisibility(View.VISIBLE);
	}
}
