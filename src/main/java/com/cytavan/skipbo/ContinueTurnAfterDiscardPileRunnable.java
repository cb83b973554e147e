/*
 * A delayed step reached through a PlayingTurnCheckRunnable; when it runs, it calls
 * Playing.continueRobotTurn so the robot chooses its next move.
 */
package com.cytavan.skipbo;

final class ContinueTurnAfterDiscardPileRunnable implements Runnable {

	private PlayingTurnCheckRunnable turnCheckRunnable;

	ContinueTurnAfterDiscardPileRunnable(PlayingTurnCheckRunnable task) {
		this.turnCheckRunnable = task;
	}

	@Override
	public final void run() {
		// Continues the robot's turn after a discard pile play.
		turnCheckRunnable.playingActivity.continueRobotTurn();
	}
}
