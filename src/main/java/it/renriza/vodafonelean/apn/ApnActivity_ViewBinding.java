/*
 * Connects ApnActivity's view fields to the views of its inflated layout and clears them again.
 * The constructor first lets the base binding handle the base class's views, then looks up each id
 * in the source view and casts it; unbind clears this class's six fields before delegating to the
 * base.
 */
package it.renriza.vodafonelean.apn;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class ApnActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApnActivity target;

  public ApnActivity_ViewBinding(ApnActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all six views.
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.backbutton = Utils.findRequiredViewAsType(source, R.id.toolbar_arrow_ic, "field 'backbutton'", ImageView.class);
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_ic, "field 'menuButton'", ImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.apn_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ApnActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rootViewGroup = null;
    target.pageTitle = null;
    target.backbutton = null;
    target.menuButton = null;
    target.appBar = null;
    target.fragmentContainer = null;

    super.unbind();
  }
}
