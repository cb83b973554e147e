/*
 * run() sends a newly built Message with what = 101 to the static Playing.uiHandler. The handler
 * has to exist when the task runs.
 */
package com.cytavan.skipbo;

import android.os.Message;

final class ResendMessage101Task implements Runnable {
    private GameMessageHandler owner;

    ResendMessage101Task(GameMessageHandler owner) {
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
