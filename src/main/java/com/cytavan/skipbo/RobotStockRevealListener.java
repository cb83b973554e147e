/*
 * Chains the stock reveal. When its animation ends, it starts nextAnimation on dealCardView, shows
 * the last robotStock name on robotStockCard and writes fixed counts into the two size labels.
 * Each repeat plays the deal sound.
 */
package com.cytavan.skipbo;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import mimelin.SoundManager;

final class RobotStockRevealListener implements Animation.AnimationListener {
    private Playing playing;
    /**
     * Started from onAnimationEnd, so the two animations run one after the other.
     */
    private TranslateAnimation nextAnimation;

    RobotStockRevealListener(Playing playing, TranslateAnimation nextAnimation) {
        this.playing = playing;
        this.nextAnimation = nextAnimation;
    }

    /**
     * Starts nextAnimation on dealCardView as this one ends, then shows the last robotStock name on
     * robotStockCard. robotStock must not be empty. The deal sound plays only on repeats, never on
     * start.
     */
    public final void onAnimationEnd(Animation animation) {
        playing.dealCardView.startAnimation(this.nextAnimation);
        // The last element is taken as the top card. An empty robotStock throws here, after the
        // next animation has already started.
        String drawableName = (String) playing.robotStock.get(playing.robotStock.size() - 1);
        Context context = playing.robotStockCard.getContext();
        // Resolved through the card view's context rather than through the activity.
        int drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        playing.robotStockCard.setBackgroundResource(drawableId);
        // These labels get fixed text, not counts taken from robotStock or any deck list.
        playing.robotStockSizeText.setText("15");
        playing.deckSizeText.setText("89");
    }

    public final void onAnimationRepeat(Animation animation) {
        SoundManager.playDeal();
    }

    public final void onAnimationStart(Animation animation) {
    }
}
