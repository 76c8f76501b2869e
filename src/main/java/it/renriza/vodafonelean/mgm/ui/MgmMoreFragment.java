/*
 * Shows the campaign's recharge, bonus and charity amounts and an optional charity card, and
 * passes invite and terms taps to the host activity. onAttach takes the host as the listener and
 * onCreate reads the campaign model from the arguments and finds the NavController; initViews then
 * fills the bound views from that model. onStart registers a back callback that pops the
 * navigation stack, and either the callback itself or onStop removes it again. Taps are throttled,
 * and the invite tap also records an analytics event that carries the ribbon icmp value when it is
 * non-empty.
 */
package it.renriza.vodafonelean.mgm.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CommonsListener;
import it.renriza.vodafonelean.data.account.MgmCampaignDetailModel;
import it.renriza.vodafonelean.data.mgm.MgmBonusTypeEnum;
import it.renriza.vodafonelean.data.mgm.MgmCanInviteEnum;
import it.renriza.vodafonelean.mgm.MgmActivity;
import it.renriza.vodafonelean.mgm.models.MgmCampaignDetailAndCounterModel;
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility;
import it.renriza.vodafonelean.util.GradientUtils;
import it.renriza.vodafonelean.util.PriceFormatter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MgmMoreFragment extends BaseFragment
    implements CommonsListener {

  @BindView(R.id.button_invita)
  Button inviteButton;

  @BindView(R.id.link)
  TextView termsConditionsLink;

  @BindView(R.id.recharge_value_sign)
  TextView rechargeValueSign;

  @BindView(R.id.recharge_value)
  TextView rechargeValue;

  @BindView(R.id.recharge_label)
  TextView rechargeLabel;

  @BindView(R.id.bonus_value_sign)
  TextView bonusValueSign;

  @BindView(R.id.bonus_value)
  TextView bonusValue;

  @BindView(R.id.bonus_label)
  TextView bonusLabel;

  @BindView(R.id.charity_value)
  TextView charityValue;

  @BindView(R.id.charity_value_sign)
  TextView charityValueSign;

  @BindView(R.id.charity_label)
  TextView charityLabel;

  @BindView(R.id.cardview_container)
  View cardViewContainer;

  @BindView(R.id.cardview_title)
  TextView cardViewTitle;

  @BindView(R.id.cardview_description)
  TextView cardViewDescription;

  /**
   * Parcelable read from the arguments in onCreate; initViews reads its bonus map and counter
   * directly, so it must be set before the views are initialised.
   */
  private MgmCampaignDetailAndCounterModel campaignModel;
  /**
   * Host activity cast in onAttach and cleared in onDetach; both click handlers call it.
   */
  private MgmMoreFragmentListener listener;
  private NavController navController;

  //This callback handles all the events of the backbutton for this fragment
  private OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
    @Override
    public void handleOnBackPressed() {
      // Pops one destination, then removes itself, so the next back press goes to whatever handler
      // is next in the dispatcher until onStart adds this one again.
      navController.popBackStack();
      backPressedCallback.remove();
    }
  };

  /**
   * The lint suppression covers the Disposables returned by subscribe, which are not stored.
   */
  @SuppressLint("CheckResult")
  private void bindClickListeners() {
    // throttleFirst passes the first click and drops the rest for 1000 ms: taps at 0, 400 and 1100
    // ms are delivered at 0 and 1100 only.
    RxView.clicks(termsConditionsLink).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(
            new Consumer<Object>() {
              @Override
              public void accept(Object o) {
                listener.onTermsClicked();
              }
            });

    RxView.clicks(inviteButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(
            new Consumer<Object>() {
              @Override
              public void accept(Object o) {
                // Tracking needs the activity as a BaseActivity, so it is skipped while there is
                // no activity; the listener is still notified afterwards.
                if (getActivity() != null) {
                  Map<String, Object> eventProperties = new HashMap<>();
                  // The icmp property is added only when the ribbon singleton holds a non-empty
                  // value, so an empty value is left out of the event.
                  if (!SingletonRibbonUtility.getInstance().getIcmp().isEmpty()) {
                    eventProperties.put(
                        "icmp", SingletonRibbonUtility.getInstance().getIcmp());
                  }
                  ((BaseActivity) getActivity())
                      .trackEvent(
                          new Pair<>(
                              "Lean:TantiAmici:Vantaggi:Condividi", eventProperties));
                }

                listener.onInviteClicked();
              }
            });
  }

  /**
   * Does nothing when the model is missing or charity is unavailable; it only switches the card to
   * visible and never hides it.
   */
  private void updateCharityCard() {
    if (campaignModel != null && campaignModel.isCharityAvailable()) {
      cardViewTitle.setText(
          campaignModel.getMgmConfigurationModel().getCharity().getName());
      cardViewDescription.setText(
          campaignModel.getMgmConfigurationModel().getCharity().getDescription());
      this.cardViewContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected Pair<String, Map<String, Object>> getTrackingMap() {
    // Screen-level event that follows the same icmp rule as the invite tap, under the parent event
    // name.
    Map<String, Object> eventProperties = new HashMap<>();
    if (!SingletonRibbonUtility.getInstance().getIcmp().isEmpty()) {
      eventProperties.put("icmp", SingletonRibbonUtility.getInstance().getIcmp());
    }
    return new Pair<>("Lean:TantiAmici:Vantaggi", eventProperties);
  }

  @Override
  protected void initViews() {
    // Click streams and styling both use the bound views, so they are set up here, once the views
    // exist.
    bindClickListeners();
    GradientUtils.underlineViews(new TextView[] {termsConditionsLink});

    // Bonuses are found by the enum's string form; a type missing from the map gives null, which
    // the texts below show as 0.
    MgmCampaignDetailModel.MgmBonusModel rechargeBonus =
        campaignModel
            .getMgmCampainDetailModel()
            .getBonusesByType()
            .get(MgmBonusTypeEnum.INVITING_ACTIVATION.toString());
    MgmCampaignDetailModel.MgmBonusModel bonus =
        campaignModel
            .getMgmCampainDetailModel()
            .getBonusesByType()
            .get(MgmBonusTypeEnum.INVITING_MNP.toString());
    Long charityValueResult = campaignModel.getMgmCounterModel().getCharityValue();

    // For example, an amount of 5 becomes "5" at 1.5 times size followed by the euro string at 1.2
    // times size.
    SpannableStringBuilder rechargePriceText =
        buildPriceText(
            rechargeBonus != null ? rechargeBonus.getAmount().toString() : "0",
            getString(R.string.euro));
    rechargeValue.setText(rechargePriceText);
    GradientUtils.applyGradientRecharge(rechargeValueSign, rechargeValue);
    rechargeLabel.setText(
        PriceFormatter.formatLabel(getContext(), getString(R.string.recharge_description)));

    SpannableStringBuilder bonusPriceText =
        buildPriceText(
            bonus != null ? bonus.getAmount().toString() : "0", getString(R.string.euro));
    bonusValue.setText(bonusPriceText);
    GradientUtils.applyGradientBonus(bonusValueSign, bonusValue);
    bonusLabel.setText(
        PriceFormatter.formatLabel(getContext(), getString(R.string.bonus_description)));

    SpannableStringBuilder charityPriceText =
        buildPriceText(String.valueOf(charityValueResult), getString(R.string.euro));
    charityValue.setText(charityPriceText);
    GradientUtils.applyGradientCharity(charityValueSign, charityValue);
    charityLabel.setText(
        PriceFormatter.formatLabel(getContext(), getString(R.string.charity_description)));

    // When the counter says inviting is not allowed, the button is made inert for clicks, focus
    // and enabled state, and its text colour is set to white; the getContext check guards that
    // colour lookup.
    if (this.campaignModel != null
        && this.campaignModel.getMgmCounterModel().getCanInvite() == MgmCanInviteEnum.MGM_CAN_INVITE_NO
        && getContext() != null) {
      this.inviteButton.setClickable(false);
      this.inviteButton.setFocusable(false);
      this.inviteButton.setEnabled(false);
      this.inviteButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    updateCharityCard();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement the listener; any other host fails at attach with a RuntimeException
    // naming it.
    if (context instanceof MgmMoreFragmentListener) {
      listener = (MgmMoreFragmentListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement MgmMoreFragmentListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      campaignModel =
          getArguments().getParcelable("arg_mgm_campain_detail_and_counter_model");
    }
    // findNavController throws unless the fragment sits inside a navigation host, so this fragment
    // must be shown through one.
    this.navController = NavHostFragment.findNavController(this);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates the fragment_mgm_more layout; its ids must match the @BindView annotations above.
    return super.inflateAndBind(
        inflater, container, savedInstanceState, R.layout.fragment_mgm_more);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Dropping the host reference here pairs with the cast in onAttach.
    listener = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered on every start with no lifecycle owner. It stays active until
    // handleOnBackPressed or onStop removes it.
    requireActivity().getOnBackPressedDispatcher().addCallback(this.backPressedCallback);
  }

  @Override
  public void onStop() {
    // Paired with the add in onStart, so the callback is registered only between start and stop.
    backPressedCallback.remove();
    super.onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The page title is set only when the host is an MgmActivity; other hosts keep their own
    // title.
    if (getActivity() instanceof MgmActivity) {
      ((MgmActivity) getActivity()).setPageTitle(getTitleResId());
    }
  }

  /**
   * SPAN_EXCLUSIVE_EXCLUSIVE keeps each size span from growing over text inserted at its edges;
   * the price is appended before the unit, so "12" at 1.5 times size comes ahead of the unit at
   * 1.2 times size.
   */
  private SpannableStringBuilder buildPriceText(String price, String unit) {
    SpannableString priceText = new SpannableString(price);
    priceText.setSpan(new RelativeSizeSpan(1.5f), 0, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    SpannableString unitText = new SpannableString(unit);
    unitText.setSpan(new RelativeSizeSpan(1.2f), 0, unitText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    ssb.append(priceText);
    ssb.append(unitText);
    return ssb;
  }

  /**
   * Implemented by the host activity and checked in onAttach; each method is called from a
   * throttled click stream.
   */
  public interface MgmMoreFragmentListener {
    void onInviteClicked();
    void onTermsClicked();
  }

  @Override
  public int getTitleResId() {
    // Used by onViewCreated as the page title when the host is an MgmActivity.
    return R.string.menu_item_mgm;
  }
}
