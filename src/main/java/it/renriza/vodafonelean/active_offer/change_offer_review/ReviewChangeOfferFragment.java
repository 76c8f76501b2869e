/*
 * Shows the summary of a changed offer. newInstance stores the offer and phone number as
 * arguments, and onCreate reads them back into fields. initViews then fills the bound views and
 * routes throttled close clicks to the host activity. onAttach requires the host to implement
 * ReviewChangeOfferListener, and onDetach drops that reference. getTrackingMap supplies a fixed
 * page name and, when one exists, the ribbon campaign id.
 */
package it.renriza.vodafonelean.active_offer.change_offer_review;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;

import androidx.core.util.Pair;


import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ReviewChangeOfferFragment extends BaseFragment implements CountProvider {

    @BindView(R.id.my_offer_phonenumber_label) TextView phoneNumberTextView;
    @BindView(R.id.offer_cost_value_int) TextView offerCostValueInt;
    @BindView(R.id.offer_cost_value_dec) TextView offerCostValueDec;
    @BindView(R.id.ho_logo) TextView ho_logo;
    @BindView(R.id.close) Button buttonClose;
    @BindView(R.id.data_value) TextView dataValue;
    @BindView(R.id.data_label) TextView dataLabel;
    @BindView(R.id.minutes_value) TextView minutesValue;
    @BindView(R.id.sms_value) TextView textViewSmsValue;
    @BindView(R.id.review_change_offer_background) ConstraintLayout layoutBackground;
    @BindString(R.string.decimal_separator) String decimalSeparator;

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        Map<String, Object> map = new HashMap<>();
        // The campaign id is added only for a non-empty ribbon message; otherwise the map is
        // returned empty.
        if(!SingletonRibbonUtility.getInstance().getMessage().isEmpty()) {
            map.put("campaign_internal_id", SingletonRibbonUtility.getInstance().getMessage());
        }
        return new Pair<>("Lean:AreaRiservata:DettaglioOfferta:ThankYouPageCambioOfferta", map);
    }

    /* attributes ***********************************************************************************/
    private OfferSummary offer;
    private String phoneNumber;
    /**
     * Set in onAttach to the host activity, and null again after onDetach.
     */
    private ReviewChangeOfferListener listener;

    /* Public methods *******************************************************************************/
    /**
     * Method static for initialize fragment attributes
     *
     * @param offer offer summary
     * @param phoneNumber phone number the offer refers to
     * @return An instance of ReviewChangeOfferFragment
     */
    public static ReviewChangeOfferFragment newInstance(OfferSummary offer, String phoneNumber) {
        ReviewChangeOfferFragment fragment = new ReviewChangeOfferFragment();

        Bundle args = new Bundle();
        // These argument keys must match the ones read in onCreate.
        args.putParcelable("OFFER_RESUME_ARG", offer);
        args.putString("OFFER_PHONE_ARG", phoneNumber);

        fragment.setArguments(args);
        return fragment;
    }

    /*
    * Fragment lifecycle
    */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, offer and phoneNumber stay null, and bindOfferData then sets only the
        // logo text.
        if (getArguments() != null) {
            offer = getArguments().getParcelable("OFFER_RESUME_ARG");
            phoneNumber = getArguments().getString("OFFER_PHONE_ARG");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_review_change_offer);
    }

    @Override
    protected void initViews() {
        bindOfferData();

        // close clicks, throttled to one per second
        RxView.clicks(buttonClose).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The host activity set in onAttach handles the close; in
                // ChangeOfferReviewActivity that opens the dashboard.
                listener.onCloseButtonClick();
            }

        });
    }

    /**
     * Shows the summary of the offer
     */
    public void bindOfferData() {
        // The logo text is set before the null check, so it appears even when there is no offer.
        ho_logo.setText("\ue900");
        // if offer isn't null, display details
        if (offer != null) {
            // The discount is split across two views: the integer part, and the decimal part
            // prefixed with the decimal_separator string resource.
            offerCostValueInt.setText(TextFormatUtils.formatFloorIntPlain(offer.getDiscount()));
            offerCostValueDec.setText(decimalSeparator+ TextFormatUtils.getDecimalPart(offer.getDiscount()));
            phoneNumberTextView.setText(TextFormatUtils.formatPhoneSpaced(phoneNumber));
            // A null label leaves the layout's default label text in place.
            if ( offer.getLabel() != null){
                dataLabel.setText(offer.getLabel());
            }
            dataValue.setText(offer.getCategory());
            minutesValue.setText(offer.getName());
            textViewSmsValue.setText(offer.getCode());
            // The top corner background is styled from the offer's summary and note.
            ViewStyleUtils.setTopCornerBackground(layoutBackground, offer.getSummary(), offer.getNote());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof ReviewChangeOfferListener) {
            listener = (ReviewChangeOfferListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ReviewChangeOfferListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops the fragment from keeping a reference to an activity it no
        // longer belongs to.
        listener = null;
    }

    public interface ReviewChangeOfferListener {
        /**
         * Close button touched.
         */
        void onCloseButtonClick();
    }

    @Override
    public int getTitleRes() {
        // 0 is not a valid resource id, so this fragment supplies no title.
        return 0;
    }
}
