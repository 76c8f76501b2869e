/*
 * Connects OffshoreFragment's annotated view fields to the views with matching ids in the inflated
 * layout. A missing view, or one of the wrong type, throws at bind time. Clicks on accordionLayout
 * are sent to onAccordionClick. unbind clears the fields and the listener, and it may run only
 * once.
 */
package it.renriza.vodafonelean.active_offer.ui.offshore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class OffshoreFragment_ViewBinding implements Unbinder {
  private OffshoreFragment target;

  private View accordionLayoutView;

  @UiThread
  public OffshoreFragment_ViewBinding(final OffshoreFragment target, View source) {
    this.target = target;

    View view;
    target.message = Utils.findRequiredViewAsType(source, R.id.message_textview, "field 'message'", TextView.class);
    target.update_and_validity_time = Utils.findRequiredViewAsType(source, R.id.update_and_validity_time, "field 'update_and_validity_time'", TextView.class);
    target.costs_container = Utils.findRequiredViewAsType(source, R.id.costs_container, "field 'costs_container'", LinearLayout.class);
    target.offshoreOperatorExpandableLayout = Utils.findRequiredViewAsType(source, R.id.offshore_operator_ExpandableLayout, "field 'offshoreOperatorExpandableLayout'", ExpandableLayout.class);
    target.accordionIcon = Utils.findRequiredViewAsType(source, R.id.offshore_operators_accordion_icon, "field 'accordionIcon'", ImageView.class);
    target.operatorsShip = Utils.findRequiredViewAsType(source, R.id.operators_ship, "field 'operatorsShip'", TextView.class);
    // The view is kept so unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.accordionLayout, "method 'onAccordionClick'");
    accordionLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which keeps a double tap from toggling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccordionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OffshoreFragment target = this.target;
    // A second unbind throws instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.update_and_validity_time = null;
    target.costs_container = null;
    target.offshoreOperatorExpandableLayout = null;
    target.accordionIcon = null;
    target.operatorsShip = null;

    accordionLayoutView.setOnClickListener(null);
    accordionLayoutView = null;
  }
}
