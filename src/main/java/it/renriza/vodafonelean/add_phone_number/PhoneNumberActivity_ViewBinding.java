/*
 * Binds the phone number screen's toolbar title, back and menu icons and root coordinator layout
 * to the activity's fields, after the base activity's own bindings. unbind reverses this: it nulls
 * these fields and then lets the base class clear its part.
 */
package it.renriza.vodafonelean.add_phone_number;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class PhoneNumberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhoneNumberActivity target;

  public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target, View source) {
    // The base class binds first, so the base activity's fields are set before these.
    super(target, source);

    this.target = target;

    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.backbutton = Utils.findRequiredViewAsType(source, R.id.toolbar_arrow_ic, "field 'backbutton'", ImageView.class);
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_ic, "field 'menuButton'", ImageView.class);
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    PhoneNumberActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.backbutton = null;
    target.menuButton = null;
    target.rootViewGroup = null;

    super.unbind();
  }
}
