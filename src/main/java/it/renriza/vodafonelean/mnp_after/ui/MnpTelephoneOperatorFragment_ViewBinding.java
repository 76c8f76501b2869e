/*
 * Butter Knife binder that fills the operator fragment's extra view fields from the inflated
 * layout and clears them again. The constructor lets the superclass binder attach the inherited
 * fields first, then looks up the seven views of this subclass. unbind reverses the order, nulling
 * this class's fields before delegating to the superclass.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.sim_activation.ui.SelectTelephoneOperatorFragment_ViewBinding;

public class MnpTelephoneOperatorFragment_ViewBinding extends SelectTelephoneOperatorFragment_ViewBinding {
  /**
   * Non-null between construction and unbind. A null value marks a binder that was already
   * released.
   */
  private MnpTelephoneOperatorFragment target;

  @UiThread
  public MnpTelephoneOperatorFragment_ViewBinding(MnpTelephoneOperatorFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.verifyOperationCostBtn = Utils.findRequiredViewAsType(source, R.id.verify_operation_cost_btn, "field 'verifyOperationCostBtn'", CircularProgressButton.class);
    target.euroValueTextView = Utils.findRequiredViewAsType(source, R.id.euro_value_text_view, "field 'euroValueTextView'", TextView.class);
    target.costAdviseTextView = Utils.findRequiredViewAsType(source, R.id.cost_advise_text_view, "field 'costAdviseTextView'", TextView.class);
    target.totalCostTextView = Utils.findRequiredViewAsType(source, R.id.total_cost_text_view, "field 'totalCostTextView'", TextView.class);
    target.euroLabelTextView = Utils.findRequiredViewAsType(source, R.id.euro_label_text_view, "field 'euroLabelTextView'", TextView.class);
    target.costFromCreditTextView = Utils.findRequiredViewAsType(source, R.id.cost_from_credit_text_view, "field 'costFromCreditTextView'", TextView.class);
    target.textsContainerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.texts_container_relative_layout, "field 'textsContainerRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MnpTelephoneOperatorFragment target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyOperationCostBtn = null;
    target.euroValueTextView = null;
    target.costAdviseTextView = null;
    target.totalCostTextView = null;
    target.euroLabelTextView = null;
    target.costFromCreditTextView = null;
    target.textsContainerRelativeLayout = null;

    super.unbind();
  }
}
