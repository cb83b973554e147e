/*
 * Runnable that shows a robot card landing as the third card of its fourth discard pile. It
 * resolves cardName to a drawable, paints it on robotDiscard4Views[2], blanks the robot hand slot
 * at index, and makes all three pile views visible.
 */
package com.cytavan.skipbo;

import android.view.View;

final class ShowRobotDiscard4ThreeCardsRandomTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowRobotDiscard4ThreeCardsRandomTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Sets only robotDiscard4Views[2] and clears the played hand card's image.
     */
    public final void run() {
        // getIdentifier returns 0 for a name with no drawable, and setBackgroundResource(0) then
        // leaves that slot blank.
        int resId = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.robotDiscard4Views[2].setBackgroundResource(resId);
        playing.robotHandViews[index].setBackgroundResource(0);
        playing.robotDiscard4Views[0].setVisibility(View.VISIBLE);
        playing.robotDiscard4Views[1].setVisibility(View.VISIBLE);
        playing.robotDiscard4Views[2].setVisibility(View.VISIBLE);
    }
}
