/*
 * Timer tick that decrements the game countdown on the timer thread, then posts the UI-side check.
 */
package com.cytavan.skipbo;

import java.util.TimerTask;

final class PlayingTimerTask extends TimerTask {

	final Playing playingActivity;

	PlayingTimerTask(Playing playing) {
		this.playingActivity = playing;
	}

	@Override
	public final void run() {
		playingActivity.countdown -= 1;
		playingActivity.runOnUiThread(new PlayingTimerUpdateRunnable(this));
	}
}
