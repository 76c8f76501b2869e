/*
 * Builds the landing screen of the invite-a-friend campaign from a campaign model and a
 * second-attempt flag, both read from the fragment arguments in onCreate. initViews picks the
 * header card by friend count and fills in the bonus messages and the recharge, bonus and charity
 * totals. It then draws ten friend icons around a circular path, and either disables inviting or
 * wires the invite button. When exactly ten friends are present, a Lottie animation replaces the
 * icons. Clicks and the animation state reach the host through LandingFragmentListener, which the
 * host must implement by onAttach.
 */
package it.renriza.vodafonelean.mgm.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CommonsListener;
import it.renriza.vodafonelean.data.account.MgmCampaignDetailModel;
import it.renriza.vodafonelean.data.account.MgmCounterModel;
import it.renriza.vodafonelean.data.mgm.MgmBonusTypeEnum;
import it.renriza.vodafonelean.data.mgm.MgmCanInviteEnum;
import it.renriza.vodafonelean.binding.MgmLandingBinding;
import it.renriza.vodafonelean.mgm.MgmActivity;
import it.renriza.vodafonelean.mgm.models.MgmCampaignDetailAndCounterModel;
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility;
import it.renriza.vodafonelean.util.GradientUtils;
import it.renriza.vodafonelean.util.PriceFormatter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MgmLandingFragment extends BaseFragment implements CommonsListener {
    private LandingFragmentListener listener;
    private MgmCampaignDetailAndCounterModel campaignModel;
    /**
     * Read from the arguments. When true, the completion animation starts at once, with no delay,
     * no fade and no listener call.
     */
    private boolean completedSecondAttempt = false;

    @BindView(R.id.main_container)
    ConstraintLayout mainContainer;
    @BindView(R.id.header_card_invited_friends)
    View invitedFriends;
    @BindView(R.id.link)
    TextView readMoreButton;
    @BindView(R.id.lottie_animation)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.recharge_value)
    TextView rechargeSumTextview;
    @BindView(R.id.bonus_value)
    TextView bonusSumTextview;
    @BindView(R.id.donation_label)
    TextView charityLabelTextview;
    @BindView(R.id.donation_value)
    TextView charitySumTextview;
    @BindView(R.id.friends_label)
    TextView friendsLabel;
    @BindView(R.id.friends_current_number_textview)
    TextView friendsCurrentNumberLabel;
    @BindView(R.id.friends_numbers_divider)
    TextView friendsNumberDividerLabel;
    @BindView(R.id.friends_total_number_textview)
    TextView friendsTotalNumberLabel;
    @BindView(R.id.button_invita)
    Button inviteButton;
    @BindView(R.id.mgm_circular_layout)
    ConstraintLayout circularLayout;
    @BindView(R.id.mgm_circular_friends_detail_layout)
    ConstraintLayout circularFriendsDetailLayout;
    @BindView(R.id.circular_path)
    ImageView circularPathImageview;
    @BindView(R.id.header_from0_to8_friends_cardview)
    CardView from0To8FriendsCardview;
    @BindView(R.id.header_from8_to10_friends_cardview)
    CardView from8To10FriendsCardview;
    @BindView(R.id.header_10_friends_cardview)
    CardView completed10FriendsCardview;
    @BindView(R.id.title_from0_to8)
    TextView from0To8Label;
    @BindView(R.id.title_from8_to10)
    TextView from8To10Label;
    @BindView(R.id.title_10)
    TextView completed10Label;
    @BindView(R.id.message_10)
    TextView completed10Message;
    @BindView(R.id.header_invalid_campaign_cardview)
    CardView headerInvalidCampaignId;
    @BindView(R.id.complete_reward_label)
    TextView completeRewardLabel;
    @BindView(R.id.complete_reward_value)
    TextView completeRewardValue;

    /**
     * Treated as no charity when the campaign model is missing.
     */
    private boolean hasCharity() {
        return (campaignModel != null  && campaignModel.isCharityAvailable());
    }

    /**
     * The first-time path waits 5000 ms on the Handler of the calling thread's Looper. It then
     * fades the animation from alpha 0 to 1 with a duration of 500, hides the circle of friend
     * icons and tells the host that the animation is running.
     */
    private void showCircularAnimation() {
        if (!completedSecondAttempt) {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                lottieAnimationView.setVisibility(View.VISIBLE);
                GradientUtils.animateAlpha(lottieAnimationView, 0, 1, 500);
                lottieAnimationView.playAnimation();

                // nascondo le icone degli amici
                circularLayout.setVisibility(View.INVISIBLE);

                if (listener != null) {
                    listener.onCircularStateChanged(true);
                }
            }, 5000);
        } else {
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();

            // nascondo le icone degli amici
            circularLayout.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    private void setupClickListeners() {
        // Each link is throttled to one click per 1000 ms before it reaches the host.
        RxView.clicks(readMoreButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                listener.onReadMoreClicked();
            }
        });

        RxView.clicks(invitedFriends).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                listener.onInvitedFriendsClicked();
            }
        });
    }

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        HashMap<String, Object> params = new HashMap<>();

        if (!SingletonRibbonUtility.getInstance().getIcmp().isEmpty())
            params.put("icmp", SingletonRibbonUtility.getInstance().getIcmp());

        return new Pair<>("Lean:TantiAmici", params);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        setupClickListeners();
        GradientUtils.applyGradient(readMoreButton);

        // Appended directly after every amount below, with no space in between.
        String euro = getString(R.string.euro);

        // FRIENDS CARDS
        setupFriendsCards(campaignModel);

        // completedBonus stays 0 unless the counter supplies a completion bonus. Ten is the fixed
        // number of friends that completes the campaign, and it drives the counter, the card
        // choice, the icon count and the completion checks.
        long completedBonus = 0;
        Integer requestedFriendsNumber = 10;

        if (campaignModel != null && campaignModel.getMgmCounterModel() != null &&
                campaignModel.getMgmCampainDetailModel() != null  &&
                campaignModel.getMgmCampainDetailModel().getBonusesByType() != null) {
            // Bonuses are looked up by the enum name. A type the map lacks gives null, and the
            // step-one message then falls back to 0.
            MgmCampaignDetailModel.MgmBonusModel invitedActivationBonus =
                    campaignModel.getMgmCampainDetailModel().getBonusesByType().get(MgmBonusTypeEnum.INVITED_ACTIVATION.toString());
            MgmCampaignDetailModel.MgmBonusModel invitingActivationBonus =
                    campaignModel.getMgmCampainDetailModel().getBonusesByType().get(MgmBonusTypeEnum.INVITING_ACTIVATION.toString());

            if (campaignModel.getMgmCounterModel().getCompletionBonus() != null) {
                completedBonus = campaignModel.getMgmCounterModel().getCompletionBonus();
            }

            // Maximum of all non-null bonus amounts, starting from 0, so negative amounts never
            // count. For example, amounts 5, 10 and null give 10.
            long highestBonusValue = 0;
            if(campaignModel.getMgmCampainDetailModel().getBonuses() != null){
                for(MgmCampaignDetailModel.MgmBonusModel mgmBonusModel : campaignModel.getMgmCampainDetailModel().getBonuses()) {
                    if(mgmBonusModel.getAmount() != null && mgmBonusModel.getAmount() > highestBonusValue)
                        highestBonusValue = mgmBonusModel.getAmount();
                }
            }

            // With charity, the step-one message shows only the inviting bonus. Without charity,
            // it shows the inviting bonus plus the highest bonus; inviting 5 and highest 10 show
            // "15". A missing inviting bonus shows 0 in both cases.
            if(campaignModel.isCharityAvailable()) {
                from0To8Label.setText(PriceFormatter.format(getContext(), getString(R.string.mgm_step1_message,
                        invitingActivationBonus != null && invitingActivationBonus.getAmount() != null ? invitingActivationBonus.getAmount().toString() : 0, euro)));
            } else {
                from0To8Label.setText(PriceFormatter.format(getContext(), getString(R.string.mgm_step1_no_charity_message,
                        String.valueOf(invitingActivationBonus != null && invitingActivationBonus.getAmount() != null ? invitingActivationBonus.getAmount() + highestBonusValue : 0L), euro)));
            }

            from8To10Label.setText(PriceFormatter.format(getContext(), getString(R.string.mgm_from8_to10_label,
                    String.valueOf(completedBonus), euro)));

            completed10Label.setText(getString(R.string.mgm_10friends_label,
                    String.valueOf(completedBonus), euro));

            // The message combines the friend target (10), the completion bonus and the currency.
            completed10Message.setText(PriceFormatter.format(getContext(), getString(R.string.mgm_10friends_message,
                    requestedFriendsNumber, String.valueOf(completedBonus), euro)));
            GradientUtils.applyRewardGradient(completed10Label);
        }

        if (campaignModel != null && campaignModel.getMgmCounterModel() != null) {
            // The sums are computed only from friend details, and they stay 0 when that list is
            // null.
            long rechargeSum = 0,
                    bonusSum = 0,
                    charitySum = 0;

            if (campaignModel.getMgmCounterModel().getFriendDetails() != null) {
                for (MgmCounterModel.FriendDetail friendDetail : campaignModel.getMgmCounterModel().getFriendDetails()) {
                    // A null amount on any friend adds 0 instead of failing on unboxing.
                    rechargeSum += friendDetail.getRechargeBonus() != null ? friendDetail.getRechargeBonus() : 0;
                    bonusSum += friendDetail.getActivationBonus() != null ? friendDetail.getActivationBonus() : 0;
                    charitySum += friendDetail.getCharityAmount() != null ? friendDetail.getCharityAmount() : 0;
                }

                // The completion bonus counts toward the recharge total only at exactly ten
                // friends. For example, ten friends with recharge 2 each (20) and a completion
                // bonus of 30 give 50.
                if (campaignModel.getMgmCounterModel().getFriendDetails().size() == requestedFriendsNumber) {
                    rechargeSum += completedBonus;
                }
            }

            // RECHARGE SUM
            String rechargeSumString = String.format("%s", rechargeSum);
            rechargeSumTextview.setText(String.format("%s%s", rechargeSumString, euro));
            GradientUtils.applyGradient(rechargeSumTextview);

            // BONUS SUM
            String bonusSumString = String.format("%s", bonusSum);
            bonusSumTextview.setText(String.format("%s%s", bonusSumString, euro));
            GradientUtils.applyBonusGradient(bonusSumTextview);

            // CHARITY SUM
            setCharitySum(charitySum, euro);

            // FRIENDS LABEL AND TEXTVIEW
            if (campaignModel.getMgmCounterModel().getFriendDetails() != null) {
                // The invited-friends header, which opens the friends list, is shown only when at
                // least one friend exists.
                if (!campaignModel.getMgmCounterModel().getFriendDetails().isEmpty()) {
                    invitedFriends.setVisibility(View.VISIBLE);
                } else {
                    invitedFriends.setVisibility(View.GONE);
                }

                // The counter reads as current over target, for example 3 and 10. With a null list
                // it reads 0 and 10.
                friendsCurrentNumberLabel.setText(String.format("%s", campaignModel.getMgmCounterModel().getFriendDetails().size()));
                friendsTotalNumberLabel.setText(String.format("%s", requestedFriendsNumber));
            } else {
                invitedFriends.setVisibility(View.GONE);
                friendsCurrentNumberLabel.setText(String.format("%s", 0));
                friendsTotalNumberLabel.setText(String.format("%s", requestedFriendsNumber));
            }
            GradientUtils.applyGradient(friendsLabel);
            GradientUtils.applyGradient(friendsCurrentNumberLabel);

            // FRIENDS ICONS IN THE CIRCULAR LAYOUT
            if (campaignModel.getMgmCounterModel().getFriendDetails() != null) {
                // Exactly ten friends triggers the completion animation, delayed or immediate
                // depending on completedSecondAttempt.
                if(campaignModel.getMgmCounterModel().getFriendDetails().size() == requestedFriendsNumber){
                    showCircularAnimation();
                }

                Integer finalRequestedFriendsNumber = requestedFriendsNumber;
                // Posted so that it runs after layout, when circularPathImageview has a real
                // height; before layout the height is 0 and every icon would sit at the centre.
                circularPathImageview.post(() -> {
                    // Places ten icons on a circle at i * 30 degrees, that is 0, 30, up to 270.
                    // The radius is half the path image height minus 4 dp; a 400 px height at
                    // density 3 gives 200 - 12 = 188 px.
                    for (int i = 0; i < finalRequestedFriendsNumber; i++) {
                        MgmCounterModel.FriendDetail friendDetail = null;

                        if (i < campaignModel.getMgmCounterModel().getFriendDetails().size()) {
                            friendDetail = campaignModel.getMgmCounterModel().getFriendDetails().get(i);
                        }

                        if (getContext() != null) {
                            // The icon is chosen in this order: an existing friend gets the
                            // gradient icon, an empty slot gets the white one, and a friend with
                            // an activation bonus gets the v2 gradient icon. With three friends
                            // where only the second has an activation bonus, slots 0 to 2 are
                            // gradient, v2 and gradient, and slots 3 to 9 are white.
                            int iconDrawable = R.drawable.ic_smile_gradient;

                            if (campaignModel.getMgmCounterModel().getFriendDetails().size() < i + 1)
                                iconDrawable = R.drawable.ic_smile_white;

                            if (friendDetail != null && (friendDetail.getActivationBonus() != null)) {
                                iconDrawable= R.drawable.ic_smile_gradient_v2;
                            }

                            // setup image
                            ImageView image = new ImageView(getContext());

                            // Each icon needs its own id for ConstraintSet. The view is added
                            // before the clone so that the cloned set already contains it, and the
                            // set is applied once per icon.
                            image.setId(View.generateViewId());
                            image.setImageResource(iconDrawable);
                            circularLayout.addView(image, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                            ConstraintSet set = new ConstraintSet();
                            set.clone(circularLayout);
                            set.constrainCircle(image.getId(), circularFriendsDetailLayout.getId(),
                                    circularPathImageview.getHeight() / 2 - (int) GradientUtils.dpToPx(4, getContext()),
                                    i * 30);
                            set.applyTo(circularLayout);
                        }
                    }
                });

                // setup complete reward label
                SpannableString spanString = new SpannableString(String.valueOf(completedBonus));
                spanString.setSpan(new RelativeSizeSpan(1.8f), 0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                SpannableStringBuilder cs = new SpannableStringBuilder();
                cs.append(spanString);
                cs.append(euro);

                completeRewardValue.setText(cs);
                GradientUtils.applyRewardGradient(completeRewardValue);

                // A null invite state takes neither branch, so the button is neither disabled nor
                // wired. Invite clicks are subscribed only in the branch below, so with a null
                // friend list or a null state the button never reaches the listener.
                if (campaignModel.getMgmCounterModel().getCanInvite() != null) {
                    if (campaignModel.getMgmCounterModel().getCanInvite() == MgmCanInviteEnum.MGM_CAN_INVITE_NO) {
                        if (getContext() != null) {
                            // In the cannot-invite state, the button is disabled, the divider and
                            // total labels are re-rendered through PriceFormatter markup, and the
                            // circle path switches to its gradient image.
                            setInviteEnabled(false);
                            friendsNumberDividerLabel.setText(PriceFormatter.format(getContext(),
                                    PriceFormatter.markup(friendsNumberDividerLabel.getText().toString())));
                            friendsTotalNumberLabel.setText(PriceFormatter.format(getContext(),
                                    PriceFormatter.markup(friendsTotalNumberLabel.getText().toString())));

                            circularPathImageview.setImageResource(R.drawable.mgm_friends_path_gradient);
                        }
                    } else {
                        // The host is told the circle is not animating, then invite clicks are
                        // throttled, tracked under the landing share event name and forwarded.
                        if (listener != null)
                            listener.onCircularStateChanged(false);

                        RxView.clicks(inviteButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                if (getActivity() != null) {
                                    HashMap<String, Object> params = new HashMap<>();

                                    if (!SingletonRibbonUtility.getInstance().getIcmp().isEmpty())
                                        params.put("icmp", SingletonRibbonUtility.getInstance().getIcmp());

                                    ((BaseActivity) getActivity()).trackEvent(new Pair<>("Lean:TantiAmici:Condividi", params));
                                }

                                listener.onInviteClicked();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Chooses one header card by friend count: a null list or fewer than 7 friends uses the first
     * card, 7 to 9 the second, and exactly 10 the completed card; 8 friends, for example, show the
     * second card. The circle layout is then anchored 10 dp below the chosen card. A missing
     * campaign id shows the invalid-campaign card instead and disables inviting. A null model
     * changes nothing.
     */
    private void setupFriendsCards(MgmCampaignDetailAndCounterModel campaignModel) {
        if (campaignModel != null) {
            if (campaignModel.getMgmCampainDetailModel() != null && campaignModel.getMgmCampainDetailModel().getCampaignId() != null) {
                if (campaignModel.getMgmCounterModel() != null && getContext() != null) {
                    ConstraintSet set = new ConstraintSet();

                    if (campaignModel.getMgmCounterModel().getFriendDetails() == null || campaignModel.getMgmCounterModel().getFriendDetails().size() < 7) {
                        from0To8FriendsCardview.setVisibility(View.VISIBLE);
                        set.clone(mainContainer);
                        set.connect(circularLayout.getId(), ConstraintSet.TOP, from0To8FriendsCardview.getId(), ConstraintSet.BOTTOM, (int) GradientUtils.dpToPx(10, getContext()));
                    } else if (campaignModel.getMgmCounterModel().getFriendDetails().size() >= 7 && campaignModel.getMgmCounterModel().getFriendDetails().size() < 10) {
                        from8To10FriendsCardview.setVisibility(View.VISIBLE);
                        set.clone(mainContainer);
                        set.connect(circularLayout.getId(), ConstraintSet.TOP, from8To10FriendsCardview.getId(), ConstraintSet.BOTTOM, (int) GradientUtils.dpToPx(10, getContext()));
                    } else if (campaignModel.getMgmCounterModel().getFriendDetails().size() == 10) {
                        completed10FriendsCardview.setVisibility(View.VISIBLE);
                        set.clone(mainContainer);
                        set.connect(circularLayout.getId(), ConstraintSet.TOP, completed10FriendsCardview.getId(), ConstraintSet.BOTTOM, (int) GradientUtils.dpToPx(10, getContext()));
                    }

                    set.applyTo(mainContainer);
                }
            } else {
                headerInvalidCampaignId.setVisibility(View.VISIBLE);

                // dpToPx needs a context, so the layout is re-anchored only while attached. The
                // invalid card and the disabled button are applied either way.
                if (getContext() != null) {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(mainContainer);
                    set.connect(circularLayout.getId(), ConstraintSet.TOP, headerInvalidCampaignId.getId(), ConstraintSet.BOTTOM, (int) GradientUtils.dpToPx(10, getContext()));
                    set.applyTo(mainContainer);
                }

                setInviteEnabled(false);
            }
        }
    }

    // -------------
    // Childfragment methods
    // -------------
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A host that does not implement the listener fails at attach.
        if (context instanceof LandingFragmentListener) {
            listener = (LandingFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement MgmLandingFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Defaults to false when the key is absent. The model stays null when its key is
            // missing.
            completedSecondAttempt = getArguments().getBoolean("arg_mgm_completed_second_attempt", false);
            campaignModel = (MgmCampaignDetailAndCounterModel) getArguments().getParcelable("arg_mgm_campain_detail_and_counter_model");
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.bindDataBinding(MgmLandingBinding.inflate(inflater, container, false));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host activity reference after detach.
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The page title is set only when the host is MgmActivity.
        if (getActivity() instanceof MgmActivity) {
            ((MgmActivity) getActivity()).setPageTitle(getTitleResId());
        }
    }

    /**
     * The charity label and its amount are shown or hidden together, and only when the campaign
     * has charity enabled.
     */
    private void setCharitySum(long charitySum, String euro) {
        if(hasCharity()) {
            String personalBonusString = String.format("%s", charitySum);
            charitySumTextview.setText(String.format("%s%s", personalBonusString, euro));

            charityLabelTextview.setVisibility(View.VISIBLE);
            charitySumTextview.setVisibility(View.VISIBLE);
        }
        else {
            charityLabelTextview.setVisibility(View.GONE);
            charitySumTextview.setVisibility(View.GONE);
        }
    }

    /**
     * Sets clickable, focusable and enabled to the same value. The text colour is forced white in
     * both cases, and ContextCompat.getColor needs a non-null context here.
     */
    private void setInviteEnabled(boolean forceEnabled) {
        inviteButton.setClickable(forceEnabled);
        inviteButton.setFocusable(forceEnabled);
        inviteButton.setEnabled(forceEnabled);
        inviteButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public int getTitleResId() {
        return R.string.menu_item_mgm;
    }

    // -------------
    // Interface
    // -------------
    public interface LandingFragmentListener {
        /**
         * Host callbacks: the share click arrives after tracking, the other two come from the
         * read-more link and the invited-friends header, and onCircularStateChanged reports
         * whether the completion animation has taken over the circle.
         */
        void onInviteClicked();

        void onReadMoreClicked();

        void onInvitedFriendsClicked();

        // lottie animation is playing
        void onCircularStateChanged(boolean isAnimating);
    }
}
