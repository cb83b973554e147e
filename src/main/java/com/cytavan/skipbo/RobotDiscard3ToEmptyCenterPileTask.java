/*
 * Puts the card named by cards[0] on a center pile in two ways: as the image in
 * centerCardImages[pileIndex] and as a new entry in one of the four center lists. It then sets
 * cards[0] to "-", so the caller's array no longer holds the card. Finally it repaints
 * robotDiscard3Views from the tail of robotDiscard3. Three or more cards fill every view, and
 * fewer cards leave the right-hand views hidden. Unlike RobotDiscard3ToCenterPileTask, it never
 * checks a list's size, so no list goes to moveCenterPileToDeck.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Places the card named in cards[0] on center pile pileIndex and redraws robotDiscard3Views from
 * robotDiscard3. pileIndex must fit centerCardImages; values above 3 are drawn but recorded in no list.
 */
final class RobotDiscard3ToEmptyCenterPileTask implements Runnable
{
	/**
	 * Activity through which every pile and view is read or changed.
	 */
	private Playing game;
	/**
	 * Caller's array. Element 0 names the card and is overwritten with "-".
	 */
	private String[] cards;
	/**
	 * Selects both the center image and the center list. It must be a valid index into
	 * centerCardImages, or run throws before anything is recorded.
	 */
	private int pileIndex;

	
	/**
	 * The array reference is kept as is, so the reset to "-" at the end of run is seen by the
	 * caller.
	 */
	RobotDiscard3ToEmptyCenterPileTask(Playing playing, String[] cards, int pileIndex) {
		game = playing;
		this.cards = cards;
		this.pileIndex = pileIndex;
	}

	@Override
	public final void run() {
		// getIdentifier returns 0 when no drawable has this name, and a background of 0 clears the
		// view.
		int imageInt = game.getResources().getIdentifier(cards[0],
		      "drawable", game.getPackageName());
		game.centerCardImages[pileIndex].setBackgroundResource(imageInt);
		// Only 0 to 3 reach a list. Any other in-range index changes the image alone.
		if (pileIndex == 0) {
			game.firstCenterCards.add(cards[0]);
		} else if (pileIndex == 1) {
			game.secondCenterCards.add(cards[0]);
		} else if (pileIndex == 2) {
			game.thirdCenterCards.add(cards[0]);
		} else if (pileIndex == 3) {
			game.fourthCenterCards.add(cards[0]);
		}
		// Reset after the add, because the add reads cards[0]. Swapping the two would record "-"
		// in the pile.
		cards[0] = "-";
		// show the last (up to) three cards of the pile
		if (game.robotDiscard3.size() >= 3) {
			// The last element is the top card and goes to view 2. For example, size 5 shows
			// elements 4, 3, 2 in views 2, 1, 0.
			String topCard = (String) game.robotDiscard3.get(game.robotDiscard3.size() - 1);
			int topImage = game.getResources().getIdentifier(topCard,
			      "drawable", game.getPackageName());
			game.robotDiscard3Views[2].setBackgroundResource(topImage);
			// The second-to-last element fills the middle view.
			String middleCard = (String) game.robotDiscard3.get(game.robotDiscard3.size() - 2);
			int middleImage = game.getResources().getIdentifier(middleCard,
			      "drawable", game.getPackageName());
			game.robotDiscard3Views[1].setBackgroundResource(middleImage);
			// The third-to-last element fills view 0. For size 3 that is element 0.
			String bottomCard = (String) game.robotDiscard3.get(game.robotDiscard3.size() - 3);
			int bottomImage = game.getResources().getIdentifier(bottomCard,
			      "drawable", game.getPackageName());
			game.robotDiscard3Views[0].setBackgroundResource(bottomImage);
		} else if (game.robotDiscard3.size() == 2) {
			// With two cards the pair fills views 0 and 1, and view 2 is hidden.
			game.robotDiscard3Views[2].setVisibility(View.INVISIBLE);
			String topCard = (String) game.robotDiscard3.get(game.robotDiscard3.size() - 1);
			int topImage = game.getResources().getIdentifier(topCard,
			      "drawable", game.getPackageName());
			game.robotDiscard3Views[1].setBackgroundResource(topImage);
			String bottomCard = (String) game.robotDiscard3.get(game.robotDiscard3.size() - 2);
			int bottomImage = game.getResources().getIdentifier(bottomCard,
			      "drawable", game.getPackageName());
			game.robotDiscard3Views[0].setBackgroundResource(bottomImage);
		} else if (game.robotDiscard3.size() == 1) {
			// With one card, views 2 and 1 are hidden and the card goes to view 0.
			game.robotDiscard3Views[2].setVisibility(View.INVISIBLE);
			game.robotDiscard3Views[1].setVisibility(View.INVISIBLE);
			String topCard = (String) game.robotDiscard3.get(game.robotDiscard3.size() - 1);
			int topImage = game.getResources().getIdentifier(topCard,
			      "drawable", game.getPackageName());
			game.robotDiscard3Views[0].setBackgroundResource(topImage);
		} else {
			// An empty pile hides all three views. Their old backgrounds stay set.
			game.robotDiscard3Views[2].setVisibility(View.INVISIBLE);
			game.robotDiscard3Views[1].setVisibility(View.INVISIBLE);
			game.robotDiscard3Views[0].setVisibility(View.INVISIBLE);
		}
	}
}
