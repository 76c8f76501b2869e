/*
 * Gives typed access to a screen whose root view is itself a FragmentContainerView and has no
 * child ids to check. inflate builds the view from the analytics layout and passes it to bind,
 * which only null-checks and casts it; getRoot then returns that same view.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import it.homobile.ho.R;

public final class AnalyticsBinding {
  @NonNull
  private final FragmentContainerView rootView;

  private AnalyticsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView containerView) {
    this.rootView = rootView;
  }

  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching happens by hand
    // afterwards. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the container are one object, so a root of any other class fails here with
    // ClassCastException.
    FragmentContainerView containerView = (FragmentContainerView) rootView;

    return new AnalyticsBinding((FragmentContainerView) rootView, containerView);
  }
}
