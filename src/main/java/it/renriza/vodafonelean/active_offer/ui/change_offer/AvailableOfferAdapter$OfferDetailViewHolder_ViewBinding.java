/*
 * Connects an OfferDetailViewHolder's fields to the views of an inflated item layout and later
 * disconnects them, as a ButterKnife Unbinder. The constructor looks up each view by id inside
 * source and casts it where the field has a narrower type. It then reads two strings from the
 * resources of the source view's context. unbind nulls the view fields and drops the target, so a
 * second call fails.
 */
package it.renriza.vodafonelean.active_offer.ui.change_offer;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class AvailableOfferAdapter$OfferDetailViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind runs. After that it is null, which marks the bindings as
     * cleared.
     */
    private AvailableOfferAdapter.OfferDetailViewHolder target;

    public AvailableOfferAdapter$OfferDetailViewHolder_ViewBinding(AvailableOfferAdapter.OfferDetailViewHolder target, View source) {
        this.target = target;

        // findRequiredView fails with an error naming the field when the id is absent from source,
        // so every id listed here must exist in the item layout.
        target.cardBackground = Utils.findRequiredView(source, R.id.card_background, "field 'cardBackground'");
        target.detailOffer = Utils.findRequiredView(source, R.id.detail_offer, "field 'detailOffer'");
        target.costOffer = Utils.findRequiredView(source, R.id.cost_offer, "field 'costOffer'");
        // findRequiredViewAsType also checks the view's class, so a layout change that puts a
        // non-TextView under this id fails at bind time rather than later.
        target.priceValue = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'priceValue'", TextView.class);
        target.priceValueDecimal = Utils.findRequiredViewAsType(source, R.id.offer_cost_value_dec, "field 'priceValueDecimal'", TextView.class);
        target.priceUnit = Utils.findRequiredViewAsType(source, R.id.price_unit, "field 'priceUnit'", TextView.class);
        target.offerDuration = Utils.findRequiredViewAsType(source, R.id.offer_duration, "field 'offerDuration'", TextView.class);
        target.dataValue = Utils.findRequiredViewAsType(source, R.id.data_value, "field 'dataValue'", TextView.class);
        target.dataUnit = Utils.findRequiredViewAsType(source, R.id.data_label, "field 'dataUnit'", TextView.class);
        target.minutesValue = Utils.findRequiredViewAsType(source, R.id.minutes_value, "field 'minutesValue'", TextView.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.change_offer_button, "field 'confirmButton'", Button.class);
        target.smsValue = Utils.findRequiredViewAsType(source, R.id.sms_value, "field 'smsValue'", TextView.class);

        // These two values come from resources, not views, so unbind leaves them set on the
        // holder.
        Resources res = source.getContext().getResources();
        target.decimalSeparator = res.getString(R.string.decimal_separator);
        target.periodString = res.getString(R.string.at_month);
    }

    @Override
    public void unbind() {
        AvailableOfferAdapter.OfferDetailViewHolder target = this.target;
        // The first call nulls this.target, so any later call throws instead of clearing the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardBackground = null;
        target.detailOffer = null;
        target.costOffer = null;
        target.priceValue = null;
        target.priceValueDecimal = null;
        target.priceUnit = null;
        target.offerDuration = null;
        target.dataValue = null;
        target.dataUnit = null;
        target.minutesValue = null;
        target.confirmButton = null;
        target.smsValue = null;
    }
}
