/*
 * Stand-in for the outside particle library (com.effects.particles), which no registry serves.
 * Scales a particle about its centre from one factor to another.
 */
package com.effects.particles.modifiers;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleModifier extends ParticleModifier {

    private final float initialValue;
    private final float finalValue;

    public ScaleModifier(float initialValue, float finalValue, long startMillis, long endMillis) {
        super(startMillis, endMillis);
        this.initialValue = initialValue;
        this.finalValue = finalValue;
    }

    @Override
    protected Animation animation() {
        return new ScaleAnimation(initialValue, finalValue, initialValue, finalValue,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }
}
