/*
 * Shows one offer as a card: the factory puts the offer into the fragment's arguments, onCreate
 * reads it back, and initViews fills the bound views from it and styles them with gradients built
 * from the offer's two colour strings. The host must implement AvailableOfferListener, which
 * onAttach checks. Confirm-button clicks are throttled and passed to that listener with the same
 * offer. The view fields are set and cleared by AvailableOfferFragment_ViewBinding, and initViews
 * reads them together with the offer read in onCreate.
 */
package it.renriza.vodafonelean.active_offer.ui.change_offer;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindString;
import butterknife.BindView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.offer.OfferSummary;
import it.renriza.vodafonelean.util.GradientUtils;
import it.renriza.vodafonelean.util.PriceFormatter;

import java.util.concurrent.TimeUnit;

public class AvailableOfferFragment extends BaseFragment {

    /**
     * Each bound view is null until the binding object fills it and null again after its unbind,
     * so getCardView and initViews only see real views in between.
     */
    @BindView(R.id.card)
    CardView cardView;
    @BindView(R.id.card_background)
    View cardBackground;
    @BindView(R.id.detail_offer)
    View detailOffer;
    @BindView(R.id.cost_offer)
    View costOffer;
    @BindView(R.id.price_value)
    TextView priceValue;
    @BindView(R.id.offer_cost_value_dec)
    TextView priceValueDecimal;
    @BindView(R.id.price_unit)
    TextView priceUnit;
    @BindView(R.id.offer_duration)
    TextView offerDuration;
    @BindView(R.id.data_value)
    TextView dataValue;
    @BindView(R.id.data_label)
    TextView dataUnit;
    @BindView(R.id.minutes_value)
    TextView minutesValue;
    @BindView(R.id.change_offer_button)
    Button confirmButton;
    @BindView(R.id.sms_value)
    TextView smsValue;
    @BindView(R.id.offer_customer_message)
    TextView offerCustomerMessage;

    /**
     * Both strings are read from resources at bind time and are the same for every offer.
     */
    @BindString(R.string.at_month)
    String periodString;

    @BindString(R.string.decimal_separator)
    String decimalSeparator;

    private AvailableOfferListener listener;

    /**
     * When this stays null, because there were no arguments or no parcelable under the key,
     * initViews changes no view.
     */
    private OfferSummary offerResume;

