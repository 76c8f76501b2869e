/*
 * Binds the splash activity layout, whose root is a CoordinatorLayout, and exposes an animation
 * container, a CustomLoaderView and the root itself. inflate builds the tree detached, attaches it
 * only on request, and calls bind. bind checks three child IDs in order and throws a
 * NullPointerException naming the first missing one.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.CustomLoaderView;

public final class SplashBinding {
  private final CoordinatorLayout rootView;

  public final FrameLayout animationLayout;

  public final CustomLoaderView loadingView;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an ID lookup.
   */
  public final CoordinatorLayout coordinatorLayout;

  private SplashBinding(CoordinatorLayout rootView, FrameLayout animationLayout,
      CustomLoaderView loadingView, CoordinatorLayout coordinatorLayout,
      ImageView surface) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.loadingView = loadingView;
    this.coordinatorLayout = coordinatorLayout;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SplashBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.animation_layout;
      FrameLayout animationLayout = rootView.findViewById(id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      CustomLoaderView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A root that is not a CoordinatorLayout throws
      // ClassCastException before the surface ID is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.surface;
      ImageView surface = rootView.findViewById(id);
      if (surface == null) {
        break missingId;
      }

      return new SplashBinding((CoordinatorLayout) rootView, animationLayout, loadingView,
          coordinatorLayout, surface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
