/*
 * When executed, sends a new Message with what = 102 to the static Playing.uiHandler. It depends
 * on that field being non-null beforehand.
 */
package com.cytavan.skipbo;

import android.os.Message;

final class RetryMessage102Task implements Runnable {
    private GameMessageHandler owner;

    RetryMessage102Task(GameMessageHandler owner) {
        this.owner = owner;
    }

    private void notifyPlaying() {
        Message msg = new Message();
        msg.what = 102;
        Playing.uiHandler.sendMessage(msg);
    }

    public final void run() {
        notifyPlaying();
    }
}
