/*
 * Wraps the speed test activity layout, whose root is a ConstraintLayout, and exposes its included
 * app bar as a nested ToolbarBinding. inflate, in either overload, builds the layout and passes
 * the root to bind. bind finds the app_bar view and binds it through ToolbarBinding.bind, so a
 * problem inside the toolbar is reported by that class.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class HoForHomeSpeedTestBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding appBar;

  private HoForHomeSpeedTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoForHomeSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, which suits an activity that sets the returned root as
    // its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoForHomeSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ho_for_home_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoForHomeSpeedTestBinding bind(@NonNull View rootView) {
    // The included app bar is required; if missing, its resource name is reported.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // ToolbarBinding.bind searches only inside the app bar view and casts it to AppBarLayout, so
      // a missing toolbar child throws from there with that child's id.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new HoForHomeSpeedTestBinding((ConstraintLayout) rootView, binding_appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
