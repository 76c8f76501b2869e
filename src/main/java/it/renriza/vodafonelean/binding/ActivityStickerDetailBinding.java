/*
 * Binds the activity_sticker_detail layout, exposing the arrow-close app bar binding and the
 * fragment_container FrameLayout, with the ConstraintLayout root available through getRoot.
 * inflate creates the tree and bind checks both views before building the instance. If either view
 * is missing, bind throws with that ID's resource name.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class ActivityStickerDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarArrowCloseBinding appBarStickerDetail;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * rootLayout is the same object as rootView, cast separately in bind. It is accepted here but
   * only rootView is stored.
   */
  private ActivityStickerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarArrowCloseBinding appBarStickerDetail,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.appBarStickerDetail = appBarStickerDetail;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sticker_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.app_bar_sticker_detail;
      View appBarStickerDetail = rootView.findViewById(id);
      if (appBarStickerDetail == null) {
        break missingId;
      }
      AppBarArrowCloseBinding binding_appBarStickerDetail = AppBarArrowCloseBinding.bind(appBarStickerDetail);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root doubles as rootLayout, so the layout's top-level view must be a ConstraintLayout
      // or this cast throws.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new ActivityStickerDetailBinding((ConstraintLayout) rootView,
          binding_appBarStickerDetail, fragmentContainer, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
