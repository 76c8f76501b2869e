/*
 * Binds the activity_fitness_award layout. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind finds the app bar included under app_bar_fitness, wraps it in
 * an AppBarArrowCloseBinding and keeps it with the root ConstraintLayout. getRoot and appBar are
 * what callers use afterwards.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class ActivityFitnessAwardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarArrowCloseBinding appBar;

  private ActivityFitnessAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarArrowCloseBinding appBar, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFitnessAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFitnessAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater build layout params for that
    // parent without adding the view. Attaching is done below only on request, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_fitness_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFitnessAwardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_fitness;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is an included layout, so AppBarArrowCloseBinding.bind resolves its children
      // and throws if any of them is missing.
      AppBarArrowCloseBinding binding_appBar = AppBarArrowCloseBinding.bind(appBar);

      // rootView must itself be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityFitnessAwardBinding((ConstraintLayout) rootView, binding_appBar,
          (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
