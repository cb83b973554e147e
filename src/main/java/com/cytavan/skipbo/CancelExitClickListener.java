/*
 * Handles the No button of the game screen's exit dialog: it plays a click, closes the dialog and
 * may resume play.
 */
package com.cytavan.skipbo;

import android.view.View;

import mimelin.SoundManager;

final class CancelExitClickListener implements View.OnClickListener {
    private Playing playing;

    CancelExitClickListener(Playing playing) {
        this.playing = playing;
    }

    public final void onClick(View view) {
        SoundManager.playClick();
        // exitDialog is read from the Playing screen, so this handler closes whichever exit dialog
        // that screen holds when it is clicked.
        playing.exitDialog.dismiss();
        // The timer restarts only when countdown is above zero; otherwise the dialog just
        // closes.
        if (playing.countdown > 0) {
            playing.startTimer();
        }
    }
}
