/*
 * Stand-in for SwipeStack (no registry serves it): its animator listener adapter, under the
 * shrunk name the app extends; every callback does nothing until overridden.
 */
package link.fls.swipestack.e;

import android.animation.Animator;

public abstract class a implements Animator.AnimatorListener {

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
