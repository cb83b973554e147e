/*
 * run() sends a newly built Message with what = 102 to the static Playing.uiHandler. That handler
 * has to be non-null at run time.
 */
package com.cytavan.skipbo;

import android.os.Message;

final class ResendMessage102Task implements Runnable {
    private GameMessageHandler owner;

    ResendMessage102Task(GameMessageHandler owner) {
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
