/*
 * Shows a reminder offer as an indefinite Material Snackbar on the activity's content view, with a
 * custom white layout holding a gradient-painted glyph, a message, price parts and two buttons.
 * Builder collects strings from an Activity; build reuses one weakly held instance and calls
 * applyBuilder, which copies the settings and rebuilds the Snackbar in createSnackbarView. show
 * and dismiss then act on that latest Snackbar, and either button tap runs its listener and then
 * dismisses. The gradient start and end color strings style the right button, the glyph and every
 * price view.
 */
package it.renriza.vodafonelean.commons.ui.messagesnackbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import it.homobile.ho.R;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.lang.ref.WeakReference;

public class ReminderSnackbar {

    private View parentView;
    private Snackbar snackbar;
    /**
     * Weak, so the shared instance can be collected once no caller holds it; build then makes a
     * new one.
     */
    private static WeakReference<ReminderSnackbar> instance = new WeakReference<>(null);
    private View actionsView;
    private String message;
    private String priceText;
    private String priceCentsText;
    private String iconText;
    private String leftButtonText;
    private String rightButtonText;
    /**
     * Hex color strings handed to ViewStyleUtils; the glyph gradient, the price gradients and the
     * right button all use this same pair.
     */
    private String gradientEndColor;
    private String gradientStartColor;
    private ReminderSnackbar.ReminderActionListener leftListener;
    private ReminderSnackbar.ReminderActionListener rightListener;
    private int duration;
    private LayoutInflater inflater;


    /**
     * The shared instance's Snackbar is rebuilt with the current fields. The custom view is inserted
     * ahead of the hidden default text.
     */
    private void createSnackbarView() {
        // Empty text and a hidden default view, since the custom view carries all content;
        // duration is -2 unless changed, which keeps the bar up until dismissed.
        snackbar = Snackbar.make(this.parentView, "", this.duration);
        Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout)snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        // Fixed white background; this class offers no background setting.
        snackbarView.setBackgroundColor(Color.WHITE);

