/*
 * Binds an app bar subtree whose root is an AppBarLayout. bind checks that a page title, a
 * toolbar, a back arrow icon and a close icon are all present, then keeps the title and both icons
 * as fields. It offers no inflate, so callers pass in an existing view, and a missing child stops
 * bind with an exception naming it.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;

/**
 * View binding for an app bar with a page title, a back arrow and a close icon.
 */
public final class PageToolbarBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView pageTitle;

  private PageToolbarBinding(@NonNull AppBarLayout rootView, @NonNull TextView pageTitle,
      @NonNull Toolbar toolbar, @NonNull ImageView arrowIcon, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.arrowIcon = arrowIcon;
    this.closeIcon = closeIcon;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageToolbarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run title, toolbar, back arrow, then close icon. The first absent one is named in
    // the exception even if later ones are missing too, because id keeps its value at the break.
    missingId: {
      id = R.id.page_title;
      TextView pageTitle = (TextView) rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_arrow_ic;
      ImageView arrowIcon = (ImageView) rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_close_ic;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root is cast to AppBarLayout, so bind must receive the app bar view itself. Passing an
      // ancestor may find every child and still fail at this cast.
      return new PageToolbarBinding((AppBarLayout) rootView, pageTitle, toolbar, arrowIcon,
          closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
