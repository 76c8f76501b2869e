/*
 * Shows a swipeable pager with one page per tariff offer, and below it the cost breakdown, notices
 * and buttons for whichever offer is selected. initViews restores the offer list, reads the saved
 * activation data from the static listener, builds the pager and wires the detail and next
 * buttons. It then shows the first offer, or the newest offer with code "3". Later page changes
 * reach showOffer through onPageSelected, which refreshes every price text and notice and sends an
 * analytics view. Next may first need confirmation in a snackbar, then saves the chosen offer
 * through the listener and reports it as confirmed.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import androidx.core.util.Pair;
import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Range;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.OfferEtnicaSnackbar;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.sim_activation.SimActivationData;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself in setupPager as the pager's page change listener, so each page selection lands
 * in showOffer and replaces selectedOffer.
 */
public class OffShelfOfferSelectorFragment extends BaseFragment implements CountProvider, ViewPager.OnPageChangeListener {

    @BindView(R.id.activation_offer_selector_view_pager)
    ViewPager pager;
    @BindView(R.id.activation_offer_selector_discover)
    TextView detailDiscover;
    /**
     * Holds best price plus SIM cost followed by the currency suffix, or the upper-cased free text
     * when that sum is exactly zero.
     */
    @BindView(R.id.ots_offert_activation_value)
    TextView activationAndSimCost;
    /**
     * Holds net price plus extra cost, set in showOffer.
     */
    @BindView(R.id.ots_offert_first_recharge_value)
    TextView firsRechargeCost;
    /**
     * Holds a string resource filled with the net price alone.
     */
    @BindView(R.id.ots_offert_first_recharege_body)
    TextView firsRechargeScaleCost;
    /**
     * Holds the four-part sum from calculateTotalCost.
     */
    @BindView(R.id.ots_total_value)
    TextView totalCost;
    @BindView(R.id.ots_offer_selection_next)
    CircularProgressButtonCustom nextBtn;

    /**
     * Visible only while the selected offer's type group id is 2; tapping it calls
     * onAmazonVoucherClicked on the listener.
     */
    @BindView(R.id.amazonVoucherLayout)
    View amazonVoucherLayout;
    @BindView(R.id.amazon_textview_line_two)
    TextView amazon_textview_line_two;

    /**
     * Visible only for offers that pass the isTryHoOffer test and also carry a surcharge.
     */
    @BindView(R.id.ots_try_ho_box)
    View ots_try_ho_box;
    @BindView(R.id.ots_try_ho_box_message)
    TextView ots_try_ho_box_message;

    /**
     * Holds the list price versus net price message; its string depends on the activation type and
     * hidden when the offer has no list price.
     */
    @BindView(R.id.messageProductTryCost)
    TextView messageProductTryCost;
    /**
     * Visible exactly while the selected offer's code is "3", as kept by updateEtnicMessage.
     */
    @BindView(R.id.messageEtnicOffer)
    TextView messageEtnicOffer;

    /**
     * Static, so it is shared by every instance and by OfferPageFragment. The last context
     * attached wins, and onDetach clears it when the fragment leaves that context.
     */
    private static OffShelfOfferSelectorListener listener;

    /**
     * Set in initViews from the listener before setupPager runs; showOffer reaches it through
     * updateProductTryCost, so no offer can be shown before it is set.
     */
    private OffShelfSaveDataModel saveDataModel;

    /**
     * Positions in this list match pager positions one to one, so a pager index can be used
     * directly with offers.get.
     */
    private List<TariffInfo> offers;
    private OfferPagerAdapter offerAdapter;
    /**
     * Null until the first showOffer call; the analytics, dialog and save paths all dereference
     * it.
     */
    private TariffInfo selectedOffer;

    /**
     * Computed in setupPager from screen width and density, and applied as pager padding on both
     * sides.
     */
    int verticalPadding = 0;
    int horizontalPadding = 0;

    /**
     * When true, setupPager jumps the pager to the newest code "3" offer instead of page 0.
     */
    private boolean selectLastOnLoad = false;

    /**
     * False only while the confirmation snackbar is on screen; its OK, back and dismiss handlers
     * each set it back to true.
     */
    private boolean proceedEnabled = true;

    /**
     * All four getters are unboxed, so none may return null. Example: net 10, SIM 5, extra 0, best
     * 2 gives 17.
     */
    private Float calculateTotalCost(TariffInfo tariff) {
        return (tariff.getNetPrice() + tariff.getSimCost() + tariff.getExtraCost() + tariff.getBestPrice());
    }

