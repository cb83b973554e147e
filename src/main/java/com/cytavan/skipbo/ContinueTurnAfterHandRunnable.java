/*
 * A delayed step reached through a PlayingTurnCheckRunnable; when it runs, it calls
 * Playing.continueRobotTurn so the robot chooses its next move.
 */
package com.cytavan.skipbo;

final class ContinueTurnAfterHandRunnable implements Runnable {

	private PlayingTurnCheckRunnable turnCheckRunnable;

	ContinueTurnAfterHandRunnable(PlayingTurnCheckRunnable task) {
		this.turnCheckRunnable = task;
	}

	@Override
	public final void run() {
		// Continues the robot's turn after a hand play.
		turnCheckRunnable.playingActivity.continueRobotTurn();
	}
}
