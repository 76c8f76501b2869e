/*
 * Binds the three annotated layout views of TermsAndConditionsActivity from the source view and
 * clears them again on unbind; continueButton is not bound here.
 */
package it.renriza.vodafonelean.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class TermsAndConditionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TermsAndConditionsActivity activity;

  public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has a
    // different type.
    activity.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    activity.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    activity.animationLayout = Utils.findRequiredViewAsType(source, R.id.animation_layout, "field 'animationLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TermsAndConditionsActivity activity = this.activity;
    // A second unbind fails here because the activity reference is nulled on the first call.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.rootViewGroup = null;
    activity.rootLayout = null;
    activity.animationLayout = null;

    // Base bindings are released after this class's fields are cleared.
    super.unbind();
  }
}