    /**
     * Each call with type group id 2 subscribes another click stream on the same layout.
     */
    private void updateAmazonVoucher() {
        if (selectedOffer.getTypeGroupId() != null && selectedOffer.getTypeGroupId().intValue() == 2) {
            amazonVoucherLayout.setVisibility(View.VISIBLE);

            amazon_textview_line_two.setText(android.text.Html.fromHtml(getString(R.string.oft_offert_selected_amazon_box_line_two)));

            // throttleFirst passes the first tap and drops any further taps within the next
            // second.
            RxView.clicks(amazonVoucherLayout)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new io.reactivex.functions.Consumer<Object>() {

                        @Override
                        public void accept(Object v) {
                            listener.onAmazonVoucherClicked();
                        }
                    });
        } else {
            amazonVoucherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same test as isTryHoOffer, but also needs a non-null surcharge before the box is
     * shown. Every other case hides it, including no session activation.
     */
    private void updateTryHoBox() {
        // Reads the current activation from the app-wide session repository on each call, so the
        // result follows whatever that session holds now.
        SimActivationData simActivationData = VodafoneLeanApp.getInstance(getContext()).getDataSource().getSessionRepository().getActivation();
        if (simActivationData == null) {
            ots_try_ho_box.setVisibility(View.GONE);
        } else {
            // Needs document type id 2 and an offer grace period matching that document type id.
            if (simActivationData.getDocumentTypeId() != null && simActivationData.getDocumentTypeId().intValue() == 2 &&
                    selectedOffer.getGracePeriod() != null && selectedOffer.getGracePeriod() == simActivationData.getDocumentTypeId()) {
                if (selectedOffer.getSurcharge() != null) {
                    ots_try_ho_box_message.setText(getString(R.string.ots_try_ho_message_box, TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getSurcharge())));
                    ots_try_ho_box.setVisibility(View.VISIBLE);
                } else {
                    ots_try_ho_box.setVisibility(View.GONE);
                }
            } else {
                // operation type missing or not try ho
                ots_try_ho_box.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scales dp by density and truncates. Example: 30 dp at 420 dpi is 30 × 2.625 = 78.75, stored
     * as 78.
     */
    private int dpToPx(Resources resources, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resources.getDisplayMetrics());
    }

    /**
     * Adds to net plus SIM plus extra the smaller of discount price and final price, or the final
     * price when there is no discount. Example: base 15, discount 3, final 5 gives 18; with
     * discount 6 it gives 20; equal values take the discount.
     */
    private Float calculateMaxCost(TariffInfo selectedOffer) {
        Float baseCost = (selectedOffer.getNetPrice() + selectedOffer.getSimCost() + selectedOffer.getExtraCost());
        if (selectedOffer.getDiscountPrice() != null) {
            if (selectedOffer.getDiscountPrice() > selectedOffer.getFinalPrice()) {
                return baseCost + selectedOffer.getFinalPrice();
            } else {
                return baseCost + selectedOffer.getDiscountPrice();
            }
        } else {
            return baseCost + selectedOffer.getFinalPrice();
        }
    }

    /**
     * pos must be a valid index into offers; the chosen offer becomes selectedOffer before any
     * text is built.
     */
    private void showOffer(int pos) {
        selectedOffer = offers.get(pos);
        // Best price acts as the activation cost here, matching withActivationCost in
        // saveSelectedOffer.
        Float activationCostPlusSimCost = selectedOffer.getBestPrice() + selectedOffer.getSimCost();
        if (activationCostPlusSimCost.floatValue() == 0.0F) {  // alternativa gratuita
            activationAndSimCost.setText(getString(R.string.free_alternative).toUpperCase());
        } else {
            // The string from getImageUrl is appended after each amount as the currency suffix,
            // and saved later as the currency.
            activationAndSimCost.setText(TextFormatUtils.formatCommaTwoDecimals(activationCostPlusSimCost) + selectedOffer.getImageUrl());
        }
        firsRechargeCost.setText(TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getNetPrice() + selectedOffer.getExtraCost()) + selectedOffer.getImageUrl());
        firsRechargeScaleCost.setText(getString(R.string.oft_offert_first_recharge_body, TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getNetPrice())));

        totalCost.setText(TextFormatUtils.formatCommaTwoDecimals(calculateTotalCost(selectedOffer)) + selectedOffer.getImageUrl());

        // Update components based on offer
        updateAmazonVoucher();
        // updateProductTryCost reads saveDataModel, which initViews sets before any page can be
        // selected.
        updateProductTryCost();
        updateTryHoBox();

        // The screen name depends on isTryHoOffer; the products field comes from
        // buildTrackingEvent.
        if (isTryHoOffer(getContext(), selectedOffer)) {
            AnalyticsTracker.instance.trackViewWithData(buildTrackingEvent("Lean:Attivazione:ProvaHo:Offerta", "Offerta"));
        } else {
            AnalyticsTracker.instance.trackViewWithData(buildTrackingEvent("Lean:Attivazione:Offerta", "Offerta"));
        }
    }

    /**
     * Static so OfferPageFragment can pick its layout with the same rule. It returns false when
     * the session holds no activation, and reads the session again on every call.
     */
    public static boolean isTryHoOffer(Context context, TariffInfo selectedOffer) {
        SimActivationData simActivationData = VodafoneLeanApp.getInstance(context).getDataSource().getSessionRepository().getActivation();

        if (simActivationData == null) {
            return false;
        } else {
            return simActivationData.getDocumentTypeId() != null && simActivationData.getDocumentTypeId().intValue() == 2 &&
                    selectedOffer.getGracePeriod() != null && selectedOffer.getGracePeriod() == simActivationData.getDocumentTypeId();
        }
    }

    /**
     * Among offers with code "3", parses each getType string with the ISO-style pattern and keeps
     * the one with the strictly latest time. Ties keep the earlier entry, and the result is null
     * when no code "3" offer is later than time zero.
     */
    private TariffInfo findLatestOffer() {
        Date latestOfferDate = new Date(0);
        TariffInfo latestOffer = null;
        for (TariffInfo tariffInfo : offers) {
            String dateString;
            if (tariffInfo.getCode() != null && tariffInfo.getCode().equals("3")) {
                dateString = tariffInfo.getType();
                String str = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
                if (TextFormatUtils.parseDate(dateString, str).after(latestOfferDate)) {
                    latestOfferDate = TextFormatUtils.parseDate(tariffInfo.getType(), str);
                    latestOffer = tariffInfo;
                }
            }
        }
        return latestOffer;
    }

