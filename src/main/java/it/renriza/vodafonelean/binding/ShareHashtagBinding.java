/*
 * Collects twenty views of an already-inflated screen into one holder, so callers reach them
 * through final fields instead of repeated lookups. Callers pass the root to bind, which walks the
 * ids and either returns a fully populated instance or throws, so a returned binding never holds a
 * null field. Sixteen views plus the root are exposed. Each call to bind creates a new holder;
 * binding the same root twice gives two holders over the same view objects.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

/**
 * Binds an existing view whose root must be a ConstraintLayout. There is no inflate method. arrow,
 * bottom_cardview, cardview1 and tv_pro_label_slash are required but not kept as
 * fields.
 */
public final class ShareHashtagBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout only after every lookup succeeded; it
   * is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewFriends;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final Button ctaShareYourHashtag;

  @NonNull
  public final TextView discoverMore;

  @NonNull
  public final ConstraintLayout discoverMoreLayout;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final ImageView initialShadowProgressbar;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final ConstraintLayout parentProgressCouponContainer;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView tvInfoDiscover;

  @NonNull
  public final LinearLayout tvProContainer;

  @NonNull
  public final TextView tvProCurrentValue;

  @NonNull
  public final TextView tvProMaxValue;

  @NonNull
  public final TextView tvYourHashtagValue;

  /**
   * Declared and looked up as a TextView, so the element with id view_rectangle must be a TextView
   * or a subclass, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView viewRectangle;

  /**
   * Private, so every instance comes from bind and has passed its null checks. Argument order
   * follows bind's lookup order, so adding a view means changing the field, this signature and the
   * constructor call in step.
   */
  private ShareHashtagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull CardView bottomCardview, @NonNull CardView cardview1,
      @NonNull CardView cardviewFriends, @NonNull LinearLayout couponContainer,
      @NonNull Button ctaShareYourHashtag, @NonNull TextView discoverMore,
      @NonNull ConstraintLayout discoverMoreLayout, @NonNull ImageView flag,
      @NonNull ImageView initialShadowProgressbar, @NonNull ConstraintLayout parentContainer,
      @NonNull ConstraintLayout parentProgressCouponContainer,
      @NonNull LinearLayout progressContainer, @NonNull TextView tvInfoDiscover,
      @NonNull LinearLayout tvProContainer, @NonNull TextView tvProCurrentValue,
      @NonNull TextView tvProLabelSlash, @NonNull TextView tvProMaxValue,
      @NonNull TextView tvYourHashtagValue, @NonNull TextView viewRectangle) {
    this.rootView = rootView;
    this.cardviewFriends = cardviewFriends;
    this.couponContainer = couponContainer;
    this.ctaShareYourHashtag = ctaShareYourHashtag;
    this.discoverMore = discoverMore;
    this.discoverMoreLayout = discoverMoreLayout;
    this.flag = flag;
    this.initialShadowProgressbar = initialShadowProgressbar;
    this.parentContainer = parentContainer;
    this.parentProgressCouponContainer = parentProgressCouponContainer;
    this.progressContainer = progressContainer;
    this.tvInfoDiscover = tvInfoDiscover;
    this.tvProContainer = tvProContainer;
    this.tvProCurrentValue = tvProCurrentValue;
    this.tvProMaxValue = tvProMaxValue;
    this.tvYourHashtagValue = tvYourHashtagValue;
    this.viewRectangle = viewRectangle;
  }

  /**
   * Returns the very view object bind received, now typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The twenty lookups run in id-name order. On failure only the first missing id in that order
   * is named, so fixing one can expose the next. Each result is cast to its declared type on
   * assignment, so a view of a different class throws ClassCastException instead.
   */
  @NonNull
  public static ShareHashtagBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // arrow is looked up first, so a layout missing both arrow and flag reports only arrow.
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottom_cardview;
      CardView bottomCardview = rootView.findViewById(R.id.bottom_cardview);
      if (bottomCardview == null) {
        break missingId;
      }

      id = R.id.cardview1;
      CardView cardview1 = rootView.findViewById(R.id.cardview1);
      if (cardview1 == null) {
        break missingId;
      }

      id = R.id.cardview_friends;
      CardView cardviewFriends = rootView.findViewById(R.id.cardview_friends);
      if (cardviewFriends == null) {
        break missingId;
      }

      id = R.id.coupon_container;
      LinearLayout couponContainer = rootView.findViewById(R.id.coupon_container);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.cta_share_your_hashtag;
      Button ctaShareYourHashtag = rootView.findViewById(R.id.cta_share_your_hashtag);
      if (ctaShareYourHashtag == null) {
        break missingId;
      }

      id = R.id.discover_more;
      TextView discoverMore = rootView.findViewById(R.id.discover_more);
      if (discoverMore == null) {
        break missingId;
      }

      id = R.id.discover_more_layout;
      ConstraintLayout discoverMoreLayout = rootView.findViewById(R.id.discover_more_layout);
      if (discoverMoreLayout == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = rootView.findViewById(R.id.flag);
      if (flag == null) {
        break missingId;
      }

      id = R.id.initial_shadow_progressbar;
      ImageView initialShadowProgressbar = rootView.findViewById(R.id.initial_shadow_progressbar);
      if (initialShadowProgressbar == null) {
        break missingId;
      }

      id = R.id.parent_container;
      ConstraintLayout parentContainer = rootView.findViewById(R.id.parent_container);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.parent_progress_coupon_container;
      ConstraintLayout parentProgressCouponContainer = rootView.findViewById(R.id.parent_progress_coupon_container);
      if (parentProgressCouponContainer == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = rootView.findViewById(R.id.progress_container);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.tv_info_discover;
      TextView tvInfoDiscover = rootView.findViewById(R.id.tv_info_discover);
      if (tvInfoDiscover == null) {
        break missingId;
      }

      id = R.id.tv_pro_container;
      LinearLayout tvProContainer = rootView.findViewById(R.id.tv_pro_container);
      if (tvProContainer == null) {
        break missingId;
      }

      id = R.id.tv_pro_current_value;
      TextView tvProCurrentValue = rootView.findViewById(R.id.tv_pro_current_value);
      if (tvProCurrentValue == null) {
        break missingId;
      }

      // Though it is not stored afterwards, a null result here still aborts bind with
      // tv_pro_label_slash named in the message.
      id = R.id.tv_pro_label_slash;
      TextView tvProLabelSlash = rootView.findViewById(R.id.tv_pro_label_slash);
      if (tvProLabelSlash == null) {
        break missingId;
      }

      id = R.id.tv_pro_max_value;
      TextView tvProMaxValue = rootView.findViewById(R.id.tv_pro_max_value);
      if (tvProMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_your_hashtag_value;
      TextView tvYourHashtagValue = rootView.findViewById(R.id.tv_your_hashtag_value);
      if (tvYourHashtagValue == null) {
        break missingId;
      }

      id = R.id.view_rectangle;
      TextView viewRectangle = rootView.findViewById(R.id.view_rectangle);
      if (viewRectangle == null) {
        break missingId;
      }

      // The root cast runs last, after all twenty lookups; a root of another class that still
      // contains every id throws ClassCastException here rather than NullPointerException.
      return new ShareHashtagBinding((ConstraintLayout) rootView, arrow, bottomCardview, cardview1,
              cardviewFriends, couponContainer, ctaShareYourHashtag, discoverMore, discoverMoreLayout,
              flag, initialShadowProgressbar, parentContainer, parentProgressCouponContainer,
              progressContainer, tvInfoDiscover, tvProContainer, tvProCurrentValue, tvProLabelSlash,
              tvProMaxValue, tvYourHashtagValue, viewRectangle);
    }
    // getResourceName maps the numeric id to its full resource name, so for a missing flag the
    // message ends with id/flag instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // One throw serves all twenty checks; because the labeled block is left only by break,
    // reaching this line means id names a view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
