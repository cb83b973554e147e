package com.cytavan.skipbo;

import android.view.View;

final class ShowBottomRowTwoCardsTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowBottomRowTwoCardsTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Sets only lowerRowCardsD[1]. lowerRowCardsD[0] is made visible too but keeps its previous
     * image, unchanged here.
     */
    public final void run() {
        int name = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.lowerRowCardsD[1].setBackgroundResource(name);
        playing.handCardViews[index].setBackgroundResource(0);
        playing.lowerRowCardsD[0].setVisibility(View.VISIBLE);
        playing.lowerRowCardsD[1].setVisibility(View.VISIBLE);
    }
}
