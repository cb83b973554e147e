/*
 * Its run() delivers a fresh Message with what = 101 to the static Playing.uiHandler. It fails if
 * that handler is still null.
 */
package com.cytavan.skipbo;

import android.os.Message;

final class SendMessage101Task implements Runnable {
    private GameMessageHandler owner;

    SendMessage101Task(GameMessageHandler owner) {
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
