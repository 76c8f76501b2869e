/*
 * Turns a list of movements into RecyclerView rows, each showing a title, a date formatted for
 * Italian readers, and a signed amount with its currency. onCreateViewHolder inflates the row
 * layout and the holder binds its text views. onBindViewHolder then reads the movement at the
 * holder's adapter position and fills those views. The list is held by reference and never changed
 * here, and a null list gives zero rows. Amounts are colored by sign, and a missing amount hides
 * both amount views.
 */
package it.renriza.vodafonelean.cost_details.ui.landing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.cost_details.LastMovimentModel;
import it.renriza.vodafonelean.util.DateUtils;

import java.util.List;

public class CostDetailsLandingAdapter extends RecyclerView.Adapter<CostDetailsLandingAdapter.CostDetailMovimentViewHolder> {

    //region [DATA]
    private Context context;
    /**
     * Shared by reference with whoever built the adapter; may be null, which getItemCount turns
     * into zero rows.
     */
    private List<LastMovimentModel> movements;
    //endregion

    //region [VIEW HOLDER]
    public class CostDetailMovimentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cost_details_moviments_text)
        TextView title;

        @BindView(R.id.cost_details_moviments_subtext)
        TextView subtitle;

        @BindView(R.id.cost_details_moviments_value)
        TextView value;

        @BindView(R.id.cost_details_moviments_currency)
        TextView currency;

        public CostDetailMovimentViewHolder(View view) {
            super(view);
            // Binds the four TextView fields from the row view during construction, so they are
            // set before any onBindViewHolder call uses them.
            ButterKnife.bind(this, view);
        }
    }
    //endregion

    //region [CONSTRUCTORS]
    public CostDetailsLandingAdapter(Context context, List<LastMovimentModel> movements) {
        this.movements = movements;
        this.context = context;
    }
    //endregion


    @Override
    public int getItemCount() {
        if (movements != null) {
            return movements.size();
        }
        return 0;
    }

    //region [BASE METHODS]
    @Override
    public void onBindViewHolder(CostDetailMovimentViewHolder holder, int position) {

        // The item is taken at the holder's current adapter position rather than at the position
        // argument.
        LastMovimentModel movement = movements.get(holder.getAdapterPosition());

        // Cleared first so a recycled row does not keep the previous movement's title.
        holder.title.setText("");
        if (holder.title != null) {
            // A zero title resource id falls back to the generic calls string; any other id is
            // resolved and shown as given.
            if (movement.getTitleResId()!=0) {
                holder.title.setText(context.getResources().getString(movement.getTitleResId()));
            } else {
                holder.title.setText(context.getResources().getString(R.string.calls));
            }
        }
        if (holder.subtitle != null) {
            String formattedDate = DateUtils.formatDateItalian(movement.getDate());
            holder.subtitle.setText(formattedDate);
        }
        if (holder.value != null && holder.currency != null) {
            // Both amount views are made visible on every bind, because a recycled row may have
            // been hidden earlier by a null amount.
            holder.value.setVisibility(View.VISIBLE);
            holder.currency.setVisibility(View.VISIBLE);
            // With a null value, both views are hidden so the row's previous value is not shown.
            if (movement.getSignedValue() != null) {
                holder.value.setText( movement.getFormattedValue() );
                // Zero is checked before the sign, since it is not below zero: for example -3.5
                // turns the negative-credit color, 2 turns green, and 0 replaces the formatted
                // text with a plain "0" in the negative-credit color.
                if (movement.getSignedValue().floatValue() == 0) {
                    holder.value.setTextColor(context.getResources().getColor(R.color.negative_credit));
                    holder.currency.setTextColor(context.getResources().getColor(R.color.negative_credit));
                    holder.value.setText("0");
                } else if (movement.getSignedValue() < 0) {
                    holder.value.setTextColor(context.getResources().getColor(R.color.negative_credit));
                    holder.currency.setTextColor(context.getResources().getColor(R.color.negative_credit));
                } else {
                    holder.value.setTextColor(context.getResources().getColor(R.color.green));
                    holder.currency.setTextColor(context.getResources().getColor(R.color.green));
                }
            } else {
                holder.value.setVisibility(View.INVISIBLE);
                holder.currency.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public CostDetailMovimentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_cost_details_landing, parent, false);
        return new CostDetailMovimentViewHolder(view);
    }
    //endregion
}
