/*
 * Shows a list of OfferSummary items in a RecyclerView, one card per offer, and reports which
 * offer the user picks. onCreateViewHolder inflates the item layout, and the holder binds its own
 * views. onBindViewHolder colours the card, the button and the price text from two colour strings
 * on the offer, then fills the labels from the offer's fields. Taps on a card's button go to the
 * listener set through setOnOfferSelectListener. showOfferNotice separately writes an offer's
 * terms into a TextView that is passed in at construction.
 */
package it.renriza.vodafonelean.active_offer.ui.change_offer;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.TextUtils2;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AvailableOfferAdapter extends RecyclerView.Adapter<AvailableOfferAdapter.OfferDetailViewHolder> {

    private Context context;
    /**
     * This list is package-visible and may be null; getItemCount treats null as an empty list.
     */
    List<OfferSummary> offers;
    /**
     * A single view outside the list, written only by showOfferNotice.
     */
    private TextView noticeView;
    /**
     * The click handler reads this field when a tap arrives, not when the card is bound, so a
     * listener set after binding still receives clicks.
     */
    private OfferSelectListener selectListener;

    public interface OfferSelectListener {
        public void onOfferSelected(OfferSummary offer);
    }

    public AvailableOfferAdapter(Context context, List<OfferSummary> offers, TextView noticeView) {
        this.context = context;
        this.offers = offers;
        this.noticeView = noticeView;
    }

    /**
     * The values of getSummary and getNote are passed as the two colours of the detail area and of
     * the button, while the cost area is always white. The detail and cost calls use mirrored
     * corner values (9,0,0,9 and 0,9,9,0). The button uses 100 on all four.
     */
    private void applyOfferBackgrounds(OfferSummary offer, View detailView, View costView, View buttonView) {
        ViewStyleUtils.setCustomCornerBackground(detailView, offer.getSummary(), offer.getNote(), 9, 0, 0, 9);
        ViewStyleUtils.setCustomCornerBackground(costView, "#FFFFFF", "#FFFFFF", 0, 9, 9, 0);
        ViewStyleUtils.setCustomCornerBackground(buttonView, offer.getSummary(), offer.getNote(), 100, 100, 100, 100);
    }

    /**
     * A separate LinearGradient is built for each view from the same two parsed colours. Each runs
     * from the origin to (50, that view's text size), so its height follows that view's own font.
     * CLAMP holds the end colours past that box. Setting the paint's shader draws the text with
     * the gradient instead of the plain text colour.
     */
    private void applyPriceGradients(OfferSummary offer, TextView priceView, TextView unitView, TextView decimalView) {
        int[] textColors = new int[]{ViewStyleUtils.parseHexColor(offer.getSummary()),
                ViewStyleUtils.parseHexColor(offer.getNote())};

        Shader textShader = new LinearGradient(0, 0, 50f, priceView.getPaint().getTextSize(), textColors, null,
                Shader.TileMode.CLAMP);
        priceView.getPaint().setShader(textShader);
        Shader textShaderUnit = new LinearGradient(0, 0, 50f, unitView.getPaint().getTextSize(), textColors, null,
                Shader.TileMode.CLAMP);
        unitView.getPaint().setShader(textShaderUnit);
        Shader textShaderDecimal = new LinearGradient(0, 0, 50f, decimalView.getPaint().getTextSize(), textColors, null,
                Shader.TileMode.CLAMP);
        decimalView.getPaint().setShader(textShaderDecimal);
    }

    @Override
    public int getItemCount() {
        // offers can be null
        if (offers != null) {
            return offers.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final OfferDetailViewHolder holder, int position) {

        // The holder's current adapter position is used rather than the position argument.
        final OfferSummary offer = offers.get(holder.getAdapterPosition());

        // A null entry is skipped entirely, so a recycled holder keeps whatever an earlier bind
        // put into it.
        if (offer != null) {
            applyOfferBackgrounds(offer, holder.detailOffer, holder.costOffer, holder.confirmButton);
            applyPriceGradients(offer, holder.priceValue, holder.priceUnit, holder.priceValueDecimal);

            // The price from getDiscount is split across two views: the whole part goes here, and
            // the resource decimal separator followed by the decimal part goes into the next view.
            holder.priceValue.setText(TextFormatUtils.formatFloorIntPlain(offer.getDiscount()));
            holder.priceValueDecimal.setText(holder.decimalSeparator + TextFormatUtils.getDecimalPart(offer.getDiscount()));

            holder.priceUnit.setText(offer.getShortDescription());
            holder.offerDuration.setText(holder.periodString);
            holder.dataValue.setText(offer.getCategory() + " " + TextUtils2.Companion.capitalizeFirst(offer.getLabel()));
            String dataLabel = context.getResources().getString(R.string.data_4g);
            holder.dataUnit.setText(dataLabel);
            holder.smsValue.setText(offer.getCode());
            holder.minutesValue.setText(offer.getName());

            holder.confirmButton.setEnabled(true);

            // A new click subscription is made on every bind. throttleFirst passes the first tap
            // and drops any further taps within the next 1000 ms, so a quick double tap selects
            // the offer only once.
            RxView.clicks(holder.confirmButton)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            selectListener.onOfferSelected(offer);
                        }
                    });
        }
    }

    @Override
    public OfferDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_available_offer, parent, false);

        return new OfferDetailViewHolder(itemView);
    }


    //custom callback method for button click
    public void setOnOfferSelectListener(OfferSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * position indexes offers directly, so offers must be non-null and position in range. Null
     * terms hide the notice rather than leaving the previous offer's text on screen.
     */
    public void showOfferNotice(int position) {
        if (offers.get(position).getTerms() != null) {
            noticeView.setText(offers.get(position).getTerms());
            noticeView.setVisibility(View.VISIBLE);
        } else {
            noticeView.setVisibility(View.GONE);
        }
    }

    public class OfferDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_background)
        View cardBackground;

        @BindView(R.id.detail_offer)
        View detailOffer;

        @BindView(R.id.cost_offer)
        View costOffer;

        @BindView(R.id.price_value)
        TextView priceValue;

        @BindView(R.id.offer_cost_value_dec)
        TextView priceValueDecimal;

        @BindView(R.id.price_unit)
        TextView priceUnit;

        @BindView(R.id.offer_duration)
        TextView offerDuration;

        @BindView(R.id.data_value)
        TextView dataValue;

        @BindView(R.id.data_label)
        TextView dataUnit;

        @BindView(R.id.minutes_value)
        TextView minutesValue;

        @BindView(R.id.change_offer_button)
        Button confirmButton;

        @BindView(R.id.sms_value)
        TextView smsValue;

        /**
         * Both strings are filled from resources by the binding class during ButterKnife.bind, not
         * looked up as views.
         */
        @BindString(R.string.at_month)
        String periodString;

        @BindString(R.string.decimal_separator)
        String decimalSeparator;

        public OfferDetailViewHolder(View itemView) {
            super(itemView);
            // This fills every annotated field and must finish before onBindViewHolder reads them.
            // Because it runs here, each holder binds only once, when it is created.
            ButterKnife.bind(this, itemView);

        }

    }

}
