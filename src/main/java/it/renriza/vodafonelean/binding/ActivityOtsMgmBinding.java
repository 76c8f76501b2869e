/*
 * Wraps the activity_ots_mgm layout: inflate builds the view tree without attaching it, optionally
 * adds it to a parent, and hands it to bind, which looks up the app_bar child and wraps it with
 * PageTitleToolbarBinding.bind. Callers reach the toolbar through appBar and the ConstraintLayout
 * root through getRoot.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class ActivityOtsMgmBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageTitleToolbarBinding appBar;

  private ActivityOtsMgmBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageTitleToolbarBinding appBar, @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtsMgmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtsMgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view, so addView below attaches it once; with attachToParent true the parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_ots_mgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtsMgmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      PageTitleToolbarBinding binding_appBar = PageTitleToolbarBinding.bind(appBar);

      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new ActivityOtsMgmBinding((ConstraintLayout) rootView, binding_appBar, rootContainer);
    }
    // When app_bar is absent, id still holds R.id.app_bar, so the exception message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
