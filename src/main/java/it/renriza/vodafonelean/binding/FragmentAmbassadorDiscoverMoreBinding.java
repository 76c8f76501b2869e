/*
 * Binds the ambassador discover-more fragment layout: three description blocks, the second split
 * into two texts, a terms-and-conditions text, a scroll view and a title. Only the three-argument
 * inflate is offered, so callers always state the parent and whether to attach. bind checks seven
 * ids in a fixed order and turns the first absent one into a NullPointerException carrying its
 * resource name. As a result, a returned binding never holds a null field.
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

public final class FragmentAmbassadorDiscoverMoreBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2A;

  @NonNull
  public final TextView description2B;

  @NonNull
  public final TextView description3;

  @NonNull
  public final TextView termsAndConditions;

  private FragmentAmbassadorDiscoverMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description1, @NonNull TextView description2A,
      @NonNull TextView description2B, @NonNull TextView description3, @NonNull ScrollView scrollView,
      @NonNull TextView termsAndConditions, @NonNull TextView title) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2A = description2A;
    this.description2B = description2B;
    this.description3 = description3;
    this.termsAndConditions = termsAndConditions;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmbassadorDiscoverMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation without adding the root. parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_ambassador_discover_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmbassadorDiscoverMoreBinding bind(@NonNull View rootView) {
    // Each required view that is missing breaks out to the exception below.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first missing one stops the block. Later ids are not
      // checked at all once a break occurs.
      id = R.id.description1;
      TextView description1 = rootView.findViewById(id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2_a;
      TextView description2A = rootView.findViewById(id);
      if (description2A == null) {
        break missingId;
      }

      id = R.id.description2_b;
      TextView description2B = rootView.findViewById(id);
      if (description2B == null) {
        break missingId;
      }

      id = R.id.description3;
      TextView description3 = rootView.findViewById(id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // findViewById's result is cast on assignment. A view under this id that is not a ScrollView
      // therefore throws ClassCastException instead of breaking to the missing-view message.
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TextView termsAndConditions = rootView.findViewById(id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // This id is read from butterknife.runtime.R rather than the app's own R class. The lookup binds
      // whichever view in the tree carries that id value.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new FragmentAmbassadorDiscoverMoreBinding((ConstraintLayout) rootView, description1,
          description2A, description2B, description3, scrollView, termsAndConditions, title);
    }
    // Worked example: if description1 and description2_a exist but description2_b does not, the
    // block breaks at that lookup with id still equal to R.id.description2_b. The message then
    // names that id, even if views checked later are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
