/*
 * Wires the auto fiscal-code registration screen's views into the fragment's fields and clears
 * them again. The constructor looks up each view by id under the given root view and assigns it,
 * typed, to a field of the target fragment. unbind later nulls every one of those fields and
 * forgets the fragment. No listeners are attached here, so clearing the fields is all the teardown
 * there is, and unbind works only once per binding.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public class OffShelfRegistrationAutoCheckFiscalCodeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set in the constructor and nulled by unbind, so a null
   * value marks the binding as already released.
   */
  private OffShelfRegistrationAutoCheckFiscalCodeFragment target;

  /**
   * Each lookup must find a view with the given id under source, and of the named type, or
   * ButterKnife throws an IllegalStateException naming the quoted field. A layout missing any of
   * these ids therefore fails here, not later with a null field.
   */
  public OffShelfRegistrationAutoCheckFiscalCodeFragment_ViewBinding(OffShelfRegistrationAutoCheckFiscalCodeFragment target, View source) {
    this.target = target;

    // Name, surname and fiscal code each bind three views: the input itself, its TextInputLayout
    // container and a separate AppCompatTextView for the error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_nameAutoFc, "field 'name'", TextInputEditText.class);
    target.nameContainerAutoCf = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_name_containerAutoFc, "field 'nameContainerAutoCf'", TextInputLayout.class);
    target.nameErrorTextAutoCf = Utils.findRequiredViewAsType(source, R.id.nameAutoFc_error_text_message, "field 'nameErrorTextAutoCf'", AppCompatTextView.class);
    target.surName = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_surnameAutoFc, "field 'surName'", TextInputEditText.class);
    target.surnameContainerAutoCf = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_surname_containerAutoFc, "field 'surnameContainerAutoCf'", TextInputLayout.class);
    target.surnameErrorTextAutoCf = Utils.findRequiredViewAsType(source, R.id.surnameAutoFc_error_text_message, "field 'surnameErrorTextAutoCf'", AppCompatTextView.class);
    target.fiscalCode = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc, "field 'fiscalCode'", TextInputEditText.class);
    target.fiscalCodeLayoutAutoCf = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_fiscal_code_layoutAutoFc, "field 'fiscalCodeLayoutAutoCf'", TextInputLayout.class);
    target.fiscalCodeErrorTextAutoCf = Utils.findRequiredViewAsType(source, R.id.fiscalCodeAutoFc_error_text_message, "field 'fiscalCodeErrorTextAutoCf'", AppCompatTextView.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_buttonAutoFc, "field 'continueButton'", CircularProgressButtonCustom.class);
    target.calculateFc = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_calculate_fisacal_codeAutoFc, "field 'calculateFc'", TextView.class);
    target.registrationNote = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_fiscal_noteAutoFc, "field 'registrationNote'", TextView.class);
    target.etnicOfferAdviceMessage = Utils.findRequiredViewAsType(source, R.id.etnicOfferAdviceMessage, "field 'etnicOfferAdviceMessage'", TextView.class);
    target.condition_check = Utils.findRequiredViewAsType(source, R.id.condition_check, "field 'condition_check'", ImageButton.class);
    // The last three lookups bind the SPID-related views: a text link, a Button and the
    // LinearLayout that holds them.
    target.whatIsSpid = Utils.findRequiredViewAsType(source, R.id.what_is_spid_button, "field 'whatIsSpid'", TextView.class);
    target.goToSpidButton = Utils.findRequiredViewAsType(source, R.id.go_to_spid_button, "field 'goToSpidButton'", Button.class);
    target.layoutChangeToSpid = Utils.findRequiredViewAsType(source, R.id.layout_change_to_spid, "field 'layoutChangeToSpid'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the fragment's fields can
    // still be nulled below.
    OffShelfRegistrationAutoCheckFiscalCodeFragment target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view tree while the
    // fragment instance itself may live on. Fragment code must not use these fields after unbind.
    target.name = null;
    target.nameContainerAutoCf = null;
    target.nameErrorTextAutoCf = null;
    target.surName = null;
    target.surnameContainerAutoCf = null;
    target.surnameErrorTextAutoCf = null;
    target.fiscalCode = null;
    target.fiscalCodeLayoutAutoCf = null;
    target.fiscalCodeErrorTextAutoCf = null;
    target.continueButton = null;
    target.calculateFc = null;
    target.registrationNote = null;
    target.etnicOfferAdviceMessage = null;
    target.condition_check = null;
    target.whatIsSpid = null;
    target.goToSpidButton = null;
    target.layoutChangeToSpid = null;
  }
}
