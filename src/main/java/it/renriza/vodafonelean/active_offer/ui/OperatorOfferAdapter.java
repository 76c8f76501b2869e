/*
 * Shows operator offers as rows that expand and collapse on tap. onCreateViewHolder inflates the
 * row layout and ButterKnife binds its views into a ViewHolder. onBindViewHolder picks the offer
 * at the holder's adapter position, and showOffer writes its title, prices and expanded state. A
 * tap flips the offer's expanded flag and asks the adapter to rebind that row, so the open or
 * closed state is kept in the OperatorOffer objects rather than in the views.
 */
package it.renriza.vodafonelean.active_offer.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.homobile.ho.R;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.List;

public class OperatorOfferAdapter extends RecyclerView.Adapter<OperatorOfferAdapter.ViewHolder> {

    private List<OperatorOffer> offers;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOfferHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindOfferHolder(holder, position);
    }

    public ViewHolder createOfferHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_operator_offer, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindOfferHolder(ViewHolder holder, int position) {
        // The offer is chosen by getAdapterPosition; the position argument is not used.
        holder.showOffer(offers.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.image_view) ImageView imageView;
        @BindView(R.id.expandable_layout) ViewGroup expandableLayout;
        @BindView(R.id.calls_out) TextView callsOut;
        @BindView(R.id.calls_in) TextView callsIn;
        @BindView(R.id.sms) TextView sms;
        @BindView(R.id.data) TextView data;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void showOffer(OperatorOffer o) {
            title.setText(o.getTitle());
            // The arrow points at -180 degrees when expanded and at 0 when collapsed, and the
            // rotation is animated on every bind.
            imageView.animate()
                    .rotation(o.isExpanded() ? -180f : 0f)
                    .start();
            // GONE rather than INVISIBLE, so a collapsed row takes no space.
            expandableLayout.setVisibility(o.isExpanded() ? View.VISIBLE : View.GONE);

            // The price is formatted to two decimals and any dot is turned into a comma, so a
            // formatted "0.19" shows as "0,19". It is then put into the minutes label together
            // with the currency.
            callsOut.setText(itemView.getResources()
                    .getString(R.string.cost_minutes_label,
                            TextFormatUtils.formatCommaTwoDecimals(o.getCallsOut().floatValue()).toString().replace(".", ","), o.getCurrency()));

            callsIn.setText(itemView.getResources()
                    .getString(R.string.cost_minutes_label,
                            TextFormatUtils.formatCommaTwoDecimals(o.getCallsIn().floatValue()).toString().replace(".", ","), o.getCurrency()));

            // The SMS cost uses a plain "%s %s" pattern instead of a string resource, giving the
            // value, one space, then the currency.
            sms.setText(String.format("%s %s", TextFormatUtils.formatCommaTwoDecimals(o.getSms().floatValue()).toString()
                    .replace(".", ","), o.getCurrency()));

            // The data cost is rounded to an integer by formatIntegerRounded and gets no comma
            // replacement.
            data.setText(itemView.getResources().getString(R.string.cost_data_label, TextFormatUtils.formatIntegerRounded(o.getData().floatValue()), o.getCurrency()));
            // The listener is set again on each bind, so a click on a recycled holder always
            // refers to the offer it currently shows.
            itemView.setOnClickListener(v -> toggleExpanded(o, v));
        }


        /**
         * Animates the arrow to the rotation of the state before the flip, then flips the flag.
         * notifyItemChanged makes the adapter call onBindViewHolder again, and showOffer then sets
         * the visibility and the arrow from the new state.
         */
        private void toggleExpanded(OperatorOffer offer, View view) {
            imageView.animate()
                    .rotation(offer.isExpanded() ? -180f : 0f)
                    .start();
            offer.setExpanded(!offer.isExpanded());
            offer.setExpanded(offer.isExpanded());
            OperatorOfferAdapter.this.notifyItemChanged(this.getAdapterPosition());
        }
    }
}
