package com.cytavan.skipbo;

import android.content.Context;
import android.view.animation.Animation;

import mimelin.SoundManager;

final class RevealEndAnimationListener implements Animation.AnimationListener {
    private Playing playing;

    RevealEndAnimationListener(Playing playing) {
        this.playing = playing;
    }

    /**
     * Calls dealHandCard with 5, 0, 4 before showing the last cardList name on deckImage2, so
     * cardList must not be empty. The deal sound plays on repeats only.
     */
    public final void onAnimationEnd(Animation animation) {
        Playing.dealHandCard(playing, 5, 0, 4);
        String drawableName = (String) playing.cardList.get(playing.cardList.size() - 1);
        Context context = playing.deckImage2.getContext();
        int drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        playing.deckImage2.setBackgroundResource(drawableId);
        playing.cardsLeftText.setText("15");
        playing.betText.setText("74");
    }

    public final void onAnimationRepeat(Animation animation) {
        SoundManager.playDeal();
    }

    public final void onAnimationStart(Animation animation) {
    }
}
