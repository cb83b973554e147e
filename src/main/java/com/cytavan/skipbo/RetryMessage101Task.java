/*
 * When executed, sends a new Message with what = 101 to the static Playing.uiHandler. It depends
 * on that field being set beforehand.
 */
package com.cytavan.skipbo;

import android.os.Message;

final class RetryMessage101Task implements Runnable {
    private GameMessageHandler owner;

    RetryMessage101Task(GameMessageHandler owner) {
        this.owner = owner;
    }

    private void notifyPlaying() {
        Message msg = new Message();
        msg.what = 101;
        Playing.uiHandler.sendMessage(msg);
    }

    public final void run() {
        notifyPlaying();
    }
}
