/*
 * Lists foreign-country zones as a vertical stack of accordions, one per ProductDetails, and keeps
 * at most one of them open. After inflating, it asks the host activity, which must implement
 * ActiveOfferForeignCountriesListener, to load the zones. The host then passes the zones in
 * through addZoneAccordions. The fragment registers as each accordion's listener and remembers the
 * open one in expandedAccordion.
 */
package it.renriza.vodafonelean.active_offer.ui.foreign_countries;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.offer.ProductDetails;

import java.util.List;

public class ActiveOfferForeignCountriesFragment extends BaseFragment implements CountProvider, ForeignCountriesZonesAccordion.ForeignCountriesAccordionListener {

    public interface ActiveOfferForeignCountriesListener {
        void loadForeignCountries();
    }

    @BindView(R.id.layout_zones)
    LinearLayout layoutZones;

    /**
     * The accordion last reported as expanded. It is not cleared on collapse, so a later expansion
     * may call collapse on one that is already closed, which collapse simply ignores.
     */
    private ForeignCountriesZonesAccordion expandedAccordion;

    private ActiveOfferForeignCountriesListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActiveOfferForeignCountriesListener) {
            listener = (ActiveOfferForeignCountriesListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ActiveOfferForeignCountriesListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_foreign_countries);
        // The load request goes out only after binding, so layoutZones is set by the time
        // addZoneAccordions can run.
        listener.loadForeignCountries();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Appends one accordion per zone in list order and removes no existing children, so a second
     * call shows every zone twice. layoutZones must already be bound.
     */
    public void addZoneAccordions(List<ProductDetails> zones) {
        for (ProductDetails zone : zones) {
            ForeignCountriesZonesAccordion acc = new ForeignCountriesZonesAccordion(getActivity(), zone);
            acc.setOnForeignCountriesAccordionClickListener(this);
            layoutZones.addView(acc);
        }
    }

    @Override
    protected void initViews() {
    }

    /**
     * The previously open accordion is collapsed before the new one is stored, so
     * expandedAccordion always ends up holding the most recently expanded one.
     */
    @Override
    public void onAccordionExpanded(ForeignCountriesZonesAccordion accordion) {
        // Only one zone stays expanded at a time
        if (expandedAccordion != null) {
            expandedAccordion.collapse();
        }

        expandedAccordion = accordion;
    }

    @Override
    public void onAccordionCollapsed(ForeignCountriesZonesAccordion accordion) {
    }

    @Override
    public int getTitleRes() {
        return R.string.foreign_countries;
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:AreaRiservata:Estero";
    }
}
