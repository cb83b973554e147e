/*
 * Runnable with a drawable name and hand index fixed at build time; run copies the image into
 * robotDiscard2Views[1] and empties the hand view at index.
 */
package com.cytavan.skipbo;

import android.view.View;

final class ShowRobotDiscard2TwoCardsRandomTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowRobotDiscard2TwoCardsRandomTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Sets only robotDiscard2Views[1]. robotDiscard2Views[0] is made visible as well but keeps its
     * previous image.
     */
    public final void run() {
        // Unknown names give 0, so the slot shows blank.
        int resId = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.robotDiscard2Views[1].setBackgroundResource(resId);
        // index must be within robotHandViews.
        playing.robotHandViews[index].setBackgroundResource(0);
        playing.robotDiscard2Views[0].setVisibility(View.VISIBLE);
        playing.robotDiscard2Views[1].setVisibility(View.VISIBLE);
    }
}
