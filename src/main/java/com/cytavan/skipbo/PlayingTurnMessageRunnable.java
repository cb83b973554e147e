/*
 * Passes the turn to the player: a notification is shown when the game is not in the foreground,
 * otherwise a turn sound plays with an optional 500 ms vibration. Message code 102 then goes to
 * Playing.uiHandler in every case.
 */
package com.cytavan.skipbo;

import android.os.Message;

import mimelin.PreferenceManager;
import mimelin.SoundManager;

final class PlayingTurnMessageRunnable implements Runnable {

	private PlayingTurnCheckRunnable turnCheckRunnable;

	PlayingTurnMessageRunnable(PlayingTurnCheckRunnable task) {
		this.turnCheckRunnable = task;
	}

	@Override
	public final void run() {
		if (!turnCheckRunnable.playingActivity.isForeground())
			Playing.showNotification(turnCheckRunnable.playingActivity, "Its your turn, please take your turn..");
		else {
			SoundManager.playUserTurnAlt();
			if (PreferenceManager.isVibrate())
				Playing.vibrate(turnCheckRunnable.playingActivity, 500);
		}
		Message message = new Message();
		message.what = 102;
		Playing.uiHandler.sendMessage(message);
	}
}
