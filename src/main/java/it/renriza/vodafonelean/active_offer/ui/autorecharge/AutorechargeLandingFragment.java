/*
 * Shows the autorecharge landing screen for one number and routes the enable tap to the host
 * activity. initViews builds the message, which names the configured amount only when rechargeInfo
 * holds an entry for msisdn, and bolds a fixed character range of it. A tap on enable follows one
 * of four paths: a login tooltip when noAccess is set, an error through the host for an inactive
 * entry, an activation request when no card type is known, or a snackbar that summarises the card
 * and the cost. The host must implement the nested listener interface; onAttach enforces this and
 * onDetach drops it. price is set in initViews and read by showSnackbar, so the snackbar's cost
 * line depends on initViews having run first.
 */
package it.renriza.vodafonelean.active_offer.ui.autorecharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.AutoRechargeSnackbar;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeModel;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewStyleUtils;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class AutorechargeLandingFragment extends BaseFragment implements CountProvider {

    /**
     * Assigned by the generated binding class and cleared again on unbind; the first two views
     * also carry the click handlers below.
     */
    @BindView(R.id.readTeCTextView) TextView readTeCTextView;
    @BindView(R.id.button_enable) Button buttonEnable;
    @BindView (R.id.autorecharge_message) TextView autorechargeMessage;

    /**
     * Joins the integer and decimal parts of the amount when price is built.
     */
    @BindString(R.string.decimal_separator) String decimalSeparator;

    /**
     * Keep the last popup shown of each kind so that dismissDialogs can close it; each new show
     * replaces the reference.
     */
    private MessageSnackbar tooltip;
    private AutoRechargeSnackbar snackbar;
    private AutorechargeLandingFragmentListener listener;
    private CreditCardInfo rechargeInfo;
    private String msisdn;
    /**
     * Set only in initViews and only when an entry for msisdn exists; it holds no currency sign,
     * which callers append.
     */
    private String price;
    /**
     * When true, the enable tap only offers login and records no checkout event.
     */
    private boolean noAccess;

    /**
     * msisdn, rechargeInfo and noAccess travel in the Bundle, so a fragment the system re-creates
     * reads them back in onCreate. The offer argument is not read.
     */
    public static AutorechargeLandingFragment newInstance(PhoneAccount model, CreditCardInfo rechargeInfo, boolean noAccess, Offer offer) {
        AutorechargeLandingFragment fragment = new AutorechargeLandingFragment();
        Bundle args = new Bundle();
        // model must be non-null; only its phone number is kept.
        args.putString("MSISDN_ARG", model.getPhoneNumber());
        args.putParcelable("RECHARGE_INFO_ARG", rechargeInfo);
        args.putBoolean("NO_ACCESS_ARG", noAccess);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.readTeCTextView)
    void OnReadTermsAndConditionsClick() {
        // Hands the terms page to whatever app handles ACTION_VIEW for the address; startActivity
        // throws ActivityNotFoundException if no app does.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.carrier.example/condizioni-generali.html#condizioniGeneraliDellAutoricarica"));

        startActivity(intent);
    }

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        // The screen-view event is paired with this screen's page name.
        Map<String, Object> map = new HashMap<>();
        map.put("&&events", "scView");

        return new Pair<>("Lean:AreaRiservata:DettaglioOfferta:autoricarica", map);
    }

    @Override
    protected void initViews() {
        AutorechargeModel autorechargeModel;

        // The autorecharge entry for this number must exist before price is set. Without it, price
        // stays null and the message below names no amount.
        if (rechargeInfo != null && rechargeInfo.findAutoRechargeByCode(msisdn) != null) {
            autorechargeModel = rechargeInfo.findAutoRechargeByCode(msisdn);

            // Built from the floor of the amount, the resource's decimal separator and the decimal
            // part as TextFormatUtils formats it.
            price = TextFormatUtils.formatFloorIntPlain(autorechargeModel.getAmount()) + decimalSeparator + TextFormatUtils.getDecimalPart(autorechargeModel.getAmount());

            // An entry that exists but is inactive removes the enable button from the layout.
            if (!rechargeInfo.findAutoRechargeByCode(msisdn).getActive()) {
                buttonEnable.setVisibility(View.GONE);
            }
        }
        // The resource string takes one argument: price followed by the euro string, or an empty
        // string when no entry was found.
        String text = String.format(getResources().getString(R.string.autorecharge_message), (price != null ? price + getString(R.string.euro) : ""));

        Typeface boldFont = VodafoneLeanApp.getInstance(getActivity()).getBoldFont();

        // Apply the bold typeface to a fixed character range of the message
        SpannableString styledText = new SpannableString(Html.fromHtml(text));
        // The offsets are counted on the text after HTML is stripped, so they depend on the
        // resource wording. For a 200-character text, characters 80 to 162 are bold. A text
        // shorter than 117 characters gives an end before the start, and setSpan throws.
        styledText.setSpan(new CustomTypefaceSpan(boldFont), 80, styledText.toString().length() - 37, 0);
        autorechargeMessage.setText(styledText);
        // Gives the terms link the shared default text gradient.
        ViewStyleUtils.applyDefaultTextGradient(readTeCTextView);
    }

    /**
     * Called from outside to close any popup that is still showing.
     */
    public void dismissDialogs() {
        if (tooltip != null) {
            tooltip.dismiss();
        }

        if (snackbar != null) {
            snackbar.dismiss();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that lacks the interface fails at attach time instead of at the first callback.
        if (context instanceof AutorechargeLandingFragmentListener) {
            listener = (AutorechargeLandingFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AutorechargeLandingFragmentListener");
        }
    }

    @OnClick (R.id.button_enable)
    public void onAutorechargeClick() {
        // The tooltip's action runs onTooltipButtonClick, which asks the host to open login.
        if (noAccess) {
            MessageSnackbar.Builder builder = new MessageSnackbar.Builder(getActivity());
            builder.setMessageRes(R.string.tooltip_title_no_access);
            builder.setGravity(Gravity.CENTER);
            builder.setSwipeToDismiss(true);
            builder.setActionRes(R.string.tooltip_button_accedi, this::onTooltipButtonClick);

            tooltip = builder.build();
            tooltip.show();
        } else {
            // Returns before the analytics call, so an inactive entry records no checkout event.
            if (rechargeInfo != null && rechargeInfo.findAutoRechargeByCode(msisdn) != null && !rechargeInfo.findAutoRechargeByCode(msisdn).getActive()) {
                listener.showError();
                return;
            } else {
                // A card type that is missing, or whose name is empty, starts a fresh activation
                // with service type AUTO and the entry's amount, or null when there is no entry.
                if ((rechargeInfo == null) || rechargeInfo.getCardType() == null || rechargeInfo.getCardType().name().isEmpty()) {
                    if (rechargeInfo != null) {
                        AutorechargeModel entry = rechargeInfo.findAutoRechargeByCode(msisdn);
                        listener.startActivation("AUTO", msisdn, true, entry != null ? entry.getAmount() : null,
                                false);
                    }
                } else {
                    showSnackbar();
                }
            }
            // Recorded for both the activation path and the snackbar path.
            Map<String, Object> map = new HashMap<>();
            map.put("&&events", "scCheckout");
            AnalyticsTracker.instance.trackEventWithData(new Pair<>("Lean:AreaRiservata:DettaglioOfferta:autoricarica:CTA attiva", map));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is tracked on every onCreate, including re-creation by the system.
        trackAdformPage("Autoricarica");

        Bundle args = getArguments();
        if (args != null) {
            msisdn = args.getString("MSISDN_ARG");
            rechargeInfo = args.getParcelable("RECHARGE_INFO_ARG");
            noAccess = args.getBoolean("NO_ACCESS_ARG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_autorecharge_landing);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment does not hold the activity after detach.
        listener = null;
    }

    private void onTooltipButtonClick(MessageSnackbar snackbar) {
        listener.openLogin();
    }


    private void showSnackbar() {
        // A failure while building or showing, such as no entry for msisdn here, is reported
        // through listener.showError instead of crashing.
        try {
            AutoRechargeSnackbar.Builder builder = new AutoRechargeSnackbar.Builder(getActivity());
            builder.setPhoneNumber(msisdn);
            builder.setStartAutorechargeText(TextFormatUtils.formatLongDate(rechargeInfo.findAutoRechargeByCode(msisdn).getMaxAmount()));
            builder.setPaymentMethod(rechargeInfo.getCardType().name());
            builder.setCardNumber(rechargeInfo.getHolderName());
            builder.setCostAmount(price + getString(R.string.euro));
            builder.setPaymentEditable(rechargeInfo.getVerified());
            builder.setCardMasked(rechargeInfo.isPaypal());
            // The bottom button asks the host to dismiss the autorecharge for msisdn, then closes
            // the snackbar.
            builder.setButtonRes(R.string.payments_methods_autorecharge_btn_bottom_snackbar, new AutoRechargeSnackbar.Listener() {
                @Override
                public void onButtonClick(AutoRechargeSnackbar snackbar) {
                    listener.dismissAutorecharge(msisdn);
                    snackbar.dismiss();
                }

                @Override
                public void onPaymentMethodClick(AutoRechargeSnackbar snackbar) {
                }
            });
            // Tapping the payment method closes the snackbar and asks the host to update, using
            // service type UPDTA and the entry's current amount.
            builder.setPaymentListener(new AutoRechargeSnackbar.Listener() {
                @Override
                public void onButtonClick(AutoRechargeSnackbar snackbar) {
                }

                @Override
                public void onPaymentMethodClick(AutoRechargeSnackbar snackbar) {
                    snackbar.dismiss();
                    listener.updateAutorecharge("UPDTA", msisdn, true, rechargeInfo,
                            rechargeInfo.findAutoRechargeByCode(msisdn).getAmount(), true);
                }
            });
            // With swipe disabled, the snackbar closes only through its own buttons or
            // dismissDialogs.
            builder.setSwipeToDismiss(false);

            snackbar = builder.build();
            snackbar.show();
        } catch (Exception ex) {
            listener.showError();
        }
    }


    @Override
    public int getTitleRes() {
        return R.string.news_autorecharge_title;
    }

    /**
     * Implemented by the host activity; every action that leaves this screen goes through it.
     */
    public interface AutorechargeLandingFragmentListener {
        void startActivation(String serviceType, String msisdn, Boolean isVerifiedMsisdn, Float amount, boolean clearPaymentMethod);
        void showError();
        void openLogin();
        void dismissAutorecharge(String msisdn);
        void updateAutorecharge(String serviceType, String msisdn, Boolean isVerifiedMsisdn, CreditCardInfo info, Float amount, boolean clearPaymentMethod);
    }

}
