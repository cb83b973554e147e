/*
 * Stand-in for the outside particle library (com.effects.particles), which no registry serves.
 * Fades a particle from one alpha (0..255) to another.
 */
package com.effects.particles.modifiers;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AlphaModifier extends ParticleModifier {

    private final int initialValue;
    private final int finalValue;

    public AlphaModifier(int initialValue, int finalValue, long startMillis, long endMillis) {
        super(startMillis, endMillis);
        this.initialValue = initialValue;
        this.finalValue = finalValue;
    }

    @Override
    protected Animation animation() {
        return new AlphaAnimation(initialValue / 255f, finalValue / 255f);
    }
}
