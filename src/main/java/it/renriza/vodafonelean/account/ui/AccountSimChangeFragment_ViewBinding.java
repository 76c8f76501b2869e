/*
 * Fills AccountSimChangeFragment's view fields from a source view, and empties them again. The
 * constructor looks up each id in source and assigns it to the matching field.
 * findRequiredViewAsType also checks the view's class. unbind nulls every field and can succeed
 * only once for each binding.
 */
package it.renriza.vodafonelean.account.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class AccountSimChangeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private AccountSimChangeFragment target;

  public AccountSimChangeFragment_ViewBinding(AccountSimChangeFragment target, View source) {
    this.target = target;

    // Butterknife's required lookups throw when the id is not found in source, and the quoted
    // field text names the failing binding in the message.
    target.point1 = Utils.findRequiredViewAsType(source, R.id.point_1, "field 'point1'", TextView.class);
    target.point2 = Utils.findRequiredViewAsType(source, R.id.point_2, "field 'point2'", TextView.class);
    target.point3 = Utils.findRequiredViewAsType(source, R.id.point_3, "field 'point3'", TextView.class);
    target.simChangeCta = Utils.findRequiredViewAsType(source, R.id.sim_change_cta, "field 'simChangeCta'", Button.class);
    target.askSimChangeCta = Utils.findRequiredViewAsType(source, R.id.ask_sim_change_cta, "field 'askSimChangeCta'", Button.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The title id comes from butterknife.R, not the app's R, matching the fragment's @BindView
    // annotation.
    target.title = Utils.findRequiredView(source, butterknife.R.id.title, "field 'title'");
    target.message_1 = Utils.findRequiredView(source, R.id.message_1, "field 'message_1'");
    target.no_sim_change_available_layout = Utils.findRequiredView(source, R.id.no_sim_change_available_layout, "field 'no_sim_change_available_layout'");
  }

  @Override
  public void unbind() {
    AccountSimChangeFragment target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.point1 = null;
    target.point2 = null;
    target.point3 = null;
    target.simChangeCta = null;
    target.askSimChangeCta = null;
    target.divider = null;
    target.title = null;
    target.message_1 = null;
    target.no_sim_change_available_layout = null;
  }
}
