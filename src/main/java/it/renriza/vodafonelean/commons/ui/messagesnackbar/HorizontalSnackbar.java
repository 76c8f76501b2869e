/*
 * Shows a bottom Snackbar whose stock text is hidden behind an inflated panel holding a title, a
 * message and left and right buttons. Builder gathers texts and listeners, and build() either
 * creates the shared instance or reconfigures it. The constructor simply calls reconfigure(), so
 * both paths copy all values and call buildSnackbar() to make a fresh Snackbar. show() displays
 * the bar and adds a full-size overlay to the content view. A button tap always hides it through
 * dismiss(), which also removes the overlay; an overlay tap or a downward fling does so only when
 * swipeToDismiss is set.
 */
package it.renriza.vodafonelean.commons.ui.messagesnackbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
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

/**
 * Single shared snackbar with a title, a message and two side-by-side buttons. The instance is
 * held weakly, so every build() reconfigures the same object while it is in use.
 */
public class HorizontalSnackbar {

    private Snackbar snackbar;
    private static WeakReference<HorizontalSnackbar> instance = new WeakReference<>(null);
    private int backgroundColor;
    private String title;
    private String message;
    /**
     * Applied as the message text's gravity, Gravity.START by default. The bar's lifetime comes
     * from duration instead.
     */
    private int gravity;
    /**
     * Snackbar duration, LENGTH_INDEFINITE by default, so the bar stays until dismissed.
     */
    private int duration;
    private View contentView;
    private View parentView;
    private FrameLayout overlay;
    private Listener primaryListener;
    private Listener secondaryListener;
    /**
     * Reached only from onOverlayClicked, after the bar and overlay are gone. Button and fling
     * dismissals go through dismiss() alone.
     */
    private Listener dismissListener;
    private LayoutInflater inflater;
    private boolean swipeToDismiss;
    private String primaryText;
    private String secondaryText;
    private static Context context;

    private void removeOverlay() {
        ViewGroup parent = (ViewGroup) parentView;
        parent.removeView(overlay);
        overlay = null;
    }

    /**
     * Inflates and wires the panel when contentView is null, which is every build, since this
     * Builder has no setter for customView. Title visibility is set in both directions, but a null
     * message leaves the message view as the layout declares it.
     */
    private void buildSnackbar() {
        snackbar = Snackbar.make(parentView, "", duration);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);

        snackbarLayout.setBackgroundColor(backgroundColor);

