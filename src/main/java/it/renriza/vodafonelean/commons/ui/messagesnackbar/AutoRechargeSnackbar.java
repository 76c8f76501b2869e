/*
 * Shows a bottom Snackbar with its stock text hidden and an inflated auto-recharge panel in its
 * place. The panel lists phone number, payment method, start text and cost, and each row is filled
 * only when its value was given. Builder collects the values. build() either creates the shared
 * instance or pushes the new values into it through reconfigure(), and both paths end in
 * buildSnackbar(), which makes a new Snackbar and fills the panel. show() displays the bar and
 * adds a full-size overlay to the activity content. dismiss(), the close icon, and (when
 * swipeToDismiss is set) an overlay tap or a downward fling hide the bar and remove that overlay.
 */
package it.renriza.vodafonelean.commons.ui.messagesnackbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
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
import it.renriza.vodafonelean.util.DrawableTouchListener.RightDrawableTouchListener;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Single shared snackbar showing auto-recharge details: phone, payment method, start text and
 * cost. It has a close icon and an optional button. As in MessageSnackbar, the instance is held
 * weakly, so each build() reconfigures the same object while it is in use and replaces its Snackbar.
 */
public class AutoRechargeSnackbar {

    /**
     * Replaced on every buildSnackbar(), so show() and dismiss() act only on the most recently
     * built Snackbar.
     */
    private Snackbar snackbar;
    /**
     * Because the reference is weak, the garbage collector may clear it once no caller holds the
     * bar; the next build() then creates a fresh instance instead of reconfiguring.
     */
    private static WeakReference<AutoRechargeSnackbar> instance = new WeakReference<>(null);
    private int backgroundColor;
    /**
     * Despite its name, this value is passed to Snackbar.make as the duration. The Builder default
     * is LENGTH_INDEFINITE, so the bar stays until something dismisses it.
     */
    private int gravity;
    private View contentView;
    private View parentView;
    /**
     * Full-size view that addOverlay() attaches to parentView. It is null whenever none is
     * attached, and addOverlay() relies on that to avoid adding a second one.
     */
    private FrameLayout overlay;
    private Listener primaryListener;
    private Listener paymentListener;
    private LayoutInflater inflater;
    private boolean swipeToDismiss;
    private boolean gradientButton;
    private String buttonText;
    /**
     * Static, so one value is shared by every instance. The Builder fills it with the application
     * context, not the activity.
     */
    private static Context context;

    private String phoneNumber;
    private String cardNumber;
    private String startAutorechargeText;
    private String costText;
    private String costLabel;
    private String paymentMethod;
    /**
     * When false, the edit icon is drawn at half alpha and taps on it do not reach
     * paymentListener.
     */
    private boolean paymentEditable;
    /**
     * When true, the payment row can appear without a card number, and the row's text is not set
     * by this class.
     */
    private boolean cardMasked;

    /**
     * Finds the overlay through parentView, so it must run while parentView is still the view the
     * overlay was added to. reconfigure() calls it before reassigning parentView for that reason.
     */
    private void removeOverlay() {
        ViewGroup parent = (ViewGroup) parentView;
        parent.removeView(overlay);
        overlay = null;
    }

    /**
     * Makes a new Snackbar on parentView with empty text, hides the stock text view and adds the
     * panel as the layout's first child. The panel is inflated, and its close icon, swipe detector
     * and button are wired, only when contentView is null. That is every build here, because this
     * Builder has no setter for customView. The rows are then filled from the current fields; a
     * null field leaves its row as the layout declares it.
     */
    private void buildSnackbar(){
        snackbar = Snackbar.make(parentView, "", gravity);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);

        snackbarLayout.setBackgroundColor(backgroundColor);

        if(contentView == null) {
            contentView = inflater.inflate(R.layout.message_snackbar_autorecharge_payment_method, null);

            ImageView imageClose = contentView.findViewById(R.id.close_image);
            imageClose.setVisibility(View.VISIBLE);

            // throttleFirst passes the first tap and drops any other within the next 1000 ms, so
            // taps at 0 ms and 300 ms dismiss once.
            RxView.clicks(imageClose).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> onCloseClicked(aVoid));

