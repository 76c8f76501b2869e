/*
 * Connects AutorechargeLandingFragment to its inflated layout. The constructor finds and casts the
 * three views, wires the terms text and the enable button to their click methods, and reads the
 * decimal separator string. unbind reverses the view and listener assignments, and it can run only
 * once.
 */
package it.renriza.vodafonelean.active_offer.ui.autorecharge;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class AutorechargeLandingFragment_ViewBinding implements Unbinder {
    private AutorechargeLandingFragment target;

    /**
     * Kept so that unbind can remove the click listeners it set.
     */
    private View readTermsView;
    private View buttonEnableView;

    public AutorechargeLandingFragment_ViewBinding(AutorechargeLandingFragment target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.readTeCTextView, "field 'readTeCTextView' and method 'OnReadTermsAndConditionsClick'");
        target.readTeCTextView = Utils.castView(view, R.id.readTeCTextView, "field 'readTeCTextView'", TextView.class);
        readTermsView = view;
        // Debounced, so rapid repeated taps do not run the handler several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnReadTermsAndConditionsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_enable, "field 'buttonEnable' and method 'onAutorechargeClick'");
        target.buttonEnable = Utils.castView(view, R.id.button_enable, "field 'buttonEnable'", Button.class);
        buttonEnableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAutorechargeClick();
            }
        });
        target.autorechargeMessage = Utils.findRequiredViewAsType(source, R.id.autorecharge_message, "field 'autorechargeMessage'", TextView.class);
        Context context = source.getContext();
        // Resolved once at bind time from the source view's resources.
        target.decimalSeparator = context.getResources().getString(R.string.decimal_separator);
    }

    @Override
    public void unbind() {
        AutorechargeLandingFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.readTeCTextView = null;
        target.buttonEnable = null;
        target.autorechargeMessage = null;

        // Removes the listeners so the views no longer reference the fragment.
        readTermsView.setOnClickListener(null);
        readTermsView = null;
        buttonEnableView.setOnClickListener(null);
        buttonEnableView = null;
    }
}
