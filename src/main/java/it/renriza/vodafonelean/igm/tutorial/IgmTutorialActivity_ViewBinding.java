/*
 * Binds the close icon and root ConstraintLayout of IgmTutorialActivity's layout to its fields
 * after the base activity binding runs, and clears them on unbind. The constructor throws if
 * either id is missing from the source view, or if root_viewgroup is not a ConstraintLayout.
 */
package it.renriza.vodafonelean.igm.tutorial;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.igm.abstracts.BaseMgmActivity_ViewBinding;

public final class IgmTutorialActivity_ViewBinding extends BaseMgmActivity_ViewBinding {
  private IgmTutorialActivity target;

  public IgmTutorialActivity_ViewBinding(IgmTutorialActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar_close_ic = Utils.findRequiredView(source, R.id.toolbar_close_ic, "field 'toolbar_close_ic'");
    target.root_viewgroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'root_viewgroup'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    IgmTutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call throws instead of silently
    // repeating.
    this.target = null;

    target.toolbar_close_ic = null;
    target.root_viewgroup = null;

    super.unbind();
  }
}
