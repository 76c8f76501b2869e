/*
 * Fills ConfirmChangeOfferFragment's annotated view fields and string fields from an inflated
 * layout, as a ButterKnife Unbinder, and clears the view fields again. The constructor finds each
 * view by id inside source, checking its type. It then reads three strings from the resources of
 * the source view's context. unbind nulls only the view fields, so the strings stay on the
 * fragment.
 */
package it.renriza.vodafonelean.active_offer.ui.change_offer;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class ConfirmChangeOfferFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    private ConfirmChangeOfferFragment target;

    public ConfirmChangeOfferFragment_ViewBinding(ConfirmChangeOfferFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing from source or the
        // view is not the expected class, so the fragment layout must contain all nine ids.
        target.hoLogo = Utils.findRequiredViewAsType(source, R.id.ho_logo, "field 'hoLogo'", TextView.class);
        target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.my_offer_phonenumber_label, "field 'phoneNumberTextView'", TextView.class);
        target.offerCostValueInt = Utils.findRequiredViewAsType(source, R.id.offer_cost_value_int, "field 'offerCostValueInt'", TextView.class);
        target.offerCostValueDec = Utils.findRequiredViewAsType(source, R.id.offer_cost_value_dec, "field 'offerCostValueDec'", TextView.class);
        target.activationCostsValue = Utils.findRequiredViewAsType(source, R.id.activation_costs_value, "field 'activationCostsValue'", TextView.class);
        // The card is bound as a ViewGroup, so whatever layout sits under this id must be a
        // container.
        target.selectedOfferCard = Utils.findRequiredViewAsType(source, R.id.selected_offer_card, "field 'selectedOfferCard'", ViewGroup.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmButton'", CircularProgressButton.class);
        target.firstRenewalValue = Utils.findRequiredViewAsType(source, R.id.first_renewal_value, "field 'firstRenewalValue'", TextView.class);
        target.totalValue = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'totalValue'", TextView.class);

        // The resources come from the inflated view's own context.
        Resources res = source.getContext().getResources();
        target.freeLabel = res.getString(R.string.free_alternative);
        target.euroLabel = res.getString(R.string.euro);
        target.decimalSeparator = res.getString(R.string.decimal_separator);
    }

    @Override
    public void unbind() {
        ConfirmChangeOfferFragment target = this.target;
        // A second unbind throws, because the first call already nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hoLogo = null;
        target.phoneNumberTextView = null;
        target.offerCostValueInt = null;
        target.offerCostValueDec = null;
        target.activationCostsValue = null;
        target.selectedOfferCard = null;
        target.confirmButton = null;
        target.firstRenewalValue = null;
        target.totalValue = null;
    }
}
