/*
 * Binds RestartLandingFragment's annotated fields to the views of its inflated layout and clears
 * them again. The constructor looks up each view by id as a required view of the given type and
 * reads the decimal separator string from resources; unbind sets the view fields back to null. A
 * binding can be unbound only once.
 */
package it.renriza.vodafonelean.restart.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.page_indicator.CustomPageIndicator;

public class RestartLandingFragment_ViewBinding implements Unbinder {
    private RestartLandingFragment target;

    /**
     * findRequiredViewAsType throws when a view id is absent from the source layout or has a
     * different type, so a layout change breaks binding at creation.
     */
    public RestartLandingFragment_ViewBinding(RestartLandingFragment target, View source) {
        this.target = target;

        target.offerValue = Utils.findRequiredViewAsType(source, R.id.offer_value, "field 'offerValue'", TextView.class);
        target.anticipateRestart = Utils.findRequiredViewAsType(source, R.id.anticipates_restart, "field 'anticipateRestart'", TextView.class);
        target.restartButton = Utils.findRequiredViewAsType(source, R.id.restart, "field 'restartButton'", Button.class);
        target.changeOfferRecyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.change_offer_recyclerView_container, "field 'changeOfferRecyclerViewContainer'", ConstraintLayout.class);
        target.changeOfferRecyclerView = Utils.findRequiredViewAsType(source, R.id.change_offer_recyclerView, "field 'changeOfferRecyclerView'", RecyclerView.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", CustomPageIndicator.class);
        target.offerCustomerMessage = Utils.findRequiredViewAsType(source, R.id.offer_customer_message, "field 'offerCustomerMessage'", TextView.class);
        // Resolved once from the source view's context resources, not looked up as a view.
        target.decimalSeparator = source.getContext().getResources().getString(R.string.decimal_separator);
    }

    @Override
    public void unbind() {
        RestartLandingFragment target = this.target;
        // A second unbind throws, because the target was nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view fields are cleared; decimalSeparator stays set on the fragment.
        target.offerValue = null;
        target.anticipateRestart = null;
        target.restartButton = null;
        target.changeOfferRecyclerViewContainer = null;
        target.changeOfferRecyclerView = null;
        target.pageIndicator = null;
        target.offerCustomerMessage = null;
    }
}
