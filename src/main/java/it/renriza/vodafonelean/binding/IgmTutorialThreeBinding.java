/*
 * Inflates or binds the third IGM tutorial detail layout, whose root is a ScrollView. bind looks
 * up seven views, a ConstraintLayout and six TextViews, and requires all of them, yet only
 * description survives in the instance. inflate passes false to the inflater and attaches by hand,
 * then runs bind, so a layout that fails the checks has already been added to the parent when
 * attachToParent is true.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class IgmTutorialThreeBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView description;

  /**
   * Takes every looked-up view but stores only the root and description; the rest are arguments
   * purely so bind must find them first.
   */
  private IgmTutorialThreeBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout contraintLayout, @NonNull TextView description,
      @NonNull TextView title, @NonNull TextView tvFirstLabel, @NonNull TextView tvFourthLabel,
      @NonNull TextView tvSecondLabel, @NonNull TextView tvThirdLabel) {
    this.rootView = rootView;
    this.description = description;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IgmTutorialThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_igm_tutorial_detail_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IgmTutorialThreeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.contraintLayout;
      ConstraintLayout contraintLayout = rootView.findViewById(R.id.contraintLayout);
      if (contraintLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      // This is the one id here taken from butterknife.runtime.R instead of the app's R. Both the lookup
      // and the error name use that same constant.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(butterknife.runtime.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_first_label;
      TextView tvFirstLabel = rootView.findViewById(R.id.tv_first_label);
      if (tvFirstLabel == null) {
        break missingId;
      }

      // tv_fourth_label is checked before tv_second_label, so when both are absent the exception
      // names the fourth label.
      id = R.id.tv_fourth_label;
      TextView tvFourthLabel = rootView.findViewById(R.id.tv_fourth_label);
      if (tvFourthLabel == null) {
        break missingId;
      }

      id = R.id.tv_second_label;
      TextView tvSecondLabel = rootView.findViewById(R.id.tv_second_label);
      if (tvSecondLabel == null) {
        break missingId;
      }

      id = R.id.tv_third_label;
      TextView tvThirdLabel = rootView.findViewById(R.id.tv_third_label);
      if (tvThirdLabel == null) {
        break missingId;
      }

      // The cast to ScrollView comes last, after all seven lookups; a non-ScrollView root
      // therefore fails with ClassCastException only when every id is present.
      return new IgmTutorialThreeBinding((ScrollView) rootView, contraintLayout, description, title,
          tvFirstLabel, tvFourthLabel, tvSecondLabel, tvThirdLabel);
    }
    // Reached only through a break, so id is the first of the seven ids whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
