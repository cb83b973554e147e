package com.cytavan.skipbo;

final class PlayingMoveRetryRunnable implements Runnable {

	private PlayingTurnCheckRunnable turnCheckRunnable;

	PlayingMoveRetryRunnable(PlayingTurnCheckRunnable task) {
		this.turnCheckRunnable = task;
	}

	@Override
	public final void run() {
		// Ends the round after a hand move.
		turnCheckRunnable.playingActivity.continueRobotTurn();
	}
}
