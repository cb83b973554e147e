/*
 * Runnable that keeps cardName and index from construction and, on run, puts that picture into the
 * third of robotDiscard2Views while blanking the hand view at index.
 */
package com.cytavan.skipbo;

import android.view.View;

final class ShowRobotDiscard2ThreeCardsRandomTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowRobotDiscard2ThreeCardsRandomTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Sets only robotDiscard2Views[2] and shows all three slots. Slots 0 and 1 keep the images they
     * already had.
     */
    public final void run() {
        // Resolved in this app's package; an unknown cardName yields 0.
        int resId = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.robotDiscard2Views[2].setBackgroundResource(resId);
        // Resource 0 empties the hand view; an index outside robotHandViews throws before any
        // visibility change.
        playing.robotHandViews[index].setBackgroundResource(0);
        playing.robotDiscard2Views[0].setVisibility(View.VISIBLE);
        playing.robotDiscard2Views[1].setVisibility(View.VISIBLE);
        playing.robotDiscard2Views[2].setVisibility(View.VISIBLE);
    }
}
