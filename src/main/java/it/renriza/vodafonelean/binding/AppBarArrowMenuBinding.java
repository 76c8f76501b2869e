/*
 * Binds an app bar variant with an arrow icon and a menu icon, rooted at an AppBarLayout. bind
 * verifies four child views by id and exposes the two icons and the root.
 * FitnessCounterActivityBinding calls it on the included view it finds under app_bar_fitness.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;

public final class AppBarArrowMenuBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView toolbarArrowIcon;

  @NonNull
  public final ImageView toolbarMenuIcon;

  private AppBarArrowMenuBinding(@NonNull AppBarLayout rootView,
      @NonNull TextView pageTitle, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarArrowIcon, @NonNull ImageView toolbarMenuIcon) {
    this.rootView = rootView;
    this.toolbarArrowIcon = toolbarArrowIcon;
    this.toolbarMenuIcon = toolbarMenuIcon;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarArrowMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, a missing toolbar_menu_ic leaves id set to R.id.toolbar_menu_ic.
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

      id = R.id.toolbar_menu_ic;
      ImageView toolbarMenuIcon = rootView.findViewById(id);
      if (toolbarMenuIcon == null) {
        break missingId;
      }

      // Only a view that is itself an AppBarLayout can be bound; any other root makes this cast
      // throw ClassCastException.
      return new AppBarArrowMenuBinding((AppBarLayout) rootView, pageTitle, toolbar, toolbarArrowIcon,
          toolbarMenuIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
