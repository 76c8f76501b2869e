/*
 * Shows a custom bottom message with a title, a message and two buttons inside a Material Snackbar
 * on the activity's content view, and while it is shown lays a dimmed full-size overlay over that
 * view. Callers fill a Builder from an Activity and call build, which reuses a single weakly held
 * instance and runs applyBuilder; applyBuilder copies every setting and rebuilds the Snackbar
 * through createSnackbarView. show must come after build: it displays the Snackbar and adds the
 * overlay, and dismiss hides it and removes the overlay. Button taps always end in dismiss, and
 * when swipe dismissal is on, so do a downward fling on the snackbar and a tap on the overlay.
 */
package it.renriza.vodafonelean.commons.ui.messagesnackbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.view.GestureDetectorCompat;

import com.jakewharton.rxbinding2.view.RxView;

import it.homobile.ho.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class OfferEtnicaSnackbar {

    /**
     * Dimming layer added to parentView by addOverlay; removeOverlay detaches it and sets it back
     * to null, so the next show builds a fresh one.
     */
    private FrameLayout overlay;
    private View parentView;
    private Snackbar snackbar;
    /**
     * Static, so the application context from the latest build is shared by every instance; it
     * creates the gesture detector, the overlay and the overlay drawable.
     */
    private static Context appContext;
    /**
     * Weak, so the shared instance can be collected once no caller holds it; build then creates a
     * new one.
     */
    private static WeakReference<OfferEtnicaSnackbar> instance = new WeakReference<>(null);
    /**
     * Reset from the builder on every build; the Builder has no setter for its actionsView, so
     * this is null after each applyBuilder and the layout, with new button listeners, is inflated
     * anew each time.
     */
    private View actionsView;
    private String title;
    private String message;
    private int backgroundColor;
    private int messageGravity;
    private boolean swipeDismissable;
    private String leftButtonText;
    private String rightButtonText;
    private OfferEtnicaSnackbar.ActionListener leftListener;
    private OfferEtnicaSnackbar.ActionListener rightListener;
    private OfferEtnicaSnackbar.ActionListener dismissListener;
    private int duration;
    private LayoutInflater inflater;

    private void removeOverlay() {
        ((ViewGroup)this.parentView).removeView(this.overlay);
        this.overlay = null;
    }

    /**
     * Rebuilds the shared instance's Snackbar on every call, so each build replaces the Snackbar used
     * by show and dismiss. It fills the custom layout from the fields set in applyBuilder.
     */
    private void createSnackbarView() {
        // Empty text because the default text view is hidden below; duration is -2
        // (Snackbar.LENGTH_INDEFINITE) unless changed, which keeps the bar up until dismissed.
        snackbar = Snackbar.make(this.parentView, "", this.duration);
        Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout)snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        // INVISIBLE hides the default text while still keeping its space in the layout.
        textView.setVisibility(View.INVISIBLE);
        snackbarView.setBackgroundColor(this.backgroundColor);
        // Buttons and swipe handling are wired only when a layout is inflated here; since
        // actionsView is null after every applyBuilder, that happens on each build.
        if (this.actionsView == null) {
            this.actionsView = this.inflater.inflate(R.layout.offer_etnica_message_snackbar_horizontal_buttons, null);
            Button leftButton = this.actionsView.findViewById(R.id.button_left);
            Button rightButton = this.actionsView.findViewById(R.id.button_right);
            if (this.swipeDismissable) {
                // Swipe detection is attached to the snackbar view itself; the gesture listener
                // checks swipeDismissable again when a fling arrives.
                final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(appContext, new SwipeDismissGestureListener());
                snackbarView.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Returning the detector's result consumes the touch; because
                        // SwipeDismissGestureListener returns true from onDown, the detector keeps
                        // receiving the rest of the gesture and can report a fling.
                        return gestureDetector.onTouchEvent(motionEvent);
                    }
                });
            }

            // The null checks let the layout leave out either button; a present button is always
            // made visible and its text is set even when no label was given.
            if (leftButton != null) {
                leftButton.setText(this.leftButtonText);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The listener runs before dismiss, so it sees the snackbar still shown.
                        if (OfferEtnicaSnackbar.this.leftListener != null) {
                            OfferEtnicaSnackbar.this.leftListener.onAction(OfferEtnicaSnackbar.this);
                        }
                        OfferEtnicaSnackbar.this.dismiss();
                    }
                });
            }

            if (rightButton != null) {
                rightButton.setText(this.rightButtonText);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (OfferEtnicaSnackbar.this.rightListener != null) {
                            OfferEtnicaSnackbar.this.rightListener.onAction(OfferEtnicaSnackbar.this);
                        }
                        OfferEtnicaSnackbar.this.dismiss();
                    }
                });
            }
        }

        // The title view is looked up by an id from the butterknife R class; a null title hides it
        // with GONE so it takes no space.
        TextView textTitle = this.actionsView.findViewById(butterknife.R.id.title);
        if (this.title != null) {
            textTitle.setText(this.title);
            textTitle.setVisibility(View.VISIBLE);
        } else {
            textTitle.setVisibility(View.GONE);
        }

        // Unlike the title, a null message leaves the message view as the layout defines it, and
        // only a set message gets the builder's gravity.
        if (this.message != null) {
            TextView textMessage = (TextView)this.actionsView.findViewById(R.id.message);
            textMessage.setText(this.message);
            textMessage.setVisibility(View.VISIBLE);
            textMessage.setGravity(this.messageGravity);
        }

        // Reuses the snackbar view's own layout params with height -2 (WRAP_CONTENT), so the
        // custom view sizes to its content; index 0 places it ahead of the default children.
        FrameLayout.LayoutParams containerLp = (FrameLayout.LayoutParams)snackbarView.getLayoutParams();
        containerLp.height = -2;
        snackbarView.addView(this.actionsView, 0, containerLp);
    }

    /**
     * Overlay taps do nothing unless swipe dismissal is on; then the snackbar is dismissed first
     * and the dismiss listener is told afterwards. Button taps and flings never call this
     * listener.
     */
    private void onOverlayTouched(Object unused) {
        if (this.swipeDismissable) {
            this.dismiss();
            if (this.dismissListener != null) {
                this.dismissListener.onAction(this);
            }
        }

    }

    private void addOverlay() {
        // A new overlay is made when none exists or when the existing one is not a child of the
        // current parentView, as after a build for another activity; otherwise repeated calls add
        // nothing.
        if (this.overlay == null || this.overlay.getParent() != this.parentView) {
            ViewGroup newParent = (ViewGroup) this.parentView;
            overlay = new FrameLayout(appContext);
            FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            overlay.setLayoutParams(containerLp);
            // The overlay's dimmed look comes entirely from this drawable.
            Drawable overlayBg = appContext.getResources().getDrawable(R.drawable.background_disabled_alpha_corner_top);
            overlay.setBackground(overlayBg);
            // clicks on the dimmed overlay, throttled to one per second
            RxView.clicks(overlay).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(this::onOverlayTouched);
            // Added as the last child, so it is drawn above the existing children of the content
            // view.
            newParent.addView(overlay);
        }
    }

    /**
     * Copies every builder value, so settings from a previous build are replaced rather than
     * merged; parentView ends as the builder's contentView, the activity's content view, and the
     * static appContext is overwritten. The Snackbar is then rebuilt.
     */
    private void applyBuilder(OfferEtnicaSnackbar.Builder builder) {
        this.backgroundColor = builder.backgroundColor;
        this.message = builder.message;
        this.messageGravity = builder.gravity;
        this.title = builder.title;
        this.duration = builder.duration;
        this.actionsView = builder.actionsView;
        this.parentView = builder.rootView;
        this.swipeDismissable = builder.swipeDismissable;
        appContext = builder.context;
        this.parentView = builder.contentView;
        this.leftButtonText = builder.leftText;
        this.rightButtonText = builder.rightText;
        this.leftListener = builder.leftListener;
        this.rightListener = builder.rightListener;
        this.dismissListener = builder.dismissListener;
        this.inflater = builder.inflater;
        this.createSnackbarView();
    }

    /**
     * The Snackbar is dismissed only if it is still shown or queued. The overlay is removed in any
     * case, also when the snackbar is already gone.
     */
    public void dismiss() {
        if (snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
        this.removeOverlay();

    }

    /**
     * Shows only when the Snackbar is not already visible, so a second call while visible adds no
     * second overlay. The Snackbar always exists, because the constructor runs createSnackbarView.
     */
    public void show() {
        if (!snackbar.isShown()) {
            snackbar.show();
            this.addOverlay();
        }

    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private OfferEtnicaSnackbar(OfferEtnicaSnackbar.Builder builder) {
        this.applyBuilder(builder);
    }

    /**
     * Callback for button taps and overlay dismissal; it receives the instance, so it can call
     * show or dismiss on it.
     */
    public interface ActionListener {
        void onAction(OfferEtnicaSnackbar snackbar);
    }

    /**
     * Collects settings for build. Only title, message, buttons, swipe flag and dismiss listener
     * have setters; background -1 (opaque white), gravity 8388611 (Gravity.START) and duration -2
     * keep their defaults.
     */
    public static final class Builder {
        private int backgroundColor = -1;
        private int gravity = 8388611;
        private int duration = -2;
        private boolean swipeDismissable = true;
        private View contentView;
        private Context context;
        private String message;
        private String title;
        private View rootView;
        private View actionsView;
        private String leftText;
        private String rightText;
        private ActionListener leftListener;
        private ActionListener rightListener;
        private LayoutInflater inflater;
        private ActionListener dismissListener;

        /**
         * Takes the activity's content view as parent and its application context, so the resource
         * lookups in the setters work before build.
         */
        public Builder(Activity activity) {
            View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            this.context = activity.getApplicationContext();
            this.contentView = view;
            this.inflater = activity.getLayoutInflater();
        }

        /**
         * One OfferEtnicaSnackbar, held weakly, exists while in use. Later builds reapply their
         * settings to it and create a new Snackbar, rather than a new object.
         */
        public OfferEtnicaSnackbar build() {
            OfferEtnicaSnackbar bar = instance.get();
            if (bar == null) {
                bar = new OfferEtnicaSnackbar(this);
                instance = new WeakReference<>(bar);
            } else {
                bar.applyBuilder(this);
            }

            return bar;
        }

        /**
         * The label is resolved at once from resId, so it must be a string resource; with a null
         * listener a tap still dismisses.
         */
        public OfferEtnicaSnackbar.Builder setLeftButton(int resId, boolean enabled, ActionListener listener) {
            this.leftText = this.context.getResources().getString(resId);
            this.leftListener = listener;
            return this;
        }

        public OfferEtnicaSnackbar.Builder setRightButton(int resId, boolean enabled, ActionListener listener) {
            this.rightText = this.context.getResources().getString(resId);
            this.rightListener = listener;
            return this;
        }

        public OfferEtnicaSnackbar.Builder setDismissListener(ActionListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * When false, neither a fling on the snackbar nor a tap on the overlay dismisses it; only
         * the buttons or a call to dismiss do.
         */
        public OfferEtnicaSnackbar.Builder setSwipeDismissable(boolean dismissableBySwipe) {
            this.swipeDismissable = dismissableBySwipe;
            return this;
        }

        public OfferEtnicaSnackbar.Builder setMessageRes(int resid) {
            this.setMessage(this.context.getString(resid));
            return this;
        }

        public OfferEtnicaSnackbar.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public OfferEtnicaSnackbar.Builder setTitleRes(int resid) {
            this.setTitle(this.context.getString(resid));
            return this;
        }

        public OfferEtnicaSnackbar.Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    private class SwipeDismissGestureListener extends GestureDetector.SimpleOnGestureListener {
        private SwipeDismissGestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Claiming the down event is what lets the detector go on to report the fling.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            // Dismisses only on a downward fling: the finger must end more than 50 px below where
            // it started and move faster than 60 px/s vertically. E.g. start y=100, end y=180,
            // velocityY=400 dismisses; an upward fling gives a negative difference and is ignored.
            if (OfferEtnicaSnackbar.this.swipeDismissable && event2.getY() - event1.getY() > 50.0F && Math.abs(velocityY) > 60.0F) {
                OfferEtnicaSnackbar.this.dismiss();
                return true;
            } else {
                return false;
            }
        }
    }
}
