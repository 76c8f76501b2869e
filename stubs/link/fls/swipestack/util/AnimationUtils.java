/*
 * Stand-in for SwipeStack (no registry serves it): its animator listener adapter, which the app
 * extends; every callback does nothing until overridden.
 */
package link.fls.swipestack.util;

import android.animation.Animator;

public class AnimationUtils {

    public static abstract class AnimationEndListener implements Animator.AnimatorListener {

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
