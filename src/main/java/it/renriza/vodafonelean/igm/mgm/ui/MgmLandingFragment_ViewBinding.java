/*
 * Connects the views of a landing-screen layout to fields of MgmLandingFragment and later releases
 * them. The constructor looks up each resource ID under the given root view and writes the match
 * straight into the fragment's package-visible field, so those fields are usable only after
 * construction. unbind() reverses this by setting the same fields to null and forgetting the
 * fragment, and it can succeed at most once per binding. Each field is filled on its own, so the
 * order of lookups has no effect on the result.
 */
package it.renriza.vodafonelean.igm.mgm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import it.homobile.ho.R;

/**
 * An instance ties one fragment to one root view; after unbind() it cannot be reused, since target
 * stays null.
 */
public class MgmLandingFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind(); null means the bindings were already
     * cleared, which unbind() checks.
     */
    private MgmLandingFragment target;

    /**
     * Every lookup is required: Butter Knife's Utils throws an IllegalStateException naming the
     * quoted field when the ID is absent from source or, for the typed calls, when the view is not
     * of the given class, so the fragment's layout must contain all these IDs.
     */
    public MgmLandingFragment_ViewBinding(MgmLandingFragment target, View source) {
        this.target = target;
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", ConstraintLayout.class);
        // Field names and IDs differ here, e.g. inviteButton is found under button_invita and
        // readMoreButton under link, so renaming either side means updating this line.
        target.inviteButton = Utils.findRequiredViewAsType(source, R.id.button_invita, "field 'inviteButton'", Button.class);
        // link_layout is bound as a plain View: only its presence is checked, not its class.
        target.link_layout = Utils.findRequiredView(source, R.id.link_layout, "field 'link_layout'");
        target.readMoreButton = Utils.findRequiredViewAsType(source, R.id.link, "field 'readMoreButton'", TextView.class);
        target.from0To8Label = Utils.findRequiredViewAsType(source, R.id.title_from0_to8, "field 'from0To8Label'", TextView.class);
        target.rechargeSumTextview = Utils.findRequiredViewAsType(source, R.id.recharge_value, "field 'rechargeSumTextview'", TextView.class);
        target.bonus_label = Utils.findRequiredViewAsType(source, R.id.bonus_label, "field 'bonus_label'", TextView.class);
        target.bonus_message = Utils.findRequiredViewAsType(source, R.id.bonus_message, "field 'bonus_message'", TextView.class);
        target.bonusSumTextview = Utils.findRequiredViewAsType(source, R.id.bonus_value, "field 'bonusSumTextview'", TextView.class);
        target.charityLabelTextview = Utils.findRequiredViewAsType(source, R.id.donation_label, "field 'charityLabelTextview'", TextView.class);
        target.charitySumTextview = Utils.findRequiredViewAsType(source, R.id.donation_value, "field 'charitySumTextview'", TextView.class);
        // invitedFriends, like link_layout, is checked for presence only.
        target.invitedFriends = Utils.findRequiredView(source, R.id.header_card_invited_friends, "field 'invitedFriends'");
        target.circularLayout = Utils.findRequiredViewAsType(source, R.id.mgm_circular_layout, "field 'circularLayout'", ConstraintLayout.class);
        target.circularFriendsDetailLayout = Utils.findRequiredViewAsType(source, R.id.mgm_circular_friends_detail_layout, "field 'circularFriendsDetailLayout'", ConstraintLayout.class);
        target.friendsCurrentNumberLabel = Utils.findRequiredViewAsType(source, R.id.friends_current_number_textview, "field 'friendsCurrentNumberLabel'", TextView.class);
        target.friendsNumberDividerLabel = Utils.findRequiredViewAsType(source, R.id.friends_numbers_divider, "field 'friendsNumberDividerLabel'", TextView.class);
        target.friendsTotalNumberLabel = Utils.findRequiredViewAsType(source, R.id.friends_total_number_textview, "field 'friendsTotalNumberLabel'", TextView.class);
        target.friendsLabel = Utils.findRequiredViewAsType(source, R.id.friends_label, "field 'friendsLabel'", TextView.class);
        target.completeRewardLabel = Utils.findRequiredViewAsType(source, R.id.complete_reward_label, "field 'completeRewardLabel'", TextView.class);
        target.completeRewardValue = Utils.findRequiredViewAsType(source, R.id.complete_reward_value, "field 'completeRewardValue'", TextView.class);
        // headerInvalidCampaignId holds the CardView itself, not a numeric ID, whatever the field
        // name suggests.
        target.headerInvalidCampaignId = Utils.findRequiredViewAsType(source, R.id.header_invalid_campaign_cardview, "field 'headerInvalidCampaignId'", CardView.class);
        target.from0To8FriendsCardview = Utils.findRequiredViewAsType(source, R.id.header_from0_to8_friends_cardview, "field 'from0To8FriendsCardview'", CardView.class);
        target.from8To10FriendsCardview = Utils.findRequiredViewAsType(source, R.id.header_from8_to10_friends_cardview, "field 'from8To10FriendsCardview'", CardView.class);
        target.from8To10Label = Utils.findRequiredViewAsType(source, R.id.title_from8_to10, "field 'from8To10Label'", TextView.class);
        target.completed10FriendsCardview = Utils.findRequiredViewAsType(source, R.id.header_10_friends_cardview, "field 'completed10FriendsCardview'", CardView.class);
        target.completed10Label = Utils.findRequiredViewAsType(source, R.id.title_10, "field 'completed10Label'", TextView.class);
        target.completed10Message = Utils.findRequiredViewAsType(source, R.id.message_10, "field 'completed10Message'", TextView.class);
        target.circularPathImageview = Utils.findRequiredViewAsType(source, R.id.circular_path, "field 'circularPathImageview'", ImageView.class);
        // Requires the Lottie library's view class; a plain ImageView at this ID would fail the
        // type check.
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.suspendedContainer = Utils.findRequiredViewAsType(source, R.id.suspended_container, "field 'suspendedContainer'", ConstraintLayout.class);
        target.defaultContainer = Utils.findRequiredViewAsType(source, R.id.default_container, "field 'defaultContainer'", ConstraintLayout.class);
        target.suspended_title = Utils.findRequiredViewAsType(source, R.id.suspended_title, "field 'suspended_title'", TextView.class);
        target.suspended_descr = Utils.findRequiredViewAsType(source, R.id.suspended_descr, "field 'suspended_descr'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Copies target to a local so the fields can still be cleared after the instance field is
        // nulled.
        MgmLandingFragment target = this.target;
        // A second unbind() reaches here and throws, so callers must call it once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling every bound field keeps the fragment from holding the old view tree after
        // unbind; any later access to these fields in the fragment sees null.
        target.mainContainer = null;
        target.inviteButton = null;
        target.link_layout = null;
        target.readMoreButton = null;
        target.from0To8Label = null;
        target.rechargeSumTextview = null;
        target.bonus_label = null;
        target.bonus_message = null;
        target.bonusSumTextview = null;
        target.charityLabelTextview = null;
        target.charitySumTextview = null;
        target.invitedFriends = null;
        target.circularLayout = null;
        target.circularFriendsDetailLayout = null;
        target.friendsCurrentNumberLabel = null;
        target.friendsNumberDividerLabel = null;
        target.friendsTotalNumberLabel = null;
        target.friendsLabel = null;
        target.completeRewardLabel = null;
        target.completeRewardValue = null;
        target.headerInvalidCampaignId = null;
        target.from0To8FriendsCardview = null;
        target.from8To10FriendsCardview = null;
        target.from8To10Label = null;
        target.completed10FriendsCardview = null;
        target.completed10Label = null;
        target.completed10Message = null;
        target.circularPathImageview = null;
        target.lottieAnimationView = null;
        target.suspendedContainer = null;
        target.defaultContainer = null;
        target.suspended_title = null;
        target.suspended_descr = null;
    }
}
