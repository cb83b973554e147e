/*
 * Records one card on a center pile. It draws the name in cards[0] on centerCardImages[pileIndex]
 * and adds that name to the first, second, third or fourth center list. It then marks the caller's
 * slot with "-". Afterwards it repaints robotDiscard4Views from robotDiscard4: the tail of the
 * list fills the views right to left, and views with no card are hidden. No size check is made, so
 * a list can grow past 12 here without being handed to moveCenterPileToDeck.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Places cards[0] on center pile pileIndex, like RobotDiscard3ToEmptyCenterPileTask, but redraws
 * robotDiscard4Views from robotDiscard4.
 */
final class RobotDiscard4ToEmptyCenterPileTask implements Runnable
{
	/**
	 * Activity whose center piles and robotDiscard4 row this task updates.
	 */
	private Playing game;
	/**
	 * Caller's array. Only index 0 is read and then overwritten.
	 */
	private String[] cards;
	/**
	 * Chooses both the center image and the center list. An index outside centerCardImages throws
	 * before any list changes.
	 */
	private int pileIndex;

	
	/**
	 * The array reference is shared with the caller, so the "-" written in run is visible there.
	 */
	RobotDiscard4ToEmptyCenterPileTask(Playing playing, String[] cards, int pileIndex) {
		game = playing;
		this.cards = cards;
		this.pileIndex = pileIndex;
	}

	@Override
	public final void run() {
		// An unknown drawable name gives id 0, which clears the center image instead of failing.
		int imageInt = game.getResources().getIdentifier(cards[0],
		      "drawable", game.getPackageName());
		game.centerCardImages[pileIndex].setBackgroundResource(imageInt);
		// Indexes 0 to 3 map to the four lists in order. Other valid indexes only change the
		// image.
		if (pileIndex == 0) {
			game.firstCenterCards.add(cards[0]);
		} else if (pileIndex == 1) {
			game.secondCenterCards.add(cards[0]);
		} else if (pileIndex == 2) {
			game.thirdCenterCards.add(cards[0]);
		} else if (pileIndex == 3) {
			game.fourthCenterCards.add(cards[0]);
		}
		// After the card is recorded, the caller's slot holds "-" instead of the placed card.
		cards[0] = "-";
		// show the last (up to) three cards of the pile
		if (game.robotDiscard4.size() >= 3) {
			// The last element is the top card and fills view 2. For example, size 6 shows
			// elements 5, 4, 3.
			String topCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 1);
			int topImage = game.getResources().getIdentifier(topCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[2].setBackgroundResource(topImage);
			// The second-to-last element goes to the middle view.
			String middleCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 2);
			int middleImage = game.getResources().getIdentifier(middleCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[1].setBackgroundResource(middleImage);
			// The third-to-last element goes to view 0. For size 3 that is element 0.
			String bottomCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 3);
			int bottomImage = game.getResources().getIdentifier(bottomCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[0].setBackgroundResource(bottomImage);
		} else if (game.robotDiscard4.size() == 2) {
			// Two cards fill views 0 and 1, and view 2 is hidden.
			game.robotDiscard4Views[2].setVisibility(View.INVISIBLE);
			String topCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 1);
			int topImage = game.getResources().getIdentifier(topCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[1].setBackgroundResource(topImage);
			String bottomCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 2);
			int bottomImage = game.getResources().getIdentifier(bottomCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[0].setBackgroundResource(bottomImage);
		} else if (game.robotDiscard4.size() == 1) {
			// One card fills view 0, and the two views after it are hidden.
			game.robotDiscard4Views[2].setVisibility(View.INVISIBLE);
			game.robotDiscard4Views[1].setVisibility(View.INVISIBLE);
			String topCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 1);
			int topImage = game.getResources().getIdentifier(topCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[0].setBackgroundResource(topImage);
		} else {
			// With no cards all three views are hidden; backgrounds set earlier remain.
			game.robotDiscard4Views[2].setVisibility(View.INVISIBLE);
			game.robotDiscard4Views[1].setVisibility(View.INVISIBLE);
			game.robotDiscard4Views[0].setVisibility(View.INVISIBLE);
		}
	}
}
