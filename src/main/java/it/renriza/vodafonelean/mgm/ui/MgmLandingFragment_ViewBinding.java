/*
 * Looks up the landing fragment's views inside an inflated root and stores them on the fragment's
 * package-visible fields, then sets them back to null on unbind. The constructor fills every field
 * in one pass. Each typed lookup throws when the id is absent from source or the view found is not
 * of the stated class, so a layout change that drops or retypes one of these ids fails when
 * binding rather than at first use. unbind is meant to run once, after the views are no longer
 * needed.
 */
package it.renriza.vodafonelean.mgm.ui;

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

public class MgmLandingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it is null after unbind, and that null is how a
   * second unbind is detected.
   */
  private MgmLandingFragment fragment;

  public MgmLandingFragment_ViewBinding(MgmLandingFragment target, View source) {
    this.fragment = target;

    // The quoted string only names the field in the exception message, so keep it matching the
    // field name when renaming.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", ConstraintLayout.class);
    target.inviteButton = Utils.findRequiredViewAsType(source, R.id.button_invita, "field 'inviteButton'", Button.class);
    // readMoreButton is typed as TextView under the link id, so any TextView subclass in the
    // layout satisfies it, a Button included.
    target.readMoreButton = Utils.findRequiredViewAsType(source, R.id.link, "field 'readMoreButton'", TextView.class);
    target.from0To8Label = Utils.findRequiredViewAsType(source, R.id.title_from0_to8, "field 'from0To8Label'", TextView.class);
    target.rechargeSumTextview = Utils.findRequiredViewAsType(source, R.id.recharge_value, "field 'rechargeSumTextview'", TextView.class);
    target.bonusSumTextview = Utils.findRequiredViewAsType(source, R.id.bonus_value, "field 'bonusSumTextview'", TextView.class);
    target.charityLabelTextview = Utils.findRequiredViewAsType(source, R.id.donation_label, "field 'charityLabelTextview'", TextView.class);
    target.charitySumTextview = Utils.findRequiredViewAsType(source, R.id.donation_value, "field 'charitySumTextview'", TextView.class);
    // The untyped lookup only checks that the id exists, so any View class may sit under this id.
    target.invitedFriends = Utils.findRequiredView(source, R.id.header_card_invited_friends, "field 'invitedFriends'");
    target.circularLayout = Utils.findRequiredViewAsType(source, R.id.mgm_circular_layout, "field 'circularLayout'", ConstraintLayout.class);
    target.circularFriendsDetailLayout = Utils.findRequiredViewAsType(source, R.id.mgm_circular_friends_detail_layout, "field 'circularFriendsDetailLayout'", ConstraintLayout.class);
    target.friendsCurrentNumberLabel = Utils.findRequiredViewAsType(source, R.id.friends_current_number_textview, "field 'friendsCurrentNumberLabel'", TextView.class);
    target.friendsNumberDividerLabel = Utils.findRequiredViewAsType(source, R.id.friends_numbers_divider, "field 'friendsNumberDividerLabel'", TextView.class);
    target.friendsTotalNumberLabel = Utils.findRequiredViewAsType(source, R.id.friends_total_number_textview, "field 'friendsTotalNumberLabel'", TextView.class);
    target.friendsLabel = Utils.findRequiredViewAsType(source, R.id.friends_label, "field 'friendsLabel'", TextView.class);
    target.completeRewardLabel = Utils.findRequiredViewAsType(source, R.id.complete_reward_label, "field 'completeRewardLabel'", TextView.class);
    target.completeRewardValue = Utils.findRequiredViewAsType(source, R.id.complete_reward_value, "field 'completeRewardValue'", TextView.class);
    // These header cards are each required lookups, so the layout must contain every one of them,
    // whichever is visible at runtime.
    target.headerInvalidCampaignId = Utils.findRequiredViewAsType(source, R.id.header_invalid_campaign_cardview, "field 'headerInvalidCampaignId'", CardView.class);
    target.from0To8FriendsCardview = Utils.findRequiredViewAsType(source, R.id.header_from0_to8_friends_cardview, "field 'from0To8FriendsCardview'", CardView.class);
    target.from8To10FriendsCardview = Utils.findRequiredViewAsType(source, R.id.header_from8_to10_friends_cardview, "field 'from8To10FriendsCardview'", CardView.class);
    target.from8To10Label = Utils.findRequiredViewAsType(source, R.id.title_from8_to10, "field 'from8To10Label'", TextView.class);
    target.completed10FriendsCardview = Utils.findRequiredViewAsType(source, R.id.header_10_friends_cardview, "field 'completed10FriendsCardview'", CardView.class);
    target.completed10Label = Utils.findRequiredViewAsType(source, R.id.title_10, "field 'completed10Label'", TextView.class);
    target.completed10Message = Utils.findRequiredViewAsType(source, R.id.message_10, "field 'completed10Message'", TextView.class);
    target.circularPathImageview = Utils.findRequiredViewAsType(source, R.id.circular_path, "field 'circularPathImageview'", ImageView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    // Reads the reference and clears it before touching any field, so a second call finds null and
    // throws IllegalStateException instead of nulling fields again.
    MgmLandingFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling every view field lets the old view tree be released while the fragment instance
    // lives on; the set of fields here must mirror the constructor, though their order does not
    // matter.
    target.mainContainer = null;
    target.inviteButton = null;
    target.readMoreButton = null;
    target.from0To8Label = null;
    target.rechargeSumTextview = null;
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
  }
}
