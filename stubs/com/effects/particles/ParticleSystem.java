/*
 * Stand-in for the outside particle library (com.effects.particles), which no registry serves.
 * oneShot puts the given number of particle images over the anchor view and animates them away:
 * each moves with a random speed in the given ranges (pixels per millisecond) plus the
 * acceleration, turns, runs the modifiers' animations and fades out at the end of its time to
 * live, then is removed.
 */
package com.effects.particles;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.effects.particles.modifiers.ParticleModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {

    private final Activity activity;
    private final int maxParticles;
    private final int drawableId;
    private final long timeToLive;
    private final List<ParticleModifier> modifiers = new ArrayList<>();
    private final Random random = new Random();
    private float minSpeedX, maxSpeedX, minSpeedY, maxSpeedY;
    private float acceleration;
    private int accelerationAngle;
    private int minRotation, maxRotation;
    private float rotationSpeed;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator;

    public ParticleSystem(Activity activity, int maxParticles, int drawableId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableId = drawableId;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedByComponentsRange(float minSpeedX, float maxSpeedX, float minSpeedY, float maxSpeedY) {
        this.minSpeedX = minSpeedX;
        this.maxSpeedX = maxSpeedX;
        this.minSpeedY = minSpeedY;
        this.maxSpeedY = maxSpeedY;
        return this;
    }

    /** Acceleration in pixels per square millisecond, at an angle in degrees (90 is down). */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        this.minRotation = minAngle;
        this.maxRotation = maxAngle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public ParticleSystem setFadeOut(long millis, Interpolator interpolator) {
        this.fadeOutMillis = millis;
        this.fadeOutInterpolator = interpolator;
        return this;
    }

    public ParticleSystem addModifier(ParticleModifier modifier) {
        modifiers.add(modifier);
        return this;
    }

    public void oneShot(View anchor, int numParticles) {
        final ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] anchorAt = new int[2];
        int[] parentAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        parent.getLocationInWindow(parentAt);
        int centreX = anchorAt[0] - parentAt[0] + anchor.getWidth() / 2;
        int centreY = anchorAt[1] - parentAt[1] + anchor.getHeight() / 2;
        double angle = Math.toRadians(accelerationAngle);
        float time = timeToLive;
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            final ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableId);
            particle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = centreX - particle.getMeasuredWidth() / 2;
            params.topMargin = centreY - particle.getMeasuredHeight() / 2;
            parent.addView(particle, params);

            float speedX = minSpeedX + random.nextFloat() * (maxSpeedX - minSpeedX);
            float speedY = minSpeedY + random.nextFloat() * (maxSpeedY - minSpeedY);
            float halfSquare = 0.5f * acceleration * time * time;
            AnimationSet set = new AnimationSet(false);
            // Unlike the library, which moves each particle along its speed and acceleration path
            // frame by frame so that acceleration bends the path, this stub slides the view in a
            // straight line to the point that path would reach at timeToLive. With no interpolator
            // set, Android eases that slide in and out.
            Animation move = new TranslateAnimation(0, speedX * time + halfSquare * (float) Math.cos(angle),
                    0, speedY * time + halfSquare * (float) Math.sin(angle));
            move.setDuration(timeToLive);
            set.addAnimation(move);
            float startRotation = minRotation + random.nextInt(Math.max(1, maxRotation - minRotation));
            Animation turn = new RotateAnimation(startRotation, startRotation + rotationSpeed * time / 1000f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            turn.setDuration(timeToLive);
            set.addAnimation(turn);
            for (ParticleModifier modifier : modifiers)
                set.addAnimation(modifier.createAnimation());
            if (fadeOutMillis > 0) {
                Animation fade = new AlphaAnimation(1f, 0f);
                fade.setStartOffset(timeToLive - fadeOutMillis);
                fade.setDuration(fadeOutMillis);
                fade.setInterpolator(fadeOutInterpolator);
                set.addAnimation(fade);
            }
            set.setFillAfter(true);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parent.post(new Runnable() {
                        @Override
                        public void run() {
                            parent.removeView(particle);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            particle.startAnimation(set);
        }
    }
}
