/*
 * Runnable with a drawable name and hand index set at build time; run copies that image into
 * robotDiscard3Views[1] and empties the hand view at index.
 */
package com.cytavan.skipbo;

import android.view.View;

final class ShowRobotDiscard3TwoCardsRandomTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowRobotDiscard3TwoCardsRandomTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Sets only robotDiscard3Views[1]. Slot 0 is made visible as well, but its image stays unchanged.
     */
    public final void run() {
        // Unknown names resolve to 0, so slot 1 shows no image.
        int resId = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.robotDiscard3Views[1].setBackgroundResource(resId);
        // Resource 0 clears the hand view; index must be within robotHandViews.
        playing.robotHandViews[index].setBackgroundResource(0);
        playing.robotDiscard3Views[0].setVisibility(View.VISIBLE);
        playing.robotDiscard3Views[1].setVisibility(View.VISIBLE);
    }
}
