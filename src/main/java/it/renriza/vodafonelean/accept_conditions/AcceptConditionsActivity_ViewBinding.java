/*
 * Binds the views of AcceptConditionsActivity. The constructor lets the base class bind its own
 * views, then looks up each id in source, casts it and writes it into the activity's
 * package-visible fields. unbind nulls those fields and then lets the base class clear its own.
 */
package it.renriza.vodafonelean.accept_conditions;

import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class AcceptConditionsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private AcceptConditionsActivity target;

  public AcceptConditionsActivity_ViewBinding(AcceptConditionsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.backbutton = Utils.findRequiredViewAsType(source, R.id.toolbar_arrow_ic, "field 'backbutton'", ImageView.class);
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_ic, "field 'menuButton'", ImageView.class);
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.simActivationProgress = Utils.findRequiredViewAsType(source, R.id.sim_activation_progress, "field 'simActivationProgress'", ProgressBar.class);
    target.animationLayout = Utils.findRequiredViewAsType(source, R.id.animation_layout, "field 'animationLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AcceptConditionsActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageTitle = null;
    target.backbutton = null;
    target.menuButton = null;
    target.rootViewGroup = null;
    target.appBarLayout = null;
    target.simActivationProgress = null;
    target.animationLayout = null;

    // The base class is unbound last, after this class's fields are cleared.
    super.unbind();
  }
}
