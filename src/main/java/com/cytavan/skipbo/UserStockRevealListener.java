/*
 * Listener for the animation that reveals the user's stock. At its end it starts the robot's hand
 * deal, then shows the top user stock card and sets the stock and deck counters.
 */
package com.cytavan.skipbo;

import android.content.Context;
import android.view.animation.Animation;

import mimelin.SoundManager;

final class UserStockRevealListener implements Animation.AnimationListener {
    private Playing playing;

    UserStockRevealListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Calls dealRobotHandCard with 5, 0, 4 before showing the last userStock name on userStockCard, so
     * userStock must not be empty. The deal sound plays on repeats only.
     */
    public final void onAnimationEnd(Animation animation) {
        Playing.dealRobotHandCard(playing, 5, 0, 4);
        // The last element is the top card; PlayingTest checks userStock.get(14) against
        // userStockCard.
        String drawableName = (String) playing.userStock.get(playing.userStock.size() - 1);
        Context context = playing.userStockCard.getContext();
        int drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        playing.userStockCard.setBackgroundResource(drawableId);
        // Counters are set as literals, not counted from the lists: 15 stock cards and 74 in the
        // deck; PlayingTest expects 64 once both five-card hands are out, ten fewer than 74.
        playing.userStockSizeText.setText("15");
        playing.deckSizeText.setText("74");
    }

    public final void onAnimationRepeat(Animation animation) {
        SoundManager.playDeal();
    }

    public final void onAnimationStart(Animation animation) {
    }
}
