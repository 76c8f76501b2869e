/*
 * Binds the item_ho_for_home_speed_test_result layout: inflate creates the tree detached and
 * optionally attaches it to a parent, and bind looks up seven ids in a fixed order before building
 * the object. Five views become public fields for callers, while card and
 * speed_test_detail_data_layout must exist but are not stored. The root must be a ConstraintLayout
 * because bind casts it.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class ItemHoForHomeSpeedTestResultBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bestSpeedTestBanner;

  @NonNull
  public final Button ctaDetail;

  @NonNull
  public final TextView speedTestDateTime;

  @NonNull
  public final ImageView speedTestLittleFace;

  @NonNull
  public final TextView speedTestRoom;

  private ItemHoForHomeSpeedTestResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bestSpeedTestBanner, @NonNull CardView card, @NonNull Button ctaDetail,
      @NonNull TextView speedTestDateTime, @NonNull LinearLayout speedTestDetailDataLayout,
      @NonNull ImageView speedTestLittleFace, @NonNull TextView speedTestRoom) {
    this.rootView = rootView;
    this.bestSpeedTestBanner = bestSpeedTestBanner;
    this.ctaDetail = ctaDetail;
    this.speedTestDateTime = speedTestDateTime;
    this.speedTestLittleFace = speedTestLittleFace;
    this.speedTestRoom = speedTestRoom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class has no one-argument inflate; a caller passing attachToParent true must also pass a
   * non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemHoForHomeSpeedTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_ho_for_home_speed_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHoForHomeSpeedTestResultBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before searching, so when a lookup returns null and the block is left,
    // id is exactly the failing view's id; no later ids are checked.
    missingId: {
      id = R.id.best_speed_test_banner;
      ImageView bestSpeedTestBanner = rootView.findViewById(id);
      if (bestSpeedTestBanner == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cta_detail;
      // findViewById is generic, so a view with id cta_detail that is not a Button fails with
      // ClassCastException here instead of the missing-view exception.
      Button ctaDetail = rootView.findViewById(id);
      if (ctaDetail == null) {
        break missingId;
      }

      id = R.id.speed_test_date_time;
      TextView speedTestDateTime = rootView.findViewById(id);
      if (speedTestDateTime == null) {
        break missingId;
      }

      id = R.id.speed_test_detail_data_layout;
      LinearLayout speedTestDetailDataLayout = rootView.findViewById(id);
      if (speedTestDetailDataLayout == null) {
        break missingId;
      }

      id = R.id.speed_test_little_face;
      ImageView speedTestLittleFace = rootView.findViewById(id);
      if (speedTestLittleFace == null) {
        break missingId;
      }

      id = R.id.speed_test_room;
      TextView speedTestRoom = rootView.findViewById(id);
      if (speedTestRoom == null) {
        break missingId;
      }

      return new ItemHoForHomeSpeedTestResultBinding((ConstraintLayout) rootView,
          bestSpeedTestBanner, card, ctaDetail, speedTestDateTime, speedTestDetailDataLayout,
          speedTestLittleFace, speedTestRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
