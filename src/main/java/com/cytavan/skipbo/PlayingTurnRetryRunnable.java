package com.cytavan.skipbo;

final class PlayingTurnRetryRunnable implements Runnable {

	private PlayingTurnCheckRunnable turnCheckRunnable;

	PlayingTurnRetryRunnable(PlayingTurnCheckRunnable runnator) {
		this.turnCheckRunnable = runnator;
	}

	@Override
	public final void run() {
		// Ends the round after a deck move.
		turnCheckRunnable.playingActivity.continueRobotTurn();
	}
}
