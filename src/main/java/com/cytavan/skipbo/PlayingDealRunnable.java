package com.cytavan.skipbo;

final class PlayingDealRunnable implements Runnable {

	private int slot;

	private int lastSlot;
	private Playing playingActivity;

	PlayingDealRunnable(Playing playing, int slot, int lastSlot) {
		this.playingActivity = playing;
		this.slot = slot;
		this.lastSlot = lastSlot;
	}

	@Override
	public final void run() {
		// Deals the following slot, e.g. slot 2 deals slot 3, with fixed first argument 5.
		Playing.dealRobotHandCard(playingActivity, 5, slot + 1, lastSlot);
	}
}
