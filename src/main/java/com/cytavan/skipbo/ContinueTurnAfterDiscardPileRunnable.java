package com.cytavan.skipbo;

final class ContinueTurnAfterDiscardPileRunnable implements Runnable {

	private PlayingTurnCheckRunnable turnCheckRunnable;

	ContinueTurnAfterDiscardPileRunnable(PlayingTurnCheckRunnable task) {
		this.turnCheckRunnable = task;
	}

	@Override
	public final void run() {
		// Ends the round after a top-card move.
		turnCheckRunnable.playingActivity.continueRobotTurn();
	}
}
