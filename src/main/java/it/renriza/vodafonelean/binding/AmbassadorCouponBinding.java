/*
 * Finds the views of the fragment_ambassador_coupon layout by id and keeps typed references to
 * them. inflate builds the view tree and passes its root to bind. bind looks up each id in a fixed
 * order inside a labeled block, and either returns a binding or throws naming the first id it
 * could not find. The coupon card subview is handed to AmazonCouponBinding.bind, so its own views
 * are resolved by that class.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

/**
 * A view binding class for the fragment_ambassador_coupon layout.
 */
public final class AmbassadorCouponBinding {

  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top element must be one
   * or a ClassCastException is thrown.
   */
  private final ConstraintLayout rootView;

  public final AmazonCouponBinding couponWidgetCard;

  public final Button ctaRedeemCoupon;

  public final TextView description;

  public final TextView title;

  private AmbassadorCouponBinding(ConstraintLayout rootView, AmazonCouponBinding couponWidgetCard,
      Button ctaRedeemCoupon, TextView description, ScrollView scrollView, TextView title) {
    this.rootView = rootView;
    this.couponWidgetCard = couponWidgetCard;
    this.ctaRedeemCoupon = ctaRedeemCoupon;
    this.description = description;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each break leaves the block with id still holding the id just tried, so the code after the
   * block reports that id. For example, if the button is absent, id is R.id.cta_reedem_coupon and
   * the message ends with its resource name.
   */
  public static AmbassadorCouponBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.coupon_widget_card;
      View couponWidgetCard = rootView.findViewById(id);
      if (couponWidgetCard == null) {
        break missingId;
      }
      AmazonCouponBinding binding_couponWidgetCard = AmazonCouponBinding.bind(couponWidgetCard);

      id = R.id.cta_reedem_coupon;
      Button ctaRedeemCoupon = rootView.findViewById(id);
      if (ctaRedeemCoupon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // title's id comes from butterknife.runtime.R, not the app's R.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new AmbassadorCouponBinding((ConstraintLayout) rootView, binding_couponWidgetCard,
          ctaRedeemCoupon, description, scrollView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AmbassadorCouponBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. Attaching, when asked, is done by addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ambassador_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
