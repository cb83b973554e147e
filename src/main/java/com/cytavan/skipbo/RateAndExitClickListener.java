/*
 * Leaves a Playing activity in a fixed order. It tells the Dashboard whether cards were dealt, may
 * open a store page, dismisses the exit dialog, drops the handler and the timer, and finally
 * finishes the activity. The handler and timer are cleared before finish() so no queued callback
 * or tick runs after the activity ends.
 */
package com.cytavan.skipbo;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import mimelin.PreferenceManager;
import mimelin.SoundManager;

final class RateAndExitClickListener implements View.OnClickListener {
    private Playing playing;

    RateAndExitClickListener(Playing playing) {
        this.playing = playing;
    }

    public final void onClick(View view) {
        SoundManager.playClick();
        // Message 106 carries the dealt flag in both arg1 and arg2, both 1 when dealt and both 0
        // otherwise.
        Message msg = new Message();
        msg.what = 106;
        if (playing.dealt) {
            msg.arg1 = 1;
            msg.arg2 = 1;
        } else {
            msg.arg1 = 0;
            msg.arg2 = 0;
        }
        // Dashboard.uiHandler is static and can be null, in which case the message is not sent.
        if (Dashboard.uiHandler != null) {
            Dashboard.uiHandler.sendMessage(msg);
        }
        // Opens the promoted app's store page once the counter has reached five
        if (PreferenceManager.getPlayedCounter() >= 5 && PreferenceManager.isRateUsPopupEnabled()) {
            // After the reset to 0, the page opens again only once the counter climbs back to 5 or
            // more.
            PreferenceManager.setPlayedCounter(0);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoapp"));
            playing.startActivity(intent);
        }
        try {
            playing.exitDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (playing.handler != null) {
            // Passing null removes every pending callback and message on this handler, not just
            // one kind.
            playing.handler.removeCallbacksAndMessages(null);
            playing.handler = null;
        }
        if (playing.timer != null) {
            playing.timer.cancel();
            Playing.clearTimer(playing, null);
        }
        playing.finish();
    }
}
