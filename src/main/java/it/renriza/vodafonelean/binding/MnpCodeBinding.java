/*
 * Binds a code-entry screen and exposes a custom pin-entry field, a progress button, a resend
 * text, a subtitle and a nested step-bar binding. There is only the three-argument inflate here,
 * so callers always choose a parent and the attach flag. It inflates unattached and passes the
 * root to bind. bind requires eight views in a fixed order, including the title taken from
 * butterknife's R. It throws NullPointerException naming the first id it fails to find.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.CustomPinEntryEditText;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public final class MnpCodeBinding {
  private final ConstraintLayout rootView;

  public final CustomPinEntryEditText codeContainer;

  public final CircularProgressButtonCustom proceedButton;

  public final TextView sendAgain;

  /**
   * A nested binding that MetroStepBarBinding.bind builds from the view at step_bar, not a plain
   * view reference.
   */
  public final MetroStepBarBinding stepBar;

  public final TextView subtitle;

  private MnpCodeBinding(ConstraintLayout rootView, CustomPinEntryEditText codeContainer,
      TextView codeNotArrived, TextView codeTv, CircularProgressButtonCustom proceedButton,
      TextView sendAgain, MetroStepBarBinding stepBar, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.codeContainer = codeContainer;
    this.proceedButton = proceedButton;
    this.sendAgain = sendAgain;
    this.stepBar = stepBar;
    this.subtitle = subtitle;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static MnpCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A null parent is accepted when attachToParent is false. Attaching calls addView on parent,
    // so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offshelf_mnp_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MnpCodeBinding bind(View rootView) {
    int id;
    // A failed lookup leaves the block with id set to the missing view. For example, if sub_title
    // is absent, the message names sub_title even though step_bar was already bound.
    missingId: {
      id = R.id.code_container;
      CustomPinEntryEditText codeContainer = rootView.findViewById(id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.code_not_arrived;
      TextView codeNotArrived = rootView.findViewById(id);
      if (codeNotArrived == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeTv = rootView.findViewById(id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.proceed_button;
      CircularProgressButtonCustom proceedButton = rootView.findViewById(id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.send_again;
      TextView sendAgain = rootView.findViewById(id);
      if (sendAgain == null) {
        break missingId;
      }

      id = R.id.step_bar;
      // Fetched as a plain View because only its subtree is needed to build the nested step-bar
      // binding below.
      View stepBar = rootView.findViewById(id);
      if (stepBar == null) {
        break missingId;
      }
      MetroStepBarBinding binding_stepBar = MetroStepBarBinding.bind(stepBar);

      id = R.id.sub_title;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // title uses the id from butterknife.runtime.R, not the app's R.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new MnpCodeBinding((ConstraintLayout) rootView, codeContainer, codeNotArrived, codeTv,
          proceedButton, sendAgain, binding_stepBar, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
