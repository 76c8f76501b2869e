/*
 * Binds a layout whose root is a ConstraintLayout and which contains a view with id app_bar. That
 * view is found here and handed to PageTitleToolbarBinding.bind, so the toolbar's own children are
 * checked there and exposed as the nested appBar binding. inflate reads the convergenza layout and
 * always delegates to bind, so both paths give the same result or the same failure.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class ConvergenzaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageTitleToolbarBinding appBar;

  /**
   * constraintLayout is the root itself and is not stored separately; getRoot already returns it.
   */
  private ConvergenzaBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageTitleToolbarBinding appBar, @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvergenzaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvergenzaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_convergenza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvergenzaBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      View app_bar = rootView.findViewById(id);
      if (app_bar == null) {
        break missingId;
      }
      // Only the app_bar lookup is tracked by id here, so anything the nested bind throws passes
      // through uncaught instead of reaching the message below.
      PageTitleToolbarBinding appBarBinding = PageTitleToolbarBinding.bind(app_bar);

      // The cast comes after the nested bind, so a root of the wrong class is reported with
      // ClassCastException only once the toolbar has bound.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      return new ConvergenzaBinding((ConstraintLayout) rootView, appBarBinding, constraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
