/*
 * Binds a tutorial pager layout: a ViewPager, a PageIndicatorView from the com.rd library, and two
 * buttons with the ids cta_next and cta_start. inflate builds the view against an optional parent
 * and passes it to bind. bind resolves the four views in order and throws with the resource name
 * of the first one that is missing. The binding only locates views and does not connect the pager,
 * the indicator or the buttons to one another.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import it.homobile.ho.R;

public final class FragmentIgmTutorialBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ctaNext;

  @NonNull
  public final Button ctaStart;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentIgmTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ctaNext, @NonNull Button ctaStart,
      @NonNull PageIndicatorView pageIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ctaNext = ctaNext;
    this.ctaStart = ctaStart;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIgmTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root matching layout params. The
    // explicit add below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_igm_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIgmTutorialBinding bind(@NonNull View rootView) {
    // Each required view that is missing breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.cta_next;
      Button ctaNext = rootView.findViewById(id);
      if (ctaNext == null) {
        break missingId;
      }

      id = R.id.cta_start;
      Button ctaStart = rootView.findViewById(id);
      if (ctaStart == null) {
        break missingId;
      }

      // This id and the next use camelCase resource names, unlike the snake_case ids above. The
      // constants must match the layout's ids exactly.
      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // No adapter is set on the pager, and the indicator is not linked to it here. Callers wire
      // both after binding.
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new FragmentIgmTutorialBinding((ConstraintLayout) rootView, ctaNext, ctaStart,
          pageIndicator, viewPager);
    }
    // Example: if cta_start is absent, the block breaks with id equal to R.id.cta_start, and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
