/*
 * Binds the fragment_stickers_list layout, rooted at a NestedScrollView, and exposes thirteen
 * child views: the points container, a DecoView, an image, a RecyclerView and nine text views for
 * subtitles, redeem messages, scores and suspended-number messages. inflate builds the tree and
 * passes it to bind. bind walks fifteen required ids in a fixed order and returns the binding only
 * when every lookup succeeds. Otherwise it throws with the name of the first id not found.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hookedonplay.decoviewlib.DecoView;

import it.homobile.ho.R;

public final class StickersListFragmentBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout containerPoints;

  @NonNull
  public final DecoView decoCircle;

  /**
   * Holds the view with id stickerListImageView; the field name drops the View suffix, so search
   * for the id when tracing it in the layout.
   */
  @NonNull
  public final ImageView stickerListImage;

  @NonNull
  public final TextView stickerListRechargeNumberSubtitle;

  @NonNull
  public final TextView stickerListSubtitle;

  @NonNull
  public final TextView stickerListYouHaveOneStickerToRedeem;

  @NonNull
  public final TextView stickerListYouHaveStickersToRedeem;

  /**
   * Bound to stickers_current_score_textview, while stickersTotalScore is bound to
   * stickers_total_score_textview; both field names drop the Textview suffix.
   */
  @NonNull
  public final TextView stickersCurrentScore;

  @NonNull
  public final TextView stickersPointsTextview;

  /**
   * Bound to the id stickersRV. The binding only finds it, so a layout manager and an adapter
   * still have to be set elsewhere before any items appear.
   */
  @NonNull
  public final RecyclerView stickersRecyclerView;

  @NonNull
  public final TextView stickersTotalScore;

  @NonNull
  public final TextView suspendedPhoneNumberSubtitle;

  @NonNull
  public final TextView suspendedPhoneNumberTitle;

  /**
   * Arguments arrive in the same order as the lookups in bind. A view added to the layout must be
   * added to both the lookups and these parameters, in the same position, or the assignments stop
   * lining up.
   */
  private StickersListFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout containerPoints, @NonNull DecoView decoCircle,
      @NonNull ImageView hoLogo, @NonNull ImageView stickerListImageView,
      @NonNull TextView stickerListRechargeNumberSubtitle, @NonNull TextView stickerListSubtitle,
      @NonNull TextView stickerListYouHaveOneStickerToRedeem,
      @NonNull TextView stickerListYouHaveStickersToRedeem,
      @NonNull TextView stickersCurrentScoreTextview, @NonNull TextView stickersNumbersDivider,
      @NonNull TextView stickersPointsTextview, @NonNull RecyclerView stickersRV,
      @NonNull TextView stickersTotalScoreTextview, @NonNull TextView suspendedPhoneNumberSubtitle,
      @NonNull TextView suspendedPhoneNumberTitle) {
    this.rootView = rootView;
    this.containerPoints = containerPoints;
    this.decoCircle = decoCircle;
    this.stickerListImage = stickerListImageView;
    this.stickerListRechargeNumberSubtitle = stickerListRechargeNumberSubtitle;
    this.stickerListSubtitle = stickerListSubtitle;
    this.stickerListYouHaveOneStickerToRedeem = stickerListYouHaveOneStickerToRedeem;
    this.stickerListYouHaveStickersToRedeem = stickerListYouHaveStickersToRedeem;
    this.stickersCurrentScore = stickersCurrentScoreTextview;
    this.stickersPointsTextview = stickersPointsTextview;
    this.stickersRecyclerView = stickersRV;
    this.stickersTotalScore = stickersTotalScoreTextview;
    this.suspendedPhoneNumberSubtitle = suspendedPhoneNumberSubtitle;
    this.suspendedPhoneNumberTitle = suspendedPhoneNumberTitle;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickersListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. The root is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stickers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickersListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // containerPoints is a camelCase id while most ids here use underscores; each lookup must
      // match the exact spelling in the layout.
      id = R.id.containerPoints;
      ConstraintLayout containerPoints = rootView.findViewById(id);
      if (containerPoints == null) {
        break missingId;
      }

      id = R.id.deco_circle;
      DecoView decoCircle = rootView.findViewById(id);
      if (decoCircle == null) {
        break missingId;
      }

      // ho_logo and stickers_numbers_divider are checked like the rest, so removing either view
      // from the layout makes bind throw.
      id = R.id.ho_logo;
      ImageView hoLogo = rootView.findViewById(id);
      if (hoLogo == null) {
        break missingId;
      }

      id = R.id.stickerListImageView;
      ImageView stickerListImageView = rootView.findViewById(id);
      if (stickerListImageView == null) {
        break missingId;
      }

      id = R.id.sticker_list_recharge_number_subtitle;
      TextView stickerListRechargeNumberSubtitle = rootView.findViewById(id);
      if (stickerListRechargeNumberSubtitle == null) {
        break missingId;
      }

      id = R.id.sticker_list_subtitle;
      TextView stickerListSubtitle = rootView.findViewById(id);
      if (stickerListSubtitle == null) {
        break missingId;
      }

      id = R.id.sticker_list_you_have_one_sticker_to_redeem;
      TextView stickerListYouHaveOneStickerToRedeem = rootView.findViewById(id);
      if (stickerListYouHaveOneStickerToRedeem == null) {
        break missingId;
      }

      id = R.id.sticker_list_you_have_stickers_to_redeem;
      TextView stickerListYouHaveStickersToRedeem = rootView.findViewById(id);
      if (stickerListYouHaveStickersToRedeem == null) {
        break missingId;
      }

      id = R.id.stickers_current_score_textview;
      TextView stickersCurrentScoreTextview = rootView.findViewById(id);
      if (stickersCurrentScoreTextview == null) {
        break missingId;
      }

      id = R.id.stickers_numbers_divider;
      TextView stickersNumbersDivider = rootView.findViewById(id);
      if (stickersNumbersDivider == null) {
        break missingId;
      }

      id = R.id.stickers_points_textview;
      TextView stickersPointsTextview = rootView.findViewById(id);
      if (stickersPointsTextview == null) {
        break missingId;
      }

      // The RecyclerView type is enforced only by the generic findViewById assignment; a different
      // view class under this id throws ClassCastException here.
      id = R.id.stickersRV;
      RecyclerView stickersRV = rootView.findViewById(id);
      if (stickersRV == null) {
        break missingId;
      }

      id = R.id.stickers_total_score_textview;
      TextView stickersTotalScoreTextview = rootView.findViewById(id);
      if (stickersTotalScoreTextview == null) {
        break missingId;
      }

      id = R.id.suspendedPhoneNumberSubtitle;
      TextView suspendedPhoneNumberSubtitle = rootView.findViewById(id);
      if (suspendedPhoneNumberSubtitle == null) {
        break missingId;
      }

      id = R.id.suspendedPhoneNumberTitle;
      TextView suspendedPhoneNumberTitle = rootView.findViewById(id);
      if (suspendedPhoneNumberTitle == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView. Passing one of its children, or a view from
      // another layout, fails at this cast or at one of the lookups.
      return new StickersListFragmentBinding((NestedScrollView) rootView, containerPoints,
          decoCircle, hoLogo, stickerListImageView, stickerListRechargeNumberSubtitle,
          stickerListSubtitle, stickerListYouHaveOneStickerToRedeem,
          stickerListYouHaveStickersToRedeem, stickersCurrentScoreTextview,
          stickersNumbersDivider, stickersPointsTextview, stickersRV, stickersTotalScoreTextview,
          suspendedPhoneNumberSubtitle, suspendedPhoneNumberTitle);
    }
    // For example, if sticker_list_subtitle is absent, the five lookups before it succeed and id
    // holds R.id.sticker_list_subtitle. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
