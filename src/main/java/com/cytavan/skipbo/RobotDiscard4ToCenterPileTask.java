package com.cytavan.skipbo;

import android.view.View;

/**
 * Like RobotDiscard4ToEmptyCenterPileTask on the D row, plus disposal of a center list once it reaches 12 cards.
 */
final class RobotDiscard4ToCenterPileTask implements Runnable
{
	private Playing game;
	private String[] values;
	private int index;

	
	/**
	 * The array reference is kept, so the "-" written in run reaches the caller.
	 */
	RobotDiscard4ToCenterPileTask(Playing inplay, String[] cards, int i) {
		game = inplay;
		values = cards;
		index = i;
	}

	@Override
	public final void run() {
		// getIdentifier yields 0 for a name with no drawable, clearing the image.
		int imageInt = game.getResources().getIdentifier(values[0],
		      "drawable", game.getPackageName());
		game.centerCardImages[index].setBackgroundResource(imageInt);
		// a center pile holding 12 cards is complete and gets cleared
		if (index == 0) {
			game.firstCenterCards.add(values[0]);
			// Equality is tested right after the add, so only the card that makes exactly 12
			// triggers disposal.
			if (game.firstCenterCards.size() == 12) {
				Playing playing = game;
				playing.moveCenterPileToDeck(playing.firstCenterCards, index, 1);
			}
		} else if (index == 1) {
			game.secondCenterCards.add(values[0]);
			if (game.secondCenterCards.size() == 12) {
				Playing playing = game;
				playing.moveCenterPileToDeck(playing.secondCenterCards, index, 1);
			}
		} else if (index == 2) {
			game.thirdCenterCards.add(values[0]);
			if (game.thirdCenterCards.size() == 12) {
				Playing playing = game;
				playing.moveCenterPileToDeck(playing.thirdCenterCards, index, 1);
			}
		} else if (index == 3) {
			game.fourthCenterCards.add(values[0]);
			if (game.fourthCenterCards.size() == 12) {
				Playing playing = game;
				playing.moveCenterPileToDeck(playing.fourthCenterCards, index, 1);
			}
		}
		// The reset runs after disposal, so disposeOfCenterPiles still sees the original values[0]
		// if it reads it.
		values[0] = "-";
		// show the last (up to) three cards of the pile
		if (game.robotDiscard4.size() >= 3) {
			// The last element of robotDiscard4 goes to view 2. For example, size 3 shows elements 2,
			// 1, 0.
			String topCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 1);
			int topImage = game.getResources().getIdentifier(topCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[2].setBackgroundResource(topImage);
			String middleCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 2);
			int middleImage = game.getResources().getIdentifier(middleCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[1].setBackgroundResource(middleImage);
			String bottomCard = (String) game.robotDiscard4.get(game.robotDiscard4.size() - 3);
			int bottomImage = game.getResources().getIdentifier(bottomCard,
			      "drawable", game.getPackageName());
			game.robotDiscard4Views[0].setBackgroundResource(bottomImage);
		} else if (game.robotDiscard4.size() == 2) {
			// Two cards occupy views 0 and 1, and view 2 is hidden.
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
