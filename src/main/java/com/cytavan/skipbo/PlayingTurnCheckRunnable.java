/*
 * One step of the robot's turn. While canPlay is set, it tries a stock, hand or discard-pile move,
 * and the first move that works schedules its continuation after 500 ms. If no move works, it
 * clears canPlay, ends the robot turn after 800 ms and posts the player's turn message after 2000
 * ms.
 */
package com.cytavan.skipbo;

final class PlayingTurnCheckRunnable implements Runnable {

	final Playing playingActivity;

	PlayingTurnCheckRunnable(Playing playing) {
		this.playingActivity = playing;
	}

	@Override
	public final void run() {
		if (playingActivity.canPlay) {
			// Tries the stock, then the hand, then the discard piles. The first move that succeeds
			// schedules continueRobotTurn after 500 ms and returns.
			if (playingActivity.playFromStock() && playingActivity.robotStock.size() > 0 && !playingActivity.isLeaving) {
				// A null handler skips the continuation, but the method still returns, so the turn
				// stalls with canPlay still set.
				if (playingActivity.handler != null)
					playingActivity.handler.postDelayed(new ContinueTurnAfterStockRunnable(this), 500);
				return;
			}
			// A stock move that leaves robotStock empty does not return above, so the hand is
			// tried next within the same step.
			if (playingActivity.playFromHand() && !playingActivity.isLeaving) {
				if (playingActivity.handler != null)
					playingActivity.handler.postDelayed(new ContinueTurnAfterHandRunnable(this), 500);
				return;
			}
			if (playingActivity.playFromDiscardPile() && !playingActivity.isLeaving) {
				if (playingActivity.handler != null)
					playingActivity.handler.postDelayed(new ContinueTurnAfterDiscardPileRunnable(this), 500);
				return;
			}
		}
		// Reached when no move was made or isLeaving is set. canPlay is cleared first, so a later
		// run of this runnable schedules nothing more.
		if (playingActivity.canPlay) {
			playingActivity.canPlay = false;
			if (playingActivity.handler != null)
				playingActivity.handler.postDelayed(new EndRobotTurnRunnable(this), 800);
			if (playingActivity.handler != null)
				playingActivity.handler.postDelayed(new PlayingTurnMessageRunnable(this), 2000);
		}
	}
}
