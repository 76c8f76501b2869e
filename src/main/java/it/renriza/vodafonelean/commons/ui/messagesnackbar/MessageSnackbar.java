/*
 * Shows a bottom Snackbar carrying an optional title, message and action button, in an inflated
 * panel or a caller-supplied view placed over the hidden stock text. Builder collects the values;
 * build() creates or reconfigures the shared instance, and either way buildSnackbar() makes a new
 * Snackbar and fills it in. show() puts up the bar along with a full-size overlay over the
 * activity content. dismiss() hides the bar and removes that overlay; when swipeToDismiss is on,
 * the close icon, an overlay tap and a downward fling do the same. The action button only reports
 * to ActionListener and leaves dismissal to the caller.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.view.GestureDetectorCompat;

import com.jakewharton.rxbinding2.view.RxView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.util.TextUtils2;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Single shared message snackbar built through Builder. The instance is held weakly, so while it is
 * in use every build() in the process configures the same object and replaces the Snackbar that
 * show() and dismiss() act on, and a finished screen is not kept.
 */
public class MessageSnackbar {

    /**
     * Replaced by each buildSnackbar(); show() and dismiss() use only the latest one.
     */
    private Snackbar snackbar;
    private static WeakReference<MessageSnackbar> instance = new WeakReference<>(null);
    private int backgroundColor;
    private String message;
    private String title;
    /**
     * Gravity of the message text, not of the bar.
     */
    private int gravity;
    private int duration;
    private View contentView;
    private View parentView;
    /**
     * Null whenever no overlay is attached; addOverlay() checks this to avoid adding a second one.
     */
    private FrameLayout overlay;
    /**
     * Receives action button taps. It can be set without button text, but only the text makes the
     * button appear.
     */
    private ActionListener listener;
    private LayoutInflater inflater;
    private boolean swipeToDismiss;
    private boolean gradientButton;
    private String buttonText;
    /**
     * Static, so shared across instances. The Builder fills it with the application context.
     */
    private static Context context;
    private boolean darkTitle;

    /**
     * Locates the overlay through parentView, so reconfigure() calls it before parentView is
     * replaced.
     */
    private void removeOverlay() {
        ViewGroup parent = (ViewGroup) parentView;
        parent.removeView(overlay);
        overlay = null;
    }

    /**
     * With a view from setCustomView, the inflation block is skipped, so no close icon, swipe
     * detector or action button is wired. Title and message are still looked up in that view, so
     * it must contain title and message ids whenever those values are set.
     */
    private void buildSnackbar(){
        snackbar = Snackbar.make(parentView, "", duration);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);

        snackbarLayout.setBackgroundColor(backgroundColor);

