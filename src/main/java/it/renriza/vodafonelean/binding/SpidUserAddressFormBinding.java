/*
 * Binds an address form whose root is a LinearLayout. bind finds the labels, input fields, spinner
 * arrow, data spinner and province container by ID, stopping at the first one absent. It then
 * keeps only the input fields and the data spinner as public fields. There is no inflate method
 * and no getRoot, so callers must inflate the layout themselves and keep their own reference to
 * the root.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;

public final class SpidUserAddressFormBinding {
  @NonNull
  public final TextInputEditText addressNumber;

  @NonNull
  public final TextInputEditText address;

  /**
   * Bound from spid_user_cap_value as an AutoCompleteTextView, while the other inputs are
   * TextInputEditText. Code reading it should not assume the Material text-field type.
   */
  @NonNull
  public final AutoCompleteTextView postalCode;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final MaterialSpinner dataSpinner;

  /**
   * Called only from bind, in this parameter order. Several parameters share the TextView or
   * TextInputEditText type, so swapping two arguments in bind compiles yet binds the wrong field.
   */
  private SpidUserAddressFormBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView spinnerArrow, @NonNull TextView addressLabel,
      @NonNull TextView addressNumberLabel, @NonNull TextInputEditText addressNumber,
      @NonNull TextInputEditText address, @NonNull TextView postalCodeLabel,
      @NonNull AutoCompleteTextView postalCode, @NonNull TextView cityLabel,
      @NonNull TextInputEditText city, @NonNull MaterialSpinner dataSpinner,
      @NonNull TextView provinceLabel, @NonNull RelativeLayout provinceSpinner) {
    this.addressNumber = addressNumber;
    this.address = address;
    this.postalCode = postalCode;
    this.city = city;
    this.dataSpinner = dataSpinner;
  }

  /**
   * Neither the parameter nor the result is annotated, but rootView must be non-null because
   * findViewById is called on it directly. It must also be a LinearLayout; that cast happens only
   * in the return, so a missing view is reported before a wrong root class.
   */
  public static SpidUserAddressFormBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.spid_spinner_arrow;
      ImageView spinnerArrow = rootView.findViewById(id);
      if (spinnerArrow == null) {
        break missingId;
      }

      id = R.id.spid_user_address_label;
      TextView addressLabel = rootView.findViewById(id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.spid_user_address_number_label;
      TextView addressNumberLabel = rootView.findViewById(id);
      if (addressNumberLabel == null) {
        break missingId;
      }

      id = R.id.spid_user_address_number_value;
      TextInputEditText addressNumber = rootView.findViewById(id);
      if (addressNumber == null) {
        break missingId;
      }

      id = R.id.spid_user_address_value;
      TextInputEditText address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.spid_user_cap_label;
      TextView postalCodeLabel = rootView.findViewById(id);
      if (postalCodeLabel == null) {
        break missingId;
      }

      id = R.id.spid_user_cap_value;
      AutoCompleteTextView postalCode = rootView.findViewById(id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.spid_user_city_label;
      TextView cityLabel = rootView.findViewById(id);
      if (cityLabel == null) {
        break missingId;
      }

      id = R.id.spid_user_city_value;
      TextInputEditText city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.spid_user_data_spinner;
      MaterialSpinner dataSpinner = rootView.findViewById(id);
      if (dataSpinner == null) {
        break missingId;
      }

      id = R.id.spid_user_province_label;
      TextView provinceLabel = rootView.findViewById(id);
      if (provinceLabel == null) {
        break missingId;
      }

      // Expects a RelativeLayout under spid_user_province_spinner, not a spinner widget; a
      // different class there throws ClassCastException at this assignment.
      id = R.id.spid_user_province_spinner;
      RelativeLayout provinceSpinner = rootView.findViewById(id);
      if (provinceSpinner == null) {
        break missingId;
      }

      return new SpidUserAddressFormBinding((LinearLayout) rootView, spinnerArrow, addressLabel,
          addressNumberLabel, addressNumber, address, postalCodeLabel, postalCode, cityLabel, city,
          dataSpinner, provinceLabel, provinceSpinner);
    }
    // Reached via break with id holding the failed lookup. For example, when the city field is
    // absent, the message ends with the resource name of spid_user_city_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
