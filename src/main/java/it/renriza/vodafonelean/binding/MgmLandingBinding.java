/*
 * Declares the data-binding type for fragment_mgm_landing. The abstract class stores only the root
 * ConstraintLayout field, while its constructor takes every view in the layout so a subclass can
 * pass them in. Both inflate overloads go through ViewDataBinding.inflateInternal with this layout
 * id, and the cast to MgmLandingBinding depends on the binding returned for that layout being of
 * this type.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import it.homobile.ho.R;

/**
 * Data binding for {@code fragment_mgm_landing.xml}.
 */
public abstract class MgmLandingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  protected MgmLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bonusLabel, TextView bonusMessage, TextView bonusValue,
      CardView bottomCardview, ConstraintLayout bottomContainer, Button buttonInvita,
      ImageView circularPath, TextView completeRewardLabel, TextView completeRewardValue,
      ConstraintLayout defaultContainer, TextView donationLabel, TextView donationValue,
      TextView friendsCurrentNumberTextview, TextView friendsLabel, TextView friendsNumbersDivider,
      TextView friendsTotalNumberTextview, CardView header10FriendsCardview,
      CardView headerCardInvitedFriends, CardView headerFrom0To8FriendsCardview,
      CardView headerFrom8To10FriendsCardview, CardView headerInvalidCampaignCardview,
      TextView link, ConstraintLayout linkLayout, LottieAnimationView lottieAnimation,
      ConstraintLayout mainContainer, TextView message10,
      ConstraintLayout mgmCircularFriendsDetailLayout, ConstraintLayout mgmCircularLayout,
      TextView rechargeLabel, TextView rechargeValue, ConstraintLayout root, ScrollView scroll,
      ConstraintLayout suspendedContainer, TextView suspendedDescr, TextView suspendedTitle,
      TextView title10, TextView titleFrom0To8, TextView titleFrom8To10,
      TextView titleInvited) {
    // The binding component, root view and local field count go to ViewDataBinding; of the views,
    // only root is assigned here.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
  @NonNull
  public static MgmLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default DataBindingComponent from DataBindingUtil, so callers need not pass
    // one.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MgmLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // Both inflate routes end here with the same layout id; attachToParent is passed through
    // rather than handled by hand as in the plain view bindings.
    return (MgmLandingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mgm_landing, parent,
        attachToParent, component);
  }
}
