/*
 * Wraps the fitness tutorial layout, made of a ViewPager with a page indicator, a close icon and
 * three action buttons, in typed fields. inflate creates the layout from its resource with a
 * ConstraintLayout root and passes it to bind. bind checks seven child ids in a fixed order and
 * stops at the first one that is missing. Only when all of them are found does it build the
 * binding; otherwise it throws an exception naming that id.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import it.homobile.ho.R;

public final class FragmentFitnessTutorialBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button ctaNext;

  @NonNull
  public final Button ctaNotNow;

  @NonNull
  public final Button ctaUseThisSmartphone;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ViewPager viewPager;

  private FragmentFitnessTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull Button ctaNext, @NonNull Button ctaNotNow, @NonNull Button ctaUseThisSmartphone,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull ImageView title,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.ctaNext = ctaNext;
    this.ctaNotNow = ctaNotNow;
    this.ctaUseThisSmartphone = ctaUseThisSmartphone;
    this.pageIndicatorView = pageIndicatorView;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFitnessTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is false here, inflate returns the layout's own root and not the
    // parent, so bind gets the view it expects.
    View root = inflater.inflate(R.layout.fragment_fitness_tutorial, parent, false);
    // addView is called on parent, so a true flag with a null parent fails at this point.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFitnessTutorialBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing one is reported by its resource name.
    int id;
    // The checks run in source order, so if cta_next and viewPager are both absent, cta_next is
    // the one reported.
    missingId: {
      id = R.id.close_btn;
      // findViewById is generic and the assignment casts its result, so a view that has this id
      // but another class throws ClassCastException rather than being reported as missing.
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.cta_next;
      Button ctaNext = rootView.findViewById(id);
      if (ctaNext == null) {
        break missingId;
      }

      id = R.id.cta_not_now;
      Button ctaNotNow = rootView.findViewById(id);
      if (ctaNotNow == null) {
        break missingId;
      }

      id = R.id.cta_use_this_smartphone;
      Button ctaUseThisSmartphone = rootView.findViewById(id);
      if (ctaUseThisSmartphone == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = rootView.findViewById(id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      // This title id is taken from the butterknife runtime R class, unlike the other ids, which
      // come from the app's R.
      id = butterknife.runtime.R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentFitnessTutorialBinding((ConstraintLayout) rootView, closeBtn, ctaNext, ctaNotNow,
          ctaUseThisSmartphone, pageIndicatorView, title, viewPager);
    }
    // getResourceName turns the failed id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
