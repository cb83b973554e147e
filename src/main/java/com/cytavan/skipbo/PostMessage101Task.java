/*
 * run() posts a new Message whose what is 101 to the static Playing.uiHandler. A null handler at
 * that moment makes the call throw.
 */
package com.cytavan.skipbo;

import android.os.Message;

final class PostMessage101Task implements Runnable {
    private GameMessageHandler owner;

    PostMessage101Task(GameMessageHandler owner) {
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
