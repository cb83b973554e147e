/*
 * Runnable built with a drawable name and a hand index that it keeps unchanged; run repaints
 * robotDiscard1Views[0] from them and touches no card list.
 */
package com.cytavan.skipbo;

import android.view.View;

final class ShowRobotDiscard1OneCardRandomTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowRobotDiscard1OneCardRandomTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Draws cardName into robotDiscard1Views[0] and clears the played hand card. index must be a valid
     * position in robotHandViews.
     */
    public final void run() {
        // Resolves cardName among this app's drawables; 0 comes back for an unknown name, which
        // leaves the discard slot blank.
        int resId = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.robotDiscard1Views[0].setBackgroundResource(resId);
        playing.robotHandViews[index].setBackgroundResource(0);
        playing.robotDiscard1Views[0].setVisibility(View.VISIBLE);
    }
}
