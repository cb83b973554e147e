/*
 * run() posts a new Message whose what is 102 to the static Playing.uiHandler. It needs that
 * handler to be assigned when the task executes.
 */
package com.cytavan.skipbo;

import android.os.Message;

final class PostMessage102Task implements Runnable {
    private GameMessageHandler owner;

    PostMessage102Task(GameMessageHandler owner) {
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