        if(contentView == null) {
            contentView = inflater.inflate(R.layout.message_snackbar_horizontal_button, null);

            Button primaryButton = contentView.findViewById(R.id.button_left);
            Button secondaryButton = contentView.findViewById(R.id.button_right);

            // Without swipeToDismiss no touch listener is installed at all, so flings on the bar
            // are not observed.
            if(swipeToDismiss) {
                GestureDetectorCompat journeyDetector = new GestureDetectorCompat(context, new SwipeListener());
                snackbarLayout.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return journeyDetector.onTouchEvent(motionEvent);
                    }
                });
            }

            // The null checks allow a layout without this id. A tap notifies the listener if one
            // is set and then dismisses, so the listener runs while the bar is still shown. Button
            // taps are not throttled, unlike overlay taps.
            if (primaryButton != null) {
                primaryButton.setText(primaryText);
                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (primaryListener != null) {
                            primaryListener.onButtonClick(HorizontalSnackbar.this);
                        }
                        dismiss();
                    }
                });
            }

            if (secondaryButton != null) {
                secondaryButton.setText(secondaryText);
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (secondaryListener != null) {
                            secondaryListener.onButtonClick(HorizontalSnackbar.this);
                        }
                        dismiss();
                    }
                });
            }
        }

        // An unset title is hidden with GONE, so it takes no space in the panel.
        TextView labelTextView = contentView.findViewById(R.id.title);
        if (title != null) {
            labelTextView.setText(title);
            labelTextView.setVisibility(View.VISIBLE);
        } else {
            labelTextView.setVisibility(View.GONE);
        }

        if (message != null) {
            TextView messageTextView = contentView.findViewById(R.id.message);
            messageTextView.setText(message);
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setGravity(gravity);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        // Reuses the bar's own FrameLayout params with WRAP_CONTENT height, which also lets the
        // bar wrap. Index 0 makes the panel its first child.
        snackbarLayout.addView(contentView, 0, params);
    }

    /**
     * Dismisses the bar if it is shown or queued. The overlay is removed in either case.
     */
    public void dismiss() {
        if (snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
        removeOverlay();
    }

    /**
     * The overlay is added only when this call actually shows the bar.
     */
    public void show() {
        if (!snackbar.isShown()) {
            snackbar.show();
            this.addOverlay();
        }
    }

    /**
     * Dismisses only when swipeToDismiss is set. dismissListener then runs after the bar and
     * overlay are already removed.
     */
    private void onOverlayClicked(Object aVoid) {
        if (swipeToDismiss) {
            this.dismiss();
            if (dismissListener != null) {
                dismissListener.onButtonClick(this);
            }
        }
    }

    /**
     * Returns early when an overlay is attached, so after a reconfigure on the same parent the
     * existing overlay is kept rather than duplicated.
     */
    private void addOverlay() {
        if (overlay != null) {
            return;
        }

        ViewGroup parent = (ViewGroup) parentView;
        overlay = new FrameLayout(context);
        overlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        overlay.setBackground(context.getResources().getDrawable(
                R.drawable.background_disabled_alpha_corner_top));

        // throttleFirst lets the first tap through and ignores further taps for the next 1000 ms.
        RxView.clicks(overlay).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> onOverlayClicked(aVoid));

        parent.addView(overlay);
    }

    /**
     * Shared by both buttons and the overlay dismissal; the argument is the bar that fired.
     */
    public interface Listener {
        void onButtonClick(final HorizontalSnackbar snackbar);
    }

    /**
     * onDown returns true so the detector keeps receiving the gesture after ACTION_DOWN and can
     * report onFling.
     */
    private class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX,
                               float distanceY) {
            if (swipeToDismiss) {
                // Needs the fling to end more than 50 px below its start, with a vertical velocity
                // above 60 px/s in magnitude. Upward flings never match.
                if (motionEvent1.getY() - motionEvent.getY() > 50 && Math.abs(distanceY) > 60) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Detaches the overlay first when the parent changes, because removeOverlay() locates it
     * through the old parentView. Every field is then overwritten, so texts and listeners not set
     * on the new Builder become null.
     */
    private void reconfigure(Builder builder) {
        if (overlay != null && parentView != builder.parentView) {
            removeOverlay();
        }
        this.backgroundColor = builder.backgroundColor;
        this.message = builder.message;
        this.gravity = builder.gravity;
        this.title = builder.title;
        this.duration = builder.duration;
        this.contentView = builder.customView;
        this.parentView = builder.anchorView;
        this.swipeToDismiss = builder.swipeToDismiss;
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.primaryText = builder.primaryText;
        this.secondaryText = builder.secondaryText;
        this.primaryListener = builder.primaryListener;
        this.secondaryListener = builder.secondaryListener;
        this.dismissListener = builder.dismissListener;
        this.inflater = builder.inflater;

        buildSnackbar();
    }

    /**
     * Delegates to reconfigure(). overlay is still null here, so its parent check does nothing.
     */
    private HorizontalSnackbar(Builder builder) {
        reconfigure(builder);
    }

    /**
     * Defaults are a white background, start-aligned message, an indefinite bar and
     * swipe-to-dismiss on.
     */
    public static final class Builder {

        private int backgroundColor = Color.WHITE;
        private String message;
        private String title;
        private int gravity = Gravity.START;
        private int duration = Snackbar.LENGTH_INDEFINITE;
        private Context context;
        private View customView;
        private View anchorView;
        private View parentView;
        private String primaryText;
        private String secondaryText;
        private Listener primaryListener;
        private Listener secondaryListener;
        private Listener dismissListener;
        private LayoutInflater inflater;
        private boolean swipeToDismiss = true;

        public Builder setDismissListener(Listener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setSwipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        /**
         * Resolves the string immediately through the application context from the constructor.
         */
        public Builder setMessageRes(int messageRes) {
            this.message = context.getString(messageRes);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Builds the snackbar from builder parameters, reusing the existing instance if there is one
         * @return snackbar
         */
        public HorizontalSnackbar build() {
            // Creates the instance when none is held; later calls rebuild it from this builder.
            HorizontalSnackbar bar = instance.get();
            if (bar == null) {
                bar = new HorizontalSnackbar(this);
                instance = new WeakReference<>(bar);
            } else {
                bar.reconfigure(this);
            }

            return bar;
        }

        /**
         * Adds an action to this snackbar
         *
         * @param primaryTextRes id of string resource to display. Action will be dismissed when
         *                       this is tapped
         * @param primaryListener listener to be called when this is tapped
         * @return this builder
         */
        public Builder setPrimaryButtonRes(int primaryTextRes, boolean gradient,
                                           Listener primaryListener) {
            // Resolves the text immediately. A null listener is allowed, and the button then still
            // dismisses the bar.
            this.primaryText = context.getResources().getString(primaryTextRes);
            this.primaryListener = primaryListener;
            return this;
        }

        /**
         * Adds an action to this snackbar
         *
         * @param secondaryTextRes id of string resource to display. Action will be dismissed when this is tapped
         * @param secondaryListener listener to be called when this is tapped
         * @return this builder
         */
        public Builder setSecondaryButtonRes(int secondaryTextRes, boolean androidDesign, Listener
                secondaryListener) {
            // Resolves the text immediately. As with the primary button, a tap dismisses the bar
            // whether or not a listener is set.
            this.secondaryText = context.getResources().getString(secondaryTextRes);
            this.secondaryListener = secondaryListener;
            return this;
        }

        /**
         * parentView is the activity's content frame, which hosts the bar and overlay. The
         * inflater is the activity's own, while the stored context is the application context.
         */
        public Builder(Activity activity) {
            this.parentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            this.context = activity.getApplicationContext();
            inflater = activity.getLayoutInflater();
        }
    }
}
