package com.cytavan.skipbo;

final class PlayingDealRunnable implements Runnable {

	private int cardIndex;

	private int playerIndex;
	private Playing playingActivity;

	PlayingDealRunnable(Playing playing, int cardIndex, int playerIndex) {
		this.playingActivity = playing;
		this.cardIndex = cardIndex;
		this.playerIndex = playerIndex;
	}

	@Override
	public final void run() {
		// Deals the following slot, e.g. cardIndex 2 deals slot 3, with fixed first argument 5.
		Playing.dealRobotHandCard(playingActivity, 5, cardIndex + 1, playerIndex);
	}
}
