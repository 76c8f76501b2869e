/*
 * Shows a confirmation screen for an activated automatic recharge: the phone number with spacing,
 * an activation date, an optional next-renewal date, the amount split into integer and decimal
 * views, and a close control that notifies the host. newInstance stores the number and card info
 * as arguments and onCreate reads them back. initViews then looks up the AutorechargeModel for
 * that phone number and fills every view from it. getTrackingMap supplies the page name and a
 * purchase event for tracking.
 */
package it.renriza.vodafonelean.active_offer.ui.autorecharge;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeModel;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The host activity must implement AutorechargeActivatedListener. The phone number and card info
 * come from newInstance, through the arguments bundle.
 */
public class AutorechargeActivatedFragment extends BaseFragment {

    @BindView(R.id.phone_number)
    TextView phoneNumberTextView;

    @BindView(R.id.message_details)
    TextView messageDetailsTextView;

    @BindView(R.id.next_renewal)
    TextView nextRenewalTextView;

    @BindView(R.id.imageViewClose)
    ImageView imageViewClose;

    @BindView(R.id.autorecharge_value)
    TextView autorechargeValue;

    @BindView(R.id.aurorecharge_euro_decimals)
    TextView aurorechargeEuroDecimals;

    @BindView(R.id.recharge_euro)
    TextView rechargeEuro;

    @BindString(R.string.decimal_separator)
    String decimalSeparator;

    @BindView(R.id.ho_logo)
    TextView hoText;

    private AutorechargeActivatedListener listener;

    private CreditCardInfo rechargeInfo;
    private String phoneNumber;

    public AutorechargeActivatedFragment() {
    }

    public static AutorechargeActivatedFragment newInstance(CreditCardInfo rechargeInfo, String number) {
        AutorechargeActivatedFragment fragment = new AutorechargeActivatedFragment();
        Bundle args = new Bundle();

        // The values travel in the arguments bundle, so a fragment the system re-creates through
        // the no-argument constructor reads them back in onCreate; initViews needs both.
        args.putString("PHONE_NUMBER_ARG", number);
        args.putParcelable("RECHARGE_INFO_ARG", rechargeInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the same two-colour gradient as the abroad landing screen, here on the amount, decimal
     * and currency views.
     */
    private void applyGradient(TextView tv) {
        int colors[] = {
                ViewStyleUtils.parseHexColor("#65177c"),
                ViewStyleUtils.parseHexColor("#1f59a8")
        };

        Shader shader = new LinearGradient(0f, 0f, 450f, tv.getPaint().getTextSize(), colors, null, Shader.TileMode.CLAMP);
        tv.getPaint().setShader(shader);
    }

    /**
     * The pair holds the page name first and the extra tracking data second. The only extra entry
     * is an events key set to purchase.
     */
    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("&&events", "purchase");

        return new Pair<>("Lean:AreaRiservata:DettaglioOfferta:autoricarica:thank you page", dataMap);
    }

    @Override
    protected void initViews() {
        // The lookup is keyed by the phone number, and its result is used below without a check,
        // so an autorecharge for this number must exist in rechargeInfo.
        AutorechargeModel autorecharge = rechargeInfo.findAutoRechargeByCode(phoneNumber);
        hoText.setText("\ue900");
        applyGradient(aurorechargeEuroDecimals);
        applyGradient(autorechargeValue);
        applyGradient(rechargeEuro);
        phoneNumberTextView.setText(TextFormatUtils.formatPhoneSpaced(phoneNumber));
        // The displayed activation date comes from getMaxAmount read as epoch milliseconds. The
        // renewal date below comes from getMinAmount in the same way.
        Date firstActivationDate = new Date(autorecharge.getMaxAmount().longValue());
        String firstActivationDateFormatted = TextFormatUtils.formatDayMonthCapitalized(firstActivationDate);
        messageDetailsTextView.setText(Html.fromHtml(TextFormatUtils.wrapBold(getString(R.string.autorecharge_activated_message_detail, firstActivationDateFormatted))));
        nextRenewalTextView.setText(getString(R.string.autorecharge_activated_next_renewal, TextFormatUtils.formatDayMonthCapitalized(new Date(autorecharge.getMinAmount().longValue()))));
        // The renewal text is set first and then hidden when its timestamp is already in the past.
        // GONE also removes the view's space from the layout.
        if (autorecharge.getMinAmount() < System.currentTimeMillis()) {
            nextRenewalTextView.setVisibility(View.GONE);
        }
        // The amount is shown in two parts: formatFloorIntPlain's output in the large view, and
        // decimalSeparator followed by getDecimalPart's output in the smaller one.
        autorechargeValue.setText(TextFormatUtils.formatFloorIntPlain(autorecharge.getAmount()));
        aurorechargeEuroDecimals.setText(decimalSeparator + TextFormatUtils.getDecimalPart(autorecharge.getAmount()));
        rechargeEuro.setText(getString(R.string.euro));

        // Only the first tap in each 1000 ms window reaches listener.onClose; later taps in that
        // window are dropped.
        RxView.clicks(imageViewClose)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object uiEvent) {
                        listener.onClose();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof AutorechargeActivatedFragment.AutorechargeActivatedListener) {
            listener = (AutorechargeActivatedFragment.AutorechargeActivatedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AutorechargeLandingFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, phoneNumber and rechargeInfo stay null, and initViews would then have
        // no card info to search.
        if (getArguments() != null) {
            phoneNumber = getArguments().getString("PHONE_NUMBER_ARG");
            rechargeInfo = getArguments().getParcelable("RECHARGE_INFO_ARG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_autorecharge_activated);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // listener refers to the host only between onAttach and onDetach.
        listener = null;
    }

    public interface AutorechargeActivatedListener {

        void onClose();
    }
}
