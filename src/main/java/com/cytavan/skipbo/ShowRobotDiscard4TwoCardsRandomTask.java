/*
 * Runnable that moves a robot hand card onto the fourth discard pile as its second card: the name
 * is resolved to a drawable id, painted on slot 1, and the source hand view is blanked.
 */
package com.cytavan.skipbo;

import android.view.View;

final class ShowRobotDiscard4TwoCardsRandomTask implements Runnable {
    private Playing playing;
    private String cardName;
    private int index;

    ShowRobotDiscard4TwoCardsRandomTask(Playing playing, String cardName, int index) {
        this.playing = playing;
        this.cardName = cardName;
        this.index = index;
    }

    /**
     * Sets only robotDiscard4Views[1]. robotDiscard4Views[0] is made visible too but keeps its previous
     * image, unchanged here.
     */
    public final void run() {
        int resId = playing.getResources().getIdentifier(cardName, "drawable", playing.getPackageName());
        playing.robotDiscard4Views[1].setBackgroundResource(resId);
        // Background 0 empties the hand view at index, so the played card no longer shows in the
        // robot's hand.
        playing.robotHandViews[index].setBackgroundResource(0);
        playing.robotDiscard4Views[0].setVisibility(View.VISIBLE);
        playing.robotDiscard4Views[1].setVisibility(View.VISIBLE);
    }
}
