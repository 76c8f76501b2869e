/*
 * Binds ReviewChangeOfferFragment's views to its fields. The constructor looks up each required
 * view by id and type in the inflated view, assigns it to the matching fragment field, and reads
 * decimal_separator from resources. unbind nulls every view field so the fragment no longer holds
 * the destroyed views. decimalSeparator is a plain string and is left as it is. Unlike the
 * activity binding, it has no superclass binding to delegate to.
 */
package it.renriza.vodafonelean.active_offer.change_offer_review;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

/**
 * Butterknife view binding for ReviewChangeOfferFragment
 *
 */
public class ReviewChangeOfferFragment_ViewBinding implements Unbinder {

    private ReviewChangeOfferFragment target;

    /**
     * view is the fragment's inflated layout. Every lookup below is required, so a layout missing
     * any of these ids or types makes the constructor throw.
     */
    public ReviewChangeOfferFragment_ViewBinding(ReviewChangeOfferFragment target, View view) {
        this.target = target;

        target.phoneNumberTextView = Utils.findRequiredViewAsType(view, R.id.my_offer_phonenumber_label, "field 'phoneNumberTextView'",
                TextView.class);
        target.offerCostValueInt = Utils.findRequiredViewAsType(view, R.id.offer_cost_value_int, "field 'offerCostValueInt'",
                TextView.class);
        target.offerCostValueDec= Utils.findRequiredViewAsType(view, R.id.offer_cost_value_dec, "field 'offerCostValueDec'",
                TextView.class);
        target.ho_logo = Utils.findRequiredViewAsType(view, R.id.ho_logo, "field 'ho_logo'",
                TextView.class);
        target.buttonClose = Utils.findRequiredViewAsType(view, R.id.close, "field 'buttonClose'",
                Button.class);
        target.dataValue = Utils.findRequiredViewAsType(view, R.id.data_value, "field 'dataValue'",
                TextView.class);
        target.dataLabel = Utils.findRequiredViewAsType(view, R.id.data_label, "field 'dataLabel'",
                TextView.class);
        target.minutesValue = Utils.findRequiredViewAsType(view, R.id.minutes_value, "field 'minutesValue'",
                TextView.class);
        target.textViewSmsValue = Utils.findRequiredViewAsType(view, R.id.sms_value, "field 'textViewSmsValue'",
                TextView.class);
        target.layoutBackground = Utils.findRequiredViewAsType(view, R.id.review_change_offer_background, "field 'layoutBackground'",
                ConstraintLayout.class);
        // The string is resolved through the view's context, so it follows that context's resource
        // configuration.
        target.decimalSeparator = view.getContext().getResources().getString(R.string.decimal_separator);
    }

    @Override
    public void unbind() {
        ReviewChangeOfferFragment target = this.target;
        if (target == null) {
            // target is nulled on the first unbind, so a second call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each view field bound in the constructor is cleared here; decimalSeparator is the only
        // bound field left set.
        target.phoneNumberTextView = null;
        target.offerCostValueInt = null;
        target.offerCostValueDec = null;
        target.ho_logo = null;
        target.buttonClose = null;
        target.dataValue = null;
        target.dataLabel = null;
        target.minutesValue = null;
        target.textViewSmsValue = null;
        target.layoutBackground = null;
    }
}
