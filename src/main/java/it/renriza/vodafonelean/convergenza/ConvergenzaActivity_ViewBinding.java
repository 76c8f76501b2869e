/*
 * Adds ConvergenzaActivity's page title to the bindings of BaseActivity_ViewBinding. The base
 * class binds first when created, and is unbound last.
 */
package it.renriza.vodafonelean.convergenza;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public final class ConvergenzaActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConvergenzaActivity target;

  public ConvergenzaActivity_ViewBinding(ConvergenzaActivity target, View source) {
    // The superclass constructor runs first and binds the base activity's own fields before the
    // page title is looked up.
    super(target, source);

    this.target = target;

    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ConvergenzaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;

    // Calling super last means a repeated unbind fails on this class's own check before the base
    // bindings are touched.
    super.unbind();
  }
}
