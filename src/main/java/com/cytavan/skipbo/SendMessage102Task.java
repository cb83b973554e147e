/*
 * Its run() delivers a fresh Message with what = 102 to the static Playing.uiHandler. It fails if
 * that handler has not been assigned.
 */
package com.cytavan.skipbo;

import android.os.Message;

final class SendMessage102Task implements Runnable {
    private GameMessageHandler owner;

    SendMessage102Task(GameMessageHandler owner) {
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