    /**
     * Same scan as findLatestOffer but returns the list index, or -1 when none qualifies;
     * ViewPager clamps -1 to page 0 in setCurrentItem.
     */
    private int findLatestOfferIndex() {
        int currentOffer = -1;
        Date latestOfferDate = new Date(0);
        for (int x = 0; x < offers.size(); x++) {
            if (offers.get(x).getCode() != null && offers.get(x).getCode().equals("3")) {
                String str = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
                if (TextFormatUtils.parseDate(offers.get(x).getType(), str).after(latestOfferDate)) {
                    latestOfferDate = TextFormatUtils.parseDate(offers.get(x).getType(), str);
                    currentOffer = x;
                }
            }
        }
        return currentOffer;
    }

    /**
     * Needs a non-null listener and selectedOffer. Example: category "10", subtitle "GB", net 7,
     * best 2, SIM 5, extra 0 gives ";10GB;1;7.0,;Attivazione+SIM;1;7.0,;Ricarica;1;7.0".
     */
    private Pair<String, Map<String, Object>> buildTrackingEvent(String screenName, String sabSection) {
        Map<String, Object> params = new HashMap<>();

        params.put("page_section", "Attivazione");
        params.put("page_subsection", sabSection);
        params.put("purchase_channel", listener.getPurchaseChannel());
        params.put("visitor_previous_operator_id", listener.getPreviousOperatorId());

        String products = ";" + selectedOffer.getCategory() + selectedOffer.getSubtitle() + ";1;" + selectedOffer.getNetPrice()+ ",;Attivazione+SIM;1;" + (selectedOffer.getBestPrice() + selectedOffer.getSimCost()) + ",;Ricarica;1;" + (selectedOffer.getNetPrice() + selectedOffer.getExtraCost());
        params.put("&&products", products);
        return new Pair<>(screenName, params);

    }

    /**
     * Saves before calling onOfferConfirmed, so the host already holds the chosen offer's data
     * when it is told to move on.
     */
    private void proceedWithOffer() {
        nextBtn.startAnimation();

        if (isTryHoOffer(getContext(), selectedOffer)) {
            AnalyticsTracker.instance.trackEventWithData(buildTrackingEvent("Lean:Attivazione:ProvaHo:Offerta:Procedi", ""));
        } else {
            AnalyticsTracker.instance.trackEventWithData(buildTrackingEvent("Lean:Attivazione:Offerta:Procedi", ""));
        }

        saveSelectedOffer();

        listener.onOfferConfirmed();
    }

