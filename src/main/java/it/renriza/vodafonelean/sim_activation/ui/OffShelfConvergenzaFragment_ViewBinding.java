/*
 * Connects the fragment's view fields to the inflated layout. The constructor looks up each id in
 * source and assigns the view to the matching package-private field, and unbind clears those
 * fields again. findRequiredViewAsType fails with the quoted field description when an id is
 * missing or its view has another type, so the layout must contain all eleven views. A binder is
 * unbound once, and a null target marks it as cleared.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfConvergenzaFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind.
   */
  private OffShelfConvergenzaFragment target;

  public OffShelfConvergenzaFragment_ViewBinding(OffShelfConvergenzaFragment target, View source) {
    this.target = target;

    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.more_info = Utils.findRequiredViewAsType(source, R.id.more_info, "field 'more_info'", TextView.class);
    target.pager_activation_offer_qty = Utils.findRequiredViewAsType(source, R.id.pager_activation_offer_qty, "field 'pager_activation_offer_qty'", TextView.class);
    target.pager_activation_offer_qty_label = Utils.findRequiredViewAsType(source, R.id.pager_activation_offer_qty_label, "field 'pager_activation_offer_qty_label'", TextView.class);
    target.pager_activation_offer_price_A = Utils.findRequiredViewAsType(source, R.id.pager_activation_offer_price_A, "field 'pager_activation_offer_price_A'", TextView.class);
    target.pager_activation_offer_price_cents_A = Utils.findRequiredViewAsType(source, R.id.pager_activation_offer_price_cents_A, "field 'pager_activation_offer_price_cents_A'", TextView.class);
    target.pager_activation_offer_price = Utils.findRequiredViewAsType(source, R.id.pager_activation_offer_price, "field 'pager_activation_offer_price'", TextView.class);
    target.pager_activation_offer_price_cents = Utils.findRequiredViewAsType(source, R.id.pager_activation_offer_price_cents, "field 'pager_activation_offer_price_cents'", TextView.class);
    // The field and id names differ here: scrollContainer is the view with id scroll_mnp.
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_mnp, "field 'scrollContainer'", ScrollView.class);
    target.pager_activation_offer_price_currency = Utils.findRequiredViewAsType(source, R.id.pager_activation_offer_price_currency, "field 'pager_activation_offer_price_currency'", TextView.class);
  }

  @Override
  public void unbind() {
    OffShelfConvergenzaFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing, because the first one nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer holds the old views after unbind.
    target.btn_next = null;
    target.description = null;
    target.more_info = null;
    target.pager_activation_offer_qty = null;
    target.pager_activation_offer_qty_label = null;
    target.pager_activation_offer_price_A = null;
    target.pager_activation_offer_price_cents_A = null;
    target.pager_activation_offer_price = null;
    target.pager_activation_offer_price_cents = null;
    target.scrollContainer = null;
    target.pager_activation_offer_price_currency = null;
  }
}
