/*
 * Binds the fragment_consent layout: accept, customize and decline buttons, a description and a
 * subtitle text, and an included toolbar wrapped in its own ToolbarBinding. inflate creates the
 * views and calls bind. bind looks up each child by id in turn, binds the toolbar as soon as its
 * container is found, and builds the binding only when all six are present. getRoot returns the
 * ConstraintLayout that holds them.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class ConsentFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  /**
   * Nested binding for the included app bar; the views inside the toolbar are reached through this
   * field, not directly on this class.
   */
  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final TextView consentDescription;

  @NonNull
  public final Button customizeButton;

  @NonNull
  public final Button declineButton;

  @NonNull
  public final TextView subtitle;

  private ConsentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull ToolbarBinding appBar,
      @NonNull TextView consentDescription, @NonNull Button customizeButton,
      @NonNull Button declineButton, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.appBar = appBar;
    this.consentDescription = consentDescription;
    this.customizeButton = customizeButton;
    this.declineButton = declineButton;
    this.subtitle = subtitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The view is attached by hand below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before the remaining lookups, so a failure inside it surfaces
      // before consent_description, customize_button, decline_button and subtitle are checked.
      ToolbarBinding binding_appBar = ToolbarBinding.bind(appBar);

      id = R.id.consent_description;
      TextView consentDescription = rootView.findViewById(id);
      if (consentDescription == null) {
        break missingId;
      }

      id = R.id.customize_button;
      Button customizeButton = rootView.findViewById(id);
      if (customizeButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = rootView.findViewById(id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The arguments follow the lookup order above. A new view must be added both here and to the
      // constructor parameters in the same position.
      return new ConsentFragmentBinding((ConstraintLayout) rootView, acceptButton, binding_appBar,
          consentDescription, customizeButton, declineButton, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
