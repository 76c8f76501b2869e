/*
 * Shows the first offer of a list passed in through setOffers: its subtitle as the country name,
 * plus a cost message and button label that depend on whether the offer has a price. setOffers has
 * to be called before initViews, because populateDetails reads the list there and returns early
 * when it is null. The list is not stored in the arguments bundle. The details button passes the
 * same list to the host through ArrivedAbroadListener, which onAttach requires the host to
 * implement, and the close button finishes the hosting activity.
 */
package it.renriza.vodafonelean.active_offer.ui.abroad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.offer.OfferBundle;
import it.renriza.vodafonelean.util.ViewUtils;

import java.util.List;

public class ArrivedAbroadFragment extends BaseFragment {
    @BindView(R.id.country_name)
    TextView countryName;

    @BindView(R.id.cost_details)
    TextView cost_details;

    @BindView(R.id.button)
    Button button;

    @BindView(R.id.ho_logo)
    TextView hoText;

    private ArrivedAbroadListener listener;

    private List<OfferBundle> offers;

    public ArrivedAbroadFragment() {
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:Estero:NewsFragment";
    }

    /**
     * Only the first element is read. A null list or a null first entry leaves the layout's
     * default texts in place.
     */
    private void populateDetails() {
        if(offers == null || offers.get(0) == null)
            return;

        if(offers.get(0).getDescriptor() != null && offers.get(0).getDescriptor().getSubtitle() != null) {
            countryName.setText(offers.get(0).getDescriptor().getSubtitle());
        }
        // An offer without a price gets the not_ue message and button strings. A priced offer gets
        // the ue strings, with the computed quota placed into the message.
        if(offers.get(0).getPrice() == null) {
            cost_details.setText(getString(R.string.abroad_when_abroad_not_ue_message));
            button.setText(getString(R.string.abroad_when_abroad_not_ue_button));
        }
        else {
            // The 1024.0 divisor makes this a floating-point division even for an integer amount.
            // For example, 2560 gives 2.5 before two-place formatting.
            Double quota = offers.get(0).getPrice().getAmount() / 1024.0;

            cost_details.setText(getString(R.string.abroad_when_abroad_ue_message, ViewUtils.formatDecimalTwoPlaces(quota)));
            button.setText(getString(R.string.abroad_when_abroad_ue_button));
        }
    }

    @Override
    protected void initViews() {
        hoText.setText("\ue900");
        populateDetails();
    }

    public void setOffers(List<OfferBundle> offers) {
        this.offers = offers;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ArrivedAbroadFragment.ArrivedAbroadListener) {
            listener = (ArrivedAbroadFragment.ArrivedAbroadListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ArrivedAbroadFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_arrived_abroad);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface ArrivedAbroadListener {
        void showOffersDetails(List<OfferBundle> offers);
    }

    @OnClick(R.id.imageViewClose)
    public void onCloseClick() {
        // Closing ends the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.button)
    public void onViewAbroadDetailsClick() {
        // Hands the host the same list that setOffers received; listener is set only while the
        // fragment is attached.
        listener.showOffersDetails(offers);
    }
}
