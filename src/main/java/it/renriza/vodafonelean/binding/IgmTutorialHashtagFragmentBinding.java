/*
 * Binds the fragment_igm_tutorial_hashtag layout. It exposes the ambassador call-to-action button,
 * the FrameLayout registered under hashtag_edit_text and the terms and conditions text. inflate
 * builds the tree from the layout resource and delegates to bind. bind checks five ids in order
 * and throws a NullPointerException naming the first one that is missing.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class IgmTutorialHashtagFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ctaBecameAmbassador;

  /**
   * Typed as a FrameLayout, so the view with id hashtag_edit_text must be a FrameLayout or a
   * subclass; any other type fails with ClassCastException at the assignment from findViewById.
   */
  @NonNull
  public final FrameLayout hashtagEditText;

  @NonNull
  public final TextView termsAndConditions;

  private IgmTutorialHashtagFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ctaBecameAmbassador, @NonNull TextView description,
      @NonNull FrameLayout hashtagEditText, @NonNull TextView termsAndConditions,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ctaBecameAmbassador = ctaBecameAmbassador;
    this.hashtagEditText = hashtagEditText;
    this.termsAndConditions = termsAndConditions;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IgmTutorialHashtagFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for layout params only. Attaching is a separate step
    // below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_igm_tutorial_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IgmTutorialHashtagFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cta_became_ambassador;
      Button ctaBecameAmbassador = rootView.findViewById(id);
      if (ctaBecameAmbassador == null) {
        break missingId;
      }

      // description and title must exist for bind to succeed, even though only the button, the
      // FrameLayout and the terms text are kept.
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.hashtag_edit_text;
      FrameLayout hashtagEditText = rootView.findViewById(id);
      if (hashtagEditText == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TextView termsAndConditions = rootView.findViewById(id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // Unlike the other ids, title is resolved from the butterknife runtime R class.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new IgmTutorialHashtagFragmentBinding((ConstraintLayout) rootView, ctaBecameAmbassador,
          description, hashtagEditText, termsAndConditions, title);
    }
    // id still holds the value from the failed lookup, so the message names exactly the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
