/*
 * Runnable that stores a drawable name and hand index, then on run shows that image in
 * robotDiscard2Views[0]; the other views of that row keep their state.
 */
package com.cytavan.skipbo;

import android.view.View;

final class ShowRobotDiscard2OneCardRandomTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowRobotDiscard2OneCardRandomTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Draws cardName into robotDiscard2Views[0] and clears the hand card at index. index must be
     * within robotHandViews.
     */
    public final void run() {
        // A name without a drawable resolves to 0, so the slot shows no image.
        int resId = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.robotDiscard2Views[0].setBackgroundResource(resId);
        playing.robotHandViews[index].setBackgroundResource(0);
        playing.robotDiscard2Views[0].setVisibility(View.VISIBLE);
    }
}
