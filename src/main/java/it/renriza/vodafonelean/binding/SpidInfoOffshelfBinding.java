/*
 * Binds the layout fragment_activation_offshelf_spid_info, rooted in a ConstraintLayout. It
 * exposes the two navigation buttons, the what_is_spid text, and a nested binding for the step
 * bar. inflate creates the tree detached, adds it to the parent only on request, and calls bind.
 * bind checks nine IDs in order and wraps the step bar view through MetroStepBarBinding.bind. It
 * throws a NullPointerException naming the first absent ID.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class SpidInfoOffshelfBinding {
  private final ConstraintLayout rootView;

  public final Button backButton;

  public final Button nextButton;

  public final MetroStepBarBinding stepBarActivationType;

  public final TextView whatIsSpid;

  /**
   * The logos, the icon container and the two info texts are required by bind but kept only as
   * arguments. The stored fields are the buttons, the nested step bar binding and whatIsSpid.
   */
  private SpidInfoOffshelfBinding(ConstraintLayout rootView,
      ImageView bottomAgidLogo, ImageView bottomSpidLogo,
      ConstraintLayout iconContainer, TextView otsInfoSubtitle,
      TextView otsInfoTitle, Button backButton, Button nextButton,
      MetroStepBarBinding stepBarActivationType, TextView whatIsSpid) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.stepBarActivationType = stepBarActivationType;
    this.whatIsSpid = whatIsSpid;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SpidInfoOffshelfBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activation_offshelf_spid_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpidInfoOffshelfBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_agid_logo;
      ImageView bottomAgidLogo = rootView.findViewById(id);
      if (bottomAgidLogo == null) {
        break missingId;
      }

      id = R.id.bottom_spid_logo;
      ImageView bottomSpidLogo = rootView.findViewById(id);
      if (bottomSpidLogo == null) {
        break missingId;
      }

      id = R.id.icon_container;
      ConstraintLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ots_info_subtitle;
      TextView otsInfoSubtitle = rootView.findViewById(id);
      if (otsInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.ots_info_title;
      TextView otsInfoTitle = rootView.findViewById(id);
      if (otsInfoTitle == null) {
        break missingId;
      }

      // Field names drop the ots_spid_info_ prefix: this ID fills backButton and the next one
      // fills nextButton.
      id = R.id.ots_spid_info_back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ots_spid_info_next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.step_bar_activation_type;
      // Typed as a plain View because its children are resolved by MetroStepBarBinding.bind, not
      // here. Only its presence is checked at this point.
      View stepBarActivationType = rootView.findViewById(id);
      if (stepBarActivationType == null) {
        break missingId;
      }
      // The step bar view itself becomes the nested binding's root. This call runs before
      // what_is_spid is checked, so any failure inside it surfaces ahead of a missing
      // what_is_spid.
      MetroStepBarBinding binding_stepBarActivationType = MetroStepBarBinding.bind(stepBarActivationType);

      id = R.id.what_is_spid;
      TextView whatIsSpid = rootView.findViewById(id);
      if (whatIsSpid == null) {
        break missingId;
      }

      return new SpidInfoOffshelfBinding((ConstraintLayout) rootView, bottomAgidLogo, bottomSpidLogo,
          iconContainer, otsInfoSubtitle, otsInfoTitle, backButton, nextButton,
          binding_stepBarActivationType, whatIsSpid);
    }
    // Reached only through a break. The ID's resource name makes the message point at the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
