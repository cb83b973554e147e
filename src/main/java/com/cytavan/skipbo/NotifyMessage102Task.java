/*
 * Each run() sends a new Message with what = 102 to the static Playing.uiHandler. That field must
 * be set before the task executes, or the send throws.
 */
package com.cytavan.skipbo;

import android.os.Message;

final class NotifyMessage102Task implements Runnable {
    private GameMessageHandler owner;

    NotifyMessage102Task(GameMessageHandler owner) {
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
