package com.cytavan.skipbo;

import android.view.View;

final class ShowRightRowCardTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowRightRowCardTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Draws cardName into lowerRowCardsB[0] and clears the hand card at index. index must be
     * within handCardViews.
     */
    public final void run() {
        int name = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.lowerRowCardsB[0].setBackgroundResource(name);
        playing.handCardViews[index].setBackgroundResource(0);
        playing.lowerRowCardsB[0].setVisibility(View.VISIBLE);
    }
}
