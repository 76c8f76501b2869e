/*
 * Binds a screen layout whose only required child is an included app bar container, which is
 * wrapped in its own nested binding so that callers reach its views through appBar. Both inflate
 * methods end in bind. bind throws, naming the resource, when the app bar container is absent.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class HoplusTutorialBinding {
  private final ConstraintLayout rootView;

  public final AppBarArrowMenuBinding appBar;

  private HoplusTutorialBinding(ConstraintLayout rootView,
      AppBarArrowMenuBinding appBar, ConstraintLayout appBarHoplus) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HoplusTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HoplusTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hoplus_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HoplusTutorialBinding bind(View rootView) {
    // The required child is looked up; if missing it is reported by its resource name.
    int id;
    missingId: {
      View appBarHoplus;
      id = R.id.app_bar_hoplus;
      appBarHoplus = rootView.findViewById(id);
      if (appBarHoplus == null) {
        break missingId;
      }
      // The included layout is bound by its own binding class. Any exception it throws passes
      // straight through rather than through the missing-ID message below.
      AppBarArrowMenuBinding appBar = AppBarArrowMenuBinding.bind(appBarHoplus);

      // The root is passed both as rootView and as appBarHoplus, and the cast requires it to be a
      // ConstraintLayout.
      ConstraintLayout appBarHoplus1 = (ConstraintLayout) rootView;

      return new HoplusTutorialBinding(appBarHoplus1, appBar, appBarHoplus1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
