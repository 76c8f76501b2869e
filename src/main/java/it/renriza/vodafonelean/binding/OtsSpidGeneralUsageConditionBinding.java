/*
 * Binds fragment_ots_spid_general_usage_condition and exposes a radio button, its text and the
 * proceed button. bind checks four direct views, then finds the step bar container and binds it
 * through MetroStepBarBinding.bind. The first missing id ends the walk with a NullPointerException
 * naming it.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class OtsSpidGeneralUsageConditionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton generalUsageRadio;

  @NonNull
  public final TextView generalUsageRadioText;

  @NonNull
  public final Button proceedButton;

  /**
   * Takes the title and the step bar binding but stores neither, so both must exist for bind to
   * succeed, yet no field reaches them later. The step bar's views stay reachable only through the
   * view tree.
   */
  private OtsSpidGeneralUsageConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton generalUsageRadio, @NonNull TextView generalUsageRadioText,
      @NonNull TextView generalUsageTitle, @NonNull Button proceedButton,
      @NonNull MetroStepBarBinding stepBar) {
    this.rootView = rootView;
    this.generalUsageRadio = generalUsageRadio;
    this.generalUsageRadioText = generalUsageRadioText;
    this.proceedButton = proceedButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtsSpidGeneralUsageConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters; attaching happens below with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ots_spid_general_usage_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtsSpidGeneralUsageConditionBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.general_usage_radio;
      RadioButton generalUsageRadio = rootView.findViewById(id);
      if (generalUsageRadio == null) {
        break missingId;
      }

      id = R.id.general_usage_radio_text;
      TextView generalUsageRadioText = rootView.findViewById(id);
      if (generalUsageRadioText == null) {
        break missingId;
      }

      id = R.id.general_usage_title;
      TextView generalUsageTitle = rootView.findViewById(id);
      if (generalUsageTitle == null) {
        break missingId;
      }

      id = R.id.proceed_cta;
      Button proceedButton = rootView.findViewById(id);
      if (proceedButton == null) {
        break missingId;
      }

      // Same step_bar_activation_type id as the data-confirmation binding. If the container exists
      // but lacks one of its children, MetroStepBarBinding.bind throws with the child's id.
      id = R.id.step_bar_activation_type;
      View stepBar = rootView.findViewById(id);
      if (stepBar == null) {
        break missingId;
      }
      MetroStepBarBinding binding_stepBar = MetroStepBarBinding.bind(stepBar);

      // Casting to ConstraintLayout after all checks means a wrong root type raises
      // ClassCastException, not the missing-view error.
      return new OtsSpidGeneralUsageConditionBinding((ConstraintLayout) rootView, generalUsageRadio,
          generalUsageRadioText, generalUsageTitle, proceedButton, binding_stepBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
