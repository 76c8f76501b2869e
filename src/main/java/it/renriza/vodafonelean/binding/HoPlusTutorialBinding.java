/*
 * Resolves the views of the fragment_hoplus_tutorial layout: a close icon, two buttons, a page
 * indicator and a ViewPager. inflate creates the tree and delegates to bind, which checks six ids
 * in order and builds the binding only when all are present. A missing view ends the labeled block
 * early and turns into a NullPointerException that names the failing id.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import it.homobile.ho.R;

/**
 * A view binding class for the fragment_hoplus_tutorial layout.
 */
public final class HoPlusTutorialBinding {

  private final ConstraintLayout rootView;

  public final ImageView closeButton;

  public final Button ctaGoToHoPlus;

  public final Button ctaNext;

  public final PageIndicatorView pageIndicatorView;

  public final ViewPager viewPager;

  private HoPlusTutorialBinding(ConstraintLayout rootView, ImageView closeButton,
      Button ctaGoToHoPlus, Button ctaNext, TextView navbarTitle, PageIndicatorView pageIndicatorView,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ctaGoToHoPlus = ctaGoToHoPlus;
    this.ctaNext = ctaNext;
    this.pageIndicatorView = pageIndicatorView;
    this.viewPager = viewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The shared local id is overwritten before every lookup. After a break it therefore identifies
   * the view that was not found, not the last one that succeeded.
   */
  public static HoPlusTutorialBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ctaGoToHoPlus;
      Button ctaGoToHoPlus = rootView.findViewById(id);
      if (ctaGoToHoPlus == null) {
        break missingId;
      }

      id = R.id.cta_next;
      Button ctaNext = rootView.findViewById(id);
      if (ctaNext == null) {
        break missingId;
      }

      id = R.id.navbar_title;
      TextView navbarTitle = rootView.findViewById(id);
      if (navbarTitle == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = rootView.findViewById(id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed. A root of another
      // type passes every check and then fails here with ClassCastException.
      return new HoPlusTutorialBinding((ConstraintLayout) rootView, closeButton, ctaGoToHoPlus,
          ctaNext, navbarTitle, pageIndicatorView, viewPager);
    }
    // getResourceName returns the package:type/entry form of the id, so the message shows the
    // readable id name rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HoPlusTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout params even when the view is not attached. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_hoplus_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
