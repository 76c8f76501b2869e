/*
 * Fills the active-offer landing screen from an Offer plus add-on statuses and routes its clicks
 * to the hosting activity. bindOffer sets the price, colour gradients, allowances, renewal date,
 * the status or restart message and the add-on rows, and showConvergenzaPromo can then reveal a
 * discount card. The activity must implement ActiveOfferLandingFragmentListener, which onAttach
 * enforces, and several flows also cast it to ActiveOfferActivity. changeOfferEnabled is shared
 * state: the message methods and bindOffer write it, and the change-offer click and deeplink
 * handling read it. Every bind method uses the views bound in onCreateView, so it can only run
 * after view creation.
 */
package it.renriza.vodafonelean.active_offer.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan;
import it.renriza.vodafonelean.data.account.HoPlusAndHoScapStatusEnum;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.offer.ProductStatusEnum;
import it.renriza.vodafonelean.data.source.active_offer.dto.response.PromoDTO;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActiveOfferLandingFragment extends BaseFragment implements CountProvider {

    /**
     * Set in onAttach and cleared in onDetach. The click handlers call it without a null check, so
     * they rely on the fragment being attached.
     */
    private ActiveOfferLandingFragmentListener listener;

    /**
     * Starts true and is written only through setChangeOfferEnabled, which also dims the
     * change-offer layout so the flag and the visual state stay in step. It gates both
     * onChangeOfferButtonClick and handleDeeplinkOrBack.
     */
    private boolean changeOfferEnabled = true;

    /**
     * This is empty until bindOffer stores offer.getTag(). The foreign countries click passes whatever
     * value was last bound.
     */
    private String foreignCountriesInfo = "";

    @BindView(R.id.my_offer_data_layout)
    ConstraintLayout root;

    /**
     * Shows the logo glyph set in bindOffer, and applyTextGradients paints it with a gradient
     * shader.
     */
    @BindView(R.id.ho_logo)
    TextView hoText;

    /**
     * The price is split across this integer-part view, the decimal view below and the currency
     * view, and all three share the same gradient.
     */
    @BindView(R.id.offer_cost_value_int)
    TextView offerCost;

    @BindView(R.id.offer_cost_value_dec)
    TextView offerCostDec;

    @BindView(R.id.offer_cost_currency)
    TextView offerCurrency;

    @BindView(R.id.giga_value)
    TextView gigaValue;

    /**
     * Accent bar beside the message. The message branches give it either the three-colour
     * background or a solid yellow.
     */
    @BindView(R.id.colored_divider)
    View colored_divider;

    @BindView(R.id.offers_day_value)
    TextView offerDaysDuration;

    @BindView(R.id.my_offer_data_value)
    TextView dataValue;

    @BindView(R.id.my_offer_data_EU_value)
    TextView dataEuValue;

    @BindView(R.id.my_offer_minutes_and_sms_value)
    TextView minutesAndSmsValue;

    /**
     * The EU minutes row and its separator are shown or hidden together from isServiceTypeThree()
     * in bindOffer.
     */
    @BindView(R.id.my_offer_minutes_EU_layout)
    ConstraintLayout minutesEuLayout;

    @BindView(R.id.sep3)
    View minutesEuLayoutSeparator;

    @BindView(R.id.my_offer_minutes_eu_value)
    TextView minutesEuValue;

    @BindView(R.id.my_offer_data_EU_unit)
    TextView dataEuUnit;

    @BindView(R.id.my_offer_data_unit)
    TextView dataUnit;

    @BindView(R.id.my_offer_expired_offer)
    TextView expiredOffer;

    /**
     * The plus cost and renewal rows, with their separators, are visible only while the plus
     * add-on counts as active.
     */
    @BindView(R.id.my_offer_ho_plus_cost_layout)
    ConstraintLayout hoPlusCostLayout;

    @BindView(R.id.sep6)
    View hoPlusCostLayoutSeparator;

    @BindView(R.id.my_offer_ho_plus_cost_value)
    TextView hoPlusCostValue;

    @BindView(R.id.my_offer_ho_plus_renewal_layout)
    ConstraintLayout hoPlusNextRenewalLayout;

    @BindView(R.id.sep7)
    View hoPlusNextRenewalLayoutSeparator;

    @BindView(R.id.my_offer_ho_plus_renewal_value)
    TextView hoPlusNextRenewalValue;

    /**
     * The connection speed row is shown only when exactly one of the turbo and plus add-ons is
     * active.
     */
    @BindView(R.id.my_offer_connection_speed_layout)
    ConstraintLayout connectionSpeedLayout;

    @BindView(R.id.my_offer_connection_speed_value)
    TextView connectionSpeedValue;

    @BindView(R.id.sep4)
    View connectionSpeedLayoutSeparator;

    @BindView(R.id.my_offer_next_renewal_value)
    TextView renewalValue;

    @BindView(R.id.card_layout)
    CardView cardLayout;

    /**
     * Dimmed to alpha 0.25 when change offer is disabled. It still receives clicks, and the
     * changeOfferEnabled flag decides whether they do anything.
     */
    @BindView(R.id.change_offer_layout)
    ConstraintLayout changeOfferLayout;

    @BindString(R.string.ho)
    String hoString;

    /**
     * Prefixed to every decimal part, so the decimal text views show the separator themselves.
     */
    @BindString(R.string.decimal_separator)
    String decimalSeparator;

    @BindString(R.string.at_month)
    String periodString;

    /**
     * Its visibility is the state that isMessageVisible reports and that bindOffer checks before
     * restyling the message.
     */
    @BindView(R.id.message_container)
    ConstraintLayout messageContainer;

    @BindView(R.id.try_buy_container)
    ConstraintLayout tryBuyContainer;

    @BindView(R.id.message_icon)
    ImageView messageIcon;

    @BindView(R.id.message_label)
    TextView messageLabel;

    @BindView(R.id.try_buy_message_label)
    TextView tryBuymessageLabel;

    /**
     * Hidden by bindOffer unless the shared preference flag is true. Nothing in this class makes
     * it visible.
     */
    @BindView(R.id.ho_for_home_layout)
    ConstraintLayout hoForHomeLayout;

    @BindView(R.id.ho_plus_layout)
    ConstraintLayout hoPlusLayout;

    @BindView(R.id.ho_turbo_layout)
    ConstraintLayout hoTurboLayout;

    @BindView(R.id.ho_turbo_description)
    TextView hoTurboDescription;

    @BindView(R.id.ho_plus_description)
    TextView hoPlusDescription;

    /**
     * Convergenza promo card. showConvergenzaPromo hides it first and shows it only when a
     * matching promo is found.
     */
    @BindView(R.id.card_layout_convergenza_more_info)
    ConstraintLayout cardLayoutConvergenzaMoreInfo;

    @BindView(R.id.convergenza_description)
    TextView descriptionConvergenza;

    @BindView(R.id.convergenza_more_info_container)
    ConstraintLayout moreInfo;

    /**
     * The first pair shows the discounted price as integer and decimal parts, and the no-offer
     * pair shows the undiscounted offer price.
     */
    @BindView(R.id.price_first)
    TextView priceFirstConvergenza;

    @BindView(R.id.price_first_no_offer)
    TextView priceFirstNoOfferConvergenza;

    @BindView(R.id.price_second)
    TextView priceSecondConvergenza;

    @BindView(R.id.price_second_no_offer)
    TextView priceSecondNoOfferConvergenza;

    /**
     * Contract the hosting activity fulfils. Each method answers one tile click or deeplink, and
     * the fragment only forwards the events.
     */
    public interface ActiveOfferLandingFragmentListener {
        void onChangeOfferRequested();

        void onPlusRequested();

        void onSetServicesRequested();

        void onSetAutorechargeRequested();

        /**
         * Receives foreignCountriesInfo, which holds the offer tag from the most recent bindOffer.
         */
        void onForeignCountriesRequested(String nazioneEuropa);

        void onTurboRequested();

        void onHoForHomeRequested();

        /**
         * Fired from the more-info area of the convergenza promo card, not from a tile.
         */
        void onTurboDeeplinkRequested();
    }

    /**
     * Parses both hex strings with ViewStyleUtils and installs a LinearGradient on the Paint of
     * the logo and each price view. Each gradient runs from the origin to (x, text size), with x
     * set to 40 for the logo, 50 for both price parts and 25 for the currency. CLAMP repeats the
     * end colours beyond that box. The shader lives on the Paint, so it stays until the next call
     * replaces it.
     */
    private void applyTextGradients(final String start, final String end) {
        final int[] grad = {ViewStyleUtils.parseHexColor(start), ViewStyleUtils.parseHexColor(end)};

        final LinearGradient shaderHoText =
                new LinearGradient(0, 0, 40, hoText.getPaint().getTextSize(), grad, null, Shader.TileMode.CLAMP);
        hoText.getPaint().setShader(shaderHoText);

        final LinearGradient shader =
                new LinearGradient(0, 0, 50, offerCost.getPaint().getTextSize(), grad, null, Shader.TileMode.CLAMP);
        offerCost.getPaint().setShader(shader);

        final LinearGradient shaderDec =
                new LinearGradient(0, 0, 50, offerCostDec.getPaint().getTextSize(), grad, null, Shader.TileMode.CLAMP);
        offerCostDec.getPaint().setShader(shaderDec);

        final LinearGradient shaderCurr =
                new LinearGradient(0, 0, 25, offerCurrency.getPaint().getTextSize(), grad, null, Shader.TileMode.CLAMP);
        offerCurrency.getPaint().setShader(shaderCurr);
    }

    /**
     * Picks one of four states in priority order: deactivating hides the message, a pending change
     * announces the new rate, a failed activation or deactivation shows a warning with the contact
     * number, and anything else hides the message.
     */
    private void showOfferStatusMessage(Offer offer) {
        // DEACTIVATING is checked first, so it hides the message even if hasPendingChildChange(), hasActivationFailedChild() or hasDeactivationFailedChild() would
        // also be true.
        if (offer.hasChildWithStatus(ProductStatusEnum.DEACTIVATING)) {
            messageContainer.setVisibility(View.GONE);
        } else if (offer.hasPendingChildChange()) {
            // A pending change disables change offer, and nothing in this method enables it again.
            setChangeOfferEnabled(false);
            messageContainer.setVisibility(View.VISIBLE);

            ViewStyleUtils.setThreeColorBackground(colored_divider, "2e64b2", "80268c", "5f409f");
            ViewStyleUtils.setHorizontalCardBackground(messageContainer, "f6f7f8", "f6f7f8", 0, true, true);
            messageIcon.setImageDrawable(getResources().getDrawable(R.drawable.done_change));

            String message;
            if (offer.getPendingChildRate() != null) {
                String dynamicString = "ho. " + TextFormatUtils.formatCurrencyItalian(offer.getPendingChildRate());
                message = getResources().getString(R.string.your_new_offer_will_be, dynamicString);

                SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
                Typeface typeface = VodafoneLeanApp.getInstance(getContext()).getMediumFont();
                // The bold span is located by searching the formatted message for the inserted
                // text, so it covers exactly that text. With "ho. -" (length 5) found at index 20,
                // the span runs from 20 to 25.
                int start = message.indexOf(dynamicString);
                int end = start + dynamicString.length();
                CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(typeface);
                // SPAN_EXCLUSIVE_INCLUSIVE would also bold text inserted at the end boundary, and
                // nothing is inserted after this.
                spannableString.setSpan(typefaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                messageLabel.setText(spannableString);
            } else {
                // When getPendingChildRate() is null, "ho. -" takes the amount's place, with the same bold styling.
                String dynamicString = "ho. -";
                message = getResources().getString(R.string.your_new_offer_will_be, dynamicString);

                SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
                Typeface typeface = VodafoneLeanApp.getInstance(getContext()).getMediumFont();
                int start = message.indexOf(dynamicString);
                int end = start + dynamicString.length();
                CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(typeface);
                spannableString.setSpan(typefaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                messageLabel.setText(spannableString);
            }
        } else if (offer.hasActivationFailedChild() || offer.hasDeactivationFailedChild()) {
            // Failure states disable change offer in the same way the pending state does.
            setChangeOfferEnabled(false);
            messageContainer.setVisibility(View.VISIBLE);

            // A solid colour replaces the gradient that the pending and restart-success branches
            // put on the divider.
            colored_divider.setBackgroundColor(getResources().getColor(R.color.yellow));
            messageIcon.setImageDrawable(getResources().getDrawable(R.drawable.warning));
            String message;
            String contactNumber = getResources().getString(R.string.contact_center_number);
            // hasDeactivationFailedChild() takes precedence for the wording when both hasActivationFailedChild() and hasDeactivationFailedChild() hold.
            if (offer.hasDeactivationFailedChild()) {
                message = getResources().getString(R.string.verify_your_offer) + " " + contactNumber;
            } else {
                message = getResources().getString(R.string.problems_to_restart_offer_subtitle_ka) + " " + contactNumber;
            }

            SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
            Typeface typeface = VodafoneLeanApp.getInstance(getContext()).getMediumFont();
            // Only the contact number is set in the medium font. The text before it keeps the
            // label's normal typeface.
            int start = message.indexOf(contactNumber);
            int end = start + contactNumber.length();
            CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(typeface);
            spannableString.setSpan(typefaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            messageLabel.setText(spannableString);
            ViewStyleUtils.setHorizontalCardBackground(messageContainer, "f6f7f8", "f6f7f8", 0, true, true);
        } else {
            messageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * With restartEnabled it shows the message and disables change offer, using restartSuccess to
     * choose between the confirmation and the warning with the contact number. Without it, it
     * hides the message and enables change offer again.
     */
    private void showRestartMessage(boolean restartEnabled, boolean restartSuccess) {
        if (restartEnabled) {
            setChangeOfferEnabled(false);
            messageContainer.setVisibility(View.VISIBLE);
            ViewStyleUtils.setHorizontalCardBackground(messageContainer, "f6f7f8", "f6f7f8", 0, true, true);
            if (restartSuccess) {
                ViewStyleUtils.setThreeColorBackground(colored_divider, "2e64b2", "80268c", "5f409f");
                messageIcon.setImageDrawable(getResources().getDrawable(R.drawable.done_change));
                messageLabel.setText(getResources().getString(R.string.your_offer_will_be_restarted));
            } else {
                colored_divider.setBackgroundColor(getResources().getColor(R.color.yellow));
                messageIcon.setImageDrawable(getResources().getDrawable(R.drawable.warning));
                // The prefix and the number are joined with a single space, and only the number is
                // then bolded by searching for it in the joined string.
                String contactNumberPrefix = getResources().getString(R.string.problems_to_restart_offer);
                String contactNumber = getResources().getString(R.string.contact_center_number);
                String message = contactNumberPrefix + " " + contactNumber;
                SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
                Typeface typeface = VodafoneLeanApp.getInstance(getContext()).getMediumFont();
                int start = message.indexOf(contactNumber);
                int end = start + contactNumber.length();
                CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(typeface);
                spannableString.setSpan(typefaceSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                messageLabel.setText(spannableString);
            }
        } else {
            messageContainer.setVisibility(View.GONE);
            setChangeOfferEnabled(true);
        }

    }

    /**
     * Returns the product category, or null when the offer or its category is null. On null,
     * bindOffer hides expiredOffer.
     */
    private String getExpiredOfferText(Offer offer) {
        if (offer != null && offer.getProductCategory() != null) {
            return offer.getProductCategory();
        }
        return null;
    }

    private void setChangeOfferEnabled(boolean enabled) {
        changeOfferLayout.setAlpha(enabled ? 1.0f : 0.25f);
        changeOfferEnabled = enabled;
    }

    /**
     * Arguments are an empty Bundle. Nothing in this class reads them, because data arrives later
     * through bindOffer.
     */
    public static ActiveOfferLandingFragment newInstance() {
        ActiveOfferLandingFragment fragment = new ActiveOfferLandingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads live view state, so it is accurate only after the views are bound and the message
     * methods have run.
     */
    public boolean isMessageVisible() {
        return messageContainer.getVisibility() == View.VISIBLE;
    }

    public void handleDeeplinkOrBack() {
        // If the activity was launched with the "arg_deeplink" extra and change offer is currently
        // allowed, this runs the change-offer flow. Otherwise it hands control to the activity's
        // onContinueClick, and the cast throws ClassCastException under any other host.
        if (getActivity().getIntent().hasExtra("arg_deeplink") && changeOfferEnabled) {
            onChangeOfferButtonClick();
        } else {
            ((ActiveOfferActivity) getActivity()).onContinueClick();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so the click handlers can assume the listener type.
        if (context instanceof ActiveOfferLandingFragmentListener) {
            listener = (ActiveOfferLandingFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ActiveOfferLandingFragmentListener");

        }
    }

    @Override
    protected void initViews() {
        // nothing to set up beyond the bound views
    }

    @OnClick(R.id.change_offer_layout)
    public void onChangeOfferButtonClick() {
        // The dimmed layout is still clickable, and this check is what makes it inert.
        if (changeOfferEnabled) {
            listener.onChangeOfferRequested();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracking happens in onCreate, so it fires once per fragment instance and not again when
        // the view is recreated.
        trackAdformPage("Offerta");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the annotated fields. The bind and message methods need
        // them, so they are called only after this.
        return inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_active_offer_landing);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference avoids holding the activity after it detaches.
        listener = null;
    }

    @OnClick(R.id.ee_layout)
    public void onForeignCountriesClick() {
        // Before any bindOffer this sends the empty initial value. Afterwards it sends the tag
        // from the most recent offer, which may be null.
        listener.onForeignCountriesRequested(foreignCountriesInfo);
    }

    @OnClick(R.id.ho_plus_layout)
    public void onPlusButtonClick() {
        listener.onPlusRequested();
    }

    @OnClick(R.id.ho_for_home_layout)
    public void onHoForHomeButtonClick() {
        listener.onHoForHomeRequested();
    }

    @OnClick(R.id.set_autorecharge_layout)
    public void onSetAutorechargeClick() {
        listener.onSetAutorechargeRequested();
    }

    @OnClick(R.id.set_services_layout)
    public void onSetServicesClick() {
        listener.onSetServicesRequested();
    }

    @OnClick(R.id.ho_turbo_layout)
    public void onTurboButtonClick() {
        listener.onTurboRequested();
    }

    public void handleTurboDeeplink() {
        // Reacts only to an intent extra with that exact key, and then runs the same path as a tap
        // on the turbo tile.
        if (getActivity().getIntent().hasExtra("/hoilturbo")) {
            onTurboButtonClick();
        }
    }

    /**
     * Renders one offer in a fixed order: speed label and add-on flags, logo, default gradient
     * colours, price and price-range override, allowances, expired label, renewal date, gradient
     * application, message state, convergenza gating, EU minutes, add-on rows and the home tile.
     * offer and account must be non-null, and isConvergenza is auto-unboxed.
     */
    public void bindOffer(Offer offer, Boolean isConvergenza, PhoneAccount account, HoPlusAndHoScapStatusEnum plusStatus, String plusResult, HoPlusAndHoScapStatusEnum turboStatus, String turboResult, Float priceResult, Date dateResult) {
        String plusHexFirst = null;
        String plusHexSecond = null;
        String speedLabel = getString(R.string.missing_speed);


        // turboResult wins over plusResult. If turbo is "100" and plus is "50", the label is
        // "100". If both are null, the missing_speed string remains.
        if (turboResult != null) {
            speedLabel = turboResult;
        } else if (plusResult != null) {
            speedLabel = plusResult;
        }

        // An add-on counts as active when its status is non-null and is neither of the two
        // deactivated states. A null status therefore means not active.
        boolean isTurboActive = turboStatus != null && !(turboStatus == HoPlusAndHoScapStatusEnum.DEACTIVATED || turboStatus == HoPlusAndHoScapStatusEnum.DEACTIVATED_PAY_RIGHT_AWAY);

        boolean isHoPlusActive = plusStatus != null && !(plusStatus == HoPlusAndHoScapStatusEnum.DEACTIVATED || plusStatus == HoPlusAndHoScapStatusEnum.DEACTIVATED_PAY_RIGHT_AWAY);

        // logo glyph from the icon font
        hoText.setText("\ue900");

        // Default gradient colours come from the summary and note, and a matching price range
        // below may replace them.
        plusHexFirst = offer.getSummary();
        plusHexSecond = offer.getNote();
  
       // When offer.getAmount() is present it drives both the shown price and the price range lookup.
       // Otherwise offer.getPriority() does. A matching price range overrides the gradient colours taken
       // from getSummary()/getNote() above. With no match, those defaults stay.
       if (offer.getAmount() != null) {
            offerCost.setText(TextFormatUtils.formatFloorIntPlain(offer.getAmount()));
            offerCostDec.setText(decimalSeparator + TextFormatUtils.getDecimalPart(offer.getAmount()));
            // The price range lookup belongs to the hosting ActiveOfferActivity and is given the
            // same value that was just displayed.
            final ActiveOfferActivity.PriceRange priceRange = ((ActiveOfferActivity) getActivity()).findPriceRange(offer.getAmount(), offer.getPriceRanges());
            if (priceRange != null) {
                plusHexFirst = priceRange.startGradient;
                plusHexSecond = priceRange.endGradient;
            }
       } else {
            offerCost.setText(TextFormatUtils.formatFloorIntPlain(offer.getPriority()));
            offerCostDec.setText(decimalSeparator + TextFormatUtils.getDecimalPart(offer.getPriority()));
            final ActiveOfferActivity.PriceRange priceRange = ((ActiveOfferActivity) getActivity()).findPriceRange(offer.getPriority(), offer.getPriceRanges());
            if (priceRange != null) {
                plusHexFirst = priceRange.startGradient;
                plusHexSecond = priceRange.endGradient;
            }
       }
  
        // The currency label text is taken from getImageUrl().
        offerCurrency.setText(offer.getImageUrl());

        // When isQuantityLow() is true the per-month period label is hidden. Otherwise it shows periodString.
        if (offer.isQuantityLow()) {
            offerDaysDuration.setVisibility(View.GONE);
        } else {
            offerDaysDuration.setText(periodString);
            offerDaysDuration.setVisibility(View.VISIBLE);
        }
  
        // Both parts must be present. Otherwise the data row keeps whatever text the layout or an
        // earlier bind left in it.
        if (offer.getCategory() != null && offer.getLabel() != null) {
            dataValue.setText(offer.getCategory());
            dataUnit.setText(offer.getLabel().toLowerCase());
        }
        // A missing name shows as "-" rather than leaving stale text.
        minutesAndSmsValue.setText(offer.getName() != null ? offer.getName() : "-");


        // The EU data row follows the same both-or-nothing rule as the data row above.
        if (offer.getUnitRate() != null && offer.getCurrency() != null) {
            dataEuValue.setText(TextFormatUtils.formatTrimmedFloat(offer.getUnitRate()));
            dataEuUnit.setText(offer.getCurrency().toLowerCase());
        }
        foreignCountriesInfo = offer.getTag();

        final String expiredOfferText = getExpiredOfferText(offer);
        if (expiredOfferText != null) {
            // The category is inserted into the my_offer_speed_cap format string.
            expiredOffer.setText(getString(R.string.my_offer_speed_cap, expiredOfferText));
            expiredOffer.setVisibility(View.VISIBLE);
        } else {
            expiredOffer.setVisibility(View.GONE);
        }

        // The date is shown as day/month/four-digit year, or not_available_dotted when getExpiryDate() is
        // null.
        renewalValue.setText(offer.getExpiryDate() != null ? TextFormatUtils.formatDate(offer.getExpiryDate(), "dd/MM/yyyy") : getResources().getString(R.string.not_available_dotted));

        // Applied only after the price-range step, so a matching range's colours are the ones
        // painted.
        applyTextGradients(plusHexFirst, plusHexSecond);

        // Precedence matters here: the restart failure for offer.isRenewalFailed() wins over the restart success
        // for account.isOfferActive(), and both win over the status message. Each of these branches can
        // disable change offer and show the message container.
        if (offer.isRenewalFailed()) {
            showRestartMessage(true, false);
        } else if (account.isOfferActive()) {
            showRestartMessage(true, true);
        } else {
            showOfferStatusMessage(offer);
        }

        // Runs after the message step, so a non-convergenza account always ends with change offer
        // disabled, whatever that step set.
        if (!isConvergenza) {
            setChangeOfferEnabled(false);
        }

        // Overrides the horizontal card background that the message methods set, and therefore
        // must come after them.
        if (isMessageVisible()) {
            ViewStyleUtils.setThreeColorBackground(messageContainer, "f6f7f8", "f6f7f8", "f6f7f8");
        }

        // isServiceTypeThree() controls the EU minutes row and its separator together, so they never disagree.
        minutesEuLayout.setVisibility(offer.isServiceTypeThree() ? View.VISIBLE : View.GONE);
        minutesEuLayoutSeparator.setVisibility(offer.isServiceTypeThree() ? View.VISIBLE : View.GONE);
        // The EU minutes value is set even while its row is hidden, with "-" for a null external
        // reference.
        minutesEuValue.setText(offer.getExternalRef() != null ? offer.getExternalRef() : "-");

        // An active plus add-on shows its cost and next-renewal rows and hides the turbo tile. A
        // null priceResult or dateResult falls back to the missing_price or missing_date strings.
        if (isHoPlusActive) {
            hoPlusDescription.setText(getString(R.string.ho_plus_active_description));

            hoPlusCostLayout.setVisibility(View.VISIBLE);
            hoPlusCostValue.setText(priceResult != null ? getString(R.string.my_offer_ho_plus_cost_value, TextFormatUtils.formatCurrencyItalian(priceResult)) : getString(R.string.missing_price));
            hoPlusCostLayoutSeparator.setVisibility(View.VISIBLE);

            hoPlusNextRenewalLayout.setVisibility(View.VISIBLE);
            hoPlusNextRenewalValue.setText(dateResult != null ? TextFormatUtils.formatDateItalian(dateResult) : getString(R.string.missing_date));
            hoPlusNextRenewalLayoutSeparator.setVisibility(View.VISIBLE);

            hoTurboLayout.setVisibility(View.GONE);
        } else {
            hoPlusDescription.setText(getString(R.string.ho_plus_description));

            hoPlusCostLayout.setVisibility(View.GONE);
            hoPlusCostLayoutSeparator.setVisibility(View.GONE);

            hoPlusNextRenewalLayout.setVisibility(View.GONE);
            hoPlusNextRenewalLayoutSeparator.setVisibility(View.GONE);

            hoTurboLayout.setVisibility(View.VISIBLE);
        }

        // Turbo alone shows speedLabel, which is turboResult if present, otherwise plusResult,
        // otherwise missing_speed. Plus alone shows plusResult directly, even if it is null, and
        // leaves the turbo description untouched. When both or neither are active, the speed row
        // is hidden and the turbo description resets.
        if (isTurboActive && !isHoPlusActive) {
            connectionSpeedValue.setText(getString(R.string.connection_speed_value, speedLabel));
            connectionSpeedLayout.setVisibility(View.VISIBLE);
            connectionSpeedLayoutSeparator.setVisibility(View.VISIBLE);
            hoTurboDescription.setText(getString(R.string.ho_turbo_active_description, speedLabel));
        } else if (!isTurboActive && isHoPlusActive) {
            connectionSpeedValue.setText(getString(R.string.connection_speed_value, plusResult));
            connectionSpeedLayout.setVisibility(View.VISIBLE);
            connectionSpeedLayoutSeparator.setVisibility(View.VISIBLE);
        } else {
            connectionSpeedLayout.setVisibility(View.GONE);
            connectionSpeedLayoutSeparator.setVisibility(View.GONE);
            hoTurboDescription.setText(getString(R.string.ho_turbo_description));
        }

        // The flag is read from the "CONVERGENZA_SHOWED_PREF" file. The default of false hides the
        // home tile until some other code stores true.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences(
                "CONVERGENZA_SHOWED_PREF", Context.MODE_PRIVATE);

        boolean hoForHomeIsShowing = sharedPreferences.getBoolean("HO_FOR_HOME_PREF_KEY", false);

        if(!hoForHomeIsShowing){
            hoForHomeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the card, then scans for the first non-null promo with type id 1 whose remod status is
     * not DONE. It fills the card from that promo and stops, so at most one promo is shown. A null
     * or empty list leaves the card hidden.
     */
    public void showConvergenzaPromo(List<PromoDTO> promoDTOS, Offer offer) {
        cardLayoutConvergenzaMoreInfo.setVisibility(View.GONE);

        if (promoDTOS == null || promoDTOS.isEmpty()) return;

        for (int i = 0; i < promoDTOS.size(); i++) {
            if (promoDTOS.get(i) != null && promoDTOS.get(i).getPromoTypeId() == 1) {
                // The status is compared with the enum constant's name as a string, and a null
                // status counts as not done.
                if (promoDTOS.get(i).getRemodStatus() == null || !promoDTOS.get(i).getRemodStatus().equals(PromoDTO.RemodStatusEnum.DONE.name())) {
                    PromoDTO promo = promoDTOS.get(i);
                    cardLayoutConvergenzaMoreInfo.setVisibility(View.VISIBLE);

                    // Uses the same amount-else-priority choice as bindOffer, so the undiscounted
                    // price matches the main price.
                    float priceOffer = offer.getAmount() != null ? offer.getAmount().floatValue() : offer.getPriority();
                    float renewalValue = promo.getPromoRenewalValue();
                    // The discounted price is the offer price minus the promo renewal value. For
                    // example, 9.99 - 2.00 gives 7.99. It is rounded to cents, so euros and cents agree.
                    float resultPrice = Math.round((priceOffer - renewalValue) * 100) / 100f;

                    // The data amount shown on the card is the offer category, the same value as
                    // the main data row.
                    gigaValue.setText(offer.getCategory());

                    priceFirstConvergenza.setText(TextFormatUtils.formatFloorIntPlain(resultPrice));
                    priceSecondConvergenza.setText(decimalSeparator + TextFormatUtils.getDecimalPart(resultPrice));

                    priceFirstNoOfferConvergenza.setText(TextFormatUtils.formatFloorIntPlain(priceOffer));
                    priceSecondNoOfferConvergenza.setText(decimalSeparator + TextFormatUtils.getDecimalPart(priceOffer));

                    // The renewal value is formatted with formatCurrencyTrimmed inside the
                    // description, and styleBoldText then applies bold styling to the result.
                    String description = getString(R.string.ho_for_home_convergenza_description, TextFormatUtils.formatCurrencyTrimmed(promo.getPromoRenewalValue()));
                    descriptionConvergenza.setText(TextFormatUtils.styleBoldText(requireContext(), description));

                    // throttleFirst passes the first tap and drops any further taps within the
                    // next 1000 ms, and each accepted tap asks the listener for the turbo
                    // deeplink.
                    RxView.clicks(moreInfo).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    listener.onTurboDeeplinkRequested();
                                }
                            });
                    // Ends the scan after the first match, so later qualifying promos are ignored.
                    break;
                }

            }

        }
    }

    @Override
    public int getTitleRes() {
        // Title resource for this screen, returned through the base class override.
        return R.string.my_offer;
    }

    @Override
    protected String getTrackingPageName() {
        // Fixed page name returned to the base class's tracking, separate from the name tracked in
        // onCreate.
        return "Lean:AreaRiservata:DettaglioOfferta:LaMiaOfferta";
    }
}
