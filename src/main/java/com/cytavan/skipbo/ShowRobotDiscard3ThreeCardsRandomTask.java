/*
 * Runnable that keeps cardName and index from construction and, on run, puts the image into the
 * third of robotDiscard3Views and blanks the hand view at index.
 */
package com.cytavan.skipbo;

import android.view.View;

final class ShowRobotDiscard3ThreeCardsRandomTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowRobotDiscard3ThreeCardsRandomTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Sets only robotDiscard3Views[2] and shows all three slots. Slots 0 and 1 keep their earlier
     * images.
     */
    public final void run() {
        // Looked up in this app's package; an unknown name yields 0.
        int resId = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.robotDiscard3Views[2].setBackgroundResource(resId);
        // An index outside robotHandViews throws before any visibility change.
        playing.robotHandViews[index].setBackgroundResource(0);
        playing.robotDiscard3Views[0].setVisibility(View.VISIBLE);
        playing.robotDiscard3Views[1].setVisibility(View.VISIBLE);
        playing.robotDiscard3Views[2].setVisibility(View.VISIBLE);
    }
}
