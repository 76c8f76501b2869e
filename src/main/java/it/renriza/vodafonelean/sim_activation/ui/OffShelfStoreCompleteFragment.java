/*
 * Shows the final summary of a store activation: costs, the selected store's address and hours,
 * and the activation code. onAttach requires a StoreCompleteListener host and loads four
 * OffShelfSaveDataModel records from it, each by its own key plus the flow key. initViews then
 * combines them into the displayed amounts, letting convergenzaData override some costs in
 * offerSelectionData. onResume notifies the host and, when the activity provides a
 * MetroIndicatorController, marks step 4 complete and step 5 current.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.sim_activation.StoreClusterItem;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;

public class OffShelfStoreCompleteFragment extends BaseFragment implements CountProvider {

  @BindView(R.id.ots_store_activation_code)
  TextView storeActivationCode;
  @BindView(R.id.ots_store_activation_value)
  TextView activationAndSimCostLabel;
  @BindView(R.id.ots_store_first_recharge_value)
  TextView firstRechargeCostLabel;
  @BindView(R.id.ots_store_first_recharege_body)
  TextView firstRechargeScaleCostLabel;
  @BindView(R.id.ots_store_total_value)
  TextView totalCostLabel;
  @BindView(R.id.ots_store_address)
  TextView storeAddress;
  @BindView(R.id.ots_store_activation_condition)
  TextView storeActivationCondition;
  @BindView(R.id.ots_store_mgm)
  TextView ots_store_mgm;
  /**
   * All four models are loaded in onAttach. offerSelectionData and storeLocatorData are
   * dereferenced in initViews without a null check, while landingData and convergenzaData are
   * checked for null there.
   */
  private OffShelfSaveDataModel offerSelectionData;
  private OffShelfSaveDataModel storeLocatorData;
  private OffShelfSaveDataModel landingData;
  private OffShelfSaveDataModel convergenzaData;

  private StoreCompleteListener listener;

  public static OffShelfStoreCompleteFragment newInstance() {
    return new OffShelfStoreCompleteFragment();
  }

  @Override
  protected Pair<String, Map<String, Object>> getTrackingMap() {
    Map<String, Object> map = new HashMap<>();
    map.put("page_section", "Attivazione");
    map.put("page_subsection", "Attivazione completata edicola");
    map.put("activation_type", listener.getActivationType2());
    map.put("purchase_channel", listener.getPurchaseChannel());
    map.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
    map.put("purchase_flow", listener.getPurchaseFlow());
    map.put("purchase_type", listener.getPurchaseType());
    map.put("&&products", listener.getProducts());
    map.put("sales_event.payments", "1");
    return new Pair<>("Lean:Attivo la SIM:Edicola:Pagamento completato", map);
  }

  @Override
  protected void initViews() {

    // The voucher check can hide the MGM view, then the MGM-code check can show it again, so the
    // second check wins. An empty voucher with a non-empty MGM code ends VISIBLE. When landingData
    // is null, neither branch runs and the layout's own visibility stays.
    if (landingData != null
        && (landingData.getVoucherCode() == null || landingData.getVoucherCode().isEmpty())) {
      ots_store_mgm.setVisibility(View.GONE);
    }
    if (landingData != null && (landingData.getMgmCode() != null && !landingData.getMgmCode().isEmpty())) {
      ots_store_mgm.setVisibility(View.VISIBLE);
    }

    // A convergence offer overrides the renewal and activation costs of the selected offer
    if (convergenzaData != null) {
      // Writes into offerSelectionData itself rather than a copy made here, so every later read in
      // this method sees the convergence values.
      offerSelectionData
          .setRenewalCost(convergenzaData.getRenewalCost());
      offerSelectionData.setProductDiscountActivationCost(convergenzaData.getProductDiscountActivationCost());
      offerSelectionData.setProductActivationCost(convergenzaData.getProductActivationCost());
    }

    // The sum is unboxed for the comparison with 0. Activation 0 plus SIM 0 shows the
    // free_alternative string in upper case; any other total is formatted and followed by the
    // currency.
    Float simCostWithActivation =
        offerSelectionData.getActivationCost() + offerSelectionData.getSimCost();
    if (simCostWithActivation == 0) {
      activationAndSimCostLabel.setText(getString(R.string.free_alternative).toUpperCase());
    } else {
      activationAndSimCostLabel.setText(
          TextFormatUtils.formatCurrencyItalian(simCostWithActivation) + offerSelectionData.getCurrency());
    }

    // Kept for the activation-condition text at the end of the method.
    Float simCost = offerSelectionData.getSimCost();
    // The first recharge shown is renewal plus extra cost. For example, renewal 7.99 and extra
    // 2.00 format 9.99, followed by the currency.
    firstRechargeCostLabel.setText(TextFormatUtils
        .formatCurrencyItalian(offerSelectionData.getRenewalCost() + offerSelectionData.getExtraCost())
        + offerSelectionData.getCurrency());

    // The label combines a body string in the regular font with the renewal cost in the medium
    // font.
    SpannableStringBuilder scaleBuilder = new SpannableStringBuilder();
    Typeface regularFont = Typeface.create(ResourcesCompat.getFont(getContext(), R.font.gothamrnd_book), Typeface.NORMAL);

    Typeface mediumFont = Typeface.create(ResourcesCompat.getFont(getContext(), R.font.gothamrnd_medium), Typeface.NORMAL);

    scaleBuilder
        .append(getString(R.string.oft_offert_first_recharge_body_store_complete));
    scaleBuilder.setSpan(new CustomTypefaceSpan(regularFont), 0, scaleBuilder.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    // start and end bound only the appended part, including its leading space. If the body is 40
    // characters long, the medium span covers from 40 to the new length.
    int start = scaleBuilder.length();
    scaleBuilder
        .append(" ").append(TextFormatUtils.formatCurrencyItalian(offerSelectionData.getRenewalCost()))
        .append(offerSelectionData.getCurrency());
    int end = scaleBuilder.length();
    scaleBuilder.setSpan(new CustomTypefaceSpan(mediumFont), start, end,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    firstRechargeScaleCostLabel.setText(scaleBuilder);

    // Example: with a convergence offer, a payment amount of 20.00 with a promo renewal value of
    // 5.00 shows 15.00 in totalCostLabel.
    totalCostLabel.setText(
        TextFormatUtils.formatCurrencyItalian(convergenzaData != null
            ? offerSelectionData.getPaymentAmount() - convergenzaData.getPromoRenewalValue()
            : offerSelectionData.getPaymentAmount()) + offerSelectionData.getCurrency());

    StoreClusterItem selectedStore = storeLocatorData.getStoreSelected();
    // Address and hours appear on two separate lines.
    storeAddress
        .setText(selectedStore.getAddress() + "\n" + selectedStore.getHours());
    // The activation code is read at display time from the data saved under this fragment's own
    // key, not from the models loaded in onAttach.
    storeActivationCode
        .setText(listener.getSaveData("OFF_SHELF_STORE_COMPLETE_FRAGMENT", listener.getFlowKey()).getSimRequestId());

    // The condition appears only when both product costs exist and the discount cost exceeds the
    // activation cost. Its three values are SIM plus discount cost, SIM plus activation cost, and
    // their difference. For example, SIM 10, discount 15 and activation 5 give 25, 15 and 10, each
    // followed by the currency. Otherwise the view keeps the layout's visibility.
    if(offerSelectionData.getProductDiscountActivationCost() != null && offerSelectionData.getProductActivationCost() != null && offerSelectionData.getProductDiscountActivationCost() > offerSelectionData.getProductActivationCost()) {
      storeActivationCondition.setVisibility(View.VISIBLE);
      String textCondition = String.format(getString(R.string.ots_store_condition), TextFormatUtils.formatCurrencyTrimmed(simCost + offerSelectionData.getProductDiscountActivationCost()) + offerSelectionData.getCurrency(), TextFormatUtils.formatCurrencyTrimmed(simCost + offerSelectionData.getProductActivationCost()) + offerSelectionData.getCurrency(), TextFormatUtils.formatCurrencyTrimmed(offerSelectionData.getProductDiscountActivationCost() - offerSelectionData.getProductActivationCost()) + offerSelectionData.getCurrency());
      storeActivationCondition.setText(textCondition);
    }

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof StoreCompleteListener) {
      listener = (StoreCompleteListener) context;
    } else {
      throw new RuntimeException(
          context.toString() + " must implement LoadDocumentCompletedListener");
    }
    // Loading here, after the host check, makes the data available before initViews runs on the
    // bound layout.
    offerSelectionData = listener.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", listener.getFlowKey());
    storeLocatorData = listener.getSaveData(OffShelfStoreLocatorFragment.TAG, listener.getFlowKey());
    convergenzaData = listener.getSaveData(OffShelfConvergenzaFragment.TAG, listener.getFlowKey());
    landingData = listener.getSaveData("ACTIVATION_OTS_LANDING_FRAG", listener.getFlowKey());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return super.inflateAndBind(inflater, container, savedInstanceState,
        R.layout.fragment_store_complete_layout);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The host is notified on every resume, before the step indicator is updated.
    listener.onFlowResumed();
    if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
      MetroIndicatorController controller = ((MetroIndicatorController.ControllerProvider) getActivity())
          .getController();
      controller.bindFragment(this);
      controller.refreshViews();
      controller
          .updateStep4(MetroIndicatorController.Status.COMPLETE);
      controller
          .updateStep5(MetroIndicatorController.Status.CURRENT);
    }
  }

  @Override
  public int getTitleRes() {
    return R.string.ofs_title_step5;
  }

  /**
   * Combines the flow-data and tracking methods this fragment calls with the onFlowResumed
   * callback.
   */
  public interface StoreCompleteListener extends ActivationFlowHost, ActivationTrackingListener {

    void onFlowResumed();
  }
}
