/*
 * Chains the robot's hand deal: each finished card animation runs this to deal the slot after it,
 * always with count 5 and the listener's own last slot.
 */
package com.cytavan.skipbo;

final class DealNextRobotCardRunnable implements Runnable {

	private RobotDealAnimationListener animationListener;

	DealNextRobotCardRunnable(RobotDealAnimationListener listener) {
		this.animationListener = listener;
	}

	@Override
	public final void run() {
		// Continues the deal at the slot after the one that just finished.
		Playing.dealRobotHandCard(animationListener.playingActivity, 5, animationListener.slot + 1, animationListener.lastSlot);
	}
}
