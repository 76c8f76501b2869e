/*
 * Binds the activity_fitness_counter layout. Its only required child is the app bar included under
 * app_bar_fitness, wrapped as an AppBarArrowMenuBinding. Both inflate overloads end in bind, and
 * bind can also be called directly on an already inflated tree whose root is a ConstraintLayout.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class FitnessCounterActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarArrowMenuBinding appBar;

  private FitnessCounterActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarArrowMenuBinding appBar, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FitnessCounterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps no parent-specific layout
    // params until it is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FitnessCounterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fitness_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FitnessCounterActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_fitness;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The included view is bound as a whole; any of its children that are missing are reported
      // by AppBarArrowMenuBinding.bind under their own ids.
      AppBarArrowMenuBinding binding_appBar = AppBarArrowMenuBinding.bind(appBar);

      return new FitnessCounterActivityBinding((ConstraintLayout) rootView, binding_appBar,
          (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
