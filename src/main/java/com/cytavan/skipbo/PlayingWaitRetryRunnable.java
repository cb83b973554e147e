package com.cytavan.skipbo;

final class PlayingWaitRetryRunnable implements Runnable {

	private PlayingTurnCheckRunnable turnCheckRunnable;

	PlayingWaitRetryRunnable(PlayingTurnCheckRunnable task) {
		this.turnCheckRunnable = task;
	}

	@Override
	public final void run() {
		// Ends the round after a top-card move.
		turnCheckRunnable.playingActivity.continueRobotTurn();
	}
}
