package com.cytavan.skipbo;

final class ContinueTurnAfterHandRunnable implements Runnable {

	private PlayingTurnCheckRunnable turnCheckRunnable;

	ContinueTurnAfterHandRunnable(PlayingTurnCheckRunnable task) {
		this.turnCheckRunnable = task;
	}

	@Override
	public final void run() {
		// Ends the round after a hand move.
		turnCheckRunnable.playingActivity.continueRobotTurn();
	}
}
