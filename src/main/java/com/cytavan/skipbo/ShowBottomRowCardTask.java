package com.cytavan.skipbo;

import android.view.View;

final class ShowBottomRowCardTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowBottomRowCardTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Draws cardName into lowerRowCardsD[0] and blanks the hand card at index. index must be
     * within handCardViews.
     */
    public final void run() {
        int name = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.lowerRowCardsD[0].setBackgroundResource(name);
        playing.handCardViews[index].setBackgroundResource(0);
        playing.lowerRowCardsD[0].setVisibility(View.VISIBLE);
    }
}
