/*
 * Binds the fragment_activation_offshelf_spid_validation_complete layout. inflate creates the view
 * tree, and bind looks up its five required views, wraps the step bar in its own binding and
 * builds the instance. Only the progress button and the step bar binding are exposed as fields,
 * with the root reached through getRoot. A missing view aborts binding with an exception naming
 * its ID.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public final class ActivationSpidValidationCompleteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressButtonCustom otsConfirmDataNextButton;

  @NonNull
  public final MetroStepBarBinding stepBarActivationType;

  /**
   * The error icon and both completed text views are required by bind but not kept, so callers can
   * reach only the button and the step bar.
   */
  private ActivationSpidValidationCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconSpidError,
      @NonNull CircularProgressButtonCustom otsConfirmDataNextButton,
      @NonNull TextView otsSpidCompletedSubtitle, @NonNull TextView otsSpidCompletedTitle,
      @NonNull MetroStepBarBinding stepBarActivationType) {
    this.rootView = rootView;
    this.otsConfirmDataNextButton = otsConfirmDataNextButton;
    this.stepBarActivationType = stepBarActivationType;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationSpidValidationCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives the new root; it is then added to
    // parent by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activation_offshelf_spid_validation_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationSpidValidationCompleteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.icon_spid_error;
      ImageView iconSpidError = (ImageView) rootView.findViewById(id);
      if (iconSpidError == null) {
        break missingId;
      }

      id = R.id.ots_confirm_data_next_button;
      // The same ID is bound as a plain Button in ActivationModifyDataBinding. Here the cast
      // expects CircularProgressButtonCustom, so the view declared in this layout must be of that
      // class.
      CircularProgressButtonCustom otsConfirmDataNextButton = (CircularProgressButtonCustom) rootView.findViewById(id);
      if (otsConfirmDataNextButton == null) {
        break missingId;
      }

      id = R.id.ots_spid_completed_subtitle;
      TextView otsSpidCompletedSubtitle = (TextView) rootView.findViewById(id);
      if (otsSpidCompletedSubtitle == null) {
        break missingId;
      }

      id = R.id.ots_spid_completed_title;
      TextView otsSpidCompletedTitle = (TextView) rootView.findViewById(id);
      if (otsSpidCompletedTitle == null) {
        break missingId;
      }

      id = R.id.step_bar_activation_type;
      View stepBarActivationType = rootView.findViewById(id);
      if (stepBarActivationType == null) {
        break missingId;
      }
      // The step bar is wrapped only after its view is found. It is the last check, so any earlier
      // missing ID is reported first.
      MetroStepBarBinding binding_stepBarActivationType = MetroStepBarBinding.bind(stepBarActivationType);

      return new ActivationSpidValidationCompleteBinding((ConstraintLayout) rootView,
          iconSpidError, otsConfirmDataNextButton, otsSpidCompletedSubtitle, otsSpidCompletedTitle,
          binding_stepBarActivationType);
    }
    // For example, a missing icon_spid_error is reported under its full resource name, package
    // prefix included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
