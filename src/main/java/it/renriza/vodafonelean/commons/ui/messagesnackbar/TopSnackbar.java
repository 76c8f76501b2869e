package it.renriza.vodafonelean.commons.ui.messagesnackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.core.view.ViewCompat;

import it.homobile.ho.R;
import it.renriza.vodafonelean.StyleableAttrs;
import it.renriza.vodafonelean.util.ViewStyleUtils;

/**
 * A snackbar shown at the top of its parent, with a title and a message; the title may be drawn with a
 * colour gradient.
 */
public final class TopSnackbar {

    private static final int MSG_SHOW = 0;
    private static final int MSG_DISMISS = 1;
    /**
     * Slide time in ms. The 180 ms content fade fits inside it.
     */
    private static final int ANIMATION_DURATION = 250;
    private static final int ANIMATION_FADE_DURATION = 180;
    /**
     * Event codes passed to Callback.onDismissed and to the manager.
     */
    private static final int DISMISS_EVENT_SWIPE = 0;
    private static final int DISMISS_EVENT_MANUAL = 3;

    /**
     * One main-thread handler shared by all instances. Manager requests from any thread run
     * showView or dismissWithAnimation on the main thread. obj carries the instance and arg1
     * carries the dismiss event.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_SHOW:
                    ((TopSnackbar) message.obj).showView();
                    return true;
                case MSG_DISMISS:
                    ((TopSnackbar) message.obj).dismissWithAnimation(message.arg1);
                    return true;
            }
            return false;
        }
    });
    /**
     * The manager drives this snackbar only through these posts and never touches views directly.
     * The object also serves as this snackbar's identity for timeouts, isShowing and isCurrent.
     */
    private final SnackbarManager.SnackbarDisplay managerCallback = new SnackbarManager.SnackbarDisplay() {
        @Override
        public void dismiss(int event) {
            handler.sendMessage(handler.obtainMessage(MSG_DISMISS, event, 0, TopSnackbar.this));
        }

        @Override
        public void show() {
            handler.sendMessage(handler.obtainMessage(MSG_SHOW, TopSnackbar.this));
        }
    };
    private SnackbarLayout layout;
    private Callback callback;
    private Context context;
    private ViewGroup parent;
    private String startColor;
    private String endColor;
    private int duration;

    /**
     * parent must not be null, because its context is read at once. Inflating against parent
     * without attaching gives the layout that parent's LayoutParams type. showView relies on this
     * to detect a CoordinatorLayout. With a null listener, taps are still consumed, since the
     * layout is clickable.
     */
    private TopSnackbar(ViewGroup parent, View.OnClickListener listener) {
        this.parent = parent;
        this.context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        this.layout = (SnackbarLayout) inflater.inflate(R.layout.tsnackbar_layout, this.parent, false);
        if(listener != null){
            this.layout.setOnClickListener(listener);
        }
    }

