/*
 * Binds an app bar layout, rooted in an AppBarLayout, that holds a page title, a Toolbar and
 * arrow, close and menu icons. There is no inflate method; the caller passes an already inflated
 * view to bind. bind requires all five children, checking them in order, and throws naming the
 * first one missing. On success it returns a binding exposing the page title and the arrow and
 * menu icons.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;

public final class PageTitleToolbarBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ImageView toolbarArrowIc;

  @NonNull
  public final ImageView toolbarMenuIc;

  /**
   * The constructor is private, so only bind creates instances, after checking that every argument
   * it passes is not null.
   */
  private PageTitleToolbarBinding(@NonNull AppBarLayout rootView, @NonNull TextView pageTitle,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarArrowIc,
      @NonNull ImageView toolbarCloseIc, @NonNull ImageView toolbarMenuIc) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.toolbarArrowIc = toolbarArrowIc;
    this.toolbarMenuIc = toolbarMenuIc;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the AppBarLayout itself, since it is cast to that type once all lookups
   * succeed.
   */
  @NonNull
  public static PageTitleToolbarBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.page_title;
      // The assignment casts the view found by id, so a view with this id but another class throws
      // ClassCastException rather than reaching the missing-view error.
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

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

      id = R.id.toolbar_close_ic;
      ImageView toolbarCloseIc = rootView.findViewById(id);
      if (toolbarCloseIc == null) {
        break missingId;
      }

      id = R.id.toolbar_menu_ic;
      ImageView toolbarMenuIc = rootView.findViewById(id);
      if (toolbarMenuIc == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if rootView is not an AppBarLayout.
      return new PageTitleToolbarBinding((AppBarLayout) rootView, pageTitle, toolbar,
          toolbarArrowIc, toolbarCloseIc, toolbarMenuIc);
    }
    // id holds the id of the first lookup that returned null, and getResourceName turns it into a
    // readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
