/*
 * Closes the out-of-chips dialog and then finishes the Playing activity. finish() sits outside the
 * try, so it still runs when the click sound or the dismiss throws.
 */
package com.cytavan.skipbo;

import android.view.View;

import mimelin.SoundManager;

final class CloseDialogClickListener implements View.OnClickListener {
    private Playing playing;

    CloseDialogClickListener(Playing playing) {
        this.playing = playing;
    }

    public final void onClick(View view) {
        try {
            SoundManager.playClick();
            playing.outOfChipsDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        playing.finish();
    }
}
