/*
 * Binds R.layout.activity_sticker_editoriale, whose root is a ConstraintLayout holding an included
 * toolbar, and exposes that toolbar as the nested PageToolbarBinding appBar. inflate builds the
 * tree and passes its root to bind. bind throws if the toolbar's id is absent.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class ActivityStickerEditorialeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageToolbarBinding appBar;

  /**
   * The root arrives twice, as rootView and as constraintLayout, because bind passes the same cast
   * view for both.
   */
  private ActivityStickerEditorialeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageToolbarBinding appBar, @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickerEditorialeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerEditorialeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root, not parent, reaches bind and its
    // ConstraintLayout cast.
    View root = inflater.inflate(R.layout.activity_sticker_editoriale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerEditorialeBinding bind(@NonNull View rootView) {
    // Break out with the id of the included toolbar if it is missing.
    int id;
    missingId: {
      id = R.id.app_bar_stickers_editoriale;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The included view, not the page root, is passed as the root for PageToolbarBinding.bind.
      PageToolbarBinding binding_appBar = PageToolbarBinding.bind(appBar);

      return new ActivityStickerEditorialeBinding((ConstraintLayout) rootView, binding_appBar,
          (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
