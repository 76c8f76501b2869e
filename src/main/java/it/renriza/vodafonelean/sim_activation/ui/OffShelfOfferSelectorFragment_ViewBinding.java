/*
 * Binds thirteen views of the offer selector fragment into its fields by id, and unbind sets the
 * same fields back to null. No listeners are attached, so unbinding only drops the references.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public class OffShelfOfferSelectorFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; it is null after unbind.
   */
  private OffShelfOfferSelectorFragment target;

  /**
   * Every lookup is required, so a layout missing any of these ids fails with the named field in
   * the message.
   */
  public OffShelfOfferSelectorFragment_ViewBinding(OffShelfOfferSelectorFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.activation_offer_selector_view_pager, "field 'pager'", ViewPager.class);
    target.activationAndSimCost = Utils.findRequiredViewAsType(source, R.id.ots_offert_activation_value, "field 'activationAndSimCost'", TextView.class);
    target.messageProductTryCost = Utils.findRequiredViewAsType(source, R.id.messageProductTryCost, "field 'messageProductTryCost'", TextView.class);
    target.messageEtnicOffer = Utils.findRequiredViewAsType(source, R.id.messageEtnicOffer, "field 'messageEtnicOffer'", TextView.class);
    target.firsRechargeCost = Utils.findRequiredViewAsType(source, R.id.ots_offert_first_recharge_value, "field 'firsRechargeCost'", TextView.class);
    target.firsRechargeScaleCost = Utils.findRequiredViewAsType(source, R.id.ots_offert_first_recharege_body, "field 'firsRechargeScaleCost'", TextView.class);
    target.detailDiscover = Utils.findRequiredViewAsType(source, R.id.activation_offer_selector_discover, "field 'detailDiscover'", TextView.class);
    target.totalCost = Utils.findRequiredViewAsType(source, R.id.ots_total_value, "field 'totalCost'", TextView.class);
    // Bound as a plain View without a type cast, as is ots_try_ho_box below.
    target.amazonVoucherLayout = Utils.findRequiredView(source, R.id.amazonVoucherLayout, "field 'amazonVoucherLayout'");
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.ots_offer_selection_next, "field 'nextBtn'", CircularProgressButtonCustom.class);
    target.amazon_textview_line_two = Utils.findRequiredViewAsType(source, R.id.amazon_textview_line_two, "field 'amazon_textview_line_two'", TextView.class);
    target.ots_try_ho_box_message = Utils.findRequiredViewAsType(source, R.id.ots_try_ho_box_message, "field 'ots_try_ho_box_message'", TextView.class);
    target.ots_try_ho_box = Utils.findRequiredView(source, R.id.ots_try_ho_box, "field 'ots_try_ho_box'");
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException instead of nulling the
   * fields again.
   */
  @Override
  public void unbind() {
    OffShelfOfferSelectorFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.activationAndSimCost = null;
    target.messageProductTryCost = null;
    target.messageEtnicOffer = null;
    target.firsRechargeCost = null;
    target.firsRechargeScaleCost = null;
    target.detailDiscover = null;
    target.totalCost = null;
    target.amazonVoucherLayout = null;
    target.nextBtn = null;
    target.amazon_textview_line_two = null;
    target.ots_try_ho_box_message = null;
    target.ots_try_ho_box = null;
  }
}
