/*
 * Binds the activation-type fragment's views. The constructor looks up each required view in the
 * inflated source by id, checks its type, and writes it into the fragment's package-visible field
 * of the same name. unbind may run once: it clears the stored target first, so a second call
 * throws IllegalStateException. It then nulls every bound field on the fragment so the fragment no
 * longer holds the views.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public class OffShelfActivationTypeFragment_ViewBinding implements Unbinder {
  private OffShelfActivationTypeFragment target;

  public OffShelfActivationTypeFragment_ViewBinding(OffShelfActivationTypeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or the view has another
    // type, so the layout must contain all nine views with these types.
    target.activeByApp = Utils.findRequiredViewAsType(source, R.id.radioButton_activation_type_by_app, "field 'activeByApp'", RadioButton.class);
    target.activeByAppDescription = Utils.findRequiredViewAsType(source, R.id.radioButton_activation_type_by_app_descr, "field 'activeByAppDescription'", TextView.class);
    target.activeByAppZone = Utils.findRequiredViewAsType(source, R.id.radio_app, "field 'activeByAppZone'", ViewGroup.class);
    target.activeBykiosk = Utils.findRequiredViewAsType(source, R.id.radioButton_activation_type_by_kiosk, "field 'activeBykiosk'", RadioButton.class);
    target.activeByKioskZone = Utils.findRequiredViewAsType(source, R.id.radio_kiosk, "field 'activeByKioskZone'", ViewGroup.class);
    target.activeByTabaccaiZone = Utils.findRequiredViewAsType(source, R.id.radio_tabaccai, "field 'activeByTabaccaiZone'", ViewGroup.class);
    target.activeByTabaccai = Utils.findRequiredViewAsType(source, R.id.radioButton_activation_type_by_tabaccai, "field 'activeByTabaccai'", RadioButton.class);
    target.activeByTabaccaiDescription = Utils.findRequiredViewAsType(source, R.id.radioButton_activation_type_by_tabaccai_descr, "field 'activeByTabaccaiDescription'", TextView.class);
    target.proceedCta = Utils.findRequiredViewAsType(source, R.id.proceed_cta, "field 'proceedCta'", CircularProgressButtonCustom.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before the member is cleared, so the fragment's fields can still be reset
    // through it.
    OffShelfActivationTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeByApp = null;
    target.activeByAppDescription = null;
    target.activeByAppZone = null;
    target.activeBykiosk = null;
    target.activeByKioskZone = null;
    target.activeByTabaccaiZone = null;
    target.activeByTabaccai = null;
    target.activeByTabaccaiDescription = null;
    target.proceedCta = null;
  }
}
