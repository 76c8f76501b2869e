/*
 * Inflates or binds the second IGM tutorial detail layout, rooted at a ScrollView. bind requires
 * five views and keeps four of them: two ImageViews and two TextViews. The ConstraintLayout must
 * exist but is not stored. inflate and bind share one check path, so either call returns a
 * complete holder or throws.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class IgmTutorialTwoBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView hoIgmLogo;

  @NonNull
  public final ImageView ivIgm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * contraintLayout is accepted only to force its presence in bind; it is not assigned to any
   * field.
   */
  private IgmTutorialTwoBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout contraintLayout, @NonNull ImageView hoIgmLogo,
      @NonNull ImageView ivIgm, @NonNull TextView tvMessage, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.hoIgmLogo = hoIgmLogo;
    this.ivIgm = ivIgm;
    this.tvMessage = tvMessage;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IgmTutorialTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params unless attachToParent is true; then the view is
    // attached before bind, and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_igm_tutorial_detail_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IgmTutorialTwoBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked first, so a layout lacking both the ConstraintLayout and tv_message reports
      // contraintLayout.
      id = R.id.contraintLayout;
      ConstraintLayout contraintLayout = rootView.findViewById(R.id.contraintLayout);
      if (contraintLayout == null) {
        break missingId;
      }

      id = R.id.ho_igm_logo;
      ImageView hoIgmLogo = rootView.findViewById(R.id.ho_igm_logo);
      if (hoIgmLogo == null) {
        break missingId;
      }

      id = R.id.iv_igm;
      ImageView ivIgm = rootView.findViewById(R.id.iv_igm);
      if (ivIgm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(R.id.tv_message);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(R.id.tv_subtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The ScrollView cast happens after all five lookups, so a wrong root type surfaces as
      // ClassCastException, not as the missing-id error.
      return new IgmTutorialTwoBinding((ScrollView) rootView, contraintLayout, hoIgmLogo, ivIgm,
          tvMessage, tvSubtitle);
    }
    // id still holds the last id assigned before the break, which is the first of the five that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
