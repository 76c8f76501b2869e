/*
 * Copies views from an inflated layout into an autorecharge status fragment's fields, routes the
 * switch's checked-state changes to the fragment's handler, and loads two switch drawables and a
 * decimal separator string from resources. The constructor does every lookup against the given
 * source view in one pass. unbind reverses this by clearing the view fields and detaching the
 * switch listener. It may run only once, and a second call throws.
 */
package it.renriza.vodafonelean.active_offer.ui.autorecharge;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import it.homobile.ho.R;

public class AutorechargeStatusFragment_ViewBinding implements Unbinder {
  private AutorechargeStatusFragment target;

  /**
   * Holds the switch so unbind can remove its listener after the target's own switchButton field
   * has been cleared.
   */
  private View switchButtonView;

  public AutorechargeStatusFragment_ViewBinding(final AutorechargeStatusFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change fails here rather than leaving a null field.
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'editIcon'", ImageView.class);
    target.deleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'deleteIcon'", ImageView.class);
    target.statusLabel = Utils.findRequiredViewAsType(source, R.id.status_label, "field 'statusLabel'", TextView.class);
    target.logoCard = Utils.findRequiredViewAsType(source, R.id.logo_card, "field 'logoCard'", ImageView.class);
    target.creditCardPrefix = Utils.findRequiredViewAsType(source, R.id.credit_card_prefix, "field 'creditCardPrefix'", TextView.class);
    target.alertMessage = Utils.findRequiredViewAsType(source, R.id.alert_message, "field 'alertMessage'", TextView.class);
    target.costAutorechargeValue = Utils.findRequiredViewAsType(source, R.id.cost_autorecharge_value, "field 'costAutorechargeValue'", TextView.class);
    target.dateNextAutorechargeValue = Utils.findRequiredViewAsType(source, R.id.date_next_autorecharge_value, "field 'dateNextAutorechargeValue'", TextView.class);
    // The view is looked up once and reused as the typed field, the listener holder and
    // switchButtonView, so all three are the same instance.
    view = Utils.findRequiredView(source, R.id.switch_autorecharge_status, "field 'switchButton' and method 'onSwitchButtonCheckedChange'");
    target.switchButton = Utils.castView(view, R.id.switch_autorecharge_status, "field 'switchButton'", SwitchButton.class);
    switchButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the new checked state is forwarded. Android also fires this when the state is
        // changed from code through setChecked, not only on user taps.
        target.onSwitchButtonCheckedChange(isChecked);
      }
    });
    // These four fields are bound as plain View with no type check.
    target.date_next_autorecharge_label = Utils.findRequiredView(source, R.id.date_next_autorecharge_label, "field 'date_next_autorecharge_label'");
    target.cost_autorecharge_label = Utils.findRequiredView(source, R.id.cost_autorecharge_label, "field 'cost_autorecharge_label'");
    target.payment_method_label = Utils.findRequiredView(source, R.id.payment_method_label, "field 'payment_method_label'");
    target.method_layout = Utils.findRequiredView(source, R.id.method_layout, "field 'method_layout'");

    // The drawables and separator are read once at bind time, and unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.switchOnDrawable = ContextCompat.getDrawable(context, R.drawable.select_on);
    target.switchOffDrawable = ContextCompat.getDrawable(context, R.drawable.toggle_x);
    target.decimalSeparator = res.getString(R.string.decimal_separator);
  }

  @Override
  public void unbind() {
    AutorechargeStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editIcon = null;
    target.deleteIcon = null;
    target.statusLabel = null;
    target.logoCard = null;
    target.creditCardPrefix = null;
    target.alertMessage = null;
    target.costAutorechargeValue = null;
    target.dateNextAutorechargeValue = null;
    target.switchButton = null;
    target.date_next_autorecharge_label = null;
    target.cost_autorecharge_label = null;
    target.payment_method_label = null;
    target.method_layout = null;

    ((CompoundButton) switchButtonView).setOnCheckedChangeListener(null);
    switchButtonView = null;
  }
}
