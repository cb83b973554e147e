/*
 * The last step of a robot turn, reached through a PlayingTurnCheckRunnable; it works on the same
 * Playing screen and hands the turn back to the user.
 */
package com.cytavan.skipbo;

final class EndRobotTurnRunnable implements Runnable {

	private PlayingTurnCheckRunnable turnCheckRunnable;

	EndRobotTurnRunnable(PlayingTurnCheckRunnable task) {
		this.turnCheckRunnable = task;
	}

	@Override
	public final void run() {
		// Places the next card, then resets the per-turn flags: userTurn is set and
		// discardedThisTurn is cleared.
		turnCheckRunnable.playingActivity.discardFromHand();
		turnCheckRunnable.playingActivity.userTurn = true;
		turnCheckRunnable.playingActivity.discardedThisTurn = false;
	}
}
