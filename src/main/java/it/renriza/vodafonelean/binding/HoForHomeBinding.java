/*
 * Wraps the root of activity_ho_for_home in a holder that binds no child views. Inflating and
 * exposing that root through getRoot is all it does.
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
 * View binding for {@code activity_ho_for_home.xml}.
 */
public final class HoForHomeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HoForHomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoForHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoForHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ho_for_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoForHomeBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so the only checks are this explicit null test,
    // whose message is just the parameter name, and the ConstraintLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HoForHomeBinding((ConstraintLayout) rootView);
  }
}
