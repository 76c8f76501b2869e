/*
 * Inflates the stickers tutorial layout and binds its single required child, the app bar, which it
 * wraps in a nested AppBarArrowMenuBinding. inflate builds the view and hands it to bind. bind
 * either returns the holder or throws with the resource name of the missing id.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class ActivityStickersTutorialBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarArrowMenuBinding appBar;

  private ActivityStickersTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarArrowMenuBinding appBar, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickersTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickersTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stickers_tutorial, parent, false);
    // By this point the root already carries layout params generated from parent, because it was
    // inflated against it. parent must not be null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickersTutorialBinding bind(@NonNull View rootView) {
    // Each required view that is missing breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.app_bar_stickers;
      View appBarStickers = rootView.findViewById(id);
      if (appBarStickers == null) {
        break missingId;
      }
      // The found view is handed to the nested binding, which resolves the app bar's inner views
      // itself.
      AppBarArrowMenuBinding appBar = AppBarArrowMenuBinding.bind(appBarStickers);

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new ActivityStickersTutorialBinding(rootLayout, appBar, rootLayout);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like "id/app_bar_stickers".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
