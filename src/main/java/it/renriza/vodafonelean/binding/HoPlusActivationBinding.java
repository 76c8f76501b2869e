/*
 * Wraps the activation activity layout, whose root is a ConstraintLayout, and exposes its included
 * app bar as a nested ToolbarBinding. inflate builds the layout and passes the root to bind. bind
 * looks up the app bar under its own id, app_bar_ho_plus_activation, binds it through
 * ToolbarBinding.bind, and throws naming that id if it is absent.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class HoPlusActivationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  private HoPlusActivationBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding appBar,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoPlusActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which suits an activity content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoPlusActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the returned view is the layout's own root and not the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_ho_plus_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoPlusActivationBinding bind(@NonNull View rootView) {
    // The included app bar is required; if missing, its resource name is reported.
    int id;
    missingId: {
      id = R.id.app_bar_ho_plus_activation;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar's own children are checked inside ToolbarBinding.bind, which throws with their
      // ids if any of them is missing.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      // The layout argument is the root view itself and not a separate child lookup, so it needs
      // no null check.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new HoPlusActivationBinding((ConstraintLayout) rootView, binding_appBar, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
