/*
 * Plays the card named in cards[0] onto center pile pileIndex. The card is drawn on its image and
 * appended to that pile's list. The list goes to moveCenterPileToDeck when this add makes it 12
 * long. After that, the caller's array slot becomes "-" and the robotDiscard4Views row is
 * repainted from robotDiscard4. The last element always lands in view 2, and views without a card
 * are hidden. The task removes nothing from robotDiscard4, so the row reflects the list exactly as
 * it stands when run is called.
 */
package com.cytavan.skipbo;

import android.view.View;

/**
 * Like RobotDiscard4ToEmptyCenterPileTask on robotDiscard4Views, plus disposal of a center list once it reaches 12 cards.
 */
final class RobotDiscard4ToCenterPileTask implements Runnable
{
	/**
	 * Activity owning the center images and lists, robotDiscard4 and robotDiscard4Views.
	 */
	private Playing game;
	/**
	 * Only element 0 is read. It is reset to "-" after the card is recorded.
	 */
	private String[] cards;
	/**
	 * Index into centerCardImages. Values 0 to 3 also pick the first through fourth center lists.
	 */
	private int pileIndex;

	
	/**
	 * The array reference is kept, so the "-" written in run reaches the caller.
	 */
	RobotDiscard4ToCenterPileTask(Playing playing, String[] cards, int pileIndex) {
		game = playing;
		this.cards = cards;
		this.pileIndex = pileIndex;
	}

	@Override
	public final void run() {
		// getIdentifier yields 0 for a name with no drawable, clearing the image.
		int imageInt = game.getResources().getIdentifier(cards[0],
		      "drawable", game.getPackageName());
		game.centerCardImages[pileIndex].setBackgroundResource(imageInt);
		// a center pile holding 12 cards is complete and gets cleared
		if (pileIndex == 0) {
			game.firstCenterCards.add(cards[0]);
			// Equality is tested right after the add, so only the card that makes exactly 12
			// triggers disposal.
			if (game.firstCenterCards.size() == 12) {
				// The list just filled goes out together with pileIndex and 1. The other branches
				// pass their own lists in the same way.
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
		// The reset runs after disposal, so moveCenterPileToDeck still sees the original cards[0]
		// if it reads it.
		cards[0] = "-";
		// show the last (up to) three cards of the pile
		if (game.robotDiscard4.size() >= 3) {
			// The last element of robotDiscard4 goes to view 2. For example, size 3 shows elements 2,
			// 1, 0.
			String topCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 1);
			int topImage = game.getResources().getIdentifier(topCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[2].setBackgroundResource(topImage);
			// The second-to-last element goes to the middle view.
			String middleCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 2);
			int middleImage = game.getResources().getIdentifier(middleCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[1].setBackgroundResource(middleImage);
			// The third-to-last element goes to view 0, the leftmost.
			String bottomCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 3);
			int bottomImage = game.getResources().getIdentifier(bottomCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[0].setBackgroundResource(bottomImage);
		} else if (game.robotDiscard4.size() == 2) {
			// Two cards occupy views 0 and 1, and view 2 is hidden.
			game.robotDiscard4Views[2].setVisibility(View.INVISIBLE);
			// For size 2, element 1 fills view 1 and element 0 fills view 0.
			String topCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 1);
			int topImage = game.getResources().getIdentifier(topCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[1].setBackgroundResource(topImage);
			String bottomCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 2);
			int bottomImage = game.getResources().getIdentifier(bottomCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[0].setBackgroundResource(bottomImage);
		} else if (game.robotDiscard4.size() == 1) {
			// A single card is drawn in view 0, and views 1 and 2 are hidden.
			game.robotDiscard4Views[2].setVisibility(View.INVISIBLE);
			game.robotDiscard4Views[1].setVisibility(View.INVISIBLE);
			String topCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 1);
			int topImage = game.getResources().getIdentifier(topCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[0].setBackgroundResource(topImage);
		} else {
			// An empty robotDiscard4 hides the whole row.
			game.robotDiscard4Views[2].setVisibility(View.INVISIBLE);
			game.robotDiscard4Views[1].setVisibility(View.INVISIBLE);
			game.robotDiscard4Views[0].setVisibility(View.INVISIBLE);
		}
	}
}
