/*
 * Shows a confirmation screen for switching one phone account to one offer, then hands the
 * confirmed offer to the hosting context. newInstance stores the offer and the account as
 * parcelable arguments, onCreate reads them back, and onAttach requires the context to implement
 * ConfirmChangeOfferListener. initViews, an override from the base class, fills the cost, total
 * and phone labels, styles the offer card, and sends throttled confirm taps to the listener. The
 * fragment also gives the base class a tracking name with an optional campaign id, and supplies a
 * title resource and its progress button.
 */
package it.renriza.vodafonelean.active_offer.ui.change_offer;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindString;
import butterknife.BindView;

import androidx.core.util.Pair;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.ui.ElevationOutlineProvider;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ConfirmChangeOfferFragment extends BaseFragment implements CountProvider, ProgressButtonProvider  {

    @BindView(R.id.ho_logo)
    TextView hoLogo;

    @BindView(R.id.my_offer_phonenumber_label)
    TextView phoneNumberTextView;

    @BindView(R.id.offer_cost_value_int)
    TextView offerCostValueInt;

    @BindView(R.id.offer_cost_value_dec)
    TextView offerCostValueDec;

    @BindView(R.id.activation_costs_value)
    TextView activationCostsValue;

    @BindView(R.id.selected_offer_card)
    ViewGroup selectedOfferCard;


    @BindView(R.id.confirm)
    CircularProgressButton confirmButton;

    @BindView(R.id.first_renewal_value)
    TextView firstRenewalValue;

    @BindView(R.id.total_value)
    TextView totalValue;

    @BindString(R.string.free_alternative)
    String freeLabel;

    @BindString(R.string.euro)
    String euroLabel;

    @BindString(R.string.decimal_separator)
    String decimalSeparator;

    /**
     * Both are read from the arguments in onCreate and stay null when the fragment was created
     * without arguments.
     */
    private OfferSummary offer;
    private PhoneAccount phone;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private ConfirmChangeOfferListener listener;

    public static ConfirmChangeOfferFragment newInstance(OfferSummary offer, PhoneAccount phone) {
        ConfirmChangeOfferFragment fragment = new ConfirmChangeOfferFragment();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads back.
        args.putParcelable("OFFER_RESUME_ARG", offer);
        args.putParcelable("OFFER_PHONE_ARG", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return confirmButton;
    }

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        HashMap<String, Object> map = new HashMap<>();
        // The campaign id is added only when the singleton's message is non-empty; otherwise the
        // tracking map is sent empty.
        if (!SingletonRibbonUtility.getInstance().getMessage().isEmpty()) {
            map.put("campaign_internal_id", SingletonRibbonUtility.getInstance().getMessage());
        }
        return new Pair<>("Lean:AreaRiservata:DettaglioOfferta:ConfermaCambioOfferta", map);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        populateViews();
        // throttleFirst keeps the first tap and ignores repeats for 1000 ms, so a double tap
        // confirms only once.
        RxView.clicks(confirmButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onOfferConfirmed(offer);

                    }});
    }

    public void populateViews() {

        hoLogo.setText("\ue900");
        // With no offer, only the logo text is set and every other label keeps its layout value.
        if (offer != null) {
            offerCostValueInt.setText(TextFormatUtils.formatFloorIntPlain(offer.getDiscount()));
            offerCostValueDec.setText(decimalSeparator + TextFormatUtils.getDecimalPart(offer.getDiscount()));

            // if free conditions active
            String activationCostsString = offer.isFree() ?
                    freeLabel :
                    TextFormatUtils.formatCurrencyItalian(offer.getRate().floatValue()) + " " + euroLabel;
            activationCostsValue.setText(activationCostsString);
            // format renewal cost
            String firstRenewalString = TextFormatUtils.formatCurrencyItalian(offer.getDiscount()) + euroLabel;
            firstRenewalValue.setText(firstRenewalString);
            // format total cost
            float totalCost = offer.isFree() ? 0 : offer.getRate().floatValue();
            totalCost += offer.getDiscount();
            String totalCostString = TextFormatUtils.formatCurrencyItalian(totalCost) + euroLabel;
            totalValue.setText(totalCostString);
            // phone number
            phoneNumberTextView.setText(TextFormatUtils.formatPhoneSpaced(phone.getPhoneNumber()));

            // From Lollipop on, the shadow comes from an outline provider. Older versions get a
            // background that draws its own elevation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewStyleUtils.setRoundedBackground(selectedOfferCard, offer.getSummary(), offer.getNote(), 20);

                // 18 and 22 are density-independent values scaled to pixels; at density 2.0 they
                // become a 36 px corner radius and a 44 px elevation after rounding.
                float cornerRadius = 18 * getResources().getDisplayMetrics().density;
                int elevation = Math.round(22 * getResources().getDisplayMetrics().density);

                selectedOfferCard.setOutlineProvider(new ElevationOutlineProvider(selectedOfferCard, cornerRadius, 1.0f, 0.45f, elevation));

            } else {
                ViewStyleUtils.setRoundedBackgroundWithElevation(selectedOfferCard, offer.getSummary(), offer.getNote(), 10);
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment fails at attach time if the host does not implement the listener, rather
        // than later on the first confirm tap.
        if (context instanceof ConfirmChangeOfferFragment.ConfirmChangeOfferListener) {
            listener = (ConfirmChangeOfferListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ConfirmChangeOfferListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            offer = getArguments().getParcelable("OFFER_RESUME_ARG");
            phone = getArguments().getParcelable("OFFER_PHONE_ARG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout and binds the annotated fields, which populateViews
        // depends on.
        return super.inflateAndBind(inflater,container,savedInstanceState,R.layout.fragment_confirm_change_offer);
    }

    @Override
    public int getTitleRes() {
        return R.string.change_offer;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface ConfirmChangeOfferListener {
        void onOfferConfirmed(OfferSummary orderSummary);
    }
}
