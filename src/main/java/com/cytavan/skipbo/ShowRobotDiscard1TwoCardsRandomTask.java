/*
 * Runnable holding a drawable name and hand index; run copies the card image into
 * robotDiscard1Views[1] and blanks the matching hand view, leaving slot 2 alone.
 */
package com.cytavan.skipbo;

import android.view.View;

final class ShowRobotDiscard1TwoCardsRandomTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowRobotDiscard1TwoCardsRandomTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Sets only robotDiscard1Views[1]. Slot 0 is made visible too, but it keeps whatever image it already
     * had.
     */
    public final void run() {
        // Unknown names resolve to 0, so slot 1 shows no image.
        int resId = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.robotDiscard1Views[1].setBackgroundResource(resId);
        // Resource 0 clears the hand view; index must be within robotHandViews.
        playing.robotHandViews[index].setBackgroundResource(0);
        playing.robotDiscard1Views[0].setVisibility(View.VISIBLE);
        playing.robotDiscard1Views[1].setVisibility(View.VISIBLE);
    }
}
