/*
 * Binds the fragment_stickers_tutorial layout: a close icon, two call-to-action buttons, a
 * ViewPager and a PageIndicatorView under a ConstraintLayout root. inflate creates the tree and
 * bind resolves six ids in order, building the binding only if all of them are found. The pager
 * and the indicator are exposed separately and are not linked here.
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

public final class StickersTutorialFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the id close_btn, so the field name and the id differ.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button ctaGoToStickers;

  @NonNull
  public final Button ctaNext;

  /**
   * Indicator from the com.rd library; bind only finds it and sets no page count or pager here.
   */
  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ViewPager viewPager;

  private StickersTutorialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull Button ctaGoToStickers, @NonNull Button ctaNext,
      @NonNull ImageView hoLogo, @NonNull PageIndicatorView pageIndicatorView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ctaGoToStickers = ctaGoToStickers;
    this.ctaNext = ctaNext;
    this.pageIndicatorView = pageIndicatorView;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickersTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so it gets matching layout params.
    // The addView below runs only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_stickers_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickersTutorialFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ctaGoToStickers;
      Button ctaGoToStickers = rootView.findViewById(id);
      if (ctaGoToStickers == null) {
        break missingId;
      }

      id = R.id.cta_next;
      Button ctaNext = rootView.findViewById(id);
      if (ctaNext == null) {
        break missingId;
      }

      // ho_logo is required as well, so a layout without it fails at this step.
      id = R.id.ho_logo;
      ImageView hoLogo = rootView.findViewById(id);
      if (hoLogo == null) {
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

      // The order of arguments must match the constructor's parameters. A swap between views of
      // the same type, such as the two Buttons, would still compile.
      return new StickersTutorialFragmentBinding((ConstraintLayout) rootView, closeButton,
          ctaGoToStickers, ctaNext, hoLogo, pageIndicatorView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
