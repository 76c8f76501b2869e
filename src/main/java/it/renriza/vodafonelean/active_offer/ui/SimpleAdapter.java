/*
 * Lists strings, one per row, and reports the tapped string to an optional OnItemClickListener.
 * createItemHolder inflates and binds each holder, and bindItem sets its text from items at the
 * holder's adapter position. The click handler is attached in the holder constructor, so items and
 * listener are read when the tap happens, not at bind time.
 */
package it.renriza.vodafonelean.active_offer.ui;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.homobile.ho.R;

import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.MyViewHolder> {

    private List<String> items;
    /**
     * May be null, in which case clicks are ignored.
     */
    private OnItemClickListener listener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_simple_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public void bindItem(MyViewHolder holder, int position) {
        // Reads by getAdapterPosition; the position argument is not used.
        holder.textView.setText(items.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Attached once per holder rather than per bind, since handleClick looks up the
            // current position on each tap.
            itemView.setOnClickListener(this::handleClick);
        }

        private void handleClick(View v) {
            // The empty check keeps items.get from running on an empty list.
            if (listener != null && !items.isEmpty()) {
                String item = items.get(getAdapterPosition());
                listener.onItemClick(item);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }
}
