/*
 * Binds an app bar layout whose root is an AppBarLayout and exposes its back icon, page title and
 * close icon. bind is the only entry point: it checks four ids in order, including the toolbar,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;

public final class ToolbarWithBackBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ImageView toolbarCloseIcon;

  /**
   * Takes the root and the toolbar as well as the three exposed views, in the same order in which
   * bind finds them.
   */
  private ToolbarWithBackBinding(@NonNull AppBarLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView pageTitle, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarCloseIcon) {
    this.backButton = backButton;
    this.pageTitle = pageTitle;
    this.toolbarCloseIcon = toolbarCloseIcon;
  }

  @NonNull
  public static ToolbarWithBackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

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

      id = R.id.toolbar_close_ic;
      ImageView toolbarCloseIcon = rootView.findViewById(id);
      if (toolbarCloseIcon == null) {
        break missingId;
      }

      // The bound view must itself be an AppBarLayout, or this cast throws ClassCastException.
      return new ToolbarWithBackBinding((AppBarLayout) rootView, backButton, pageTitle, toolbar,
          toolbarCloseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
