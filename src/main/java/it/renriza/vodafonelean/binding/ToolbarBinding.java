/*
 * Binds an app bar view, rooted in an AppBarLayout, that holds a Toolbar with arrow and menu
 * icons. It has no inflate or getRoot method. The activity bindings in this package find an
 * included app bar by id and call bind on it. bind then checks the toolbar and both icons inside
 * that view, in that order, and throws naming the first one missing.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;

public final class ToolbarBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarArrowIc;

  @NonNull
  public final ImageView toolbarMenuIc;

  /**
   * Only bind calls this constructor, after checking that each view is not null.
   */
  private ToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarArrowIc, @NonNull ImageView toolbarMenuIc) {
    this.toolbar = toolbar;
    this.toolbarArrowIc = toolbarArrowIc;
    this.toolbarMenuIc = toolbarMenuIc;
  }

  /**
   * rootView must be the included AppBarLayout and not the whole screen, since lookups search
   * below it and it is cast to that type.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_arrow_ic;
      ImageView toolbarArrowIc = rootView.findViewById(id);
      if (toolbarArrowIc == null) {
        break missingId;
      }

      id = R.id.toolbar_menu_ic;
      ImageView toolbarMenuIc = rootView.findViewById(id);
      if (toolbarMenuIc == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound view is not an AppBarLayout.
      return new ToolbarBinding((AppBarLayout) rootView, toolbar, toolbarArrowIc, toolbarMenuIc);
    }
    // When the calling activity binding passes its app bar here, a missing toolbar child is
    // reported by this message, not the caller's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
