/*
 * Looks up the address-form views of an OffShelfStepTwoAddressFragment in an inflated layout,
 * stores them in the fragment's fields, and clears them again on unbind. The constructor resolves
 * each view by resource id through ButterKnife's Utils helpers. These fail when the id is absent
 * from the layout, naming the quoted field in the error; the typed variant also fails when the
 * view has a different class. unbind may run once per binding: it drops the target reference
 * first, so a second call throws instead of clearing twice.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatTextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;

public class OffShelfStepTwoAddressFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private OffShelfStepTwoAddressFragment target;

  public OffShelfStepTwoAddressFragment_ViewBinding(OffShelfStepTwoAddressFragment target,
      View source) {
    this.target = target;

    // Street, house number, zip code and city each get three views in turn: the input field, its
    // TextInputLayout wrapper and a separate error TextView. The string argument only labels the
    // field in a lookup failure.
    target.street = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_address_street_textview, "field 'street'", TextInputEditText.class);
    target.streetLayout = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_address_street, "field 'streetLayout'", TextInputLayout.class);
    target.streetErrorText = Utils.findRequiredViewAsType(source, R.id.address_street_error_text_message, "field 'streetErrorText'", AppCompatTextView.class);
    target.houseNumber = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_address_house_number_textview, "field 'houseNumber'", TextInputEditText.class);
    target.houseNumberLayout = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_address_house_number, "field 'houseNumberLayout'", TextInputLayout.class);
    target.houseNumberErrorText = Utils.findRequiredViewAsType(source, R.id.address_number_error_text_message, "field 'houseNumberErrorText'", AppCompatTextView.class);
    // Zip code and city are cast to AutoCompleteTextView, not TextInputEditText like street and
    // house number, so the fragment's field types must match.
    target.zipCodeTextView = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_address_zip_code_text, "field 'zipCodeTextView'", AutoCompleteTextView.class);
    target.zipCodeTextViewLayout = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_address_zip_code, "field 'zipCodeTextViewLayout'", TextInputLayout.class);
    target.zipCodeErrorText = Utils.findRequiredViewAsType(source, R.id.address_zip_error_text_message, "field 'zipCodeErrorText'", AppCompatTextView.class);
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_address_town_textview, "field 'cityTextView'", AutoCompleteTextView.class);
    target.cityTextLayout = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_address_town, "field 'cityTextLayout'", TextInputLayout.class);
    target.cityErrorText = Utils.findRequiredViewAsType(source, R.id.address_town_error_text_message, "field 'cityErrorText'", AppCompatTextView.class);
    // districtSpinner is cast to the project's MaterialSpinner. arrow and provinceTitle use
    // findRequiredView and stay plain View with no type check.
    target.districtSpinner = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_address_house_province, "field 'districtSpinner'", MaterialSpinner.class);
    target.arrow = Utils.findRequiredView(source, R.id.activation_offshelf_addresss_spinner_arrow, "field 'arrow'");
    target.provinceTitle = Utils.findRequiredView(source, R.id.activation_offshelf_address_house_province_title, "field 'provinceTitle'");
    target.circularProgressButton = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_address_button, "field 'circularProgressButton'", CircularProgressButton.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets the method still clear the
    // fragment's fields after this binding has let go of it.
    OffShelfStepTwoAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null so the fragment stops holding these views; fragment code
    // must not use them after unbind.
    target.street = null;
    target.streetLayout = null;
    target.streetErrorText = null;
    target.houseNumber = null;
    target.houseNumberLayout = null;
    target.houseNumberErrorText = null;
    target.zipCodeTextView = null;
    target.zipCodeTextViewLayout = null;
    target.zipCodeErrorText = null;
    target.cityTextView = null;
    target.cityTextLayout = null;
    target.cityErrorText = null;
    target.districtSpinner = null;
    target.arrow = null;
    target.provinceTitle = null;
    target.circularProgressButton = null;
  }
}
