/*
 * Binds an app bar layout whose root is an AppBarLayout. It checks that the page title, toolbar,
 * arrow icon and close icon exist and exposes the two icons. There is no inflate method: parent
 * bindings such as ActivityFitnessAwardBinding find the included app bar by id and pass it to
 * bind.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;

public final class AppBarArrowCloseBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView toolbarArrowIcon;

  @NonNull
  public final ImageView toolbarCloseIcon;

  private AppBarArrowCloseBinding(@NonNull AppBarLayout rootView,
      @NonNull TextView pageTitle, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarArrowIcon, @NonNull ImageView toolbarCloseIcon) {
    this.rootView = rootView;
    this.toolbarArrowIcon = toolbarArrowIcon;
    this.toolbarCloseIcon = toolbarCloseIcon;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarArrowCloseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, so when several views are missing the exception names the
    // first one: page_title before toolbar, and so on.
    missingId: {
      id = R.id.page_title;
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
      ImageView toolbarArrowIcon = rootView.findViewById(id);
      if (toolbarArrowIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_close_ic;
      ImageView toolbarCloseIcon = rootView.findViewById(id);
      if (toolbarCloseIcon == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be an AppBarLayout, not a view that merely
      // contains one.
      return new AppBarArrowCloseBinding((AppBarLayout) rootView, pageTitle, toolbar,
          toolbarArrowIcon, toolbarCloseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