    /**
     * The return value tells the next-button handler whether confirmation is needed; the message
     * view is updated as a side effect.
     */
    private boolean updateEtnicMessage() {
        if(selectedOffer.getCode() != null && selectedOffer.getCode().equals("3")){
            messageEtnicOffer.setVisibility(View.VISIBLE);
            return true;
        } else {
            messageEtnicOffer.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Runs after views are bound; order matters because setupPager can fire onPageSelected, which
     * needs saveDataModel.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void initViews() {
        // Only falls back to the arguments when the field is empty, as in a recreated instance
        // where just the Bundle survives.
        if (offers == null && getArguments() != null) {
            offers = getArguments().getParcelableArrayList("offers");
        }
        saveDataModel = listener.getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag, listener.getFlowKey());

        setupPager();

        // Offers passing isTryHoOffer go to onProvaHoSelected when the activation type is MNP or
        // GA; all other cases open the terms dialog.
        RxView.clicks(detailDiscover)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {

                    @Override
                    public void accept(Object v) {

                        // The enum value comes from activation type and whether the discount is
                        // positive. Example: GA with discount 2 gives GA_DISCOUNT; GA with
                        // discount 0 or null gives GA.
                        if(isTryHoOffer(getContext(), selectedOffer)) {
                            if (saveDataModel.getActivationType().equals(ActivationTypeEnum.MNP)) {
                                if (selectedOffer.getDiscount() != null && selectedOffer.getDiscount() > 0) {
                                    listener.onProvaHoSelected(ProvaHoTypeEnum.MNP_DISCOUNT, selectedOffer);
                                } else {
                                    listener.onProvaHoSelected(ProvaHoTypeEnum.MNP, selectedOffer);
                                }
                            } else if (saveDataModel.getActivationType().equals(ActivationTypeEnum.GA)) {
                                if (selectedOffer.getDiscount() != null && selectedOffer.getDiscount() > 0) {
                                    listener.onProvaHoSelected(ProvaHoTypeEnum.GA_DISCOUNT, selectedOffer);
                                } else {
                                    listener.onProvaHoSelected(ProvaHoTypeEnum.GA, selectedOffer);
                                }
                            } else {
                                showEtnicDialog();
                            }
                        } else {
                            showEtnicDialog();
                        }

                        // Tracked after the action, so the view event goes out whichever branch
                        // ran above.
                        if(isTryHoOffer(getContext(), selectedOffer)) {
                            AnalyticsTracker.instance.trackViewWithData(buildTrackingEvent("Lean:Attivazione:ProvaHo:Offerta:Dettagli", "Dettagli offerta"));
                        } else {
                            AnalyticsTracker.instance.trackViewWithData(buildTrackingEvent("Lean:Attivazione:Offerta:Dettagli", "Dettagli offerta"));
                        }
                    }
                });

        // For code "3" offers proceeding waits for OK in a snackbar; any other offer proceeds at
        // once.
        RxView.clicks(nextBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {

                    // Proceeds before re-enabling, so the flag stays false while the save and
                    // confirmation run.
                    private void onOkClicked(OfferEtnicaSnackbar snackbar) {
                        snackbar.dismiss();
                        proceedWithOffer();
                        proceedEnabled = true;
                        AnalyticsTracker.instance.trackEvent("Lean:Attivazione:Offerta:CiaHo-Disclaimer:Ok");
                    }

                    private void onBackClicked(OfferEtnicaSnackbar snackbar) {
                        snackbar.dismiss();
                        proceedEnabled = true;
                        AnalyticsTracker.instance.trackEvent("Lean:Attivazione:Offerta:CiaHo-Disclaimer:Indietro");
                    }

                    @Override
                    public void accept(Object v) {
                        // Shows the code "3" message view and blocks proceeding until the snackbar
                        // is closed one way or another.
                        if (updateEtnicMessage()) {
                            proceedEnabled = false;
                            AnalyticsTracker.instance.trackView("Lean:Attivazione:Offerta:CiaHo-Disclaimer");
                            final OfferEtnicaSnackbar.Builder builder = new OfferEtnicaSnackbar.Builder(requireActivity());
                            builder.setRightButton(R.string.ok, true, snackbar -> onOkClicked(snackbar));
                            builder.setLeftButton(R.string.indietro, true, snackbar -> onBackClicked(snackbar));
                            builder.setTitleRes(R.string.offer_etnica_alert_title);
                            builder.setMessageRes(R.string.offer_etnica_alert_message);
                            builder.setSwipeDismissable(true);
                            // Covers swipe and any other dismissal, so proceedEnabled cannot be
                            // left false once the snackbar is gone.
                            builder.setDismissListener(new OfferEtnicaSnackbar.ActionListener() {
                                @Override
                                public void onAction(OfferEtnicaSnackbar snackbar) {
                                    proceedEnabled = true;
                                }
                            });
                            builder.build().show();
                        } else {
                            proceedWithOffer();
                        }
                    }
                });

        // The code below dereferences selectedOffer. When selectLastOnLoad is true and the pager
        // moved off page 0, it was already set through onPageSelected, fired by setCurrentItem in
        // setupPager.
        if (!selectLastOnLoad || pager.getCurrentItem() == 0) {
            showOffer(0);
        }

        // Also runs when showOffer was reached from onPageSelected instead of just above.
        updateAmazonVoucher();

        // Sets the product message for the offer now shown, choosing the string by activation
        // type; with no list price the message is hidden.
        if (selectedOffer.getListPrice() != null) {
            if (saveDataModel.getActivationType().equals(ActivationTypeEnum.MNP)) {
                String message;
                if(isTryHoOffer(getContext(), selectedOffer)) {
                    message = String.format(getString(R.string.scopri_offerta_prova_ho_alert_message), TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getListPrice().floatValue()), TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getNetPrice().floatValue()));
                } else {
                    message = String.format(getString(R.string.scopri_offerta_alert_message), TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getListPrice().floatValue()), TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getNetPrice().floatValue()));
                    messageProductTryCost.setText(message);
                    messageProductTryCost.setVisibility(View.VISIBLE);
                }
            } else if (saveDataModel.getActivationType().equals(ActivationTypeEnum.GA)) {
                String message = String.format(getString(R.string.scopri_offerta_alert_message_new_number), TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getListPrice().floatValue()), TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getNetPrice().floatValue()));
                messageProductTryCost.setText(message);
                messageProductTryCost.setVisibility(View.VISIBLE);
            } else {
                messageProductTryCost.setVisibility(View.GONE);
            }
        } else {
            messageProductTryCost.setVisibility(View.GONE);
        }

        // Leaves the code "3" message view in step with the offer now shown.
        updateEtnicMessage();
    }

    /**
     * Example: MNP with list price 12 and net 9 formats both values into the matching alert
     * string; GA uses the new-number string; other types and a null list price hide the view.
     */
    private void updateProductTryCost() {
        if (selectedOffer.getListPrice() != null) {
            if (saveDataModel.getActivationType().equals(ActivationTypeEnum.MNP)) {
                String message;
                if(isTryHoOffer(getContext(), selectedOffer)) {
                    message = String.format(getString(R.string.scopri_offerta_prova_ho_alert_message), TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getListPrice().floatValue()), TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getNetPrice().floatValue()));
                } else {
                    message = String.format(getString(R.string.scopri_offerta_alert_message), TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getListPrice().floatValue()), TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getNetPrice().floatValue()));
                }
                messageProductTryCost.setText(message);
                messageProductTryCost.setVisibility(View.VISIBLE);
            } else if (saveDataModel.getActivationType().equals(ActivationTypeEnum.GA)) {
                String message = String.format(getString(R.string.scopri_offerta_alert_message_new_number), TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getListPrice().floatValue()), TextFormatUtils.formatCommaTwoDecimals(selectedOffer.getNetPrice().floatValue()));
                messageProductTryCost.setText(message);
                messageProductTryCost.setVisibility(View.VISIBLE);
            } else {
                messageProductTryCost.setVisibility(View.GONE);
            }
        } else {
            messageProductTryCost.setVisibility(View.GONE);
        }

        // Called on each offer change, so the code "3" notice follows the page being shown.
        updateEtnicMessage();
    }

    /**
     * Builds the message from three string resources, with the middle one as a link, and hands it
     * to the listener to show.
     */
    private void showEtnicDialog() {
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.ots_offert_dialog_body_part_one, selectedOffer.getName()));

        builder.append(" ");
        int linkStart = builder.length();
        builder.append(getString(R.string.ots_offer_dialog_body_part_two));
        // The span ends one character short of part two. Example: part one "AB" plus a space gives
        // linkStart 3; part two "xyz" gives length 6 and linkEnd 5, so only "xy" is linked.
        int linkEnd = builder.length() - 1;
        builder.append(getString(R.string.ots_offer_dialog_body_part_three));
        URLSpan urlSpan = new URLSpan("https://www.operator.example/condizioni-generali.html#condizioniGeneraliDiContratto-4");

        builder.setSpan(urlSpan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Showing the dialog is left to the listener, which gets the title and the styled text.
        listener.showDialog(getString(R.string.ots_offert_dialog_title), builder);
    }

    /**
     * Some fields come from the offer at the pager's current item, others from selectedOffer; they
     * are the same offer once onPageSelected has run for that item.
     */
    private void saveSelectedOffer() {
        int currentItem = pager.getCurrentItem();
        TariffInfo tariffInfo = offers.get(currentItem);

        // Goes through the static listener seen as ActivationFlowHost, which
        // OffShelfOfferSelectorListener extends.
        ActivationFlowHost flowHost = OffShelfOfferSelectorFragment.listener;
        // Payment amount is the four-part total; the kiosk amount uses calculateMaxCost, which
        // adds the smaller of discount and final price instead of best price.
        flowHost.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withCanShowVoucherCode(tariffInfo.getActive())
                .withProductId(tariffInfo.getLevel())
                .withActivationCost(selectedOffer.getBestPrice())
                .withSimCost(selectedOffer.getSimCost())
                .withExtraCost(selectedOffer.getExtraCost())
                .withActivationRechargeCost(tariffInfo.getNetPrice() + tariffInfo.getExtraCost())
                .withPaymentAmount(calculateTotalCost(selectedOffer))
                .withPaymentAmountKiosk(calculateMaxCost(selectedOffer))
                .withCurrency(selectedOffer.getImageUrl())
                .withProductDiscountActivationCost(selectedOffer.getDiscountPrice())
                .withProductActivationCost(selectedOffer.getFinalPrice())
                .withDataQuantity(tariffInfo.getCategory())
                .withDataMeasure(tariffInfo.getSubtitle())
                .withRenewalCost(tariffInfo.getNetPrice())
                .withTypeGroupId(tariffInfo.getTypeGroupId())
                .withBundleId(tariffInfo.getCode())
                .withStartGradient(tariffInfo.getStartGradient())
                .withEndGradient(tariffInfo.getEndGradient())
                .withInternationalMinutes(tariffInfo.getInternationalMinutes())
                .withMostRecentEtnicOffer(findLatestOffer())
                .withPromoGroupId(selectedOffer.getDuration())
                .withIsEtnicOffer(selectedOffer.isCodeThree())
                .build(),
        "OFF_SHELF_OFFER_SELECTION_FRAG",
        2);
    }

    /**
     * The variable named screenHeight holds widthPixels. Example: width 1080 at 420 dpi takes the
     * second branch: 75 dp is 196 px of padding and the page margin is 175 px.
     */
    private void setupPager() {

        int screenDensity = getResources().getDisplayMetrics().densityDpi;
        int screenHeight = getResources().getDisplayMetrics().widthPixels;
        // android.util.Range.contains includes both ends, so densities 421 to 430 match. With the
        // neighbouring branches, every density at width 1080 or more gets a padding.
        Range densityRange = new Range<>(421, 430);

        // The transformer scales and fades pages by their offset; false keeps the normal drawing
        // order.
        this.pager.setPageTransformer(false, new PagerScaleTransformer());

        if (screenHeight>= 1080) {
            verticalPadding = dpToPx(getContext().getResources(), 30);
            if (screenDensity <= 399) {
                horizontalPadding = dpToPx(getContext().getResources(), 65);
                this.pager.setPageMargin(125);
            }
            else if (screenDensity <= 420) {
                horizontalPadding = dpToPx(getContext().getResources(), 75);
                this.pager.setPageMargin(175);
            }
            else if (densityRange.contains(screenDensity)) {
                horizontalPadding = dpToPx(getContext().getResources(), 60);
                this.pager.setPageMargin(150);
            }
            else if (screenDensity >430){
                horizontalPadding = dpToPx(getContext().getResources(), 55);
                this.pager.setPageMargin(125);
            }
        } else {
            // Below 1080 px wide the padding is smaller. Example: 280 dpi takes the middle branch
            // with 30 dp padding and a 50 px margin.
            verticalPadding = dpToPx(getContext().getResources(), 25);
            if (screenDensity <= 250) {
                horizontalPadding = dpToPx(getContext().getResources(), 40);
                this.pager.setPageMargin(50);
            }
            else if (screenDensity <= 300) {
                horizontalPadding = dpToPx(getContext().getResources(), 30);
                this.pager.setPageMargin(50);
            }
            else {
                horizontalPadding = dpToPx(getContext().getResources(), 65);
                this.pager.setPageMargin(100);
            }
        }
        // With clipping off, neighbouring pages stay visible inside the side padding.
        this.pager.setClipToPadding(false);
        this.pager.setPadding(this.horizontalPadding, this.verticalPadding, this.horizontalPadding, this.verticalPadding);

        // Added before setCurrentItem below, so a jump off page 0 fires onPageSelected and sets
        // selectedOffer.
        this.pager.addOnPageChangeListener(this);
        // behavior 1: only the current page fragment is resumed
        offerAdapter = new OfferPagerAdapter(getChildFragmentManager(), 1, offers);
        this.pager.setAdapter(offerAdapter);
        // ViewPager only fires onPageSelected when the item changes, so a latest index of 0 or -1
        // leaves initViews to show page 0 itself.
        if (selectLastOnLoad) {
            pager.setCurrentItem(findLatestOfferIndex());
        }
    }

    /**
     * Any host context must implement OffShelfOfferSelectorListener; any other context throws as
     * soon as the fragment attaches.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OffShelfOfferSelectorListener) {
            listener = (OffShelfOfferSelectorListener) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement OffShelfLandingFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Clears the shared listener only if it still points at this fragment's context, so a
        // newer attachment is not wiped.
        if (listener == getContext()) {
            listener = null;
        }
        super.onDetach();
    }

    /**
     * When offers is null nothing goes into the Bundle, so a recreated instance finds no list.
     */
    public static OffShelfOfferSelectorFragment newInstance(List<TariffInfo> offers) {
        Bundle args = new Bundle();
        OffShelfOfferSelectorFragment fragment = new OffShelfOfferSelectorFragment();
        // offers is also copied into the arguments Bundle, so a recreated instance can read the
        // list back.
        fragment.offers = offers;
        if (offers != null) {
            args.putParcelableArrayList("offers", new ArrayList<TariffInfo>(offers));
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * selectLast is kept only in the field, not in the Bundle, so a recreated instance starts with
     * it false and opens on page 0.
     */
    public static Fragment newInstanceWithSelection(List<TariffInfo> offers, boolean selectLast) {
        Bundle args = new Bundle();
        OffShelfOfferSelectorFragment fragment = new OffShelfOfferSelectorFragment();
        fragment.offers = offers;
        fragment.selectLastOnLoad = selectLast;
        if (offers != null) {
            args.putParcelableArrayList("offers", new ArrayList<TariffInfo>(offers));
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_offert_selector);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Every page selection, by swipe or setCurrentItem, replaces selectedOffer and redraws the
     * cost texts.
     */
    @Override
    public void onPageSelected(int position) {
        showOffer(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Runs only when the activity provides a controller; binds this fragment first, then marks
     * step 2 idle and step 1 current.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            final MetroIndicatorController ctrl = ((MetroIndicatorController.ControllerProvider) getActivity()).getController();
            ctrl.bindFragment(this);
            ctrl.setStep2Status(MetroIndicatorController.Status.IDLE);
            ctrl.refreshViews();
            ctrl.updateStep1(MetroIndicatorController.Status.CURRENT);
        }
    }

    /**
     * Callers can read this to tell whether the confirmation snackbar is currently blocking the
     * flow.
     */
    public boolean isProceedEnabled() {
        return proceedEnabled;
    }

    /**
     * The adapter and the fragment share the same list. Pages are rebuilt through POSITION_NONE,
     * and the pager then moves to the newest code "3" offer, or page 0 when there is none,
     * whatever selectLast is.
     */
    public void updateOffers(List<TariffInfo> offers, boolean selectLast) {
        this.offers = offers;
        this.selectLastOnLoad = selectLast;

        if (offerAdapter != null) {
            offerAdapter.offers = offers;
            offerAdapter.notifyDataSetChanged();
        }

        // Dereferences pager, so it needs the view to exist.
        pager.setCurrentItem(findLatestOfferIndex());
    }


    /**
     * Returns the title string resource for this step.
     */
    @Override
    public int getTitleRes() {
        return R.string.ofs_title_step1;
    }

    /**
     * Implemented by the host activity, as onAttach requires; it also supplies the save data, flow
     * key and tracking values used above.
     */
    public interface OffShelfOfferSelectorListener extends ActivationFlowHost, ActivationNavigator {
        void onOfferConfirmed();

        void onAmazonVoucherClicked();

        void showDialog(String title, SpannableStringBuilder message);

        void onProvaHoSelected(ProvaHoTypeEnum provaHoType, TariffInfo selectedOffer);
    }

    /**
     * Picked in the detail button handler from activation type MNP or GA and whether the offer
     * discount is positive.
     */
    public enum ProvaHoTypeEnum {
        MNP, MNP_DISCOUNT, GA, GA_DISCOUNT
    }

    /**
     * Makes one OfferPageFragment per offer, reading the list it holds at call time.
     */
    static class OfferPagerAdapter extends FragmentStatePagerAdapter {

        List<TariffInfo> offers;

        /**
         * Each page is full width; neighbours show only through the pager's padding.
         */
        @Override
        public float getPageWidth(int position) {
            return 1f;
        }

        OfferPagerAdapter(androidx.fragment.app.FragmentManager fm, int behavior, List<TariffInfo> offers) {
            super(fm, behavior);

            this.offers = offers;
        }

        @Override
        public int getCount() {
            return offers.size();
        }

        @Override
        public Fragment getItem(int position) {
            return OfferPageFragment.newInstance(offers.get(position));
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages, so a
         * replaced list shows at once.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Static nested, so it can use the outer static listener and isTryHoOffer without holding an
     * outer instance.
     */
    public static class OfferPageFragment extends Fragment {

        /**
         * Read from the static listener when the page's view is made, not when the page is
         * constructed: a recreated host restores its pages before it can answer getSaveData.
         */
        OffShelfSaveDataModel saveData;

        /**
         * The offer goes in as a Parcelable argument, so it is still there when the system
         * recreates the page.
         */
        public static OfferPageFragment newInstance(TariffInfo offer) {
            OfferPageFragment dialog = new OfferPageFragment();
            // Supply offer input as an argument.
            Bundle args = new Bundle();
            args.putParcelable("OfferDetailModel", offer);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // onViewCreated reads saveData, which is set only here, so it depends on onCreateView
            // running first.
            saveData = listener.getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag, listener.getFlowKey());
            View v;
            // For MNP and GA, code "3" offers get the ethnic layout and offers passing
            // isTryHoOffer with a positive discount get the try layout; the rest get the standard
            // one. Other activation types get the data-offer layout.
            if (saveData.getActivationType().equals(ActivationTypeEnum.MNP) || saveData.getActivationType().equals(ActivationTypeEnum.GA)) {
                if (getArguments() != null) {
                    TariffInfo tariffInfo = getArguments().getParcelable("OfferDetailModel");
                    if (tariffInfo.getCode() != null && tariffInfo.getCode().equals("3")) {  // ETNIC_OFFERS
                        v = inflater.inflate(R.layout.pager_activation_offer_etnica_item, container, false);
                    } else if (isTryHoOffer(getContext(), tariffInfo)) {
                        if(tariffInfo.getDiscount() != null &&  tariffInfo.getDiscount().equals(new Float(0.0F))) {
                            v = inflater.inflate(R.layout.pager_activation_offer_item, container, false);
                        } else if (tariffInfo.getDiscount() != null && tariffInfo.getDiscount().compareTo(new Float(0.0F)) > 0) {
                            v = inflater.inflate(R.layout.pager_activation_offer_item_tryho_offer, container, false);
                        } else {
                            v = inflater.inflate(R.layout.pager_activation_offer_item, container, false);
                        }
                    } else {
                        v = inflater.inflate(R.layout.pager_activation_offer_item, container, false);
                    }
                } else {
                    v = inflater.inflate(R.layout.pager_activation_offer_item, container, false);
                }
            } else {
                v = inflater.inflate(R.layout.pager_activation_offer_item_data_offer, container, false);
            }
            return v;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (getArguments() != null) {
                // Fills the quantity, minutes and price views of whichever layout onCreateView
                // inflated; the view ids must exist in each layout.
                TariffInfo tariffInfo = getArguments().getParcelable("OfferDetailModel");
                if (tariffInfo != null) {
                    if (saveData.getActivationType().equals(ActivationTypeEnum.MNP) || saveData.getActivationType().equals(ActivationTypeEnum.GA)) {
                        ((TextView) view.findViewById(R.id.pager_activation_offer_qty)).setText(String.valueOf(tariffInfo.getCategory()));
                        ((TextView) view.findViewById(R.id.pager_activation_offer_qty_label)).setText(String.valueOf(tariffInfo.getSubtitle()));
                        ((TextView) view.findViewById(R.id.pager_activation_offer_qty_min_label)).setText(R.string.minutes_sms);
                        // Shows the unlimited string only when both short name and brand equal
                        // "illimitati", ignoring case; otherwise it shows the short name as it is.
                        if("illimitati".equalsIgnoreCase(tariffInfo.getShortName()) && "illimitati".equalsIgnoreCase(tariffInfo.getBrand())) {
                            ((TextView)view.findViewById(R.id.pager_activation_offer_qty_min)).setText(R.string.unlimited);
                        } else {
                            ((TextView)view.findViewById(R.id.pager_activation_offer_qty_min)).setText(tariffInfo.getShortName());
                        }

                        // Only code "3" offers fill the international minutes label, from an HTML
                        // string resource.
                        if (tariffInfo.getCode() != null && tariffInfo.getCode().equals("3")) {  // ETNIC_OFFERS
                            ((TextView) view.findViewById(R.id.pager_activation_offer_qty_min_estero_label)).setText(android.text.Html.fromHtml(getString(R.string.selected_etnic_effer_abroad_minutes, tariffInfo.getInternationalMinutes())));
                        }

                        // Base price is the list price, or the net price when there is none.
                        // Offers passing isTryHoOffer with a positive discount show base minus
                        // discount, with the base in the "A" views. Example: list 12.99, discount
                        // 3 gives about 9.99.
                        Float price;
                        if (tariffInfo.getListPrice() != null) {
                            if (isTryHoOffer(getContext(), tariffInfo)) {
                                if(tariffInfo.getDiscount() != null && tariffInfo.getDiscount() > 0) {
                                    Float newPrice = tariffInfo.getListPrice() - tariffInfo.getDiscount();
                                    price = newPrice;
                                    ((TextView) view.findViewById(R.id.pager_activation_offer_price_duration)).setText(getString(R.string.try_ho_card_duration, TextFormatUtils.formatCommaTwoDecimals(tariffInfo.getListPrice())));
                                    ((TextView) view.findViewById(R.id.pager_activation_offer_price_A)).setText(TextFormatUtils.formatFloorIntPlain(tariffInfo.getListPrice()));
                                    String centsPrice = "," + TextFormatUtils.getDecimalPart(tariffInfo.getListPrice());
                                    ((TextView) view.findViewById(R.id.pager_activation_offer_price_cents_A)).setText(String.valueOf(centsPrice));
                                } else {
                                    price = tariffInfo.getListPrice();
                                }
                            } else {
                                price = tariffInfo.getListPrice();
                            }
                        } else {
                            if (isTryHoOffer(getContext(), tariffInfo)) {
                                if(tariffInfo.getDiscount() != null && tariffInfo.getDiscount() > 0) {
                                    Float newPrice = tariffInfo.getNetPrice() - tariffInfo.getDiscount();
                                    price = newPrice;
                                    ((TextView) view.findViewById(R.id.pager_activation_offer_price_duration)).setText(getString(R.string.try_ho_card_duration, TextFormatUtils.formatCommaTwoDecimals(tariffInfo.getNetPrice())));
                                    ((TextView) view.findViewById(R.id.pager_activation_offer_price_A)).setText(TextFormatUtils.formatFloorIntPlain(tariffInfo.getNetPrice()));
                                    String centsPrice = "," + TextFormatUtils.getDecimalPart(tariffInfo.getNetPrice());
                                    ((TextView) view.findViewById(R.id.pager_activation_offer_price_cents_A)).setText(String.valueOf(centsPrice));
                                } else {
                                    price = tariffInfo.getNetPrice();
                                }
                            } else {
                                price = tariffInfo.getNetPrice();
                            }
                        }
                        // The price is split into a whole part and a cents part through
                        // TextFormatUtils, with a comma before the cents.
                        String dollars = TextFormatUtils.formatFloorIntPlain(price);
                        String cents = "," + TextFormatUtils.getDecimalPart(price);
                        TextView dollarsTV = ((TextView) view.findViewById(R.id.pager_activation_offer_price));
                        TextView centsTV = view.findViewById(R.id.pager_activation_offer_price_cents);
                        TextView curTV = view.findViewById(R.id.pager_activation_offer_price_currency);

                        dollarsTV.setText(dollars);
                        centsTV.setText(cents);
                        // String.valueOf prints "null" when getImageUrl returns null.
                        curTV.setText(String.valueOf(tariffInfo.getImageUrl()));

                    } else if (saveData.getActivationType().equals(ActivationTypeEnum.HOME)) {
                        ((TextView) view.findViewById(R.id.pager_activation_offer_qty)).setText(String.valueOf(tariffInfo.getCategory()));
                        ((TextView) view.findViewById(R.id.pager_activation_offer_qty_label)).setText(String.valueOf(tariffInfo.getSubtitle()));
                        // HOME pages skip the discount logic and show list price or net price;
                        // other activation types leave the inflated layout unfilled.
                        Float price;
                        if (tariffInfo.getListPrice() != null) {
                            price = tariffInfo.getListPrice();
                        } else {
                            price = tariffInfo.getNetPrice();
                        }
                        String dollars = TextFormatUtils.formatFloorIntPlain(price);
                        String cents = "," + TextFormatUtils.getDecimalPart(price);
                        TextView dollarsTV = ((TextView) view.findViewById(R.id.pager_activation_offer_price));
                        TextView centsTV = view.findViewById(R.id.pager_activation_offer_price_cents);
                        TextView curTV = view.findViewById(R.id.pager_activation_offer_price_currency);

                        dollarsTV.setText(dollars);
                        centsTV.setText(cents);
                        curTV.setText(String.valueOf(tariffInfo.getImageUrl()));

                    }
                }
            }

        }
    }

    /**
     * Inner, non-static class; it scales and fades each page by its distance from the page treated
     * as centred.
     */
    public class PagerScaleTransformer implements ViewPager.PageTransformer {
        /**
         * Holds the first position seen strictly between 0 and 1; while it is still 0 it can be
         * captured again.
         */
        private float currentOffset = 0;
        private boolean fadeEnabled = true;
        /**
         * Lowest alpha used for pages one or more positions away.
         */
        private float minAlpha = .5f;

        @Override
        public void transformPage(View page, float position) {
            // The centred page sits at a fractional position because of the pager's padding; that
            // first value becomes the reference offset.
            if (currentOffset == 0 && position > 0f && position < 1f) {
                currentOffset = position;
            }
            // Example: currentOffset 0.2 and position 0.45 give realOffset 0.25.
            final float realOffset = position - currentOffset;
            final float scale = Math.abs(realOffset);
            // Pages one or more positions away only fade; their scale keeps whatever was last set.
            if (realOffset <= -1f || realOffset >= 1f) {
                if (fadeEnabled) {
                    page.setAlpha(minAlpha);
                }
            } else if(realOffset == 0) {
                page.setScaleX(1f + currentOffset);
                page.setScaleY(1f + currentOffset);
                page.setAlpha(1f);
            } else {
                page.setScaleX(1f + (currentOffset * (1f - scale)));
                page.setScaleY(1f + (currentOffset * (1f - scale)));
                if (fadeEnabled) {
                    page.setAlpha(Math.max(minAlpha, (1f - scale)));
                }
            }
        }
    }
}