    /**
     * The key here must match the one read in onCreate, or the offer is lost and the card stays
     * empty.
     */
    public static AvailableOfferFragment newInstance(OfferSummary offer) {
        AvailableOfferFragment fragment = new AvailableOfferFragment();
        Bundle args = new Bundle();
        args.putParcelable("OFFER_RESUME_ARG", offer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        if (offerResume != null) {
            // The maximum elevation is set to ten times the current one, so an elevation of 2
            // allows up to 20.
            cardView.setMaxCardElevation(cardView.getCardElevation() * 10f);

            applyButtonGradients();
            applyPriceGradients();

            // The discount is turned into a string and split by PriceFormatter. The decimal view
            // gets the separator resource in front of the decimal part, so the two views read as
            // one price.
            priceValue.setText(PriceFormatter.getIntegerPart(String.valueOf(offerResume.getDiscount())));
            priceValueDecimal.setText(decimalSeparator + PriceFormatter.getDecimalPart(String.valueOf(offerResume.getDiscount())));
            priceUnit.setText(offerResume.getShortDescription());
            offerDuration.setText(periodString);
            dataValue.setText(offerResume.getCategory());
            // The offer label fills the placeholder of the data_4g format string.
            dataUnit.setText(getResources().getString(R.string.data_4g, offerResume.getLabel()));
            smsValue.setText(offerResume.getCode());
            minutesValue.setText(offerResume.getName());

            confirmButton.setEnabled(true);

            // Null terms hide the message with GONE, so it takes no space in the layout. An empty
            // string still shows the view.
            if (offerResume.getTerms() != null) {
                offerCustomerMessage.setText(offerResume.getTerms());
                offerCustomerMessage.setVisibility(View.VISIBLE);
            } else {
                offerCustomerMessage.setVisibility(View.GONE);
            }
            // throttleFirst lets the first click through and drops the rest for one second. Clicks
            // at 0, 400 and 1200 ms give two confirmations, at 0 and 1200 ms.
            RxView.clicks(confirmButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    // listener was set in onAttach, which runs before any click can happen.
                    listener.onOfferConfirmed(offerResume);
                }
            });
        }
    }

    /**
     * The detail and cost panels get opposite radius patterns: each of the four positions is 9 on
     * one panel and 0 on the other. Only the detail panel uses the offer's colours. The cost panel
     * is plain white.
     */
    private void applyButtonGradients() {
        float cornerRadius = 9f;

        float leftDetailOfferRadius = cornerRadius;
        float topRightDetailOfferRadius = 0f;
        float bottomRightDetailOfferRadius = 0f;
        float rightDetailOfferRadius = cornerRadius;
        GradientUtils.applyGradient(detailOffer, offerResume.getSummary(), offerResume.getNote(),
                leftDetailOfferRadius, topRightDetailOfferRadius,
                bottomRightDetailOfferRadius, rightDetailOfferRadius
        );

        float leftCostOfferRadius = 0f;
        float topRightCostOfferRadius = cornerRadius;
        float bottomRightCostOfferRadius = cornerRadius;
        float rightCostOfferRadius = 0f;
        GradientUtils.applyGradient(costOffer, "#FFFFFF", "#FFFFFF",
                leftCostOfferRadius, topRightCostOfferRadius,
                bottomRightCostOfferRadius, rightCostOfferRadius
        );

        // A radius of 100 is larger than half the height of a typical button, which gives the
        // button fully rounded ends.
        float cornerConfirmRadius = 100f;
        GradientUtils.applyGradient(confirmButton, offerResume.getSummary(), offerResume.getNote(),
                cornerConfirmRadius, cornerConfirmRadius,
                cornerConfirmRadius, cornerConfirmRadius
        );
    }

    /**
     * Gives the three price texts the offer's two colours. Each text gets its own shader, because
     * the gradient's end height is that view's own text size.
     */
    private void applyPriceGradients() {
        int startColor = GradientUtils.parseColor(offerResume.getSummary());
        int endColor = GradientUtils.parseColor(offerResume.getNote());
        int[] colors = new int[]{startColor, endColor};

        // The gradient runs from (0,0) to (50, text size). The colour positions are null, so the
        // two colours are spaced evenly, and CLAMP keeps the end colour past the end point.
        LinearGradient priceGradient = new LinearGradient(0, 0, 50,
                priceValue.getPaint().getTextSize(), colors, null,
                Shader.TileMode.CLAMP);
        priceValue.getPaint().setShader(priceGradient);

        LinearGradient priceUnitGradient = new LinearGradient(0, 0, 50,
                priceUnit.getPaint().getTextSize(), colors, null,
                Shader.TileMode.CLAMP);
        priceUnit.getPaint().setShader(priceUnitGradient);

        LinearGradient priceValueDecGradient = new LinearGradient(0, 0, 50,
                priceValueDecimal.getPaint().getTextSize(), colors, null,
                Shader.TileMode.CLAMP);
        priceValueDecimal.getPaint().setShader(priceValueDecGradient);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the listener fails here at once, instead of later on the
        // first confirm click.
        if (context instanceof AvailableOfferListener) {
            listener = (AvailableOfferListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AvailableOfferListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, offerResume stays null and initViews does nothing.
        if (getArguments() != null) {
            offerResume = getArguments().getParcelable("OFFER_RESUME_ARG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_available_offer);
    }

    /**
     * Returns null before the views are bound and after unbind.
     */
    public CardView getCardView() {
        return cardView;
    }

    public interface AvailableOfferListener {
        void onOfferConfirmed(OfferSummary offer);
    }

}
