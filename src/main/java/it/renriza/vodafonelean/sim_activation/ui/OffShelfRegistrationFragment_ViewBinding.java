/*
 * Binds the manual registration screen. The constructor resolves each view by id under the root
 * view and assigns it to a typed field of the target fragment. For the birth city and fiscal code
 * inputs it also attaches text watchers that call back into the fragment. The binding keeps those
 * two views and watchers in its own fields because unbind needs the exact instances to detach the
 * listeners after it has nulled the fragment's fields. unbind can run once: after it, the target
 * is null and a second call throws.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public class OffShelfRegistrationFragment_ViewBinding implements Unbinder {
  private OffShelfRegistrationFragment target;

  /**
   * Each raw view and watcher pair is kept so unbind can remove exactly the listener instance that
   * was added; a new TextWatcher would not match it.
   */
  private View birthCityView;

  private TextWatcher birthCityWatcher;

  private View fiscalCodeView;

  private TextWatcher fiscalCodeWatcher;

  /**
   * target is final because the anonymous watchers capture it. They keep forwarding to the
   * fragment for as long as they stay registered on the views.
   */
  public OffShelfRegistrationFragment_ViewBinding(final OffShelfRegistrationFragment target, View source) {
    this.target = target;

    // Scratch variable reused for the two views that need both a field and a listener: first the
    // birth city input, then the fiscal code input.
    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.registrationContainer, "field 'container'", ConstraintLayout.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_button, "field 'continueButton'", CircularProgressButtonCustom.class);
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_name_container, "field 'nameContainer'", TextInputLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_name, "field 'name'", TextInputEditText.class);
    target.nameErrorText = Utils.findRequiredViewAsType(source, R.id.name_error_text_message, "field 'nameErrorText'", AppCompatTextView.class);
    target.surnameContainer = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_surname_container, "field 'surnameContainer'", TextInputLayout.class);
    target.surName = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_surname, "field 'surName'", TextInputEditText.class);
    target.surnameErrorText = Utils.findRequiredViewAsType(source, R.id.surname_error_text_message, "field 'surnameErrorText'", AppCompatTextView.class);
    target.birthDay = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_day, "field 'birthDay'", EditText.class);
    target.birthMonth = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_month, "field 'birthMonth'", EditText.class);
    target.birthYear = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_year, "field 'birthYear'", EditText.class);
    // birthContainer, birthCountryArrow, birthStateContainer and birthDistrictArrow are bound as
    // plain View with no type check, so any widget under those ids is accepted.
    target.birthContainer = Utils.findRequiredView(source, R.id.activation_offshelf_step_two_birth_container, "field 'birthContainer'");
    target.birthSexContainer = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_sex_container, "field 'birthSexContainer'", RadioGroup.class);
    target.birthSexMan = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_sex_male, "field 'birthSexMan'", MaterialRadioButton.class);
    target.birthSexWoman = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_sex_female, "field 'birthSexWoman'", MaterialRadioButton.class);
    // birthCountry, birthState and birthDistrict are MaterialSpinner views, and each has its own
    // arrow view bound next to it.
    target.birthCountry = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_country, "field 'birthCountry'", MaterialSpinner.class);
    target.birthCountryArrow = Utils.findRequiredView(source, R.id.activation_offshelf_step_two_birth_country_spinner_arrow, "field 'birthCountryArrow'");
    target.cityStateTitle = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_city_title, "field 'cityStateTitle'", TextView.class);
    // The view is looked up untyped first, so the same reference can be cast to TextInputEditText
    // for the field and to TextView for attaching the watcher. A wrong type under this id throws
    // from castView, with the field name in the message.
    view = Utils.findRequiredView(source, R.id.activation_offshelf_step_two_birth_city, "field 'birthCity' and method 'birthCityChangeText'");
    target.birthCity = Utils.castView(view, R.id.activation_offshelf_step_two_birth_city, "field 'birthCity'", TextInputEditText.class);
    birthCityView = view;
    // Only afterTextChanged does work. The Editable, checked by castParam to be a CharSequence, is
    // passed to birthCityChangeText, so the fragment receives the full text after each edit.
    birthCityWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.birthCityChangeText(Utils.castParam(p0, "afterTextChanged", 0, "birthCityChangeText", 0, CharSequence.class));
      }

      // The empty callbacks only satisfy the TextWatcher interface.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(birthCityWatcher);
    target.birthCityContainer = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_city_container, "field 'birthCityContainer'", TextInputLayout.class);
    target.birthCityTextError = Utils.findRequiredViewAsType(source, R.id.birth_city_error_text_message, "field 'birthCityTextError'", AppCompatTextView.class);
    target.birthState = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_state, "field 'birthState'", MaterialSpinner.class);
    target.birthStateContainer = Utils.findRequiredView(source, R.id.activation_offshelf_step_two_birth_state_spinner, "field 'birthStateContainer'");
    target.birthStateArrow = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_state_spinner_arrow, "field 'birthStateArrow'", ImageView.class);
    target.birthDistrictNationalityTitle = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_district_title, "field 'birthDistrictNationalityTitle'", TextView.class);
    target.birthDistrict = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_district, "field 'birthDistrict'", MaterialSpinner.class);
    target.birthDistrictArrow = Utils.findRequiredView(source, R.id.activation_offshelf_step_two_birth_district_spinner_arrow, "field 'birthDistrictArrow'");
    // Same lookup-then-cast pattern as the birth city input, reusing the scratch variable.
    view = Utils.findRequiredView(source, R.id.activation_offshelf_step_two_birth_fiscal_code_text, "field 'fiscalCode' and method 'onTextChangedFiscalCode'");
    target.fiscalCode = Utils.castView(view, R.id.activation_offshelf_step_two_birth_fiscal_code_text, "field 'fiscalCode'", TextInputEditText.class);
    fiscalCodeView = view;
    // Unlike the birth city watcher, this one reacts in onTextChanged and passes no text.
    // onTextChangedFiscalCode runs on every change to the fiscal code input and gets only the
    // call, not the new content.
    fiscalCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedFiscalCode();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(fiscalCodeWatcher);
    // The fiscal code field has its TextInputLayout and error text view bound separately from the
    // input.
    target.fiscalCodeLayout = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_fiscal_code_layout, "field 'fiscalCodeLayout'", TextInputLayout.class);
    target.fiscalCodeErrorMessageTv = Utils.findRequiredViewAsType(source, R.id.cf_error_text_message, "field 'fiscalCodeErrorMessageTv'", AppCompatTextView.class);
    target.registrationNote = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_fiscal_note, "field 'registrationNote'", TextView.class);
    target.condition_check = Utils.findRequiredViewAsType(source, R.id.condition_check, "field 'condition_check'", ImageButton.class);
  }

  @Override
  public void unbind() {
    OffShelfRegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first means a repeated call hits the null check above and throws
    // IllegalStateException.
    this.target = null;

    // Nulls every field bound in the constructor, in the same order, releasing the fragment's hold
    // on the view tree. The two watchers stay attached until the end of this method.
    target.container = null;
    target.continueButton = null;
    target.nameContainer = null;
    target.name = null;
    target.nameErrorText = null;
    target.surnameContainer = null;
    target.surName = null;
    target.surnameErrorText = null;
    target.birthDay = null;
    target.birthMonth = null;
    target.birthYear = null;
    target.birthContainer = null;
    target.birthSexContainer = null;
    target.birthSexMan = null;
    target.birthSexWoman = null;
    target.birthCountry = null;
    target.birthCountryArrow = null;
    target.cityStateTitle = null;
    target.birthCity = null;
    target.birthCityContainer = null;
    target.birthCityTextError = null;
    target.birthState = null;
    target.birthStateContainer = null;
    target.birthStateArrow = null;
    target.birthDistrictNationalityTitle = null;
    target.birthDistrict = null;
    target.birthDistrictArrow = null;
    target.fiscalCode = null;
    target.fiscalCodeLayout = null;
    target.fiscalCodeErrorMessageTv = null;
    target.registrationNote = null;
    target.condition_check = null;

    ((TextView) birthCityView).removeTextChangedListener(birthCityWatcher);
    // Once the birth city watcher is removed, both references are dropped, so the binding no
    // longer holds the view or the watcher that captures the fragment.
    birthCityWatcher = null;
    birthCityView = null;
    ((TextView) fiscalCodeView).removeTextChangedListener(fiscalCodeWatcher);
    // Same teardown for the fiscal code input. After this, neither watcher can call into the
    // fragment.
    fiscalCodeWatcher = null;
    fiscalCodeView = null;
  }
}
