package com.cytavan.skipbo;

import android.view.View;

final class ShowTopRowTwoCardsTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowTopRowTwoCardsTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Sets only lowerRowCardsC[1]. Slot 0 is made visible as well, but its image stays unchanged.
     */
    public final void run() {
        int name = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.lowerRowCardsC[1].setBackgroundResource(name);
        playing.handCardViews[index].setBackgroundResource(0);
        playing.lowerRowCardsC[0].setVisibility(View.VISIBLE);
        playing.lowerRowCardsC[1].setVisibility(View.VISIBLE);
    }
}