        //creo che sto creando il layout vero e proprio
        if (this.actionsView == null) {
            this.actionsView = this.inflater.inflate(R.layout.reminder_offer_etnica_message_snackbar_horizontal_buttons, null);
            Button leftButton = this.actionsView.findViewById(R.id.button_left);
            Button rightButton = this.actionsView.findViewById(R.id.button_right);
            if (leftButton != null) {
                leftButton.setText(this.leftButtonText);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (ReminderSnackbar.this.leftListener != null) {
                            ReminderSnackbar.this.leftListener.onAction(ReminderSnackbar.this);
                        }
                        ReminderSnackbar.this.dismiss();
                    }
                });
            }

            if (rightButton != null) {
                rightButton.setText(this.rightButtonText);
                rightButton.setVisibility(View.VISIBLE);
                // The right button gets a rounded background built from the two gradient colors,
                // with 26.0F passed as the rounding value.
                ViewStyleUtils.setRoundedBackground(rightButton, gradientStartColor, gradientEndColor, 26.0F);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (ReminderSnackbar.this.rightListener != null) {
                            ReminderSnackbar.this.rightListener.onAction(ReminderSnackbar.this);
                        }
                        ReminderSnackbar.this.dismiss();
                    }
                });
            }
        }

        // The title view, looked up by an id from the butterknife R class, serves as the icon
        // here.
        TextView printerIcon = (TextView) this.actionsView.findViewById(butterknife.R.id.title);
        // With no iconText, the view shows a fixed glyph and its paint gets a linear gradient from
        // the start to the end color.
        if (iconText == null) {
            printerIcon.setText("\ue900");
            int colors[] = new int[2];
            colors[0] = ViewStyleUtils.parseHexColor(gradientStartColor);
            colors[1] = ViewStyleUtils.parseHexColor(gradientEndColor);
            // The gradient runs from (0,0) to (40, text size) in pixels and CLAMP repeats the edge
            // colors beyond that, so glyph parts past 40 px keep the end color.
            Shader textShader = new LinearGradient(0, 0, 40, printerIcon.getPaint().getTextSize(),
                    colors, null, Shader.TileMode.CLAMP);
            printerIcon.getPaint().setShader(textShader);
        }

        TextView textMessage = (TextView)this.actionsView.findViewById(R.id.message);
        // A null message hides the view with GONE so it takes no space.
        if (this.message != null) {
            textMessage.setText(this.message);
            textMessage.setVisibility(View.VISIBLE);
        } else {
            textMessage.setVisibility(View.GONE);
        }

        // Each price part is shown only when given, and every shown part gets the same
        // start-to-end text gradient.
        TextView priceView = (TextView) this.actionsView.findViewById(R.id.pager_activation_offer_price);
        if (this.priceText != null) {
            priceView.setText(this.priceText);
            priceView.setVisibility(View.VISIBLE);
            ViewStyleUtils.applyHexTextGradient(priceView, gradientStartColor, gradientEndColor);
        } else {
            priceView.setVisibility(View.GONE);
        }

        TextView priceCentsView = (TextView) this.actionsView.findViewById(R.id.pager_activation_offer_price_cents);
        if (this.priceCentsText != null) {
            // Cents get a leading comma, so price "9" and cents "99" show as "9" and ",99" in
            // their two views.
            priceCentsView.setText("," + this.priceCentsText);
            priceCentsView.setVisibility(View.VISIBLE);
            ViewStyleUtils.applyHexTextGradient(priceCentsView, gradientStartColor, gradientEndColor);
        } else {
            priceCentsView.setVisibility(View.GONE);
        }

        TextView currencyView = (TextView) this.actionsView.findViewById(R.id.pager_activation_offer_price_currency);
        // The currency view is optional in the layout; when present it is always shown, even if no
        // price is set.
        if(currencyView != null) {
            currencyView.setVisibility(View.VISIBLE);
            ViewStyleUtils.applyHexTextGradient(currencyView, gradientStartColor, gradientEndColor);
        }

        // Height -2 (WRAP_CONTENT) on the snackbar's own params lets the custom view size to its
        // content; index 0 places it first.
        FrameLayout.LayoutParams containerLp = (FrameLayout.LayoutParams)snackbarView.getLayoutParams();
        containerLp.height = -2;
        snackbarView.addView(this.actionsView, 0, containerLp);
    }

    /**
     * Copies every builder value, so a previous build's settings are replaced, not merged;
     * parentView ends as the builder's parentView, the activity's content view. The Snackbar is
     * then rebuilt.
     */
    private void applyBuilder(ReminderSnackbar.Builder builder) {
        this.gradientStartColor = builder.gradientStartColor;
        this.gradientEndColor = builder.gradientEndColor;
        this.message = builder.message;
        this.duration = builder.duration;
        this.actionsView = builder.actionsView;
        this.parentView = builder.rootView;
        Context context = builder.context;
        this.parentView = builder.parentView;
        this.leftButtonText = builder.leftText;
        this.rightButtonText = builder.rightText;
        this.leftListener = builder.leftListener;
        this.rightListener = builder.rightListener;
        this.inflater = builder.inflater;
        this.priceText = builder.price;
        this.priceCentsText = builder.priceCents;
        this.createSnackbarView();
    }

    /**
     * Dismisses only a Snackbar still shown or queued; this class has no overlay to remove.
     */
    public void dismiss() {
        if (snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }

    }

    /**
     * Skips show while the bar is visible, so repeated calls do not show it again.
     */
    public void show() {
        if (!snackbar.isShown()) {
            snackbar.show();
        }

    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private ReminderSnackbar(ReminderSnackbar.Builder builder) {
        this.applyBuilder(builder);
    }

    /**
     * Callback for button taps; it receives the instance, so it can call show or dismiss on it.
     */
    public interface ReminderActionListener {
        void onAction(ReminderSnackbar snackbar);
    }

    /**
     * Collects strings and listeners for build; duration has no setter and stays -2.
     */
    public static final class Builder {
        private int duration = -2;
        private Context context;
        private View rootView;
        private View actionsView;
        private String leftText;
        private String rightText;
        private String message;
        private String price;
        private String priceCents;
        private String gradientStartColor;
        private String gradientEndColor;
        private View parentView;
        private ReminderActionListener leftListener;
        private ReminderActionListener rightListener;
        private LayoutInflater inflater;

        /**
         * Reads the content view, the application context and the inflater from the activity, so
         * resource lookups in the setters work before build.
         */
        public Builder(Activity activity) {
            View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            this.context = activity.getApplicationContext();
            this.parentView = view;
            this.inflater = activity.getLayoutInflater();
        }

        /**
         * One ReminderSnackbar, held weakly, exists while in use. Later builds reapply their
         * settings to it and rebuild its Snackbar.
         */
        public ReminderSnackbar build() {
            ReminderSnackbar bar = instance.get();
            if (bar == null) {
                bar = new ReminderSnackbar(this);
                instance = new WeakReference<>(bar);
            } else {
                bar.applyBuilder(this);
            }

            return bar;
        }

        /**
         * The label is resolved at once from the resource; with a null listener a tap only
         * dismisses.
         */
        public ReminderSnackbar.Builder setLeftButton(int resId, boolean enabled, ReminderActionListener listener) {
            this.leftText = this.context.getResources().getString(resId);
            this.leftListener = listener;
            return this;
        }

        public ReminderSnackbar.Builder setRightButton(int resId, boolean enabled, ReminderActionListener listener) {
            this.rightText = this.context.getResources().getString(resId);
            this.rightListener = listener;
            return this;
        }

        /**
         * Kept as given text; the only formatting added later is the comma before the cents.
         */
        public ReminderSnackbar.Builder setPrice(String price) {
            this.price = price;
            return this;
        }


        public ReminderSnackbar.Builder setPriceCentsText(String price) {
            this.priceCents = price;
            return this;
        }

        /**
         * Hex color string where the gradients start.
         */
        public ReminderSnackbar.Builder setGradientStart(String startGradientColor) {
            this.gradientStartColor = startGradientColor;
            return this;
        }

        public ReminderSnackbar.Builder setPriceCents(String endGradientColor) {
            this.gradientEndColor = endGradientColor;
            return this;
        }


        public ReminderSnackbar.Builder setMessage(String message) {
            this.message = message;
            return this;
        }
    }

}