        if(contentView == null) {
            contentView = inflater.inflate(R.layout.message_snackbar, null);

            // The close icon and swipe detector exist only when swipeToDismiss is on. Otherwise
            // the bar goes away only through dismiss(), for example from the action listener.
            if(swipeToDismiss) {
                ImageView imageClose = contentView.findViewById(R.id.close_image);
                imageClose.setVisibility(View.VISIBLE);
                // throttleFirst lets the first tap through and drops others for 1000 ms, so taps
                // at 0 ms and 400 ms close the bar once.
                RxView.clicks(imageClose).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> onCloseClicked(aVoid));

                GestureDetectorCompat journeyDetector = new GestureDetectorCompat(context, new SwipeListener());
                snackbarLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return journeyDetector.onTouchEvent(motionEvent);
                    }
                });
            }

            // The button appears only when actionText is set. Taps go to onButtonClicked, which
            // does not dismiss the bar.
            if(buttonText != null) {
                Button button = contentView.findViewById(R.id.button);
                button.setText(buttonText);
                button.setVisibility(View.VISIBLE);
                RxView.clicks(button).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> onButtonClicked(aVoid));

                if(gradientButton) {
                    button.setBackgroundResource(R.drawable.button_oval_gradient_nopadding);
                    button.setTextColor(Color.WHITE);
                }
            }
        }

        // The title is black when darkTitle is true and holo_red_light otherwise.
        if (title != null) {
            TextView titleTextView = contentView.findViewById(R.id.title);
            titleTextView.setText(title);
            if (darkTitle) {
                titleTextView.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                titleTextView.setTextColor(context.getResources().getColor(R.color.holo_red_light));
            }
            titleTextView.setVisibility(View.VISIBLE);
        }

        if (message != null) {
            TextView messageTextView = contentView.findViewById(R.id.message);
            // The text goes through TextUtils2 rather than a plain setText, and the gravity from
            // setGravity is applied to this view.
            TextUtils2.Companion.setFormattedText(messageTextView, message, true);
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setGravity(gravity);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)snackbarLayout.getLayoutParams();
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        // A custom view reused across builds may still sit inside the previous bar's layout, and
        // addView throws IllegalStateException for a child that already has a parent, so it is
        // detached first.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        snackbarLayout.addView(contentView, 0, params);
    }

    /**
     * Dismisses the current snackbar if it is shown or queued. The overlay is removed in any case,
     * also when the bar was already hidden.
     */
    public void dismiss() {
        if (snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
        removeOverlay();
    }

    /**
     * The overlay is added only on a call that actually shows the bar, and addOverlay() also skips
     * when one is already attached.
     */
    public void show() {
        if(!snackbar.isShown()) {
            snackbar.show();
            this.addOverlay();
        }
    }

    private void onCloseClicked(Object aVoid) {
        dismiss();
    }

    /**
     * Does not dismiss; a listener that wants the bar gone calls dismiss() on the argument it
     * receives.
     */
    private void onButtonClicked(Object aVoid) {
        listener.onActionClick(this);
    }

    /**
     * An overlay tap dismisses only when swipeToDismiss is on; otherwise the overlay stays until
     * dismiss() runs.
     */
    private void onOverlayClicked(Object aVoid) {
        if(swipeToDismiss)
            dismiss();
    }

    /**
     * The overlay matches parentView's size in both directions and is added as parentView's last
     * child.
     */
    private void addOverlay() {
        if(overlay != null) {
            return;
        }

        ViewGroup parent = (ViewGroup) parentView;
        overlay = new FrameLayout(context);
        overlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        overlay.setBackground(context.getResources().getDrawable(R.drawable.background_disabled_alpha_corner_top));

        RxView.clicks(overlay).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> onOverlayClicked(aVoid));

        parent.addView(overlay);
    }

    public interface ActionListener {
        void onActionClick(final MessageSnackbar snackbar);
    }

    /**
     * onDown returns true so the touch listener accepts ACTION_DOWN and the detector sees the
     * whole gesture, which onFling needs.
     */
    private class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
            if(swipeToDismiss) {
                // Requires the finger to end more than 50 px below its start and a vertical fling
                // velocity above 60 px/s in magnitude. From y=300 to y=420 at 700 px/s dismisses;
                // an upward fling never does.
                if (motionEvent1.getY() - motionEvent.getY() > 50 && Math.abs(distanceY) > 60) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Removes the overlay before parentView changes, since removeOverlay() finds it there; with
     * the same parent the overlay is kept. Every field is then overwritten, so values not set on
     * the new Builder fall back to the Builder defaults or null.
     */
    private void reconfigure(MessageSnackbar.Builder builder) {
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
        this.gradientButton = builder.gradientButton;
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.buttonText = builder.actionText;
        this.listener = builder.actionListener;
        this.inflater = builder.inflater;
        this.darkTitle = builder.unusedFlag;

        buildSnackbar();
    }

    /**
     * Same assignments as reconfigure() without the overlay check, because a new instance has no
     * overlay.
     */
    private MessageSnackbar(MessageSnackbar.Builder builder) {
        this.backgroundColor = builder.backgroundColor;
        this.message = builder.message;
        this.gravity = builder.gravity;
        this.title = builder.title;
        this.duration = builder.duration;
        this.contentView = builder.customView;
        this.parentView = builder.anchorView;
        this.swipeToDismiss = builder.swipeToDismiss;
        this.gradientButton = builder.gradientButton;
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.buttonText = builder.actionText;
        this.listener = builder.actionListener;
        this.inflater = builder.inflater;
        this.darkTitle = builder.unusedFlag;

        buildSnackbar();
    }

    /**
     * Defaults are a white background, start-aligned message, an indefinite bar, swipe-to-dismiss
     * on and a plain button.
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
        private String actionText;
        private MessageSnackbar.ActionListener actionListener;
        private LayoutInflater inflater;
        private boolean swipeToDismiss = true;
        private boolean gradientButton = false;
        private boolean unusedFlag;

        public MessageSnackbar.Builder setMessageRes(int messageRes) {
            this.message = context.getString(messageRes);
            return this;
        }

        public MessageSnackbar.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageSnackbar.Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public MessageSnackbar.Builder setTitleRes(int titleRes) {
            this.title = context.getString(titleRes);
            return this;
        }

        public MessageSnackbar.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Resolves the color id through the application context at call time, not at build().
         */
        public MessageSnackbar.Builder setBackgroundColorRes(int backgroundColorRes) {
            this.backgroundColor = context.getResources().getColor(backgroundColorRes);
            return this;
        }

        /**
         * Builds the snackbar from builder parameters, reusing the existing instance if there is one
         * @return snackbar
         */
        public MessageSnackbar build() {
            // Creates the instance when none is held; later calls rebuild it from this builder.
            MessageSnackbar bar = instance.get();
            if(bar == null) {
                bar = new MessageSnackbar(this);
                instance = new WeakReference<>(bar);
            } else {
                bar.reconfigure(this);
            }

            return bar;
        }

        /**
         * Adds an action to this snackbar
         *
         * @param actionTextRes id of string resource to display
         * @param actionListener listener to be called when this is tapped
         * @return this builder
         */
        public MessageSnackbar.Builder setActionRes(int actionTextRes, MessageSnackbar.ActionListener actionListener) {
            this.setAction(context.getResources().getString(actionTextRes), actionListener);
            return this;
        }

        /**
         * Adds an action to this snackbar
         *
         * @param actionTextRes id of string resource to display
         * @param gradientButton use gradient design for the button if true
         * @param actionListener listener to be called when this is tapped
         * @return this builder
         */
        public MessageSnackbar.Builder setActionResWithGradient(int actionTextRes, boolean gradientButton, MessageSnackbar.ActionListener actionListener) {
            this.setActionWithGradient(context.getResources().getString(actionTextRes), gradientButton, actionListener);
            return this;
        }

        /**
         * Adds an action to this snackbar
         *
         * @param actionText string to display
         * @param actionListener listener to be called when this is tapped
         * @return this builder
         */
        public MessageSnackbar.Builder setAction(String actionText, MessageSnackbar.ActionListener actionListener) {
            // Leaves gradientButton untouched, so an earlier setGradientButton(true) on this
            // Builder still applies.
            this.actionText = actionText;
            this.actionListener = actionListener;
            return this;
        }

        /**
         * Adds an action to this snackbar
         *
         * @param actionText string to display
         * @param gradientButton use gradient design for the button if true
         * @param actionListener listener to be called when this is tapped
         * @return this builder
         */
        public MessageSnackbar.Builder setActionWithGradient(String actionText, boolean gradientButton, MessageSnackbar.ActionListener actionListener) {
            // Goes through setGradientButton, so the flag ends up exactly as if that setter had
            // been called directly.
            this.actionText = actionText;
            this.setGradientButton(gradientButton);
            this.actionListener = actionListener;
            return this;
        }

        /**
         * Sets a listener to be called when an action is tapped
         * @param actionListener listener to be called when the action is tapped
         * @return this builder
         */
        public MessageSnackbar.Builder setActionListener(MessageSnackbar.ActionListener actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        /**
         * A custom view replaces the inflated panel, and with it the close icon, swipe detector
         * and action button wiring.
         */
        public MessageSnackbar.Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public MessageSnackbar.Builder setSwipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public MessageSnackbar.Builder setGradientButton(boolean gradientButton) {
            this.gradientButton = gradientButton;
            return this;
        }

        /**
         * parentView is the activity's content frame, where the bar and overlay are attached. The
         * inflater is the activity's, while the stored context is the application context.
         */
        public Builder(Activity activity) {
            this.parentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            this.context = activity.getApplicationContext();
            inflater = activity.getLayoutInflater();
        }
    }
}
