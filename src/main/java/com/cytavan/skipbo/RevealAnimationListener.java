package com.cytavan.skipbo;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import mimelin.SoundManager;

final class RevealAnimationListener implements Animation.AnimationListener {
    private Playing playing;
    private TranslateAnimation nextAnimation;

    RevealAnimationListener(Playing playing, TranslateAnimation nextAnimation) {
        this.playing = playing;
        this.nextAnimation = nextAnimation;
    }

    /**
     * Starts nextAnimation on discardImage as this one ends, then shows the last deckCards name on
     * opponentCardA. deckCards must not be empty. The deal sound plays only on repeats, never on
     * start.
     */
    public final void onAnimationEnd(Animation animation) {
        playing.discardImage.startAnimation(this.nextAnimation);
        String drawableName = (String) playing.deckCards.get(playing.deckCards.size() - 1);
        Context context = playing.opponentCardA.getContext();
        int drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        playing.opponentCardA.setBackgroundResource(drawableId);
        playing.chipsText.setText("15");
        playing.betText.setText("89");
    }

    public final void onAnimationRepeat(Animation animation) {
        SoundManager.playDeal();
    }

    public final void onAnimationStart(Animation animation) {
    }
}
