/*
 * Connects the fragment's @BindView fields to the views in an inflated layout and later
 * disconnects them. The constructor looks up each required view by id and casts it to the field's
 * type. unbind nulls every field, so the fragment holds no view references afterwards.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfMnpOrNewNumberFragment_ViewBinding implements Unbinder {
  private OffShelfMnpOrNewNumberFragment target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, with a field label as its description
   * argument. The target is kept so that unbind can clear the same fields later.
   */
  public OffShelfMnpOrNewNumberFragment_ViewBinding(OffShelfMnpOrNewNumberFragment target,
      View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.activation_mnp_container, "field 'radioGroup'", RadioGroup.class);
    target.mnpRadioButton = Utils.findRequiredViewAsType(source, R.id.activation_mnp_old_number_check, "field 'mnpRadioButton'", RadioButton.class);
    target.newRadioButton = Utils.findRequiredViewAsType(source, R.id.activation_mnp_new_number_check, "field 'newRadioButton'", RadioButton.class);
    target.newDataRadioButton = Utils.findRequiredViewAsType(source, R.id.activation_mnp_new_number_data_check, "field 'newDataRadioButton'", RadioButton.class);
    target.metro = Utils.findRequiredViewAsType(source, R.id.metroStatusBar, "field 'metro'", ViewGroup.class);
    target.try_ho_activation_type_detail = Utils.findRequiredViewAsType(source, R.id.try_ho_activation_type_detail, "field 'try_ho_activation_type_detail'", TextView.class);
    target.proceedCta = Utils.findRequiredViewAsType(source, R.id.proceed_cta, "field 'proceedCta'", Button.class);
    target.layoutConvergente = Utils.findRequiredViewAsType(source, R.id.layout_convergente, "field 'layoutConvergente'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OffShelfMnpOrNewNumberFragment target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind attempt hits the check above.
    this.target = null;

    target.radioGroup = null;
    target.mnpRadioButton = null;
    target.newRadioButton = null;
    target.newDataRadioButton = null;
    target.metro = null;
    target.try_ho_activation_type_detail = null;
    target.proceedCta = null;
    target.layoutConvergente = null;
  }
}
