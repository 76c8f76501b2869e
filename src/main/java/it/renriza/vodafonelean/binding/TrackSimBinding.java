/*
 * Binds the activity_track_sim layout, whose binding requires no child views, so bind only checks
 * the root for null and casts it to ConstraintLayout. inflate builds the tree and optionally
 * attaches it before binding.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.homobile.ho.R;

public final class TrackSimBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  private TrackSimBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootViewGroup) {
    this.rootView = rootView;
  }

  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-derived layout
   * params.
   */
  @NonNull
  public static TrackSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_track_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackSimBinding bind(@NonNull View rootView) {
    // Rejects null with an exception naming rootView; a null cast below would otherwise pass
    // without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      androidx.constraintlayout.widget.ConstraintLayout rootViewGroup = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      return new TrackSimBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          rootViewGroup);
  }
}
