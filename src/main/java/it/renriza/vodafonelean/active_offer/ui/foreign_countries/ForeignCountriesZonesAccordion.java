/*
 * Custom view for one zone: a header showing the zone's texts and an arrow, and a section listing
 * the zone's country names in a two-column grid that expand shows and collapse hides. A click
 * anywhere on the view toggles between the two states, notifies the listener and rotates the
 * arrow. The host may also call collapse or expand directly. Both methods check the expanded flag,
 * so a call in the matching state does nothing.
 */
package it.renriza.vodafonelean.active_offer.ui.foreign_countries;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.offer.ProductDetails;

import java.util.concurrent.TimeUnit;

public class ForeignCountriesZonesAccordion extends RelativeLayout {

    public interface ForeignCountriesAccordionListener {
        void onAccordionCollapsed(ForeignCountriesZonesAccordion accordion);
        void onAccordionExpanded(ForeignCountriesZonesAccordion accordion);

    }

    @BindView(R.id.zone_one_expandable)
    LinearLayout expandableLayout;

    @BindView(R.id.zone_item)
    ViewGroup clickableItemLayout;

    @BindView(R.id.nation_list)
    RecyclerView nationsRecycler;

    @BindView(R.id.arrow_icon)
    ImageView arrowImg;

    @BindView(R.id.zone_label)
    TextView foreignCountriesZone;

    @BindView(R.id.data_value)
    TextView dataCostsZone;

    @BindView(R.id.sms_value)
    TextView smsCostsZone;

    @BindView(R.id.minutes_value)
    TextView minutesCostsZone;

    @BindView(R.id.minutes_received_value)
    TextView minutesReceivedCostsZone;

    @BindView(R.id.external_layout)
    LinearLayout external_layout;

    @BindView(R.id.bottom_text)
    TextView textViewBottomText;

    /**
     * True while the country section is shown. Only expand and collapse change it, and setup
     * leaves it false.
     */
    private boolean expanded;
    private ForeignCountriesAdapter nationsAdapter;
    private GridLayoutManager gridManager;

    private ViewGroup inflatedView;

    /**
     * Single optional listener; expand and collapse skip the callback while it is null.
     */
    private ForeignCountriesAccordionListener listener;

    private ProductDetails zone;

    /**
     * The zone is stored before initView because bindZone reads it. There is no (Context,
     * AttributeSet) constructor, so this view can only be created in code, not declared in layout
     * XML.
     */
    public ForeignCountriesZonesAccordion(Context context, ProductDetails zone) {
        super(context);

        expanded = false;
        this.zone = zone;

        initView(context, null);
    }

    private void initView(Context context, AttributeSet atts) {
        // Inflates into this view as root, so the layout's views become children of the accordion
        // and ButterKnife.bind(this) can find them. Binding must come before bindZone and
        // setupNationsRecycler, which use the bound fields.
        inflatedView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.recyclerview_item_foreign_countries_zones, this);
        ButterKnife.bind(this);
        bindZone();
        setupNationsRecycler(context);
        external_layout.invalidate();
        // Clicks on the whole accordion toggle it, throttled to 300 ms
        RxView.clicks(this)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // throttleFirst keeps only the first click in each 300 ms window, so a
                        // quick double tap toggles once instead of opening and immediately
                        // closing.
                        onHeaderClicked();
                    }
                });

        expanded = false;
    }

    /**
     * Fills the six text views from the zone's getters, so zone must not be null here.
     */
    private void bindZone() {
        foreignCountriesZone.setText(zone.getTitle());
        dataCostsZone.setText(zone.getSubtitle());
        smsCostsZone.setText(zone.getIcon());
        minutesCostsZone.setText(zone.getNote());
        minutesReceivedCostsZone.setText(zone.getLabel());
        textViewBottomText.setText(zone.getLink());
    }

    /**
     * Sets up a two-column grid. Nested scrolling is off, so the grid moves with the outer page;
     * fixed size is declared; and change animations are disabled, so row updates do not
     * cross-fade.
     */
    private void setupNationsRecycler(Context context) {
        nationsRecycler.setNestedScrollingEnabled(false);
        nationsRecycler.setHasFixedSize(true);
        nationsRecycler.setDrawingCacheEnabled(true);

        gridManager = new GridLayoutManager(context, 2);

        nationsRecycler.setLayoutManager(gridManager);
        RecyclerView.ItemAnimator anim = nationsRecycler.getItemAnimator();
        if (anim instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) anim).setSupportsChangeAnimations(false);
    }

    private void onHeaderClicked() {
        if (!expanded) {
            expand();
        } else {
            collapse();
        }
    }

    /**
     * Notifies the listener first, then hides the section and turns the arrow back to 0 degrees
     * over 200 ms. Because it does nothing when already collapsed, a host can safely call it on
     * any accordion.
     */
    public void collapse() {
        if (expanded) {
            // Hide layout and rotate arrow
            if (listener != null) {
                listener.onAccordionCollapsed(ForeignCountriesZonesAccordion.this);
            }

            expandableLayout.setVisibility(View.GONE);
            arrowImg.animate().rotation(0.0F).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200L).start();
            expanded = false;
        }
    }

    /**
     * The listener is called before the section is shown, so a host like
     * ActiveOfferForeignCountriesFragment collapses the previously open accordion first. The arrow
     * then turns to -180 degrees over 200 ms.
     */
    public void expand() {
        if (!expanded) {
            // The country list adapter is created on first expansion only
            if (nationsAdapter == null) {
                // Later expansions reuse this adapter, which keeps the list getTags returned on
                // the first expansion.
                nationsAdapter = new ForeignCountriesAdapter(zone.getTags());
                nationsRecycler.setAdapter(nationsAdapter);
            }

            if (listener != null) {
                listener.onAccordionExpanded(ForeignCountriesZonesAccordion.this);
            }

            expandableLayout.setVisibility(View.VISIBLE);
            arrowImg.animate().rotation(-180.0F).setInterpolator(new FastOutSlowInInterpolator()).setDuration(200L).start();
            expanded = true;
        }
    }

    /**
     * Replaces any previous listener; only one is kept.
     */
    public void setOnForeignCountriesAccordionClickListener(ForeignCountriesAccordionListener listener) {
        this.listener = listener;
    }
}
