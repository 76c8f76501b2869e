/*
 * Binds the four views of LoginBreakFragment to its fields and clears them on unbind. Each lookup
 * throws if the id is absent from the inflated view or has another type, so a layout change fails
 * at bind time rather than later.
 */
package it.renriza.vodafonelean.login.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class LoginBreakFragment_ViewBinding implements Unbinder {
  private LoginBreakFragment target;

  public LoginBreakFragment_ViewBinding(LoginBreakFragment target, View source) {
    this.target = target;

    target.time_required = Utils.findRequiredViewAsType(source, R.id.time_required_textview, "field 'time_required'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.time_required_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.time_required_subtitle, "field 'subtitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginBreakFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind throws instead of silently repeating.
    this.target = null;

    target.time_required = null;
    target.title = null;
    target.subtitle = null;
    target.container = null;
  }
}
