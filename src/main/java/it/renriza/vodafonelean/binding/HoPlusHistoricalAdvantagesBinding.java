/*
 * Binds R.layout.fragment_ho_plus_historical_advantages, rooted in a ConstraintLayout, and exposes
 * a RecyclerView and several ConstraintLayout and TextView children as typed fields. inflate
 * creates the tree and forwards its root to bind. bind requires twelve child ids to be present,
 * checks them in a fixed order before constructing the binding, and otherwise throws naming the
 * first id that is missing. The same bind can be called on an existing tree that contains these
 * ids.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import it.homobile.ho.R;

public final class HoPlusHistoricalAdvantagesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerEmptyList;

  @NonNull
  public final TextView detailPartnerTv;

  @NonNull
  public final TextView msgSubtitle;

  @NonNull
  public final TextView msgTitle;

  /**
   * The RecyclerView is only found by id: no adapter or layout manager is set here, so the caller
   * must supply them before any items show.
   */
  @NonNull
  public final RecyclerView vouchersRv;

  /**
   * Takes the root and all twelve looked-up children in bind's lookup order, and stores the root
   * and five of the children as fields.
   */
  private HoPlusHistoricalAdvantagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView advantageCv, @NonNull ImageView arrowIcon,
      @NonNull ConstraintLayout containerEmptyList, @NonNull TextView detailPartnerTv,
      @NonNull ImageView emptyListIv, @NonNull TextView emptyListTv,
      @NonNull ConstraintLayout headerContainer, @NonNull TextView msgSubtitle,
      @NonNull TextView msgTitle, @NonNull ConstraintLayout offerCardChangeItem,
      @NonNull TextView titleHistoricalAdvantagesTv, @NonNull RecyclerView vouchersRv) {
    this.rootView = rootView;
    this.containerEmptyList = containerEmptyList;
    this.detailPartnerTv = detailPartnerTv;
    this.msgSubtitle = msgSubtitle;
    this.msgTitle = msgTitle;
    this.vouchersRv = vouchersRv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoPlusHistoricalAdvantagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind casts to
    // ConstraintLayout. Attaching is then done by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ho_plus_historical_advantages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoPlusHistoricalAdvantagesBinding bind(@NonNull View rootView) {
    // Look up each child in order; break out with the id of the first one that is missing.
    int id;
    missingId: {
      // The lookups include views with no public field, such as this CardView. Each is still
      // mandatory, so removing one from the layout makes bind throw with its id.
      id = R.id.advantage_cv;
      CardView advantageCv = rootView.findViewById(id);
      if (advantageCv == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.container_empty_list;
      ConstraintLayout containerEmptyList = rootView.findViewById(id);
      if (containerEmptyList == null) {
        break missingId;
      }

      id = R.id.detail_partner_tv;
      TextView detailPartnerTv = rootView.findViewById(id);
      if (detailPartnerTv == null) {
        break missingId;
      }

      id = R.id.empty_list_iv;
      ImageView emptyListIv = rootView.findViewById(id);
      if (emptyListIv == null) {
        break missingId;
      }

      id = R.id.empty_list_tv;
      TextView emptyListTv = rootView.findViewById(id);
      if (emptyListTv == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.msg_subtitle;
      TextView msgSubtitle = rootView.findViewById(id);
      if (msgSubtitle == null) {
        break missingId;
      }

      id = R.id.msg_title;
      TextView msgTitle = rootView.findViewById(id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.offer_card_change_item;
      ConstraintLayout offerCardChangeItem = rootView.findViewById(id);
      if (offerCardChangeItem == null) {
        break missingId;
      }

      id = R.id.title_historical_advantages_tv;
      TextView titleHistoricalAdvantagesTv = rootView.findViewById(id);
      if (titleHistoricalAdvantagesTv == null) {
        break missingId;
      }

      id = R.id.vouchers_rv;
      RecyclerView vouchersRv = rootView.findViewById(id);
      if (vouchersRv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new HoPlusHistoricalAdvantagesBinding((ConstraintLayout) rootView, advantageCv,
          arrowIcon, containerEmptyList, detailPartnerTv, emptyListIv, emptyListTv,
          headerContainer, msgSubtitle, msgTitle, offerCardChangeItem,
          titleHistoricalAdvantagesTv, vouchersRv);
    }
    // id still holds the last value assigned before the break, for example R.id.msg_title if the
    // first eight lookups succeeded and that one failed. getResourceName turns it into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
