/*
 * Binds a signing screen layout with a ConstraintLayout root: two sign icons, two contract
 * checkboxes, a custom progress button and an included step bar wrapped in its own nested binding.
 * inflate passes the inflated root to bind. bind looks up eight children in order and throws a
 * NullPointerException naming the first one that is missing. Callers reach six of these through
 * public fields.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public final class OffshelfMnpSigningBinding {
  private final ConstraintLayout rootView;

  public final ImageView electronicSignIcon;

  public final ImageView portabilitySignIcon;

  /**
   * The layout must declare CircularProgressButtonCustom, or a subclass of it, at proceed_button,
   * or the cast in bind fails.
   */
  public final CircularProgressButtonCustom proceedButton;

  /**
   * Bound from R.id.radio_portability_contract and cast to CheckBox.
   */
  public final CheckBox portabilityContractCheckBox;

  /**
   * Bound from R.id.radio_signing_contract and cast to CheckBox.
   */
  public final CheckBox signingContractCheckBox;

  /**
   * Nested binding for the step bar include, giving access to the views inside it.
   */
  public final MetroStepBarBinding stepBar;

  private OffshelfMnpSigningBinding(ConstraintLayout rootView,
      ImageView electronicSignIcon, ImageView portabilitySignIcon,
      CircularProgressButtonCustom proceedButton,
      CheckBox portabilityContractCheckBox, CheckBox signingContractCheckBox,
      MetroStepBarBinding stepBar, TextView subTitle, TextView title) {
    this.rootView = rootView;
    this.electronicSignIcon = electronicSignIcon;
    this.portabilitySignIcon = portabilitySignIcon;
    this.proceedButton = proceedButton;
    this.portabilityContractCheckBox = portabilityContractCheckBox;
    this.signingContractCheckBox = signingContractCheckBox;
    this.stepBar = stepBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always choose the parent and whether to
   * attach; a null parent with attachToParent true fails in addView.
   */
  public static OffshelfMnpSigningBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offshelf_mnp_signing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OffshelfMnpSigningBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.i_electronic_sign;
      ImageView electronicSignIcon = (ImageView) rootView.findViewById(id);
      if (electronicSignIcon == null) {
        break missingId;
      }

      id = R.id.i_portability_sign;
      ImageView portabilitySignIcon = (ImageView) rootView.findViewById(id);
      if (portabilitySignIcon == null) {
        break missingId;
      }

      id = R.id.proceed_button;
      CircularProgressButtonCustom proceedButton = (CircularProgressButtonCustom) rootView.findViewById(id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.radio_portability_contract;
      CheckBox portabilityContractCheckBox = (CheckBox) rootView.findViewById(id);
      if (portabilityContractCheckBox == null) {
        break missingId;
      }

      id = R.id.radio_signing_contract;
      CheckBox signingContractCheckBox = (CheckBox) rootView.findViewById(id);
      if (signingContractCheckBox == null) {
        break missingId;
      }

      id = R.id.step_bar;
      // Kept as a plain View because it is only handed to MetroStepBarBinding.bind below.
      View stepBar = rootView.findViewById(id);
      if (stepBar == null) {
        break missingId;
      }
      // The nested bind runs before sub_title and title are checked. If it throws, that exception
      // surfaces from this call and the later lookups never run.
      MetroStepBarBinding binding_stepBar = MetroStepBarBinding.bind(stepBar);

      id = R.id.sub_title;
      TextView subTitle = (TextView) rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from butterknife.runtime.R rather than the
      // imported R class.
      id = butterknife.runtime.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. subTitle and title are required, yet
      // the constructor does not keep them in fields.
      return new OffshelfMnpSigningBinding((ConstraintLayout) rootView, electronicSignIcon,
          portabilitySignIcon, proceedButton, portabilityContractCheckBox, signingContractCheckBox,
          binding_stepBar, subTitle, title);
    }
    // For example, if only sub_title is missing, id holds R.id.sub_title here and the message ends
    // in id/sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
