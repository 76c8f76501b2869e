/*
 * Finds each view that UpdateVersionActivity needs by its resource id and assigns it to the
 * matching activity field. unbind later clears those fields. Both methods chain to the base class
 * binding, so the base class's views are bound and released as well.
 */
package it.renriza.vodafonelean.version;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class UpdateVersionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateVersionActivity target;

  public UpdateVersionActivity_ViewBinding(UpdateVersionActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing from the layout or has a different
    // type, so a layout change fails at bind time rather than later.
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    target.updateTitleTextView = Utils.findRequiredViewAsType(source, R.id.update_header, "field 'updateTitleTextView'", TextView.class);
    target.updateMessageTextView = Utils.findRequiredViewAsType(source, R.id.update_message, "field 'updateMessageTextView'", TextView.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.update_button, "field 'updateButton'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateVersionActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootViewGroup = null;
    target.updateTitleTextView = null;
    target.updateMessageTextView = null;
    target.updateButton = null;

    // The base class is released after this class's own fields are cleared.
    super.unbind();
  }
}
