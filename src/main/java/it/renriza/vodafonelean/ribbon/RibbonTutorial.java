package it.renriza.vodafonelean.ribbon;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

/**
 * The one-time hint on the ribbon: the first card slides a little to the left and back, to show
 * that it can be swiped, and then the next card is asked for.
 */
public final class RibbonTutorial {

    private static final int SHIFT_DP = 48;
    private static final long DURATION_MS = 400;

    private RibbonTutorial() {
    }

    public static void show(Context context, View card, Runnable onDone) {
        float shift = SHIFT_DP * context.getResources().getDisplayMetrics().density;
        card.animate().translationX(-shift).setDuration(DURATION_MS).setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                card.animate().translationX(0f).setDuration(DURATION_MS).setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onDone.run();
                    }
                });
            }
        });
    }

    /**
     * An animator listener whose callbacks do nothing until a subclass overrides them.
     */
    public abstract static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
