package com.cytavan.skipbo;

import android.view.View;

final class ShowTopRowThreeCardsTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowTopRowThreeCardsTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Sets only lowerRowCardsC[2] and shows all three slots. Slots 0 and 1 keep their earlier
     * images.
     */
    public final void run() {
        int name = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.lowerRowCardsC[2].setBackgroundResource(name);
        playing.handCardViews[index].setBackgroundResource(0);
        playing.lowerRowCardsC[0].setVisibility(View.VISIBLE);
        playing.lowerRowCardsC[1].setVisibility(View.VISIBLE);
        playing.lowerRowCardsC[2].setVisibility(View.VISIBLE);
    }
}
