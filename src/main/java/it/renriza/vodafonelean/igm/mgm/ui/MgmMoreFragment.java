/*
 * Shows an invite campaign's reward amounts in a fragment built from a parcelable MgmCampaignData,
 * which onCreate reads back from its arguments into campaignDetail. initViews fills three amount
 * blocks (an inviting-activation bonus, an optional MNP bonus and a counter value) with enlarged
 * text and gradients, disables the invite button when the counter says inviting is not allowed,
 * and shows a detail card when the data is valid. Taps on the terms link and invite button go,
 * throttled, to the host context, which onAttach requires to implement MgmMoreFragmentListener.
 * The invite tap and getTrackingMap also produce analytics events.
 */
package it.renriza.vodafonelean.igm.mgm.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.account.MgmCampaign.MgmBonus;
import it.renriza.vodafonelean.data.mgm.IgmBonusTypeEnum;
import it.renriza.vodafonelean.data.mgm.MgmCanInviteEnum;
import it.renriza.vodafonelean.igm.mgm.model.MgmCampaignData;
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewStyleUtils;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MgmMoreFragment extends BaseFragment implements CountProvider {
    /**
     * Bundle key shared by newInstance and onCreate; the two must stay in sync or campaignDetail
     * stays null.
     */
    private static final String ARG_MGM_CAMPAIGN_DETAIL_AND_COUNTER_MODEL = "arg_mgm_campaign_detail_and_counter_model";
    @BindView(R.id.bonus_label)
    TextView bonusLabel;
    @BindView(R.id.bonus_value)
    TextView bonusValue;
    @BindView(R.id.bonus_value_sign)
    TextView bonusValueSign;
    @BindView(R.id.cardview_container)
    View cardViewContainer;
    @BindView(R.id.cardview_description)
    TextView cardViewDescription;
    @BindView(R.id.cardview_title)
    TextView cardViewTitle;
    @BindView(R.id.charity_label)
    TextView charityLabel;
    @BindView(R.id.charity_value)
    TextView charityValue;
    @BindView(R.id.charity_value_sign)
    TextView charityValueSign;
    /**
     * Set only in onCreate from the arguments; initViews dereferences it without a null check, so
     * the fragment must be created through newInstance.
     */
    private MgmCampaignData campaignDetail;
    @BindView(R.id.button_invita)
    Button inviteButton;
    /**
     * Host context set in onAttach and cleared in onDetach; both click handlers call it.
     */
    private MgmMoreFragmentListener listener;
    @BindView(R.id.recharge_label)
    TextView rechargeLabel;
    @BindView(R.id.recharge_value)
    TextView rechargeValue;
    @BindView(R.id.recharge_value_sign)
    TextView rechargeValueSign;
    @BindView(R.id.link)
    TextView termsConditionsLink;

    /**
     * Callbacks the host context must implement; onAttach throws otherwise.
     */
    public interface MgmMoreFragmentListener {
        void onInviteFriends();

        void onTermsClicked();
    }

    // Clicks are throttled so that repeated taps within one second are ignored.
    @SuppressLint({"CheckResult"})
    private void setupClickListeners() {
        // throttleFirst passes the first click and drops others inside the next 1000 ms, e.g. taps
        // at 0, 400 and 1200 ms give two callbacks, at 0 and 1200.
        RxView.clicks(this.termsConditionsLink).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                MgmMoreFragment.this.listener.onTermsClicked();
            }
        });
        RxView.clicks(this.inviteButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The analytics event is sent only while attached to an activity, but the listener
                // is told about the tap either way.
                if (MgmMoreFragment.this.getActivity() != null) {
                    HashMap<String, Object> trackingMap = new HashMap<>();
                    // campaign_internal_id is added only for a non-empty ribbon message, so the
                    // event may carry an empty map.
                    if (!SingletonRibbonUtility.getInstance().getMessage().isEmpty()) {
                        trackingMap.put("campaign_internal_id", SingletonRibbonUtility.getInstance().getMessage());
                    }
                    AnalyticsTracker.INSTANCE.trackViewWithData(new androidx.core.util.Pair<>("Lean:TantiAmici:Vantaggi:Condividi", trackingMap));
                }
                MgmMoreFragment.this.listener.onInviteFriends();
            }
        });
    }

    /**
     * Stores the model in the arguments Bundle, so it must be Parcelable; onCreate reads it back
     * under the same key.
     */
    public static MgmMoreFragment newInstance(MgmCampaignData campaignDetailAndCounterModel) {
        MgmMoreFragment fragment = new MgmMoreFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MGM_CAMPAIGN_DETAIL_AND_COUNTER_MODEL, campaignDetailAndCounterModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only ever makes the card visible; with null or invalid data the container keeps whatever
     * visibility the layout gives it.
     */
    private void updateCardView() {
        MgmCampaignData mgmCampaignData = this.campaignDetail;
        if (mgmCampaignData != null && mgmCampaignData.hasValidData()) {
            this.cardViewTitle.setText(this.campaignDetail.getDetails().getPrimary().getTitle());
            this.cardViewDescription.setText(this.campaignDetail.getDetails().getPrimary().getDescription());
            this.cardViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns amount then currency as one text, the amount at 1.5 times and the currency at 1.2
     * times the view's text size; e.g. amount "5" gives a large "5" followed by a slightly smaller
     * currency string.
     */
    private SpannableStringBuilder buildAmountText(String amount, String currency) {
        SpannableString amount_spp = new SpannableString(amount);
        amount_spp.setSpan(new RelativeSizeSpan(1.5f), 0, amount_spp.length(), 33);
        SpannableString currency_spp = new SpannableString(currency);
        currency_spp.setSpan(new RelativeSizeSpan(1.2f), 0, currency_spp.length(), 33);
        SpannableStringBuilder amount_value = new SpannableStringBuilder();
        amount_value.append(amount_spp);
        amount_value.append(currency_spp);
        return amount_value;
    }

    @Override // it.renriza.vodafonelean.base.BaseFragment
    protected androidx.core.util.Pair<String, Map<String, Object>> getTrackingMap() {
        HashMap<String, Object> trackingMap = new HashMap<>();
        if (!SingletonRibbonUtility.getInstance().getMessage().isEmpty()) {
            trackingMap.put("campaign_internal_id", SingletonRibbonUtility.getInstance().getMessage());
        }
        return new androidx.core.util.Pair<>("Lean:TantiAmici:Vantaggi", trackingMap);
    }

    @Override // it.renriza.vodafonelean.base.BaseFragment
    protected void initViews() {
        String invitingBonus;
        // Click subscriptions are created on each call, before any campaign data is read.
        setupClickListeners();
        ViewStyleUtils.applyWarmGradient(this.termsConditionsLink);
        // Bonuses are keyed by the enum's toString(); a key missing from the map gives null,
        // handled below.
        Map<String, MgmBonus> bonuses = this.campaignDetail.getConfig().getBonuses();
        MgmBonus invitingBonusActivation = bonuses.get(IgmBonusTypeEnum.INVITING_ACTIVATION.toString());
        MgmBonus invitingBonusMNP = bonuses.get(IgmBonusTypeEnum.INVITING_MNP.toString());
        // The counter value is shown as the third amount; String.valueOf turns it into digits,
        // e.g. 12 becomes "12".
        Long ricCounter = this.campaignDetail.getCounter().getCounterValue();
        // A missing activation bonus is shown as "0" rather than hidden, unlike the MNP bonus.
        if (invitingBonusActivation != null) {
            invitingBonus = invitingBonusActivation.getValue().toString();
        } else {
            invitingBonus = "0";
        }
        SpannableStringBuilder recharge_value = buildAmountText(invitingBonus, getString(R.string.euro));
        this.rechargeValue.setText(recharge_value);
        ViewStyleUtils.applyWarmGradient(this.rechargeValueSign, this.rechargeValue);
        this.rechargeLabel.setText(TextFormatUtils.styleBoldText(getContext(), getString(R.string.recharge_description)));
        String invitingBonusMnp = "0";
        // A missing MNP bonus hides its sign, label and value instead of showing
        // "0".
        if (invitingBonusMNP != null) {
            if (invitingBonusMNP != null) {
                invitingBonusMnp = invitingBonusMNP.getValue().toString();
            }
            SpannableStringBuilder bonus_value = buildAmountText(invitingBonusMnp, getString(R.string.euro));
            this.bonusValue.setText(bonus_value);
            ViewStyleUtils.applyStrongPinkGradient(this.bonusValueSign, this.bonusValue);
            this.bonusLabel.setText(TextFormatUtils.styleBoldText(getContext(), getString(R.string.bonus_description)));
        } else {
            this.bonusValueSign.setVisibility(View.GONE);
            this.bonusLabel.setVisibility(View.GONE);
            this.bonusValue.setVisibility(View.GONE);
        }
        SpannableStringBuilder charity_value = buildAmountText(String.valueOf(ricCounter), getString(R.string.euro));
        this.charityValue.setText(charity_value);
        ViewStyleUtils.applyReddishPinkGradient(this.charityValueSign, this.charityValue);
        this.charityLabel.setText(TextFormatUtils.styleBoldText(getContext(), getString(R.string.charity_description)));
        MgmCampaignData mgmCampaignData = this.campaignDetail;
        // When the counter says inviting is not allowed, the button is made unclickable,
        // unfocusable and disabled and its text turns white; with a null context this step is
        // skipped.
        if (mgmCampaignData != null && mgmCampaignData.getCounter().getCanInvite() == MgmCanInviteEnum.MGM_CAN_INVITE_NO && getContext() != null) {
            this.inviteButton.setClickable(false);
            this.inviteButton.setFocusable(false);
            this.inviteButton.setEnabled(false);
            this.inviteButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        // Runs last, after the amount blocks are filled.
        updateCardView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MgmMoreFragmentListener) {
            this.listener = (MgmMoreFragmentListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement MgmMoreFragmentListener");
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.campaignDetail = getArguments().getParcelable(ARG_MGM_CAMPAIGN_DETAIL_AND_COUNTER_MODEL);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_mgm_more);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
    }

    @Override // it.renriza.vodafonelean.commons.CountProvider
    public int getTitleRes() {
        return R.string.menu_item_mgm;
    }
}
