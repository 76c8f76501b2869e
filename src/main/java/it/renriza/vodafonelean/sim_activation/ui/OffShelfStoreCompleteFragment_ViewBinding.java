/*
 * Assigns the eight TextViews of OffShelfStoreCompleteFragment from its inflated layout by
 * resource id, then sets them back to null in unbind. Each lookup fails if the id is missing or
 * the view is not a TextView, naming the field in the error. No listeners are attached, so unbind
 * only has fields to clear.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfStoreCompleteFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; null after unbind, which marks the binding as cleared.
   */
  private OffShelfStoreCompleteFragment target;

  public OffShelfStoreCompleteFragment_ViewBinding(OffShelfStoreCompleteFragment target,
      View source) {
    this.target = target;

    // The order of these lookups has no effect; each one depends only on source and its own id.
    target.storeActivationCode = Utils.findRequiredViewAsType(source, R.id.ots_store_activation_code, "field 'storeActivationCode'", TextView.class);
    target.activationAndSimCostLabel = Utils.findRequiredViewAsType(source, R.id.ots_store_activation_value, "field 'activationAndSimCostLabel'", TextView.class);
    target.firstRechargeCostLabel = Utils.findRequiredViewAsType(source, R.id.ots_store_first_recharge_value, "field 'firstRechargeCostLabel'", TextView.class);
    target.firstRechargeScaleCostLabel = Utils.findRequiredViewAsType(source, R.id.ots_store_first_recharege_body, "field 'firstRechargeScaleCostLabel'", TextView.class);
    target.totalCostLabel = Utils.findRequiredViewAsType(source, R.id.ots_store_total_value, "field 'totalCostLabel'", TextView.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.ots_store_address, "field 'storeAddress'", TextView.class);
    target.storeActivationCondition = Utils.findRequiredViewAsType(source, R.id.ots_store_activation_condition, "field 'storeActivationCondition'", TextView.class);
    target.ots_store_mgm = Utils.findRequiredViewAsType(source, R.id.ots_store_mgm, "field 'ots_store_mgm'", TextView.class);
  }

  @Override
  public void unbind() {
    OffShelfStoreCompleteFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException rather than silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code in the fragment must not use them
    // until a new binding is made.
    target.storeActivationCode = null;
    target.activationAndSimCostLabel = null;
    target.firstRechargeCostLabel = null;
    target.firstRechargeScaleCostLabel = null;
    target.totalCostLabel = null;
    target.storeAddress = null;
    target.storeActivationCondition = null;
    target.ots_store_mgm = null;
  }
}
