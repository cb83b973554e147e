/*
 * Plays the hit sound when an animation starts and ignores its end and repeat. A repeating
 * animation therefore sounds only once, at its first start.
 */
package com.cytavan.skipbo;

import android.view.animation.Animation;

import mimelin.SoundManager;

final class PlayingAnimationListener implements Animation.AnimationListener {
    private Playing playing;

    PlayingAnimationListener(Playing playing) {
        this.playing = playing;
    }

    public final void onAnimationEnd(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        SoundManager.playHit();
    }
}
