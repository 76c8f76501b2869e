/*
 * Binds the fragment_ambassador_landing layout to typed view references. inflate builds the view
 * tree, optionally adds it to the parent, and passes it to bind. bind looks up each required view
 * by id, wraps the two included containers in their own bindings, and builds the immutable holder.
 * A missing view makes bind throw a NullPointerException naming that id, and the root must be a
 * ConstraintLayout or the cast fails.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.homobile.ho.R;

public final class AmbassadorLandingBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final HashtagBinding chooseHashtagContainer;

  @NonNull
  public final ShareHashtagBinding defaultLandingContainer;

  @NonNull
  public final TextView filledFake;

  @NonNull
  public final TextView unfilledFake;

  private AmbassadorLandingBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull HashtagBinding chooseHashtagContainer,
      @NonNull ShareHashtagBinding defaultLandingContainer, @NonNull TextView filledFake,
      @NonNull TextView unfilledFake) {
    this.rootView = rootView;
    this.chooseHashtagContainer = chooseHashtagContainer;
    this.defaultLandingContainer = defaultLandingContainer;
    this.filledFake = filledFake;
    this.unfilledFake = unfilledFake;
  }

  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbassadorLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only for the root's layout params;
    // the view is attached below, so with attachToParent true a non-null parent is required.
    View root = inflater.inflate(R.layout.fragment_ambassador_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbassadorLandingBinding bind(@NonNull View rootView) {
      int id;
      // Each step sets id before searching, and a null result breaks out of this block to the
      // throw below, so the message names the first missing view in this order; only when all four
      // are found does the block return.
      missingId: {
          id = R.id.choose_hashtag_container;
          View chooseHashtagContainer = rootView.findViewById(id);
          if (chooseHashtagContainer == null) {
              break missingId;
          }
          // The found container view is handed to HashtagBinding.bind, which returns the nested
          // binding kept in chooseHashtagContainer.
          HashtagBinding chooseHashtagContainerBinding = HashtagBinding.bind(chooseHashtagContainer);

          id = R.id.default_landing_container;
          View defaultLandingContainer = rootView.findViewById(id);
          if (defaultLandingContainer == null) {
              break missingId;
          }
          ShareHashtagBinding defaultLandingContainerBinding = ShareHashtagBinding.bind(defaultLandingContainer);

          id = R.id.tv_filled_fake;
          TextView filledFake = rootView.findViewById(id);
          if (filledFake == null) {
              break missingId;
          }

          id = R.id.tv_unfilled_fake;
          TextView unfilledFake = rootView.findViewById(id);
          if (unfilledFake == null) {
              break missingId;
          }

          return new AmbassadorLandingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, chooseHashtagContainerBinding,
              defaultLandingContainerBinding, filledFake, unfilledFake);
      }
      // getResourceName gives the full package:type/entry name, so a missing tv_filled_fake yields
      // a message ending in id/tv_filled_fake.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
