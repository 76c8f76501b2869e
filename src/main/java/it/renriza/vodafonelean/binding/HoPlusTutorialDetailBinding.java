/*
 * Binds the fragment_hoplus_tutorial_detail layout, whose top element is a ScrollView, to a
 * message text, a title text and a logo image. inflate creates the layout and calls bind. bind
 * first requires a nested ConstraintLayout, then the remaining ids in order, throwing on the first
 * absent view with its resource name.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

/**
 * A view binding class for {@link android.widget.ScrollView} layout.
 */
public final class HoPlusTutorialDetailBinding {

  private final ScrollView rootView;

  public final TextView message;

  public final TextView title;

  public final ImageView tutorialLogo;

  private HoPlusTutorialDetailBinding(ScrollView rootView, ConstraintLayout contraintLayout,
      TextView message, TextView title, ImageView tutorialLogo) {
    this.rootView = rootView;
    this.message = message;
    this.title = title;
    this.tutorialLogo = tutorialLogo;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups use findViewById on the root, so the views can sit at any depth, including inside the
   * nested ConstraintLayout.
   */
  public static HoPlusTutorialDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contraintLayout;
      ConstraintLayout contraintLayout = rootView.findViewById(id);
      if (contraintLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // title's id comes from butterknife.runtime.R rather than the app's R.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tutorial_logo;
      ImageView tutorialLogo = rootView.findViewById(id);
      if (tutorialLogo == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ScrollView. Calling bind with an inner view of
      // this layout compiles but throws ClassCastException here.
      return new HoPlusTutorialDetailBinding((ScrollView) rootView, contraintLayout, message, title,
          tutorialLogo);
    }
    // Reached only through a break, at which point id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HoPlusTutorialDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is attached manually after inflation, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.fragment_hoplus_tutorial_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
