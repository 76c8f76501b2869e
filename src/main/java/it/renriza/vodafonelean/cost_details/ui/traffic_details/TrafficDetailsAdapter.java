/*
 * Binds a list of cost details into recycled rows that show a label, a date and an amount.
 * setItems swaps the whole list and rebinds every row. Each bind attaches a click handler that
 * hands that row's detail to the listener.
 */
package it.renriza.vodafonelean.cost_details.ui.traffic_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.cost_details.CostDetail;
import it.renriza.vodafonelean.util.DateUtils;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.List;

/**
 * Rows of the traffic details list: label, date and amount. A tap hands the row's detail to the
 * listener.
 */
public class TrafficDetailsAdapter extends RecyclerView.Adapter<TrafficDetailsAdapter.TrafficDetailViewHolder> {

    private Context context;
    /**
     * May be null, which shows as an empty list.
     */
    private List<CostDetail> items;
    private TrafficDetailsListFragment.TrafficDetailsListFragmentListener listener;

    public class TrafficDetailViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        TextView edit;
        TextView value;

        public TrafficDetailViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.traffic_details_text);
            edit = view.findViewById(R.id.traffic_details_edit);
            value = view.findViewById(R.id.traffic_details_value);
        }
    }

    public TrafficDetailsAdapter(Context context, List<CostDetail> items, TrafficDetailsListFragment.TrafficDetailsListFragmentListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * The list is held as given, not copied. notifyDataSetChanged redraws all rows because no
     * finer change is known.
     */
    public void setItems(List<CostDetail> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(TrafficDetailViewHolder holder, int position) {
        final CostDetail detail = items.get(position);
        // Falls back to the destination when there is no label.
        holder.text.setText(detail.getLabel() != null ? detail.getLabel() : detail.getDestination());
        // Missing date or amount gives empty text, so a recycled row never shows the value of the
        // detail it showed before.
        holder.edit.setText(detail.getDate() != null ? DateUtils.formatDateItalian(detail.getDate()) : "");
        holder.value.setText(detail.getAmount() != null ? TextFormatUtils.formatCommaTwoDecimals(detail.getAmount()) : "");
        // Set again on each bind and capturing this position's detail, so a recycled view reports
        // the detail it shows now.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDetailSelected(detail);
            }
        });
    }

    @Override
    public TrafficDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, and attachToRoot is false because the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_traffic_details, parent, false);
        return new TrafficDetailViewHolder(view);
    }
}
