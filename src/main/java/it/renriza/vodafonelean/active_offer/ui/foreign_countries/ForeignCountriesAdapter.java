/*
 * RecyclerView adapter that shows a list of country names, one row each. Each row is inflated from
 * the item layout, and its TextView is bound by the view holder. A null list shows as empty.
 */
package it.renriza.vodafonelean.active_offer.ui.foreign_countries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.homobile.ho.R;

import java.util.List;

public class ForeignCountriesAdapter extends RecyclerView.Adapter<ForeignCountriesAdapter.ForeignCountriesViewHolder> {

    /**
     * Held by reference. setNations swaps it without notifying the RecyclerView, so the caller
     * must trigger a refresh afterwards.
     */
    private List<String> countries;

    public ForeignCountriesAdapter(List<String> countries) {
        this.countries = countries;
    }

    public void setNations(List<String> countries) {
        this.countries = countries;
    }

    @Override
    public int getItemCount() {
        return countries != null ? countries.size() : 0;
    }

    @Override
    public void onBindViewHolder(ForeignCountriesViewHolder holder, int position) {
        String country = countries.get(holder.getAdapterPosition());
        holder.countryName.setText(country);

    }

    @Override
    public ForeignCountriesAdapter.ForeignCountriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only to supply the layout params.
        View view = inflater.inflate(R.layout.recyclerview_item_foreign_countries, parent, false);
        return new ForeignCountriesViewHolder(view);
    }

    class ForeignCountriesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.foreign_country_name)
        TextView countryName;

        public ForeignCountriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
