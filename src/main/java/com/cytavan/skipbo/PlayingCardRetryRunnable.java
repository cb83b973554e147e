package com.cytavan.skipbo;

final class PlayingCardRetryRunnable implements Runnable {

	private PlayingCardAnimationListener animationListener;

	PlayingCardRetryRunnable(PlayingCardAnimationListener listener) {
		this.animationListener = listener;
	}

	@Override
	public final void run() {
		// Continues the deal at the slot after the one that just finished.
		Playing.dealRobotHandCard(animationListener.playingActivity, 5, animationListener.cardIndex + 1, animationListener.playerIndex);
	}
}
