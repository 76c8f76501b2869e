/*
 * Finds the fragment's operator spinner, next button, arrow image and title in the inflated layout
 * and assigns them to its fields. unbind nulls the same four fields. Butter Knife's
 * findRequiredViewAsType throws if an id is missing or the view has another type, so the layout
 * must contain all four ids.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;

public class SelectTelephoneOperatorFragment_ViewBinding implements Unbinder {
  private SelectTelephoneOperatorFragment target;

  public SelectTelephoneOperatorFragment_ViewBinding(SelectTelephoneOperatorFragment target, View source) {
    this.target = target;

    // The spinner is looked up as the MaterialSpinner subclass, which gives the fragment its open
    // and close callbacks.
    target.operatorSpinner = Utils.findRequiredViewAsType(source, R.id.telephone_operator, "field 'operatorSpinner'", MaterialSpinner.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", CircularProgressButton.class);
    target.spinner_arrow = Utils.findRequiredViewAsType(source, R.id.spinner_arrow, "field 'spinner_arrow'", ImageView.class);
    target.selectOperatorTitle = Utils.findRequiredViewAsType(source, R.id.select_operator_title, "field 'selectOperatorTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectTelephoneOperatorFragment target = this.target;
    // A binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operatorSpinner = null;
    target.nextButton = null;
    target.spinner_arrow = null;
    target.selectOperatorTitle = null;
  }
}
