/*
 * Binds WhatsupActivity's views to its fields and connects the toolbar back and close icons to
 * their click handlers. References to those two views are kept so unbind can detach their
 * listeners. Both directions chain to the base class binding after or before the activity's own
 * work.
 */
package it.renriza.vodafonelean.whatsup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class WhatsupActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as released.
   */
  private WhatsupActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back icon.
   */
  private View backView;

  private View closeView;

  public WhatsupActivity_ViewBinding(final WhatsupActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click method, so the same view is cast into
    // backbutton and given the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'backbutton' and method 'onToolbarBackButtonClick'");
    // castView throws if the view is not an ImageView.
    target.backbutton = Utils.castView(view, R.id.toolbar_arrow_ic, "field 'backbutton'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackButtonClick();
      }
    });
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_ic, "field 'menuButton'", ImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.whatsup_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // The close icon follows the same pattern as the back icon: one view fills closeButton and
    // receives the finish handler.
    view = Utils.findRequiredView(source, R.id.toolbar_close_ic, "field 'closeButton' and method 'onToolbarCloseButtonClick'");
    target.closeButton = Utils.castView(view, R.id.toolbar_close_ic, "field 'closeButton'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarCloseButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    WhatsupActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootViewGroup = null;
    target.pageTitle = null;
    target.backbutton = null;
    target.menuButton = null;
    target.appBar = null;
    target.fragmentContainer = null;
    target.closeButton = null;

    // Listeners are removed from the kept views, because the view fields on the activity have
    // already been nulled above.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // The base class binding is released last, after this class's fields and listeners.
    super.unbind();
  }
}
