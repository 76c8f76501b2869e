/*
 * Butter Knife binding for RechargeErrorActivity. The constructor binds the root container and
 * attaches debounced listeners to the close icon and the retry button. unbind detaches them and
 * clears the fields, and it may run only once.
 */
package it.renriza.vodafonelean.recharge.recharge_completed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class RechargeErrorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeErrorActivity target;

  private View closeIconView;
  private View retryView;

  public RechargeErrorActivity_ViewBinding(final RechargeErrorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    View view;
    // Both ids must exist in the inflated layout, or findRequiredView throws IllegalStateException
    // with the method name in its message.
    view = Utils.findRequiredView(source, R.id.close_icon, "method 'onBackToHomeClick'");
    closeIconView = view;
    // Debouncing ignores further taps until a reset posted to the main thread runs, so a quick
    // double tap yields one onBackToHomeClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "method 'onRetryClick'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above, before it reaches the
    // listener fields.
    this.target = null;

    target.rootViewGroup = null;

    // Removing the listeners drops the activity reference that each anonymous listener captures.
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    retryView.setOnClickListener(null);
    retryView = null;

    super.unbind();
  }
}
