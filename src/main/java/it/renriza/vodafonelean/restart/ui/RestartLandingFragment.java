/*
 * Shows the restart landing screen and sends the user's restart request to the host activity.
 * showOfferDetails stores the offer and msisdn and builds two texts with parts set in the medium
 * typeface; showOffers puts at most the first offer into a horizontal snapping list with a page
 * indicator. The restart button passes the stored offer and msisdn to the host through
 * RestartLandingFragmentListener, so showOfferDetails must run before a tap, or nulls are sent.
 * The host must implement the listener, and it is dropped on detach.
 */
package it.renriza.vodafonelean.restart.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;

import butterknife.BindString;
import butterknife.BindView;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.active_offer.ui.change_offer.AvailableOfferAdapter;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.page_indicator.CustomPageIndicator;
import it.renriza.vodafonelean.commons.ui.page_indicator.SnapOnScrollListener;
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.restart.RestartActivity;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RestartLandingFragment extends BaseFragment implements CountProvider {

    @BindView(R.id.offer_value)
    TextView offerValue;
    @BindView(R.id.anticipates_restart)
    TextView anticipateRestart;
    @BindView(R.id.restart)
    Button restartButton;
    @BindView(R.id.change_offer_recyclerView_container)
    ConstraintLayout changeOfferRecyclerViewContainer;
    @BindView(R.id.change_offer_recyclerView)
    RecyclerView changeOfferRecyclerView;
    @BindView(R.id.page_indicator)
    CustomPageIndicator pageIndicator;
    @BindView(R.id.offer_customer_message)
    TextView offerCustomerMessage;
    @BindString(R.string.decimal_separator)
    String decimalSeparator;
    private Offer offer;
    private AvailableOfferAdapter offerAdapter;
    private RestartLandingFragmentListener listener;
    private String msisdn;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener fails at once, instead of
        // failing later on the first button tap.
        if (!(context instanceof RestartLandingFragmentListener)) {
            throw new RuntimeException(context.toString() + " must implement RestartLandingFragmentListener");
        }
        listener = (RestartLandingFragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_restart_landing);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is not held; a click delivered after detach would find
        // the listener null.
        listener = null;
    }

    @Override
    protected void initViews() {
        // Clicks are throttled so a double tap does not start two restarts
        RxView.clicks(restartButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                listener.onRestartRequested(offer, msisdn);
            }
        });
    }

    /**
     * Only the first offer is kept: three offers give a one-item list, and an empty list hides the
     * container.
     */
    public void showOffers(List<OfferSummary> offers) {
        List<OfferSummary> offerList = new LinkedList<>();
        if (!offers.isEmpty()) {
            offerList.add(offers.get(0));
        }
        if (offerList.size() > 0) {
            offerAdapter = new AvailableOfferAdapter(getContext(), offerList, offerCustomerMessage);
            changeOfferRecyclerView.setAdapter(offerAdapter);
            LinearLayoutManager loyoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
            changeOfferRecyclerView.setLayoutManager(loyoutManager);
            // The host is cast to RestartActivity, so any other host activity throws
            // ClassCastException here.
            offerAdapter.setOnOfferSelectListener((RestartActivity) getActivity());
            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(changeOfferRecyclerView);
            changeOfferRecyclerView.addOnScrollListener(SnapOnScrollListener.Companion.create(snapHelper, pageIndicator));
            pageIndicator.setupPageIndicator(changeOfferRecyclerView);
            changeOfferRecyclerViewContainer.setVisibility(View.VISIBLE);
            // offerList never holds more than one item, so whenever the list is shown this hides
            // the indicator.
            if (offerList.size() == 1) pageIndicator.setVisibility(View.INVISIBLE);
        } else {
            changeOfferRecyclerViewContainer.setVisibility(View.GONE);
        }
    }

    public void showOfferDetails(Offer offer, String msisdn) {
        this.msisdn = msisdn;
        this.offer = offer;
        Typeface mediumTypeface = VodafoneLeanApp.getInstance(getContext()).getMediumFont();

        // restart
        String offerValueToUserAsString = TextFormatUtils.formatPhoneSpaced(msisdn);
        String anticipatesRestartToShow =
                getResources().getString(R.string.anticipates_restart) + " " + offerValueToUserAsString;

        // The span covers exactly the formatted number, from its first index to that index plus
        // its length; the number is the last part of the string after a single space.
        int msisdnPosition = anticipatesRestartToShow.indexOf(offerValueToUserAsString);
        int msisdnEndPosition = anticipatesRestartToShow.indexOf(offerValueToUserAsString) + offerValueToUserAsString.length();
        SpannableStringBuilder meSpannaleStringBuilderPrice
                = new SpannableStringBuilder(anticipatesRestartToShow);
        meSpannaleStringBuilderPrice.setSpan(new CustomTypefaceSpan(mediumTypeface), msisdnPosition, msisdnEndPosition,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        anticipateRestart.setText(meSpannaleStringBuilderPrice);

        // riparti per
        String price = TextFormatUtils.formatFloorIntPlain((offer.getAmount() != null) ?
                offer.getAmount() : offer.getPriority());
        String centsToUserAsString = decimalSeparator +
                TextFormatUtils.getDecimalPart((offer.getAmount() != null) ?
                        offer.getAmount() : offer.getPriority());
        // The string from getImageUrl is appended right after the cents, and its length counts
        // toward the bold span.
        String currencySymbol = offer.getImageUrl();
        getResources().getString(R.string.at_month);
        String minSmsGb = getResources().getString(R.string.min_sms_gb);
        String yourOffer = getResources().getString(R.string.of_your_offer);
        String fullText = getResources().getString(R.string.offer_value_restart_example)+ " "
                + minSmsGb + " " + yourOffer  + " " + price
                + centsToUserAsString + currencySymbol + " " + getResources().getString(R.string.every_month);
        int firstPosition = fullText.indexOf(price);
        // The bold span runs from the first index of price over price, cents and symbol lengths;
        // for lengths 1, 3 and 1 it covers 5 characters.
        int lastPosition = fullText.indexOf(price) + price.length() + centsToUserAsString.length() + currencySymbol.length();
        SpannableStringBuilder spannaleString
                = new SpannableStringBuilder(fullText);
        spannaleString.setSpan(new CustomTypefaceSpan(mediumTypeface), firstPosition, lastPosition,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A second medium-typeface span is set on the minSmsGb text, found by its first occurrence
        // in fullText.
        firstPosition = fullText.indexOf(minSmsGb);
        lastPosition = fullText.indexOf(minSmsGb) + minSmsGb.length();
        spannaleString.setSpan(new CustomTypefaceSpan(mediumTypeface), firstPosition, lastPosition,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        offerValue.setText(spannaleString);
    }

    /**
     * Implemented by the host activity and checked in onAttach; it receives the offer and msisdn
     * stored by showOfferDetails.
     */
    public interface RestartLandingFragmentListener {
        void onRestartRequested(Offer offer, String msisdnValue);
    }

    @Override
    protected String getTrackingPageName() {
        // Page name reported for tracking by the base fragment.
        return "Lean:AreaRiservata:Riparti";
    }

    @Override
    public int getTitleRes() {
        return R.string.restart;
    }
}
