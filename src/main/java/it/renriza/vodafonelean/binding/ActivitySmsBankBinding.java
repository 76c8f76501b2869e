/*
 * Wraps the view tree of the activity_sms_bank layout: inflate builds it and passes the root to
 * bind, which finds the app_bar include and the fragment_container and keeps them as fields. bind
 * also works on its own, on a tree inflated elsewhere. It throws unless the root is a
 * ConstraintLayout and both IDs are present.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class ActivitySmsBankBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageTitleToolbarBinding appBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivitySmsBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageTitleToolbarBinding appBar, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater with false, so the inflater can use it for layout params without
    // adding the view. The addView below does the attaching instead, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_sms_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsBankBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Anything PageTitleToolbarBinding.bind throws propagates from here, before
      // fragment_container is looked up.
      PageTitleToolbarBinding binding_appBar = PageTitleToolbarBinding.bind(appBar);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivitySmsBankBinding((ConstraintLayout) rootView, binding_appBar,
          fragmentContainer, rootLayout);
    }
    // id still holds the constant set just before the failed lookup. A missing fragment_container
    // therefore gives a message ending in :id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
