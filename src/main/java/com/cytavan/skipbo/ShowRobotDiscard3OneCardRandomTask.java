/*
 * Runnable that stores a drawable name and hand index and, on run, shows that image in
 * robotDiscard3Views[0]; slots 1 and 2 of that row are left as they are.
 */
package com.cytavan.skipbo;

import android.view.View;

final class ShowRobotDiscard3OneCardRandomTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowRobotDiscard3OneCardRandomTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Draws cardName into robotDiscard3Views[0] and clears the hand card at index. index must be a
     * valid robotHandViews position.
     */
    public final void run() {
        // No matching drawable gives 0, so the slot shows no image.
        int resId = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.robotDiscard3Views[0].setBackgroundResource(resId);
        playing.robotHandViews[index].setBackgroundResource(0);
        playing.robotDiscard3Views[0].setVisibility(View.VISIBLE);
    }
}
