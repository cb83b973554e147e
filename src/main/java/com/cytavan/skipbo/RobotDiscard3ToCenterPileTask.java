/*
 * Draws the card named by cards[0] on center pile pileIndex and records it in that pile's list.
 * When the add brings the list to exactly 12, the list goes to moveCenterPileToDeck. Next, the
 * caller's slot is marked with "-" and robotDiscard3Views is redrawn from the last one to three
 * entries of robotDiscard3. Nothing is removed from robotDiscard3 here, so the row shows whatever
 * that list holds when run is called. Drawing and recording both read cards[0], so both must come
 * before the reset.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Same as RobotDiscard3ToEmptyCenterPileTask, but a center list that reaches 12 cards is handed to
 * moveCenterPileToDeck.
 */
final class RobotDiscard3ToCenterPileTask implements Runnable
{
	/**
	 * Activity holding the center images, the four center lists, robotDiscard3 and its three
	 * views.
	 */
	private Playing game;
	/**
	 * Only element 0 is used. It names both the drawable and the entry added to the center list.
	 */
	private String[] cards;
	/**
	 * Index into centerCardImages that also picks the center list. Values 0 to 3 map to the first
	 * through fourth lists.
	 */
	private int pileIndex;

	
	/**
	 * The array reference is kept, not copied, so the reset to "-" in run is visible to the
	 * caller.
	 */
	RobotDiscard3ToCenterPileTask(Playing playing, String[] cards, int pileIndex) {
		game = playing;
		this.cards = cards;
		this.pileIndex = pileIndex;
	}

	@Override
	public final void run() {
		// getIdentifier returns 0 for an unknown drawable name, which clears the center image.
		int imageInt = game.getResources().getIdentifier(cards[0],
		      "drawable", game.getPackageName());
		game.centerCardImages[pileIndex].setBackgroundResource(imageInt);
		// a center pile holding 12 cards is complete and gets cleared
		if (pileIndex == 0) {
			game.firstCenterCards.add(cards[0]);
			// Checked right after the add, so disposal fires on the card that makes exactly 12. A
			// list already past 12 is not disposed here.
			if (game.firstCenterCards.size() == 12) {
				// Every branch passes its own list, together with pileIndex and 1, so the calls
				// differ only in which list is sent.
				game.moveCenterPileToDeck(game.firstCenterCards, pileIndex, 1);
			}
		} else if (pileIndex == 1) {
			game.secondCenterCards.add(cards[0]);
			if (game.secondCenterCards.size() == 12) {
				game.moveCenterPileToDeck(game.secondCenterCards, pileIndex, 1);
			}
		} else if (pileIndex == 2) {
			game.thirdCenterCards.add(cards[0]);
			if (game.thirdCenterCards.size() == 12) {
				game.moveCenterPileToDeck(game.thirdCenterCards, pileIndex, 1);
			}
		} else if (pileIndex == 3) {
			game.fourthCenterCards.add(cards[0]);
			if (game.fourthCenterCards.size() == 12) {
				game.moveCenterPileToDeck(game.fourthCenterCards, pileIndex, 1);
			}
		}
		// The reset happens after any disposal, so moveCenterPileToDeck still sees the original
		// cards[0] if it reads it.
		cards[0] = "-";
		// show the last (up to) three cards of the pile
		if (game.robotDiscard3.size() >= 3) {
			// The top card is the last element and goes to view 2. For example, size 4 shows
			// elements 3, 2, 1.
			String topCard = (String) game.robotDiscard3.get(game.robotDiscard3.size() - 1);
			int topImage = game.getResources().getIdentifier(topCard,
			      "drawable", game.getPackageName());
			game.robotDiscard3Views[2].setBackgroundResource(topImage);
			// The second-to-last element fills the middle view.
			String middleCard = (String) game.robotDiscard3.get(game.robotDiscard3.size() - 2);
			int middleImage = game.getResources().getIdentifier(middleCard,
			      "drawable", game.getPackageName());
			game.robotDiscard3Views[1].setBackgroundResource(middleImage);
			// The third-to-last element fills view 0. With size 3 that is element 0.
			String bottomCard = (String) game.robotDiscard3.get(game.robotDiscard3.size() - 3);
			int bottomImage = game.getResources().getIdentifier(bottomCard,
			      "drawable", game.getPackageName());
			game.robotDiscard3Views[0].setBackgroundResource(bottomImage);
		} else if (game.robotDiscard3.size() == 2) {
			// With two cards, views 0 and 1 hold them and view 2 is hidden.
			game.robotDiscard3Views[2].setVisibility(View.INVISIBLE);
			// For size 2, element 1 goes to view 1 and element 0 to view 0.
			String topCard = (String) game.robotDiscard3.get(game.robotDiscard3.size() - 1);
			int topImage = game.getResources().getIdentifier(topCard,
			      "drawable", game.getPackageName());
			game.robotDiscard3Views[1].setBackgroundResource(topImage);
			String bottomCard = (String) game.robotDiscard3.get(game.robotDiscard3.size() - 2);
			int bottomImage = game.getResources().getIdentifier(bottomCard,
			      "drawable", game.getPackageName());
			game.robotDiscard3Views[0].setBackgroundResource(bottomImage);
		} else if (game.robotDiscard3.size() == 1) {
			// A lone card is shown in view 0, and views 1 and 2 are hidden.
			game.robotDiscard3Views[2].setVisibility(View.INVISIBLE);
			game.robotDiscard3Views[1].setVisibility(View.INVISIBLE);
			String topCard = (String) game.robotDiscard3.get(game.robotDiscard3.size() - 1);
			int topImage = game.getResources().getIdentifier(topCard,
			      "drawable", game.getPackageName());
			game.robotDiscard3Views[0].setBackgroundResource(topImage);
		} else {
			// An empty pile hides every view in the row.
			game.robotDiscard3Views[2].setVisibility(View.INVISIBLE);
			game.robotDiscard3Views[1].setVisibility(View.INVISIBLE);
			game.robotDiscard3Views[0].setVisibility(View.INVISIBLE);
		}
	}
}