    /**
     * Show the TopSnackbar with a new animation.
     */
    private void animateIn() {
        // Both branches call onShown and resume the manager's timeout only from the animation
        // listener. In the fallback branch that is onAnimationEnd, so the display time excludes
        // the slide-in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ViewCompat.setTranslationY(layout, -layout.getHeight());
            ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(layout);
            viewPropertyAnimatorCompat.translationY(0f);
            viewPropertyAnimatorCompat.setInterpolator(SnackbarInterpolators.interpolator);
            viewPropertyAnimatorCompat.setDuration(ANIMATION_DURATION);
            viewPropertyAnimatorCompat.setListener(new ViewPropertyAnimatorListenerAdapter() {
                // The content fade waits 250 - 180 = 70 ms and lasts 180 ms, so 70 + 180 = 250 and
                // it ends with the slide.
                @Override
                public void onAnimationStart(View view) {
                    // Fade in the contents
                    layout.animateContentIn(ANIMATION_DURATION - ANIMATION_FADE_DURATION,
                            ANIMATION_FADE_DURATION);
                }

                @Override
                public void onAnimationEnd(View view) {
                    if (callback != null) {
                        callback.onShown(TopSnackbar.this);
                    }
                    SnackbarManager.getInstance().resumeTimeout(managerCallback);
                }
            });
            viewPropertyAnimatorCompat.start();
        } else {
            // The fallback uses R.anim.top_in with the same interpolator and duration.
            final Animation moveIn = AnimationUtils.loadAnimation(layout.getContext(), R.anim.top_in);
            moveIn.setInterpolator(SnackbarInterpolators.interpolator);
            moveIn.setDuration(ANIMATION_DURATION);
            moveIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (callback != null) {
                        callback.onShown(TopSnackbar.this);
                    }
                    SnackbarManager.getInstance().resumeTimeout(managerCallback);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
            layout.startAnimation(moveIn);
        }

    }

    /**
     * Hide the TopSnackbar with a new animation.
     * @param event The event that should be used
     */
    private void animateOut(final int event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(layout);
            viewPropertyAnimatorCompat.translationY(-(layout.getHeight()));
            viewPropertyAnimatorCompat.setInterpolator(SnackbarInterpolators.interpolator);
            viewPropertyAnimatorCompat.setDuration(ANIMATION_DURATION);
            viewPropertyAnimatorCompat.setListener(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(View view) {
                    // The fade-out has no delay, so the content is gone 70 ms before the 250 ms
                    // slide ends.
                    layout.animateContentOut(0, ANIMATION_FADE_DURATION);
                }

                // The view is removed and the manager told only from this listener.
                @Override
                public void onAnimationEnd(View view) {
                    onViewHidden(event);
                }
            });
            viewPropertyAnimatorCompat.start();
        } else {
            final Animation moveOut = AnimationUtils.loadAnimation(layout.getContext(), R.anim.top_out);
            moveOut.setInterpolator(SnackbarInterpolators.interpolator);
            moveOut.setDuration(ANIMATION_DURATION);
            moveOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    onViewHidden(event);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
            layout.startAnimation(moveOut);
        }
    }

    /**
     * Asks the manager to dismiss this TopSnackbar.
     * @param event The event that should be used
     */
    private void dismissInternal(int event) {
        // Never removes the view itself. The manager answers through managerCallback.dismiss,
        // which reaches dismissWithAnimation on the main thread.
        SnackbarManager.getInstance().dismiss(managerCallback, event);
    }

    /**
     * Finds a suitable parent for our view: the first CoordinatorLayout or the content view up the hierarchy,
     * else the last other FrameLayout met on the way.
     * @param view The starting view to work back from
     * @return the parent to use, or null if none was found
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                // The decor content frame ends the climb, so no view above the app's content is
                // chosen.
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            // A null start view skips the climb, and the method returns null.
            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        return fallback;
    }

    /**
     * Only a CoordinatorLayout child with a SwipeDismissBehavior can report a drag. Any other
     * layout reports false.
     */
    private boolean isBeingSwiped() {
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        if (lp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
            if (behavior instanceof SwipeDismissBehavior) {
                return ((SwipeDismissBehavior) behavior).getDragState() != SwipeDismissBehavior.STATE_IDLE;
            }
        }
        return false;
    }

    /**
     * Make a TopSnackbar to display a message.
     * @param view The view to find a parent from.
     * @param title The title text to show. Can be formatted text.
     * @param message The message text to show. Can be formatted text.
     * @param duration How long to display the message.
     * @param applyGradient Gradient enabled for title.
     * @param startColor The start-color for the gradient.
     * @param endColor The end-color for the gradient.
     */
    public static TopSnackbar make(View view, CharSequence title, CharSequence message, int duration,
                                   Boolean applyGradient, String startColor, String endColor){
        // Both colours must be set before setGradientEnabled, which reads them at call time.
        // applyGradient must not be null, because it is unboxed.
        final TopSnackbar snackbar = new TopSnackbar(findSuitableParent(view), null);
        snackbar.setTitle(title);
        snackbar.setMessage(message);
        snackbar.setDuration(duration);
        snackbar.setStartColor(startColor);
        snackbar.setEndColor(endColor);
        snackbar.setGradientEnabled(applyGradient);
        return snackbar;
    }


    /**
     * Make a TopSnackbar to display a message.
     * @param view The view to find a parent from.
     * @param title The title text to show. Can be formatted text.
     * @param message The message text to show. Can be formatted text.
     * @param duration How long to display the message.
     * @param applyGradient Gradient enabled for title.
     * @param startColor The start-color for the gradient.
     * @param endColor The end-color for the gradient.
     * @param onClickListener The click listener.
     */
    public static TopSnackbar makeWithListener(View view, CharSequence title, CharSequence message, int duration,
                                               Boolean applyGradient, String startColor, String endColor, View.OnClickListener onClickListener){
        final TopSnackbar snackbar = new TopSnackbar(findSuitableParent(view), onClickListener);
        snackbar.setTitle(title);
        snackbar.setMessage(message);
        snackbar.setDuration(duration);
        snackbar.setStartColor(startColor);
        snackbar.setEndColor(endColor);
        snackbar.setGradientEnabled(applyGradient);
        return snackbar;
    }

    /**
     * Make a TopSnackbar to display a message.
     * @param view The view to find a parent from.
     * @param titleResId The resource id of the string title to show.
     * @param messageResId The resource id of the string message to show.
     * @param duration How long to display the message.
     */
    public static TopSnackbar make(View view, int titleResId, int messageResId, int duration) {
        // A resource id of 0 or less counts as absent, so that title or message is hidden. The
        // gradient is off.
        return make(view, titleResId > 0 ? view.getResources().getText(titleResId) : null, messageResId > 0 ? view.getResources().getText(messageResId) : null, duration, Boolean.FALSE,null, null);
    }

    /**
     * The manager is told first, then the callback runs, then the view is detached from whatever
     * holds it.
     */
    private void onViewHidden(int event) {
        SnackbarManager.getInstance().onDismissed(managerCallback);

        if (callback != null) {
            callback.onDismissed(this, event);
        }

        ViewParent parent = layout.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(layout);
        }
    }

    /**
     * The gradient runs from (0,0) to (50, textSize). For example, 40 px text gives a vector of
     * (50,40). CLAMP paints everything past it in the end colour. Null positions spread the two
     * colours evenly.
     */
    private void applyGradient(String start, String end, TextView text) {
        Shader textShader = new LinearGradient(0, 0, 50, text.getPaint()
                .getTextSize(),
                new int[]{
                        ViewStyleUtils.parseHexColor(start),
                        ViewStyleUtils.parseHexColor(end),
                }, null, Shader.TileMode.CLAMP);
        text.getPaint().setShader(textShader);
    }

    /**
     * Set the title of this TopSnackbar.
     *
     * @param title The new text for the title, can be null to hide it
     * @return this TopSnackbar
     */
    public TopSnackbar setTitle(CharSequence title) {
        // Null hides the view. An empty string keeps it visible.
        final TextView tv = layout.getTitleView();
        tv.setText((title == null) ? "" : title);
        tv.setVisibility((title == null) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Show the TopSnackbar.
     */
    public void show() {
        // Only queues this snackbar with the manager. The view is added later, when the manager
        // calls show.
        SnackbarManager.getInstance().show(duration, managerCallback);
    }

    /**
     * Runs on the main thread via the handler.
     */
    final void showView() {
        // Skips re-adding when already attached, since adding a view that has a parent throws.
        if (layout.getParent() == null) {
            final ViewGroup.LayoutParams lp = layout.getLayoutParams();

            if (lp instanceof CoordinatorLayout.LayoutParams) {
                // If our LayoutParams are from a CoordinatorLayout, we'll setup our Behavior
                final SnackbarSwipeBehavior behavior = new SnackbarSwipeBehavior();

                // Fractions of the view width. Fading starts at 10% of the swipe and is complete
                // at 60%.
                behavior.setStartAlphaSwipeDistance(0.1f);
                behavior.setEndAlphaSwipeDistance(0.6f);
                // Only start-to-end swipes dismiss.
                behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
                behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
                    @Override
                    public void onDismiss(View view) {
                        dismissInternal(DISMISS_EVENT_SWIPE);
                    }

                    @Override
                    public void onDragStateChanged(int state) {
                        switch (state) {
                            case SwipeDismissBehavior.STATE_DRAGGING:
                            case SwipeDismissBehavior.STATE_SETTLING:
                                // If the view is being dragged or settling, pause the timeout
                                SnackbarManager.getInstance().cancelTimeout(managerCallback);
                                break;
                            case SwipeDismissBehavior.STATE_IDLE:
                                // If the view has been released, resume the timeout
                                SnackbarManager.getInstance().restartTimeout(managerCallback);
                                break;
                        }
                    }
                });
                ((CoordinatorLayout.LayoutParams) lp).setBehavior(behavior);
            }


            parent.addView(layout);
        }

        // If the view leaves the window while the manager still holds this snackbar as current or
        // next, it is removed as a manual dismiss so the queue can advance. The removal is posted
        // so it does not run inside the detach dispatch.
        layout.setOnAttachStateChangeListener(new SnackbarLayout.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Do nothing
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (isCurrent()){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onViewHidden(DISMISS_EVENT_MANUAL);
                        }
                    });
                }
            }
        });



        if (ViewCompat.isLaidOut(layout)) {
            // If the view is already laid out, animate it now
            animateIn();
        } else {
            // Otherwise, add one of our layout change listeners and animate it in when laid out
            layout.setOnLayoutChangeListener(new SnackbarLayout.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom) {
                    // animateIn reads layout.getHeight(), which is 0 before the first layout pass.
                    // Clearing the listener keeps later layout passes from replaying the
                    // animation.
                    animateIn();
                    layout.setOnLayoutChangeListener(null);
                }
            });
        }
    }

    /**
     * Dismiss the TopSnackbar.
     */
    public void dismiss() {
        dismissInternal(DISMISS_EVENT_MANUAL);
    }

    final void dismissWithAnimation(int event) {
        // First check the state of the view. If it is visible and the view is not
        // being swiped, we animate it out. Otherwise we just remove the view.
        if (layout.getVisibility() != View.VISIBLE || isBeingSwiped()) {
            onViewHidden(event);
        } else {
            animateOut(event);
        }
    }

    /**
     * @return true if TopSnackbar is shown
     */
    public boolean isShowing() {
        return SnackbarManager.getInstance().isCurrentShowing(managerCallback);
    }

    /**
     * @return true if TopSnackbar is next or current
     */
    public boolean isCurrent() {
        return SnackbarManager.getInstance().isCurrentOrNext(managerCallback);
    }

    /**
     * Set the duration for the TopSnackbar.
     * @param duration The new duration for showing this TopSnackbar.
     * @return this TopSnackbar
     */
    public TopSnackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Set the start-color for the title of this TopSnackbar.
     *
     * @param color The new color for the title
     * @return this TopSnackbar
     */
    public TopSnackbar setStartColor(String color) {
        this.startColor = color;
        return this;
    }

    /**
     * Set the end-color for the title of this TopSnackbar.
     *
     * @param color The new color for the title
     * @return this TopSnackbar
     */
    public TopSnackbar setEndColor(String color) {
        this.endColor = color;
        return this;
    }

    /**
     * Set gradient enabled
     * @param enabled Gradient
     * @return this TopSnackbar
     */
    public TopSnackbar setGradientEnabled(Boolean enabled) {
        // Applies only when called with both colours already set. A null enabled throws on
        // unboxing. Nothing here removes a shader once set.
        if (enabled && startColor != null && endColor != null) {
            final TextView tv = layout.getTitleView();
            applyGradient(startColor, endColor, tv);
        }
        return this;
    }

    /**
     * Set the message of this TopSnackbar.
     *
     * @param message The new text for the message, can be null to hide it
     * @return this TopSnackbar
     */
    public TopSnackbar setMessage(CharSequence message) {
        // Null hides the view. An empty string keeps it visible.
        final TextView tv = layout.getmMessageView();
        tv.setText((message == null) ? "" : message);
        tv.setVisibility((message == null) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Callback class for {@link TopSnackbar} instances.
     */
    public static abstract class Callback {

        /**
         * Called when the given {@link TopSnackbar} has been dismissed.
         * @param event The event that should be used
         */
        public abstract void onDismissed(TopSnackbar snackbar, int event);

        /**
         * Called when the given {@link TopSnackbar} is visible.
         */
        public abstract void onShown(TopSnackbar snackbar);
    }

    /**
     * The TopSnackbar layout.
     */
    public static class SnackbarLayout extends LinearLayout {
        private TextView titleView;
        private TextView messageView;
        private int maxWidth;

        private OnLayoutChangeListener layoutChangeListener;
        private OnAttachStateChangeListener attachStateListener;

        /**
         * Reads its views in onFinishInflate, so it must be created by inflation, as TopSnackbar
         * does. Until then getTitleView and getmMessageView return null.
         */
        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SnackbarLayout);
            // -1 when unset, which means no width cap in onMeasure.
            maxWidth = a.getDimensionPixelSize(0, -1);
            if (a.hasValue(6)) {
                ViewCompat.setElevation(this, a.getDimensionPixelSize(6, 0));
            }
            // Set after the styled attributes, so XML padding and background are overridden.
            setPadding(0, 0, 0, 0);
            setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            a.recycle();

            // Clickable so that taps on the bar do not reach the views beneath it.
            setClickable(true);

            LayoutInflater.from(context).inflate(R.layout.tsnackbar_layout_include, this);
            ViewCompat.setAccessibilityLiveRegion(this, IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            titleView = (TextView) findViewById(R.id.snackbar_title);
            messageView = (TextView) findViewById(R.id.snackbar_message);
        }

        /**
         * Title and message use the same delay and duration, so they animate together.
         */
        void animateContentIn(int delay, int duration) {
            ViewCompat.setAlpha(titleView, 0f);
            ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(titleView);
            viewPropertyAnimatorCompat.alpha(1f);
            viewPropertyAnimatorCompat.setDuration(duration);
            viewPropertyAnimatorCompat.setStartDelay(delay);
            viewPropertyAnimatorCompat.start();

            ViewCompat.setAlpha(messageView, 0f);
            viewPropertyAnimatorCompat = ViewCompat.animate(messageView);
            viewPropertyAnimatorCompat.alpha(1f);
            viewPropertyAnimatorCompat.setDuration(duration);
            viewPropertyAnimatorCompat.setStartDelay(delay);
            viewPropertyAnimatorCompat.start();
        }

        void animateContentOut(int delay, int duration) {
            ViewCompat.setAlpha(titleView, 1f);
            ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(titleView);
            viewPropertyAnimatorCompat.alpha(0f);
            viewPropertyAnimatorCompat.setDuration(duration);
            viewPropertyAnimatorCompat.setStartDelay(delay);
            viewPropertyAnimatorCompat.start();

            ViewCompat.setAlpha(messageView, 1f);
            viewPropertyAnimatorCompat = ViewCompat.animate(messageView);
            viewPropertyAnimatorCompat.alpha(0f);
            viewPropertyAnimatorCompat.setDuration(duration);
            viewPropertyAnimatorCompat.setStartDelay(delay);
            viewPropertyAnimatorCompat.start();
        }

        /**
         * Returns the view used to display the title
         */
        TextView getTitleView(){
            return titleView;
        }

        /**
         * Returns the view used to display the message
         */
        TextView getmMessageView() {
            return messageView;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (attachStateListener != null) {
                attachStateListener.onViewAttachedToWindow(this);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (attachStateListener != null) {
                attachStateListener.onViewDetachedFromWindow(this);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // Fires only when the bounds changed, not on every layout pass.
            if (changed && layoutChangeListener != null) {
                layoutChangeListener.onLayoutChange(this, l, t, r, b);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Measures once, then again at exactly maxWidth if too wide. With maxWidth 600 and a
            // measured width of 1080, the second pass uses 600.
            if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        void setOnLayoutChangeListener(OnLayoutChangeListener onLayoutChangeListener) {
            layoutChangeListener = onLayoutChangeListener;
        }

        void setOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
            attachStateListener = listener;
        }

        interface OnLayoutChangeListener {
            void onLayoutChange(View view, int left, int top, int right, int bottom);
        }

        interface OnAttachStateChangeListener {
            void onViewAttachedToWindow(View v);
            void onViewDetachedFromWindow(View v);
        }
    }

    /**
     * A touch inside the bar pauses the manager timeout on DOWN and restarts it on UP or CANCEL.
     * Touches outside leave it running. Returning super keeps swipe handling intact.
     */
    final class SnackbarSwipeBehavior extends SwipeDismissBehavior<SnackbarLayout> {
        @Override
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, SnackbarLayout child,
                                             MotionEvent event) {
            if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        SnackbarManager.getInstance().cancelTimeout(managerCallback);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        SnackbarManager.getInstance().restartTimeout(managerCallback);
                        break;
                }
            }
            return super.onInterceptTouchEvent(parent, child, event);
        }

        @Override
        public boolean canSwipeDismissView(View child) {
            return child instanceof SnackbarLayout;
        }
    }
}
