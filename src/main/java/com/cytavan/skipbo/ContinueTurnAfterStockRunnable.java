package com.cytavan.skipbo;

final class ContinueTurnAfterStockRunnable implements Runnable {

	private PlayingTurnCheckRunnable turnCheckRunnable;

	ContinueTurnAfterStockRunnable(PlayingTurnCheckRunnable runnator) {
		this.turnCheckRunnable = runnator;
	}

	@Override
	public final void run() {
		// Ends the round after a deck move.
		turnCheckRunnable.playingActivity.continueRobotTurn();
	}
}
