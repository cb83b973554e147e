/*
 * UI-thread step for each countdown tick: at zero or below it cancels and clears the timer and
 * starts a new game. Every tick ends by calling disableInteraction.
 */
package com.cytavan.skipbo;

final class PlayingTimerUpdateRunnable implements Runnable {

	private PlayingTimerTask timerTask;

	PlayingTimerUpdateRunnable(PlayingTimerTask task) {
		this.timerTask = task;
	}

	@Override
	public final void run() {
		if (timerTask.playingActivity.countdown <= 0) {
			// If timer is already null, the cancel is skipped but a new game still starts.
			if (timerTask.playingActivity.timer != null) {
				timerTask.playingActivity.timer.cancel();
				Playing.clearTimer(timerTask.playingActivity, null);
			}
			Playing.startNewGame(timerTask.playingActivity);
		}
		timerTask.playingActivity.disableInteraction();
	}
}
