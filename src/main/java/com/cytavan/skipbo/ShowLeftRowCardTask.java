package com.cytavan.skipbo;

import android.view.View;

final class ShowLeftRowCardTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowLeftRowCardTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Draws cardName into leftPiles[0] and clears the played hand card. index must be a valid
     * position in handCardViews.
     */
    public final void run() {
        int name = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.leftPiles[0].setBackgroundResource(name);
        playing.handCardViews[index].setBackgroundResource(0);
        playing.leftPiles[0].setVisibility(View.VISIBLE);
    }
}
