/*
 * Stand-in for the outside particle library (com.effects.particles), which no registry serves.
 * The common type of the modifiers: each gives an Animation that runs on every particle between
 * two times of its life.
 */
package com.effects.particles.modifiers;

import android.view.animation.Animation;

public abstract class ParticleModifier {

    private final long startMillis;
    private final long endMillis;

    protected ParticleModifier(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    protected abstract Animation animation();

    public Animation createAnimation() {
        Animation animation = animation();
        animation.setStartOffset(startMillis);
        animation.setDuration(endMillis - startMillis);
        animation.setFillAfter(true);
        return animation;
    }
}
