/*
 * Binds the manual fiscal-code form of OffShelfCalculateFiscalCodeFragment to its inflated layout
 * using Butter Knife. The constructor assigns every name, surname, birth-date, sex, country,
 * state, district and city view to the fragment's fields. It also attaches a TextWatcher to the
 * birth-city field that forwards each completed edit to the fragment's birthCityChangeText. The
 * city view and its watcher are kept so that unbind can detach the watcher after clearing the
 * fields. The binding must be created after inflation, and unbind may run only once.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class OffShelfCalculateFiscalCodeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; it is also the guard that rejects a second unbind.
     */
    private OffShelfCalculateFiscalCodeFragment target;

    /**
     * Kept only so unbind can remove birthCityWatcher from this same view; without them the
     * watcher would stay attached to the view.
     */
    private View birthCityView;
    private TextWatcher birthCityWatcher;

    public OffShelfCalculateFiscalCodeFragment_ViewBinding(OffShelfCalculateFiscalCodeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view cannot be
        // cast to the requested class; the quoted text is used in that error message.
        target.container = Utils.findRequiredViewAsType(source, R.id.registrationContainer_manuallyCf, "field 'container'", ConstraintLayout.class);
        target.continueButton = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_button_manuallyCf, "field 'continueButton'", CircularProgressButtonCustom.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_name_manuallyCf, "field 'name'", TextInputEditText.class);
        target.nameContainerCalculateCf = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_name_container_manuallyCf, "field 'nameContainerCalculateCf'", TextInputLayout.class);
        target.nameErrorTextCalculateCf = Utils.findRequiredViewAsType(source, R.id.nameCalculateFc_error_text_message, "field 'nameErrorTextCalculateCf'", AppCompatTextView.class);
        target.surName = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_surname_manuallyCf, "field 'surName'", TextInputEditText.class);
        target.surnameContainerCalculateCf = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_surname_container_manuallyCf, "field 'surnameContainerCalculateCf'", TextInputLayout.class);
        target.surnameErrorTextCalculateCf = Utils.findRequiredViewAsType(source, R.id.surnameCalculateFc_error_text_message, "field 'surnameErrorTextCalculateCf'", AppCompatTextView.class);
        target.birthDay = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_day_manuallyCf, "field 'birthDay'", EditText.class);
        target.birthMonth = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_month_manuallyCf, "field 'birthMonth'", EditText.class);
        target.birthYear = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_year_manuallyCf, "field 'birthYear'", EditText.class);
        // findRequiredView only checks that the view exists and does not cast it, so the birth
        // container is bound as a plain view.
        target.birthContainer = Utils.findRequiredView(source, R.id.activation_offshelf_step_two_birth_container_manuallyCf, "field 'birthContainer'");
        target.birthSexContainer = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_sex_container_manuallyCf, "field 'birthSexContainer'", RadioGroup.class);
        target.birthCountry = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_country_manuallyCf, "field 'birthCountry'", MaterialSpinner.class);
        target.birthCountryArrow = Utils.findRequiredView(source, R.id.activation_offshelf_step_two_birth_country_spinner_arrow_manuallyCf, "field 'birthCountryArrow'");
        target.birthSexMan = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_sex_male_manuallyCf, "field 'birthSexMan'", MaterialRadioButton.class);
        target.birthSexWoman = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_sex_female_manuallyCf, "field 'birthSexWoman'", MaterialRadioButton.class);
        target.cityStateTitle = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_city_title_manuallyCf, "field 'cityStateTitle'", TextView.class);
        target.birthDistrictNationalityTitle = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_district_title_manuallyCf, "field 'birthDistrictNationalityTitle'", TextView.class);
        // The error text names both the field and the method, because this one view backs the
        // birthCity field and also drives birthCityChangeText.
        View view = Utils.findRequiredView(source, R.id.activation_offshelf_step_two_birth_city_manuallyCf, "field 'birthCity' and method 'birthCityChangeText'");
        // castView checks the view already found against TextInputEditText instead of looking it
        // up a second time.
        target.birthCity = Utils.castView(view, R.id.activation_offshelf_step_two_birth_city_manuallyCf, "field 'birthCity'", TextInputEditText.class);
        birthCityView = view;
        // Only afterTextChanged does any work; the other two callbacks are left empty because the
        // fragment reacts only to finished edits.
        birthCityWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // The Editable is passed on as a CharSequence. The call runs after every change to
                // the field's text, including text set from code, so birthCityChangeText must
                // accept repeated calls.
                target.birthCityChangeText(Utils.<CharSequence>castParam(p0, "afterTextChanged", 0, "birthCityChangeText", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(birthCityWatcher);
        // The remaining lookups continue the field binding after the watcher has been attached.
        target.birthCityContainer = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_city_container_manuallyCf, "field 'birthCityContainer'", TextInputLayout.class);
        target.birthCityErrorTextCalculateCf = Utils.findRequiredViewAsType(source, R.id.birthCityCalculateFc_error_text_message, "field 'birthCityErrorTextCalculateCf'", AppCompatTextView.class);
        target.birthDistrict = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_district_manuallyCf, "field 'birthDistrict'", MaterialSpinner.class);
        target.birthState = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_state_manuallyCf, "field 'birthState'", MaterialSpinner.class);
        target.birthStateContainer = Utils.findRequiredView(source, R.id.activation_offshelf_step_two_birth_state_spinner_manuallyCf, "field 'birthStateContainer'");
        target.birthStateArrow = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_step_two_birth_state_spinner_arrow_manuallyCf, "field 'birthStateArrow'", ImageView.class);
        target.birthDistrictArrow = Utils.findRequiredView(source, R.id.activation_offshelf_step_two_birth_district_spinner_arrow_manuallyCf, "field 'birthDistrictArrow'");
    }

    @Override
    public void unbind() {
        OffShelfCalculateFiscalCodeFragment target = this.target;
        // Rejects a second unbind, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above also catches a repeated unbind.
        this.target = null;
        // Each bound field is set back to null, so the fragment no longer holds the views after
        // unbind.
        target.container = null;
        target.continueButton = null;
        target.name = null;
        target.nameContainerCalculateCf = null;
        target.nameErrorTextCalculateCf = null;
        target.surName = null;
        target.surnameContainerCalculateCf = null;
        target.surnameErrorTextCalculateCf = null;
        target.birthDay = null;
        target.birthMonth = null;
        target.birthYear = null;
        target.birthContainer = null;
        target.birthSexContainer = null;
        target.birthCountry = null;
        target.birthCountryArrow = null;
        target.birthSexMan = null;
        target.birthSexWoman = null;
        target.cityStateTitle = null;
        target.birthDistrictNationalityTitle = null;
        target.birthCity = null;
        target.birthCityContainer = null;
        target.birthCityErrorTextCalculateCf = null;
        target.birthDistrict = null;
        target.birthState = null;
        target.birthStateContainer = null;
        target.birthStateArrow = null;
        target.birthDistrictArrow = null;

        ((TextView) birthCityView).removeTextChangedListener(birthCityWatcher);
        // After the watcher has been removed from birthCityView, both references are dropped so
        // the binding no longer holds the view.
        birthCityWatcher = null;
        birthCityView = null;
    }
}
