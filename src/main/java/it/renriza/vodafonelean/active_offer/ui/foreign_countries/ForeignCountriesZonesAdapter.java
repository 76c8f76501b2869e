/*
 * Shows tariff zones abroad as expandable rows, with at most one row open at a time and each row
 * holding a two-column grid of nations. The adapter keeps the position of the open row in
 * expandedPosition and a reference to its own RecyclerView from onAttachedToRecyclerView, which
 * holders use to find the previously open row and collapse it. A tap fills the holder's nations
 * adapter from the zone's tags, collapses the old row and opens or closes this one. When rows are
 * recycled, bind restores the same state without animation.
 */
package it.renriza.vodafonelean.active_offer.ui.foreign_countries;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.offer.ProductDetails;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;


public class ForeignCountriesZonesAdapter extends RecyclerView.Adapter<ForeignCountriesZonesAdapter.ViewHolder> {
    private ForeignCountriesAdapter nationsAdapter;
    /**
     * One row per zone; a null list gives zero rows.
     */
    private List<ProductDetails> zones;

    /* Used to access expanded views in my recycler */
    private RecyclerView zonesRecycler;

    /**
     * Difference from -1 means the user has opened one of the items;
     * the value itself is the position of the opened item
     */
    private int expandedPosition = -1;

    public ForeignCountriesZonesAdapter(List<ProductDetails> zones) {
        this.zones = zones;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // initViews and onClick both use this reference, so the adapter must be attached before
        // the first holder is created.
        zonesRecycler = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createZoneHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindZoneHolder(holder, position);
    }

    public ViewHolder createZoneHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_foreign_countries_zones, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindZoneHolder(ViewHolder holder, int position) {
        // The position comes from getAdapterPosition, not from the position argument.
        holder.bind(holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return zones != null ? zones.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener {
        // Our item views
        @BindView(R.id.zone_one_expandable) ExpandableLayout expandableLayout;
        @BindView(R.id.zone_item) ViewGroup clickableItemLayout;
        @BindView(R.id.nation_list) RecyclerView nationsRecycler;

        @BindView(R.id.arrow_icon) ImageView arrowImg;
        @BindView(R.id.zone_label) TextView foreignCountriesZone;
        @BindView(R.id.data_value) TextView dataCostsZone;
        @BindView(R.id.sms_value) TextView smsCostsZone;
        @BindView(R.id.minutes_value) TextView minutesCostsZone;
        @BindView(R.id.minutes_received_value) TextView minutesReceivedCostsZone;

        // Model position
        private int position;

        private GridLayoutManager layoutManager;

        private ForeignCountriesAdapter nationsAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            ButterKnife.bind(this, itemView);
            // Uses the expandablelayout library's own interpolator for the expand and collapse
            // motion, while the arrow animations below use the androidx one.
            expandableLayout.setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator());
            expandableLayout.setOnExpansionUpdateListener(this);

            // Nested scrolling is off so the inner grid moves with the outer list instead of
            // scrolling on its own.
            nationsRecycler.setNestedScrollingEnabled(false);
            nationsRecycler.setHasFixedSize(true);
            nationsRecycler.setDrawingCacheEnabled(true);

            // Acts on the outer recycler from each holder, which relies on zonesRecycler having
            // been set in onAttachedToRecyclerView.
            zonesRecycler.setDrawingCacheEnabled(true);
            zonesRecycler.setHasFixedSize(true);

            layoutManager= new GridLayoutManager(itemView.getContext(),2);
            nationsRecycler.setLayoutManager(layoutManager);

            RecyclerView.ItemAnimator itemAnimator = nationsRecycler.getItemAnimator();
            // Turns off change animations so changed nation items are redrawn without the default
            // change animation.
            if(itemAnimator instanceof SimpleItemAnimator)
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

            // Each holder keeps its own nationsAdapter instance.
            nationsAdapter=new ForeignCountriesAdapter(null);
            // Created with null and given the zone's tags through setNations only when the row is
            // clicked or rebound while open.
            nationsRecycler.setAdapter(nationsAdapter);
            clickableItemLayout.setOnClickListener(this);
        }

        public void bind(int position) {
            /* position is the portion required to bind the views to the correct information */
            this.position = position;

            // Zone fields map to the cost labels as follows: subtitle to data, icon to SMS, note
            // to minutes and label to received minutes.
            ProductDetails data = zones.get(position);
            foreignCountriesZone.setText(data.getTitle());

            dataCostsZone.setText(data.getSubtitle());
            smsCostsZone.setText(data.getIcon());
            minutesCostsZone.setText(data.getNote());
            minutesReceivedCostsZone.setText(data.getLabel());

            // Example: after row 2 is tapped, expandedPosition is 2, and when row 2 scrolls back
            // into view this branch reopens it at once (false means no animation) with the arrow
            // at -180. Every other row is collapsed without animation.
            if (position == expandedPosition) {
                nationsAdapter.setNations(data.getTags());
                nationsRecycler.setAdapter(nationsAdapter);
                expandableLayout.setExpanded(true, false);
                arrowImg.setRotation(-180f);
            } else {
                expandableLayout.collapse(false);
                arrowImg.setRotation(0f);
            }
        }

        /*
         * Collapses the previously opened zone and toggles this one when clicked
         */
        @Override
        public void onClick(View view) {
            // Finds the holder of the open row if it is laid out. It is null when expandedPosition
            // is -1 or that row is off screen, and then only the state below changes. If this row
            // is the open one, holder is this same holder, so the collapse below closes it.
            ViewHolder holder = (ViewHolder)zonesRecycler.findViewHolderForAdapterPosition(expandedPosition);

            //reload your data here
            nationsAdapter.setNations(zones.get(position).getTags());
            nationsRecycler.setAdapter(nationsAdapter);

            if (holder != null) {
                holder.expandableLayout.collapse();
                holder.arrowImg.animate().rotation(0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(300L).start();
            }

            // Example: with row 3 open, tapping row 5 collapses row 3, expands row 5 and sets
            // expandedPosition to 5. Tapping row 5 again finds it as holder, collapses it above
            // and resets the state to -1 here.
            if (position == expandedPosition) {
                // Use to manage our state
                expandedPosition = -1;
            } else {
                // First expand
                expandableLayout.expand();
                arrowImg.animate().rotation(-180f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(300L).start();
                // bind reads this on rebinding to decide which row appears open.
                expandedPosition = position;
            }
        }

        /*
         * ExpandableLayout.OnExpansionUpdateListener
         * Resets the arrow when the layout reports state 1 with a full fraction
         */
        @Override public void onExpansionUpdate(float v, int state) {
            if (state == 1 && v>=1) {
                arrowImg.animate().rotation(0f).setInterpolator(new FastOutSlowInInterpolator()).setDuration(300L).start();
            }
        }
    }
}
