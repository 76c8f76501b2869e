/*
 * Binds the fitness tutorial activity layout, whose only required child is the app bar found at
 * app_bar_fitness and wrapped as an AppBarArrowMenuBinding. Both inflate overloads end in bind,
 * which throws an exception naming app_bar_fitness when that view is missing.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

/**
 * View binding for {@code activity_fitness_tutorial.xml}.
 */
public final class FitnessTutorialBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarArrowMenuBinding appBar;

  private FitnessTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarArrowMenuBinding appBar, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FitnessTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left
    // unattached, as an activity's content view would be.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FitnessTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fitness_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    return bind(root);
  }

  @NonNull
  public static FitnessTutorialBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_fitness;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar view is the search root for AppBarArrowMenuBinding.bind, so its children are
      // looked up only inside that subtree.
      AppBarArrowMenuBinding binding_appBar = AppBarArrowMenuBinding.bind(appBar);

      // The root itself serves as the root layout, so no lookup can fail for it; only the cast
      // can, if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FitnessTutorialBinding((ConstraintLayout) rootView, binding_appBar, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
