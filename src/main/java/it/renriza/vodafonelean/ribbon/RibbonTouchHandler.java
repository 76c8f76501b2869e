/*
 * Turns touches on the ribbon's front card into horizontal drags. On release it throws the card
 * left or right, springs it back, or reports a rejected tap. It also throws the card right on its
 * own after a delay. The ribbon attaches each new front card and detaches the old one. attach sets
 * canSwipe and each throw clears it, so an attached card is thrown at most once. A throw runs in
 * two animation legs, and only after both does it report the thrown card back to the ribbon.
 */
package it.renriza.vodafonelean.ribbon;

import android.animation.Animator;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class RibbonTouchHandler implements View.OnTouchListener {
    private final SwipeRibbonNotification ribbon;
    private View anchorView;
    /**
     * Touch-down x in the card's own coordinates; move handling measures the finger's offset from
     * it.
     */
    private float downX;
    private boolean canSwipe;
    private View swipedView;
    /**
     * Only the first pointer down is tracked; events where it cannot be found are ignored.
     */
    private int pointerId;
    private int animDuration = 300;
    Runnable autoSwipeTask;
    private AutoSwipeHandler autoSwipeTimer;
    /**
     * Delay in milliseconds before the automatic right throw.
     */
    private int autoSwipeDelay = 5000;
    /**
     * Position the card springs back to, as given by attach.
     */
    private float restX;
    private float restY;
    /**
     * Set once a single move step is at least 1.5 px. It separates a tap, which is rejected, from
     * a short drag, which animates back.
     */
    private boolean moved = false;

    public RibbonTouchHandler(SwipeRibbonNotification ribbon) {
        this.ribbon = ribbon;
    }

    /**
     * x and y are not used.
     */
    public void setAnchorView(View anchorView, float x, float y) {
        if (anchorView == null) return;
        this.anchorView = anchorView;
    }

    /**
     * Attach the top view and listen for touch events
     */
    public void attach(View swipedView, float x, float y) {
        if (swipedView == null) {
            return;
        }

        this.swipedView = swipedView;
        swipedView.setOnTouchListener(this);
        this.restX = x;
        this.restY = y;
        this.canSwipe = true;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void restartAutoSwipe() {
        scheduleAutoSwipe();
    }

    /**
     * Removes the pending task and every other message queued on this handler.
     */
    public void cancelAutoSwipe() {
        if (autoSwipeTimer != null) {
            autoSwipeTimer.removeCallbacks(autoSwipeTask);
            autoSwipeTimer.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // With one card or none, every touch is reported as a rejected swipe and not consumed.
        if (ribbon.getAdapter().getCount() > 1) {
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    int index;
                    // Fires before the canSwipe and enabled check, so the listener hears a drag
                    // start even for a touch that is refused.
                    ribbon.notifyDragStarted();
                    if (!canSwipe || !ribbon.isEnabled()) {
                        return false;
                    }
                    // Stops parent views from intercepting the rest of the gesture.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    pointerId = event.getPointerId(0);
                    index = event.findPointerIndex(pointerId);
                    if (index < 0) return false;
                    downX = event.getX(index);
                    cancelAutoSwipe();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    index = event.findPointerIndex(pointerId);
                    if (index < 0) return false;
                    // The card moves with the finger, so local x is re-based each step. Touch down
                    // at 50 and move 10 px: dx is 10 and the card shifts 10. Move 5 px more: local
                    // x is 55, so dx is 5.
                    float dx = event.getX(index) - downX;
                    float translationX = swipedView.getX() + dx;
                    float originalX = swipedView.getX();
                    swipedView.setX(translationX);
                    if (dx != 0 && Math.abs(dx) >= 1.5)
                        moved = true;
                    return true;
                case MotionEvent.ACTION_UP:
                    ribbon.notifyDragEnded();
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    finishSwipe();
                    return true;
            }
        } else
            rejectSwipe();
        // Actions other than down, move and up return false.
        return false;
    }

    private void finishSwipe() {
        if (!ribbon.isEnabled()) {
            animateBack();
            return;
        }
        // For a ribbon width of 900, the thirds fall at 300 and 600. A card center of 250 throws
        // left, 650 throws right, and 450 springs back or is rejected.
        float center = swipedView.getX() + swipedView.getWidth() / 2;
        float leftthird = ribbon.getWidth() / 3f;
        float rightthird = leftthird * 2;
        if (center < leftthird && ribbon.getAdapter().getCount() > 1) {
            swipeOutLeft(animDuration);
            moved = false;
        } else if (center > rightthird && ribbon.getAdapter().getCount() > 1) {
            moved = false;
            swipeOutRight(animDuration);
        } else {
            if (!moved) {
                // This path does not reschedule the auto swipe that was cancelled at touch-down.
                rejectSwipe();
            }
            else{
                animateBack();
                moved = false;
            }
        }
    }

    /**
     * Restores position, rotation and alpha with an overshoot, then restarts the auto-swipe timer.
     */
    private void animateBack() {
        swipedView.animate()
                .x(restX)
                .y(restY)
                .rotation(0)
                .alpha(1f)
                .setDuration(animDuration)
                .setInterpolator(new OvershootInterpolator(1.4f))
                .setListener(null);
        restartAutoSwipe();
    }

    /**
     * For width 900 with d = 450, the first leg moves x to -900. The second leg returns x to 0
     * while fading out and sinking in z, then the ribbon is told.
     */
    private void swipeOutLeft(int duration) {
        if (!canSwipe) {
            return;
        }
        float d = ribbon.getWidth() / 2;
        canSwipe = false;
        final View swiped = swipedView; // a refresh may attach a new card before this one is gone
        // Stops any spring-back still running so it does not fight the throw.
        swiped.animate().cancel();
        swiped.animate()
                .x(-ribbon.getWidth() / 2 - d)
                .alpha(1.0f)
                .setDuration(duration)
                .setListener(new RibbonTutorial.SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        swiped.animate()
                                .x(ribbon.getWidth() / 2 - d)
                                .alpha(0f)
                                .setDuration(duration)
                                .translationZ(-10f)
                                .setListener(new RibbonTutorial.SimpleAnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        ribbon.notifySwipedLeft(swiped);
                                    }
                                });
                    }
                });
        // Queued while the throw animates; a new task is posted only if none is pending.
        scheduleAutoSwipe();
    }

    /**
     * Mirror of swipeOutLeft: for width 900, the first leg moves x to 900 and the second leg
     * returns it to 0.
     */
    private void swipeOutRight(int duration){
        if (!canSwipe) {
            return;
        }
        float d = ribbon.getWidth() / 2;
        canSwipe = false;
        final View swiped = swipedView; // a refresh may attach a new card before this one is gone
        swiped.animate().cancel();
        swiped.animate()
                .x(ribbon.getWidth() / 2 + d)
                .alpha(1.0f)
                .setDuration(duration)
                .setListener(new RibbonTutorial.SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        swiped.animate()
                                .x(-ribbon.getWidth() / 2 + d)
                                .alpha(0f)
                                .setDuration(duration)
                                .translationZ(-10f)
                                .setListener(new RibbonTutorial.SimpleAnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        ribbon.notifySwipedRight(swiped);
                                    }
                                });

                    }
                });
        scheduleAutoSwipe();
    }

    /**
     * Called when a swipe was rejected.
     * Nothing happens except notifying the listener
     */
    public void rejectSwipe() {
        ribbon.notifySwipeRejected();
    }

    /**
     * Detach the current swiped view
     */
    public void detach() {
        if (swipedView != null) swipedView.setOnTouchListener(null);
        swipedView = null;
        canSwipe = false;
    }

    /**
     * Creates the handler and task on the first call. Later calls post only when no message with
     * code 0 is waiting, so at most one auto swipe is pending. The task calls swipeOutRight, which
     * reschedules itself, so the ribbon keeps advancing every cycle.
     */
    private void scheduleAutoSwipe() {
        if (ribbon != null) {
            if (autoSwipeTimer == null) {
                autoSwipeTimer = new AutoSwipeHandler();
                autoSwipeTask =
                        new Runnable() {
                            @Override
                            public void run() {
                                swipeOutRight(animDuration);
                            }
                        };
                autoSwipeTimer.postDelayedTask(0, autoSwipeDelay, autoSwipeTask);
            } else if (!autoSwipeTimer.hasPendingMessage(0)) {
                autoSwipeTimer.postDelayedTask(0, autoSwipeDelay, autoSwipeTask);
            }
        } else {
            cancelAutoSwipe();
        }
    }

    /**
     * Messages carry the Runnable as their callback, so the handler runs it directly; what tags
     * them so hasMessages can find them.
     */
    public class AutoSwipeHandler extends Handler {
        public final boolean hasPendingMessage(int cookie) {
            return hasMessages(cookie);
        }

        public final boolean postDelayedTask(int cookie, long millis, Runnable runnable) {
            Message message = Message.obtain(this, runnable);
            message.what = cookie;
            return sendMessageDelayed(message, millis);
        }
    }
}
