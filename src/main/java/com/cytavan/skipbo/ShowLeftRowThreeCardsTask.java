package com.cytavan.skipbo;

import android.view.View;

final class ShowLeftRowThreeCardsTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowLeftRowThreeCardsTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Sets only leftPiles[2] and makes all three slots visible. Slots 0 and 1 keep their earlier
     * images.
     */
    public final void run() {
        int name = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.leftPiles[2].setBackgroundResource(name);
        playing.handCardViews[index].setBackgroundResource(0);
        playing.leftPiles[0].setVisibility(View.VISIBLE);
        playing.leftPiles[1].setVisibility(View.VISIBLE);
        playing.leftPiles[2].setVisibility(View.VISIBLE);
    }
}
