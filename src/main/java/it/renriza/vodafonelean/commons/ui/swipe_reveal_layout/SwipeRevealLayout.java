/*
 * Treats the last child as the sliding row and the first child's width as how far it may move
 * left, so a reveal needs at least two children. Both touch interception and onTouchEvent feed
 * handleDrag. A down records the start, a move past the touch slop starts a drag that keeps the
 * offset between minus the reveal width and zero, and up or cancel snaps the row open or closed
 * through moveTo. Every offset change goes through setOffset, which reports the revealed fraction.
 * moveTo reports opened or closed when it arrives.
 */
package it.renriza.vodafonelean.commons.ui.swipe_reveal_layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * A row whose top child slides left to reveal the child behind it (the first child, e.g. edit and
 * delete actions). A drag past half of the hidden child's width opens the row, a shorter one
 * closes it again.
 */
public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float alpha);

        void onOpened(SwipeRevealLayout view);
    }

    /** True until the hint showing the swipe has been played once. */
    public boolean swipeHintPending = true;

    /**
     * Pixels a move must exceed before it counts as a drag, so taps still reach the children.
     */
    private final int touchSlop;
    private SwipeListener swipeListener;
    private float downX;
    /**
     * Translation at the down event, so a drag on a row that is already open continues from where
     * it stands.
     */
    private float startOffset;
    private boolean dragging;
    private boolean lockDrag;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** While locked, touches don't move the row. */
    public void setLockDrag(boolean lockDrag) {
        this.lockDrag = lockDrag;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void close(boolean animate) {
        moveTo(0, animate);
    }

    /** Puts the row back closed before the hint nudges it. */
    public void prepareSwipeHint() {
        // Going through moveTo without animation also sends onSlide with 0 and onClosed. The hint
        // animates from 0, so a row left open would otherwise jump.
        moveTo(0, false);
    }

    /** Nudges the top child left by the given dp and back, within the given time. */
    public void animateSwipeHint(int distanceDp, int durationMs, Interpolator interpolator) {
        View main = mainView();
        if (main == null) {
            return;
        }
        // dp to pixels: 20 dp at density 3 gives 60 px.
        float distance = distanceDp * getResources().getDisplayMetrics().density;
        // Goes from 0 to -distance and back to 0, setting the translation directly, so the
        // listener gets no onSlide during the hint.
        ValueAnimator animator = ValueAnimator.ofFloat(0, -distance, 0);
        animator.setDuration(durationMs);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> main.setTranslationX((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        handleDrag(event);
        // Takes the gesture from the children only once the movement has passed the slop; until
        // then they get the touches.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleDrag(event);
        // Returning true keeps the rest of the gesture coming here when no child took the down.
        return true;
    }

    private void handleDrag(MotionEvent event) {
        View main = mainView();
        if (main == null || lockDrag) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startOffset = main.getTranslationX();
                // Cleared on each down so a drag flag left from an earlier gesture doesn't carry
                // over.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    // Once a horizontal drag starts, ancestors may no longer intercept the rest of
                    // the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Clamped to leftward moves only. With a reveal width of 200 and a start of 0,
                    // dx -250 gives -200 and dx +30 gives 0.
                    setOffset(Math.max(-revealWidth(), Math.min(0, startOffset + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Goes by position, not speed. With a width of 200, -120 is past -100 and
                    // opens the row, while -80 closes it.
                    if (main.getTranslationX() < -revealWidth() / 2f) {
                        moveTo(-revealWidth(), true);
                    } else {
                        close(true);
                    }
                }
                dragging = false;
                break;
            default:
                break;
        }
    }

    private void moveTo(float target, boolean animate) {
        View main = mainView();
        if (main == null) {
            return;
        }
        if (!animate) {
            setOffset(target);
            notifyEnd(target);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(main.getTranslationX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            setOffset((float) a.getAnimatedValue());
            // The end is found by the update whose fraction is 1, not by an end listener.
            if (a.getAnimatedFraction() == 1f) {
                notifyEnd(target);
            }
        });
        animator.start();
    }

    private void setOffset(float offset) {
        // Not null-checked here, so callers must first make sure there is a child, as handleDrag
        // and moveTo do.
        mainView().setTranslationX(offset);
        if (swipeListener != null && revealWidth() > 0) {
            // Fraction revealed: with a width of 200, offset -50 gives 0.25. Closed is 0 and fully
            // open is 1. The width check avoids dividing by zero.
            swipeListener.onSlide(this, -offset / revealWidth());
        }
    }

    private void notifyEnd(float target) {
        if (swipeListener == null) {
            return;
        }
        // Any target other than 0 counts as opened.
        if (target == 0) {
            swipeListener.onClosed(this);
        } else {
            swipeListener.onOpened(this);
        }
    }

    private View mainView() {
        // The last child is the one a FrameLayout draws on top.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int revealWidth() {
        // With fewer than two children this is 0, which pins the drag at 0 and turns off onSlide.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }
}
