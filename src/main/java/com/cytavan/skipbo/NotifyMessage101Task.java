/*
 * Each run() builds a fresh Message with what = 101 and sends it to the static Playing.uiHandler.
 * That handler must be non-null when the task runs.
 */
package com.cytavan.skipbo;

import android.os.Message;

final class NotifyMessage101Task implements Runnable {
    private GameMessageHandler owner;

    NotifyMessage101Task(GameMessageHandler owner) {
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
