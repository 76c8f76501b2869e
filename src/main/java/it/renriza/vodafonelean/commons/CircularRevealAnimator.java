/*
 * Plays a circular reveal on a view, growing a clip circle from a given centre over 500 ms with an
 * accelerating interpolator. The animator is built once, in the constructor, and only if the view
 * is already attached to a window; otherwise show() just makes the view visible without animating
 * it. When the reveal ends, the EndListener given to setListener is called, so it has to be set
 * before show() starts the animation.
 */
package it.renriza.vodafonelean.commons;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;

import androidx.core.view.ViewCompat;

public class CircularRevealAnimator {
    Animator revealAnimator;
    private int centerX, centerY;
    private View targetView;

    public CircularRevealAnimator(View targetView, int centerX, int centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.targetView = targetView;
        setupReveal();
    }

    private void setupReveal() {
        if (ViewCompat.isAttachedToWindow(targetView)) {
            // get the final radius for the clipping circle
            final float finalRadius = (float) Math.hypot(centerX, centerY);

            this.revealAnimator =
                    ViewAnimationUtils.createCircularReveal(targetView, centerX, centerY, 0, finalRadius);
            this.revealAnimator.setDuration(500);
            this.revealAnimator.setInterpolator(new AccelerateInterpolator());

            //set animation listener
            this.revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    listener.onAnimationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    private EndListener listener;

    public void setListener(EndListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (targetView != null) {
            targetView.setVisibility(View.VISIBLE);
        }
        if (this.revealAnimator != null) {
            this.revealAnimator.start();
        }
    }

    public interface EndListener {
        void onAnimationEnd();
    }
}
