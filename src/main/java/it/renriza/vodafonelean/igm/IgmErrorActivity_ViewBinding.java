/*
 * Binds the error activity's subtitle and root container, and routes taps on the close icon and
 * close button to the activity's two close handlers. unbind reverses each step, clearing fields
 * and listeners, then lets the base binding unbind.
 */
package it.renriza.vodafonelean.igm;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class IgmErrorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IgmErrorActivity target;

  private View closeIconView;

  private View closeBtnView;

  public IgmErrorActivity_ViewBinding(IgmErrorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.errorSubtitle = Utils.findRequiredViewAsType(source, R.id.error_subtitle, "field 'errorSubtitle'", TextView.class);
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    // These views are looked up only for their clicks, so they are kept in this binding rather
    // than in activity fields, which lets unbind remove the listeners later.
    view = Utils.findRequiredView(source, R.id.close_icon, "method 'onCloseClick'");
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseBtnClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    IgmErrorActivity target = this.target;
    // Bindings can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorSubtitle = null;
    target.rootViewGroup = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;

    super.unbind();
  }
}
