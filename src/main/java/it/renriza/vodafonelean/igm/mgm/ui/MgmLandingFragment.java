/*
 * Builds the campaign landing screen: a header card picked by how many friends joined, a ring of
 * ten friend icons, totals for recharge, MNP bonus and donation, and the invite button. Data
 * arrives in the arguments from newInstance, onCreate copies it into fields, and initViews hands
 * it to bindCampaignDetail, which is public and can be called again with newer data.
 * bindCampaignDetail first checks the phone account status and may stop there; otherwise it sets
 * texts, sums and card placement, then defers the icon ring with post so it runs once the path
 * image has a height. The host must implement LandingFragmentListener and receives link,
 * friends-list, invite and animation events.
 */
package it.renriza.vodafonelean.igm.mgm.ui;

import com.jakewharton.rxbinding2.view.RxView;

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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.account.MgmCampaign.MgmBonus;
import it.renriza.vodafonelean.data.account.MgmCounter;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.account.PhoneNumberStatusEnum;
import it.renriza.vodafonelean.data.mgm.IgmBonusTypeEnum;
import it.renriza.vodafonelean.data.mgm.MgmCanInviteEnum;
import it.renriza.vodafonelean.binding.MgmLandingBinding;
import it.renriza.vodafonelean.igm.mgm.model.MgmCampaignData;
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewStyleUtils;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MgmLandingFragment extends BaseFragment implements CountProvider {


    /**
     * Host callbacks; onAttach throws unless the attaching context implements this interface, and
     * listener is null after onDetach.
     */
    public interface LandingFragmentListener {
        void onInviteFriends();

        void onLinkClicked();

        void setAnimationEnabled(boolean enabled);

        void onInvitedFriendsClicked();
    }


    /**
     * The bound views come from the layout inflated in onCreateView and are used by
     * bindCampaignDetail and its helpers, so those must run only while the view exists.
     */
    @BindView(R.id.link)
    TextView readMoreButton;
    @BindView(R.id.donation_value)
    TextView charitySumTextview;
    @BindView(R.id.donation_label)
    TextView charityLabelTextview;
    @BindView(R.id.recharge_value)
    TextView rechargeSumTextview;
    @BindView(R.id.bonus_value)
    TextView bonusSumTextview;
    @BindView(R.id.complete_reward_label)
    TextView completeRewardLabel;
    @BindView(R.id.complete_reward_value)
    TextView completeRewardValue;
    @BindView(R.id.friends_current_number_textview)
    TextView friendsCurrentNumberLabel;
    @BindView(R.id.friends_total_number_textview)
    TextView friendsTotalNumberLabel;
    @BindView(R.id.friends_label)
    TextView friendsLabel;
    @BindView(R.id.friends_numbers_divider)
    TextView friendsNumberDividerLabel;
    @BindView(R.id.lottie_animation)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.header_card_invited_friends)
    View invitedFriends;
    @BindView(R.id.button_invita)
    Button inviteButton;
    @BindView(R.id.title_10)
    TextView completed10Label;
    @BindView(R.id.message_10)
    TextView completed10Message;
    @BindView(R.id.title_from8_to10)
    TextView from8To10Label;
    @BindView(R.id.title_from0_to8)
    TextView from0To8Label;
    @BindView(R.id.link_layout)
    View link_layout;
    @BindView(R.id.header_10_friends_cardview)
    CardView completed10FriendsCardview;
    @BindView(R.id.header_from8_to10_friends_cardview)
    CardView from8To10FriendsCardview;
    @BindView(R.id.header_from0_to8_friends_cardview)
    CardView from0To8FriendsCardview;
    @BindView(R.id.header_invalid_campaign_cardview)
    CardView headerInvalidCampaignId;
    // CIRCULAR IMAGE
    @BindView(R.id.mgm_circular_layout)
    ConstraintLayout circularLayout;
    @BindView(R.id.mgm_circular_friends_detail_layout)
    ConstraintLayout circularFriendsDetailLayout;
    @BindView(R.id.circular_path)
    ImageView circularPathImageview;
    // MGM BONUS
    @BindView(R.id.bonus_label)
    TextView bonus_label;
    @BindView(R.id.bonus_message)
    TextView bonus_message;
    @BindView(R.id.main_container)
    ConstraintLayout mainContainer;
    @BindView(R.id.default_container)
    ConstraintLayout defaultContainer;
    @BindView(R.id.suspended_container)
    ConstraintLayout suspendedContainer;
    @BindView(R.id.suspended_title)
    TextView suspended_title;
    @BindView(R.id.suspended_descr)
    TextView suspended_descr;

    private LandingFragmentListener listener;
    /**
     * Read from the arguments with a false default; startCircularAnimation uses it to choose
     * between a delayed animation with a scale-in and an immediate one.
     */
    private boolean completedSecondAttempt = false;
    private MgmCampaignData campaignDetail;
    /**
     * Phone account from the arguments; when null, bindCampaignDetail skips the status check and
     * goes straight to the campaign content.
     */
    PhoneAccount phoneNumber;
    /**
     * Holds the icons added to circularLayout by addFriendIcons so the next call can remove them
     * first instead of stacking a second ring.
     */
    private final List<View> friendIconViews = new ArrayList<>();

    /**
     * Shows the donation total only when isMgmCompleted holds, that is when the stored campaign
     * has valid data; a value of 15 shows as "15" followed by the currency string. Otherwise both
     * the label and the value are hidden.
     */
    private void updateCharityView(long counterValue, String currency) {
        if (isMgmCompleted()) {
            String chariySum = String.format("%s", counterValue);
            charitySumTextview.setText(String.format("%s%s", chariySum, currency));
            charityLabelTextview.setVisibility(View.VISIBLE);
            charitySumTextview.setVisibility(View.VISIBLE);
        } else {
            charityLabelTextview.setVisibility(View.GONE);
            charitySumTextview.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the three friend-count cards, shows the one matching the friend count and reattaches
     * the top of circularLayout to the bottom of that card with a 10 dp margin. The thresholds
     * come from the code, not the view names: with 3 friends the from0To8 card shows, with 7 to 9
     * the from8To10 card, with exactly 10 the completed card, and with more than 10 none of them.
     */
    private void updateFriendCards(MgmCampaignData mgmCampaignData) {
        if (mgmCampaignData != null) {
            // A missing config or reward limit is handled as an invalid campaign: the
            // invalid-campaign header is shown, the circular layout is placed under it when
            // attached, and inviting is turned off.
            if (mgmCampaignData.getConfig() != null && mgmCampaignData.getConfig().getRewardLimit() != null) {
                // Without a counter or an attached context nothing on the cards changes.
                if (mgmCampaignData.getCounter() != null && getContext() != null) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    from8To10FriendsCardview.setVisibility(View.GONE);
                    completed10FriendsCardview.setVisibility(View.GONE);
                    from0To8FriendsCardview.setVisibility(View.GONE);

                    // A null friends list counts as fewer than seven friends and falls through to
                    // the from0To8 card.
                    if (mgmCampaignData.getCounter().getFriends() != null && mgmCampaignData.getCounter().getFriends().size() >= 7) {
                        if (mgmCampaignData.getCounter().getFriends().size() >= 7 && mgmCampaignData.getCounter().getFriends().size() < 10) {
                            from8To10FriendsCardview.setVisibility(View.VISIBLE);
                            // The set is cloned from the container before connecting, so applyTo
                            // keeps every other constraint already in the layout.
                            constraintSet.clone(mainContainer);
                            constraintSet.connect(circularLayout.getId(), ConstraintSet.TOP, from8To10FriendsCardview.getId(), ConstraintSet.BOTTOM, (int) ViewStyleUtils.dpToPx(10.0F, getContext()));
                        } else if (mgmCampaignData.getCounter().getFriends().size() == 10) {
                            completed10FriendsCardview.setVisibility(View.VISIBLE);
                            constraintSet.clone(mainContainer);
                            constraintSet.connect(circularLayout.getId(), ConstraintSet.TOP, completed10FriendsCardview.getId(), ConstraintSet.BOTTOM, (int) ViewStyleUtils.dpToPx(10.0F, getContext()));
                        }
                    } else {
                        from0To8FriendsCardview.setVisibility(View.VISIBLE);
                        constraintSet.clone(mainContainer);
                        constraintSet.connect(circularLayout.getId(), ConstraintSet.TOP, from0To8FriendsCardview.getId(), ConstraintSet.BOTTOM, (int) ViewStyleUtils.dpToPx(10.0F, getContext()));

                    }

                    constraintSet.applyTo(mainContainer);
                }
            } else { // INVALID_CAMPAIGN_ID
                headerInvalidCampaignId.setVisibility(View.VISIBLE);

                if (getContext() != null) {
                    ConstraintSet constraintSet = new ConstraintSet();

                    constraintSet.clone(mainContainer);
                    constraintSet.connect(circularLayout.getId(), ConstraintSet.TOP, headerInvalidCampaignId.getId(), ConstraintSet.BOTTOM, (int) ViewStyleUtils.dpToPx(10.0F, getContext()));

                    constraintSet.applyTo(mainContainer);
                }

                // Invites are turned off for an invalid campaign whatever the counter says.
                setInviteEnabled(false);


            }
        }
    }

    /**
     * Without a completed second attempt the ring is swapped for the Lottie animation after 5000
     * ms through playCircularAnimation, which also scales it in and tells the host to enable
     * animation; with one, the swap happens at once with no scale and no host call. The
     * no-argument Handler posts the delayed call to the calling thread's looper.
     */
    private void startCircularAnimation() {
        if (!completedSecondAttempt) {
            Handler handler = new Handler();
            handler.postDelayed(this::playCircularAnimation, 5000);
        } else {
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
            // INVISIBLE rather than GONE keeps the ring's space, so the layout around it keeps its
            // size while the animation plays.
            circularLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets clickable, focusable and enabled together, and sets the text color to white for both
     * true and false; getContext must be non-null for the color lookup.
     */
    private void setInviteEnabled(boolean enabled) {
        inviteButton.setClickable(enabled);
        inviteButton.setFocusable(enabled);
        inviteButton.setEnabled(enabled);
        inviteButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Link and friends-list taps are each throttled to the first tap per second and forwarded to
     * the host.
     */
    @SuppressLint("CheckResult")
    private void setupClickListeners() {
        // Clicks are throttled to one per second
        RxView.clicks(link_layout).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    listener.onLinkClicked();
                });

        RxView.clicks(invitedFriends).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    listener.onInvitedFriendsClicked();
                });
    }

    /**
     * True only when campaignDetail is non-null and reports valid data; bindCampaignDetail stores
     * the new campaign before its only caller, updateCharityView, runs.
     */
    private boolean isMgmCompleted() {
        return campaignDetail != null && campaignDetail.hasValidData();
    }

    private void playCircularAnimation() {
        lottieAnimationView.setVisibility(View.VISIBLE);
        // Scales the animation view from 0 to full size with a duration argument of 500 before
        // starting playback.
        ViewStyleUtils.animateScale(lottieAnimationView, 0.0f, 1f, 500);
        lottieAnimationView.playAnimation();
        circularLayout.setVisibility(View.INVISIBLE);

        // The host call is guarded because this runs 5000 ms after being posted and the fragment
        // may have been detached by then.
        if (listener != null)
            listener.setAnimationEnabled(true);
    }

    /**
     * Draws ten icons on the circle whatever the friend count: slot i is filled when i is below
     * the friend count, using the v2 icon when that friend has an MNP bonus, and white otherwise.
     * For 3 friends where only the second has an MNP bonus, slots 0 and 2 get the gradient icon,
     * slot 1 the v2 icon and slots 3 to 9 the white one. The friends list must be non-null; the
     * caller checks it.
     */
    private void addFriendIcons(MgmCampaignData mgmCampaignData) {
        if (getContext() == null) return;
        for (View oldIcon : friendIconViews)
            circularLayout.removeView(oldIcon);
        friendIconViews.clear();
        // Only the first ten friends get an icon.
        for (int i = 0; i < 10; i++) {
            MgmCounter.MgmFriend friend = null;

            if (i < mgmCampaignData.getCounter().getFriends().size())
                friend = mgmCampaignData.getCounter().getFriends().get(i);

            int resourceVector;

            if (getContext() != null) {

                resourceVector = mgmCampaignData.getCounter().getFriends().size() < i + 1 ? R.drawable.ic_smile_white : R.drawable.ic_smile_gradient;

                if (friend != null && friend.getBonusMnpValue() != null)
                    resourceVector = R.drawable.ic_smile_gradient_v2;

                ImageView friendIcon = new ImageView(getContext());
                // ConstraintSet addresses views by id, so each new icon needs a freshly generated
                // id before it can be constrained.
                friendIcon.setId(View.generateViewId());
                friendIcon.setImageResource(resourceVector);

                circularLayout.addView(friendIcon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                friendIconViews.add(friendIcon);

                ConstraintSet constraintSet = new ConstraintSet();

                // The radius is half the path image's height minus 4 dp, so the icons sit on the
                // drawn path; with i * 30 the ten slots run from 0 to 270 degrees.
                constraintSet.clone(circularLayout);

                // Places the icon on the circular path, 30 degrees apart
                constraintSet.constrainCircle(friendIcon.getId(), circularFriendsDetailLayout.getId(), circularPathImageview.getHeight() / 2 - (int) ViewStyleUtils.dpToPx(4, getContext()), i * 30);

                // Applying once per icon keeps the earlier icons' constraints, because each
                // iteration clones the layout that already holds them.
                constraintSet.applyTo(circularLayout);
            }

        }
    }

    /**
     * The keys here must match the ones read in onCreate.
     */
    public static MgmLandingFragment newInstance(final boolean completedSecondAttempt, final MgmCampaignData mgmCampaignData, final PhoneAccount phoneNumber) {
        MgmLandingFragment fragment = new MgmLandingFragment();

        Bundle args = new Bundle();
        args.putBoolean("arg_mgm_completed_second_attempt", completedSecondAttempt);
        args.putParcelable("arg_mgm_campaign_detail_and_counter_model", mgmCampaignData);
        args.putParcelable("ARG_PHONE_NUMBER_MODEL", phoneNumber);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing flag reads as false.
            completedSecondAttempt = getArguments().getBoolean("arg_mgm_completed_second_attempt", false);
            campaignDetail = getArguments().getParcelable("arg_mgm_campaign_detail_and_counter_model");
            phoneNumber = getArguments().getParcelable("ARG_PHONE_NUMBER_MODEL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching to the container, leaving the container to attach the
        // returned view; the base class's bindDataBinding supplies that view.
        MgmLandingBinding binding = MgmLandingBinding.inflate(inflater, container, false);
        return super.bindDataBinding(binding);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LandingFragmentListener)
            listener = (LandingFragmentListener) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement MgmLandingFragmentListener");
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initViews() {
        // Binds the data stored from the arguments; the same method is public, so newer data can
        // be bound through it once the view exists.
        bindCampaignDetail(campaignDetail);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    /**
     * Replaces the stored campaign first, so isMgmCompleted and updateCharityView see the new
     * data. A suspended line shows the suspended panel with its layout text and stops; a
     * pre-active or MNP_OUT line shows the same panel with the SIM-error and retry texts and
     * stops. A non-null status in any other case shows the default panel; with a null status both
     * panels keep their current visibility.
     */
    public void bindCampaignDetail(MgmCampaignData mgmCampaignData) {
        campaignDetail = mgmCampaignData;
        if (phoneNumber != null) {
            if (phoneNumber.isSuspended()) {
                defaultContainer.setVisibility(View.GONE);
                suspendedContainer.setVisibility(View.VISIBLE);
                return;
            } else if (phoneNumber.isPreactive() || phoneNumber.getPhoneNumberStatus() != null && phoneNumber.getPhoneNumberStatus() == PhoneNumberStatusEnum.MNP_OUT) {
                defaultContainer.setVisibility(View.GONE);
                suspendedContainer.setVisibility(View.VISIBLE);
                suspended_title.setText(getString(R.string.ops_mgm_sim_error));
                suspended_descr.setText(getString(R.string.retry_later));
                return;
            } else if (!phoneNumber.isSuspended() && !phoneNumber.isPreactive() && phoneNumber.getPhoneNumberStatus() != null && phoneNumber.getPhoneNumberStatus() != PhoneNumberStatusEnum.MNP_OUT) {
                defaultContainer.setVisibility(View.VISIBLE);
                suspendedContainer.setVisibility(View.GONE);
            }
        }


        setupClickListeners();

        ViewStyleUtils.applyWarmGradient(readMoreButton);

        String euroSymbol = getString(R.string.euro);

        updateFriendCards(mgmCampaignData);

        // Stays 0 when the counter value is null, so the reward texts then show 0.
        long completeCampaignReward = 0;

        MgmBonus actRewardLimit;
        MgmBonus actBonus = null;
        MgmBonus mnpBonus = null;

        if (mgmCampaignData != null && mgmCampaignData.getCounter() != null && mgmCampaignData.getConfig() != null && mgmCampaignData.getConfig().getBonuses() != null) {

            // Bonuses are looked up by the enum constant's string form.
            actRewardLimit = mgmCampaignData.getConfig().getBonuses().get(IgmBonusTypeEnum.INVITED_ACTIVATION.toString());
            actBonus = mgmCampaignData.getConfig().getBonuses().get(IgmBonusTypeEnum.INVITING_ACTIVATION.toString());
            mnpBonus = mgmCampaignData.getConfig().getBonuses().get(IgmBonusTypeEnum.INVITING_MNP.toString());

            if (mgmCampaignData.getCounter().getCounterValue() != null)
                completeCampaignReward = mgmCampaignData.getCounter().getCounterValue();

            // The largest INVITING_MNP value in the bonus list, 0 when there is none; values 5 and
            // 10 give 10.
            long maxMnpBonusValue = 0;

            if (mgmCampaignData.getConfig().getBonusList() != null) {
                for (MgmBonus bonus : mgmCampaignData.getConfig().getBonusList()) {
                    if (bonus.getValue() != null && bonus.getType() == IgmBonusTypeEnum.INVITING_MNP && bonus.getValue() > maxMnpBonusValue)
                        maxMnpBonusValue = bonus.getValue();
                }
            }

            // Picks one of three step texts. With valid data it quotes the activation bonus.
            // Otherwise, if an INVITING_MNP bonus exists, it quotes activation plus the largest
            // MNP value, so 10 and 5 give "15". Otherwise it quotes the activation bonus alone. A
            // missing activation bonus shows 0 in each case.
            if (mgmCampaignData.hasValidData())
                from0To8Label.setText(TextFormatUtils.styleBoldText(getContext(), getString(R.string.mgm_step1_message, actBonus != null ? actBonus.getValue().toString() : 0, euroSymbol)));
            else if (mnpBonus != null)
                from0To8Label.setText(TextFormatUtils.styleBoldText(getContext(), getString(R.string.mgm_step1_no_charity_message, String.valueOf(actBonus != null ? actBonus.getValue() + maxMnpBonusValue : 0L), euroSymbol)));
            else
                from0To8Label.setText(TextFormatUtils.styleBoldText(getContext(), getString(R.string.mgm_step1_no_charity_message_no_inviting_mnp, String.valueOf(actBonus != null ? actBonus.getValue() : 0L), euroSymbol)));

            // The later-stage labels all quote the completion reward taken from the counter.
            from8To10Label.setText(TextFormatUtils.styleBoldText(getContext(), getString(R.string.mgm_from8_to10_label, String.valueOf(completeCampaignReward), euroSymbol)));
            completed10Label.setText(getString(R.string.mgm_10friends_label, String.valueOf(completeCampaignReward), euroSymbol));
            completed10Message.setText(TextFormatUtils.styleBoldText(getContext(), getString(R.string.mgm_10friends_message, 10, String.valueOf(completeCampaignReward), euroSymbol)));

            ViewStyleUtils.applyReddishPinkGradient(completed10Label);
        }

        // Totals are built from each friend's bonus values, counting a null value as 0.
        if (mgmCampaignData != null && mgmCampaignData.getCounter() != null) {
            long rechargeSum = 0;
            long bonusSum = 0;
            long charitySum = 0;

            if (mgmCampaignData.getCounter().getFriends() != null) {
                for (MgmCounter.MgmFriend friend : mgmCampaignData.getCounter().getFriends()) {
                    // Two friends with activation values 10 and 5 give a recharge total of 15.
                    rechargeSum += friend.getBonusActValue() != null ? friend.getBonusActValue() : 0;
                    bonusSum += friend.getBonusMnpValue() != null ? friend.getBonusMnpValue() : 0;
                    charitySum += friend.getBonusDonationValue() != null ? friend.getBonusDonationValue() : 0;
                }

                // At exactly ten friends the completion reward joins the recharge total, so 15
                // plus a reward of 50 shows 65.
                if (mgmCampaignData.getCounter().getFriends().size() == 10)
                    rechargeSum += completeCampaignReward;
            }

            String rechargeSumStringFormat = String.format("%s", rechargeSum);
            rechargeSumTextview.setText(String.format("%s%s", rechargeSumStringFormat, euroSymbol));

            ViewStyleUtils.applyWarmGradient(rechargeSumTextview);

            // Without an INVITING_MNP bonus the whole bonus row is hidden; the MNP total is shown
            // only when that bonus exists.
            if (mnpBonus == null) {
                bonusSumTextview.setVisibility(View.GONE);
                bonus_message.setVisibility(View.GONE);
                bonus_label.setVisibility(View.GONE);
            } else {
                String bonusSumStringFormat = String.format("%s", bonusSum);
                bonusSumTextview.setText(String.format("%s%s", bonusSumStringFormat, euroSymbol));
                ViewStyleUtils.applyStrongPinkGradient(bonusSumTextview);
            }

            // The donation total appears only when the campaign has valid data.
            updateCharityView(charitySum, euroSymbol);

            // The invited-friends header is shown only when at least one friend exists, and the
            // counter reads as the current count over a fixed total of 10.
            if (mgmCampaignData.getCounter().getFriends() != null) {
                if (!mgmCampaignData.getCounter().getFriends().isEmpty())
                    invitedFriends.setVisibility(View.VISIBLE);
                else
                    invitedFriends.setVisibility(View.GONE);

                friendsCurrentNumberLabel.setText(String.format("%s", mgmCampaignData.getCounter().getFriends().size()));
                friendsTotalNumberLabel.setText(String.format("%s", 10));
            } else {
                invitedFriends.setVisibility(View.GONE);

                friendsCurrentNumberLabel.setText(String.format("%s", 0));
                friendsTotalNumberLabel.setText(String.format("%s", 10));
            }

            friendsLabel.setText(getString(R.string.friends));

            ViewStyleUtils.applyWarmGradient(friendsLabel);

            ViewStyleUtils.applyWarmGradient(friendsCurrentNumberLabel);

            if (mgmCampaignData.getCounter().getFriends() != null) {
                // The animation starts only at exactly ten friends.
                if (mgmCampaignData.getCounter().getFriends().size() == 10)
                    startCircularAnimation();

                // Posting defers the icon ring until the path image has been laid out, since its
                // height sets the circle radius.
                circularPathImageview.post(() -> addFriendIcons(mgmCampaignData));

                // Only the number is enlarged 1.8 times; the currency symbol appended after it
                // keeps the normal size.
                SpannableString reward = new SpannableString(String.valueOf(completeCampaignReward));
                reward.setSpan(new RelativeSizeSpan(1.8f), 0, reward.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder spannableSumStringBuilder = new SpannableStringBuilder();
                spannableSumStringBuilder.append(reward);
                spannableSumStringBuilder.append(euroSymbol);

                completeRewardValue.setText(spannableSumStringBuilder);

                ViewStyleUtils.applyReddishPinkGradient(completeRewardValue);

                // A null invite state leaves the button as it is. A NO state, when attached,
                // disables the button, bolds the count divider and total, and swaps the path image
                // for its gradient version.
                if (mgmCampaignData.getCounter().getCanInvite() != null) {
                    if (mgmCampaignData.getCounter().getCanInvite() == MgmCanInviteEnum.MGM_CAN_INVITE_NO) {
                        if (getContext() != null) {
                            setInviteEnabled(false);
                            // Reads the current text so the bold styling wraps whatever the view
                            // already shows, such as the total of 10 set above.
                            friendsNumberDividerLabel.setText(TextFormatUtils.styleBoldText(getContext(), TextFormatUtils.wrapBold(friendsNumberDividerLabel.getText().toString())));
                            friendsTotalNumberLabel.setText(TextFormatUtils.styleBoldText(getContext(), TextFormatUtils.wrapBold(friendsTotalNumberLabel.getText().toString())));

                            circularPathImageview.setImageResource(R.drawable.mgm_friends_path_gradient);
                        }
                    } else {
                        // Any other state tells the host to turn animation off, then wires invite
                        // taps with the same one-per-second throttle.
                        if (listener != null)
                            listener.setAnimationEnabled(false);

                        RxView.clicks(inviteButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                .subscribe(o -> {
                                    // Tracking needs an attached activity; the host's invite
                                    // callback runs either way.
                                    if (getActivity() != null) {
                                        HashMap<String, Object> map = new HashMap<>();
                                        if (!SingletonRibbonUtility.getInstance().getMessage().isEmpty())
                                            map.put("campaign_internal_id", SingletonRibbonUtility.getInstance().getMessage());
                                        AnalyticsTracker.instance.trackViewWithData(new androidx.core.util.Pair<>("Lean:TantiAmici:Condividi", map));
                                    }
                                    listener.onInviteFriends();
                                });
                    }


                }
            }

        }
    }


    @Override
    public int getTitleRes() {
        // Same title resource as the friends list fragment.
        return R.string.menu_item_mgm;
    }
}