            // The detector is installed even when swipeToDismiss is false. SwipeListener checks
            // the flag itself, so flings then do nothing.
            GestureDetectorCompat journeyDetector = new GestureDetectorCompat(context, new SwipeListener());
            snackbarLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return journeyDetector.onTouchEvent(motionEvent);
                }
            });

            // The button appears only when text was set through setButton or setButtonRes. A tap
            // goes to primaryListener and does not dismiss the bar.
            if(buttonText != null) {
                Button button = (Button) contentView.findViewById(R.id.button);
                button.setText(buttonText);
                button.setVisibility(View.VISIBLE);
                RxView.clicks(button).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object aVoid) {
                        primaryListener.onButtonClick(AutoRechargeSnackbar.this);
                    }
                });

                if(gradientButton) {
                    button.setBackgroundResource(R.drawable.button_oval_gradient_nopadding);
                    button.setTextColor(Color.WHITE);
                }
            }
        }

        // Label and value are made visible only when a phone number is set; the spacing format
        // comes from TextFormatUtils.formatPhoneSpaced.
        if (phoneNumber != null) {
            TextView phoneNumberLabel = (TextView) contentView.findViewById(R.id.phone_number_label);
            phoneNumberLabel.setVisibility(View.VISIBLE);
            TextView phoneNumberText = (TextView) contentView.findViewById(R.id.phone_number_value);
            phoneNumberText.setText(TextFormatUtils.formatPhoneSpaced(phoneNumber));
            phoneNumberText.setVisibility(View.VISIBLE);
        }

        // The payment row needs a card source (a number, or cardMasked set) and a non-empty
        // paymentMethod. For example, cardNumber null with cardMasked false leaves the row
        // untouched whatever paymentMethod holds.
        if (cardNumber != null || cardMasked) {
            if (paymentMethod != null && !paymentMethod.isEmpty()) {
                TextView paymentMethodLabel = (TextView) contentView.findViewById(R.id.payment_method_label);
                paymentMethodLabel.setVisibility(View.VISIBLE);
                TextView paymentMethodText = (TextView) contentView.findViewById(R.id.payment_method_value);

                Drawable paymentMethodImage;
                // Matches exact upper-case names only. Any other value, such as "AMEX" or "visa",
                // falls to the default branch and shows the Visa image.
                switch (paymentMethod) {
                    case "PAYPAL":
                        paymentMethodImage = context.getResources().getDrawable(R.drawable.paypal);
                        break;
                    case "MASTERCARD":
                        paymentMethodImage = context.getResources().getDrawable(R.drawable.mastercard);
                        break;
                    case "VISA":
                        paymentMethodImage = context.getResources().getDrawable(R.drawable.visa);
                        break;
                    case "MAESTRO":
                        paymentMethodImage = context.getResources().getDrawable(R.drawable.maestro);
                        break;
                    default:
                        paymentMethodImage = context.getResources().getDrawable(R.drawable.visa);
                        break;
                }

                // mutate() gives this drawable its own state, so the alpha change below does not
                // reach other uses of the same resource. An alpha of 127 out of 255 is about half
                // opacity.
                Drawable editDrawable = context.getResources().getDrawable(R.drawable.edit_payment_method).mutate();
                if (!paymentEditable) {
                    editDrawable.setAlpha(127);
                }
                // With cardMasked set, no text is written here, so the value view keeps whatever
                // text it already has.
                if (!cardMasked) {
                    paymentMethodText.setText(context.getString(R.string.payments_methods_credit_card_prefix_text, cardNumber));
                }

                // The cast requires each drawable chosen above to be a bitmap resource. The image
                // is scaled to 60% of its intrinsic size with truncation: 100 x 33 becomes 60 x
                // 19, since 33 * 0.6 = 19.8 and the int cast keeps 19.
                Bitmap bitmap = ((BitmapDrawable) paymentMethodImage).getBitmap();
                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, (int) (paymentMethodImage.getIntrinsicWidth() * 0.6), (int) (paymentMethodImage.getIntrinsicHeight() * 0.6), true));

                // Places the card image at the start of the text and the edit icon at the end,
                // each at its intrinsic bounds.
                paymentMethodText.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable, null, editDrawable, null);

                // RightDrawableTouchListener decides when onDrawableClicked runs. The callback
                // always returns true, consuming the event, but calls paymentListener only when
                // paymentEditable is true.
                paymentMethodText.setOnTouchListener(new RightDrawableTouchListener(paymentMethodText) {
                    @Override
                    public boolean onDrawableClicked() {
                        if (paymentEditable) {
                            paymentListener.onPaymentMethodClick(AutoRechargeSnackbar.this);
                        }
                        return true;
                    }
                });

                paymentMethodText.setVisibility(View.VISIBLE);
            }
        }

        if (startAutorechargeText != null) {
            TextView startAutorechargeLabel = (TextView) contentView.findViewById(R.id.start_autorecharge_label);
            startAutorechargeLabel.setVisibility(View.VISIBLE);
            TextView startAutorechargeValue = (TextView) contentView.findViewById(R.id.start_autorecharge_value);
            startAutorechargeValue.setText(startAutorechargeText);
            startAutorechargeValue.setVisibility(View.VISIBLE);
        }

        // The local costLabel shadows the field. this.costLabel replaces the label text only when
        // one was set; otherwise the layout's own label text stays.
        if (costText != null) {
            TextView costLabel = (TextView) contentView.findViewById(R.id.cost_autorecharge_label);
            costLabel.setVisibility(View.VISIBLE);
            if (this.costLabel != null) {
                costLabel.setText(this.costLabel);
            }
            TextView costAutorechargeText = (TextView) contentView.findViewById(R.id.cost_autorecharge_value);
            costAutorechargeText.setText(costText);
            costAutorechargeText.setVisibility(View.VISIBLE);
        }

        // The cast requires the bar's layout params to be FrameLayout ones. This is the bar's own
        // params object, so setting WRAP_CONTENT also lets the bar wrap its height. Index 0 makes
        // the panel the first child in drawing order.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)snackbarLayout.getLayoutParams();
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        snackbarLayout.addView(contentView, 0, params);
    }

    /**
     * Dismisses the current snackbar if it is shown or queued. The overlay is removed in any case,
     * also when the bar was already hidden.
     */
    public void dismiss() {
        // isShownOrQueued also covers a bar that was passed to show() but is not yet on screen.
        if (snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
        removeOverlay();
    }

    /**
     * The overlay is added only on a call that actually shows the bar. addOverlay() also returns
     * early when one is attached, so repeated calls never stack overlays.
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
     * An overlay tap dismisses only when swipeToDismiss is true. Otherwise the overlay keeps
     * covering the content while the bar is up, and the close icon or a dismiss() call removes it.
     */
    private void onOverlayClicked(Object aVoid) {
        if(swipeToDismiss)
            dismiss();
    }

    /**
     * MATCH_PARENT in both directions makes the overlay cover the whole of parentView.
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

    /**
     * One interface carries both callbacks: primaryListener receives onButtonClick and
     * paymentListener receives onPaymentMethodClick, so each may leave the other method empty.
     */
    public interface Listener {
        void onButtonClick(final AutoRechargeSnackbar snackbar);
        void onPaymentMethodClick(final AutoRechargeSnackbar snackbar);
    }

    /**
     * onDown returns true so the layout's touch listener accepts ACTION_DOWN and keeps receiving
     * the gesture; otherwise the detector would never see the rest of it and onFling would not
     * fire.
     */
    private class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
            if(swipeToDismiss) {
                // Dismisses on a downward fling only. The finger must end more than 50 px below
                // where it started, and the fourth onFling argument, the vertical velocity
                // GestureDetector reports in px/s, must exceed 60 in magnitude. From y=200 to
                // y=280 at 900 px/s dismisses; an upward fling gives a negative difference and
                // never does.
                if (motionEvent1.getY() - motionEvent.getY() > 50 && Math.abs(distanceY) > 60) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Overwrites every field from the new Builder, so a value not set there returns to its default
     * rather than keeping the previous bar's. The overlay is detached first only when the parent
     * changes, because removeOverlay() finds it through parentView; with the same parent it stays
     * attached.
     */
    private void reconfigure(Builder builder) {
        if (overlay != null && parentView != builder.parentView) {
            removeOverlay();
        }
        this.backgroundColor = builder.backgroundColor;
        this.gravity = builder.gravity;
        this.contentView = builder.customView;
        this.parentView = builder.anchorView;
        this.swipeToDismiss = builder.swipeToDismiss;
        this.gradientButton = builder.gradientButton;
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.buttonText = builder.buttonText;
        this.primaryListener = builder.primaryListener;
        this.paymentListener = builder.paymentListener;
        this.inflater = builder.inflater;
        this.phoneNumber = builder.phoneNumber;
        this.cardNumber = builder.cardNumber;
        this.startAutorechargeText = builder.startAutorechargeText;
        this.costText = builder.costText;
        this.costLabel = builder.costLabel;
        this.paymentMethod = builder.paymentMethod;
        this.paymentEditable = builder.paymentEditable;
        this.cardMasked = builder.cardMasked;

        buildSnackbar();
    }

    /**
     * Same assignments as reconfigure() without the overlay check, since a new instance has no
     * overlay yet.
     */
    private AutoRechargeSnackbar(Builder builder) {
        this.backgroundColor = builder.backgroundColor;
        this.gravity = builder.gravity;
        this.contentView = builder.customView;
        this.parentView = builder.anchorView;
        this.swipeToDismiss = builder.swipeToDismiss;
        this.gradientButton = builder.gradientButton;
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.buttonText = builder.buttonText;
        this.primaryListener = builder.primaryListener;
        this.paymentListener = builder.paymentListener;
        this.inflater = builder.inflater;
        this.phoneNumber = builder.phoneNumber;
        this.cardNumber = builder.cardNumber;
        this.startAutorechargeText = builder.startAutorechargeText;
        this.costText = builder.costText;
        this.costLabel = builder.costLabel;
        this.paymentMethod = builder.paymentMethod;
        this.paymentEditable = builder.paymentEditable;
        this.cardMasked = builder.cardMasked;

        buildSnackbar();
    }

    /**
     * Holds values until build(). The defaults are a white background, an indefinite bar,
     * swipe-to-dismiss on and a plain button.
     */
    public static final class Builder {

        private int backgroundColor = Color.WHITE;
        private int gravity = Snackbar.LENGTH_INDEFINITE;
        private Context context;
        private View customView;
        private View anchorView;
        private View parentView;
        private String buttonText;
        private Listener primaryListener;
        private Listener paymentListener;
        private LayoutInflater inflater;
        private boolean swipeToDismiss = true;
        private boolean gradientButton = false;

        private String phoneNumber;
        private String cardNumber;
        private String startAutorechargeText;
        private String costText;
        private String costLabel;
        private String paymentMethod;
        private boolean paymentEditable;
        private boolean cardMasked;

        /**
         * Writes the same field as setCostAmount, so whichever of the two is called last wins.
         */
        public Builder setCostText(String costText) {
            this.costText = costText;
            return this;
        }

        /**
         * Sets a listener to be called when the payment method is tapped
         * @param paymentListener listener to be called when the payment method is tapped
         * @return this builder
         */
        public Builder setPaymentListener(Listener paymentListener) {
            this.paymentListener = paymentListener;
            return this;
        }

        public Builder setSwipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public Builder setCardMasked(boolean cardMasked) {
            this.cardMasked = cardMasked;
            return this;
        }

        public Builder setPaymentEditable(boolean paymentEditable) {
            this.paymentEditable = paymentEditable;
            return this;
        }

        public Builder setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setStartAutorechargeText(String startAutorechargeText) {
            this.startAutorechargeText = startAutorechargeText;
            return this;
        }

        /**
         * Builds the snackbar from builder parameters, reusing the existing instance if there is one
         * @return snackbar
         */
        public AutoRechargeSnackbar build() {
            // Creates the instance when none is held; later calls rebuild it from this builder.
            AutoRechargeSnackbar bar = instance.get();
            if(bar == null) {
                bar = new AutoRechargeSnackbar(this);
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
         * @param primaryListener listener to be called when this is tapped
         * @return this builder
         */
        public Builder setButtonRes(int actionTextRes, Listener primaryListener) {
            // Resolves the text immediately, using the application context captured by the
            // constructor.
            this.setButton(context.getResources().getString(actionTextRes), primaryListener);
            return this;
        }

        /**
         * Adds an action to this snackbar
         *
         * @param buttonText string to display
         * @param primaryListener listener to be called when this is tapped
         * @return this builder
         */
        public Builder setButton(String buttonText, Listener primaryListener) {
            this.buttonText = buttonText;
            this.primaryListener = primaryListener;
            return this;
        }

        public Builder setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
            return this;
        }

        public Builder setCostAmount(String costAmount) {
            this.costText = costAmount;
            return this;
        }

        public Builder setCostLabel(String costLabel) {
            this.costLabel = costLabel;
            return this;
        }

        /**
         * parentView is the activity's content frame, where the bar and overlay are attached. The
         * inflater comes from the activity, so the panel inflates with the activity's theme, while
         * the stored context is the application context.
         */
        public Builder(Activity activity) {
            this.parentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            this.context = activity.getApplicationContext();
            inflater = activity.getLayoutInflater();
        }
    }
}
