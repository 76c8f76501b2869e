/*
 * Checks that an already-inflated coupon layout holds four expected child views, then hands out
 * only one of them. Callers go through bind, which either returns a holder or throws naming the
 * first absent id. There is no inflate or getRoot, so the caller owns inflation and keeps its own
 * reference to the root.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import it.homobile.ho.R;

public final class AmazonCouponBinding {
  @NonNull
  public final TextView amazonValue;

  /**
   * Private, so every instance comes from bind after its null checks. The root, container,
   * guideline and label are accepted only so bind can demand that they exist; just the value
   * TextView is stored.
   */
  private AmazonCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCouponContainer, @NonNull Guideline guideline,
      @NonNull TextView tvAmazonLabel, @NonNull TextView tvAmazonValue) {
    this.amazonValue = tvAmazonValue;
  }

  @NonNull
  public static AmazonCouponBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_coupon_container;
      ConstraintLayout clCouponContainer = rootView.findViewById(R.id.cl_coupon_container);
      if (clCouponContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_amazon_label;
      TextView tvAmazonLabel = rootView.findViewById(R.id.tv_amazon_label);
      if (tvAmazonLabel == null) {
        break missingId;
      }

      id = R.id.tv_amazon_value;
      TextView tvAmazonValue = rootView.findViewById(R.id.tv_amazon_value);
      if (tvAmazonValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups pass, so a root of
      // another class that still contains every id throws ClassCastException here rather than
      // NullPointerException.
      return new AmazonCouponBinding((ConstraintLayout) rootView, clCouponContainer, guideline,
          tvAmazonLabel, tvAmazonValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
