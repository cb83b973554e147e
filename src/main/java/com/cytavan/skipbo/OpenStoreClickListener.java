/*
 * Moves from Playing to the Store screen. It plays a click, starts Store, finishes Playing, and
 * only then dismisses the out-of-chips dialog. None of these calls is wrapped in a try block.
 */
package com.cytavan.skipbo;

import android.content.Intent;
import android.view.View;

import mimelin.SoundManager;

final class OpenStoreClickListener implements View.OnClickListener {
    private Playing playing;

    OpenStoreClickListener(Playing playing) {
        this.playing = playing;
    }

    public final void onClick(View view) {
        SoundManager.playClick();
        playing.startActivity(new Intent(playing, Store.class));
        playing.finish();
        playing.outOfChipsDialog.dismiss();
    }
}
