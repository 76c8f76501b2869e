/*
 * Binds the fragment_activation_offshelf_spid_data_confirmation layout and exposes the next and
 * edit buttons plus child bindings for five included sections. bind checks four direct views, then
 * for each section finds its container view and calls that section binding's bind on it straight
 * away. Sections are therefore bound in the order address, contact, document, registry, step bar.
 * A missing id at this level ends the walk with a NullPointerException naming it, and the root is
 * cast to ConstraintLayout only at the end.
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
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public final class OffshelfSpidDataConfirmationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressButtonCustom nextButton;

  @NonNull
  public final Button editDataButton;

  @NonNull
  public final SpidUserAddressBinding addressData;

  @NonNull
  public final SpidUserInfoBinding contactData;

  @NonNull
  public final SpidUserDocumentBinding documentData;

  @NonNull
  public final SpidUserDataBinding registryData;

  @NonNull
  public final MetroStepBarBinding stepBar;

  /**
   * The title and subtitle text views are required by bind but not kept; every other argument is
   * stored, including the five child bindings.
   */
  private OffshelfSpidDataConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressButtonCustom nextButton, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull Button editDataButton,
      @NonNull SpidUserAddressBinding addressData, @NonNull SpidUserInfoBinding contactData,
      @NonNull SpidUserDocumentBinding documentData, @NonNull SpidUserDataBinding registryData,
      @NonNull MetroStepBarBinding stepBar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.editDataButton = editDataButton;
    this.addressData = addressData;
    this.contactData = contactData;
    this.documentData = documentData;
    this.registryData = registryData;
    this.stepBar = stepBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffshelfSpidDataConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activation_offshelf_spid_data_confirmation, parent, false);
    // A true attachToParent with a null parent fails at addView, since no null check happens here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffshelfSpidDataConfirmationBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ots_confirm_data_next_button;
      // findViewById is generic, so the assignment casts to CircularProgressButtonCustom; a view
      // of another type under this id throws ClassCastException instead of reaching the missing-id
      // path.
      CircularProgressButtonCustom nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.ots_spid_data_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ots_spid_edit_data_button;
      Button editDataButton = rootView.findViewById(id);
      if (editDataButton == null) {
        break missingId;
      }

      id = R.id.spid_address_data;
      // The container is fetched as a plain View and handed untyped to the section's bind.
      View addressData = rootView.findViewById(id);
      if (addressData == null) {
        break missingId;
      }
      // The child bind runs before the next id here is looked up, so anything it throws surfaces
      // before the contact, document, registry and step-bar containers are checked.
      SpidUserAddressBinding binding_addressData = SpidUserAddressBinding.bind(addressData);

      id = R.id.spid_contact_data;
      View contactData = rootView.findViewById(id);
      if (contactData == null) {
        break missingId;
      }
      SpidUserInfoBinding binding_contactData = SpidUserInfoBinding.bind(contactData);

      id = R.id.spid_document_data;
      View documentData = rootView.findViewById(id);
      if (documentData == null) {
        break missingId;
      }
      SpidUserDocumentBinding binding_documentData = SpidUserDocumentBinding.bind(documentData);

      id = R.id.spid_registry_data;
      View registryData = rootView.findViewById(id);
      if (registryData == null) {
        break missingId;
      }
      SpidUserDataBinding binding_registryData = SpidUserDataBinding.bind(registryData);

      id = R.id.step_bar_activation_type;
      View stepBar = rootView.findViewById(id);
      if (stepBar == null) {
        break missingId;
      }
      // A view missing inside the step bar makes MetroStepBarBinding.bind throw its own
      // NullPointerException naming that inner id, not step_bar_activation_type.
      MetroStepBarBinding binding_stepBar = MetroStepBarBinding.bind(stepBar);

      // The cast runs only after all nine lookups and five child binds succeed, so a root of
      // another type fails last, with ClassCastException.
      return new OffshelfSpidDataConfirmationBinding((ConstraintLayout) rootView, nextButton,
          subtitle, title, editDataButton, binding_addressData, binding_contactData,
          binding_documentData, binding_registryData, binding_stepBar);
    }
    // Only ids checked at this level reach here. id holds the last one assigned, such as
    // R.id.spid_registry_data when the four direct views and three earlier section containers
    // exist but that container does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
