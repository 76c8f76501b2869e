/*
 * Binds RestartActivity's root and toolbar views after the base class binding, and wires the back
 * arrow to onBackClick; unbind reverses both. The arrow view is kept in its own field so unbind
 * can still remove the click listener after target is cleared.
 */
package it.renriza.vodafonelean.restart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class RestartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RestartActivity target;

  private View backbuttonView;

  public RestartActivity_ViewBinding(final RestartActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    // One lookup serves both the backbutton field and the click method. The description names both
    // so that a missing id reports both uses.
    View view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'backbutton' and method 'onBackClick'");
    target.backbutton = Utils.castView(view, R.id.toolbar_arrow_ic, "field 'backbutton'", ImageView.class);
    backbuttonView = view;
    // Debouncing drops rapid repeated taps, so a quick double tap does not call onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_ic, "field 'menuButton'", ImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    RestartActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootViewGroup = null;
    target.pageTitle = null;
    target.backbutton = null;
    target.menuButton = null;
    target.appBar = null;

    // Removing the listener stops the arrow view from keeping the activity reachable after unbind.
    backbuttonView.setOnClickListener(null);
    backbuttonView = null;

    // Base class fields are cleared last, mirroring the constructor, which binds them first.
    super.unbind();
  }
}
