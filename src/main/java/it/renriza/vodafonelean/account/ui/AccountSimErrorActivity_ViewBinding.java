/*
 * Adds AccountSimErrorActivity's subtitle and root-container fields to the base activity binding,
 * and wires the two close views to their handlers. The constructor lets the base class bind first,
 * then assigns the fields and click listeners. unbind works in reverse: it clears the fields,
 * removes the listeners, and calls the base unbind last.
 */
package it.renriza.vodafonelean.account.ui;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class AccountSimErrorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountSimErrorActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View closeIconView;

  private View closeButtonView;

  public AccountSimErrorActivity_ViewBinding(final AccountSimErrorActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the quoted field or method, when the id is missing from
    // source.
    target.errorSubtitle = Utils.findRequiredViewAsType(source, R.id.error_subtitle, "field 'errorSubtitle'", TextView.class);
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_icon, "method 'onCloseClick'");
    closeIconView = view;
    // Butterknife's debouncing listener keeps a quick double tap from calling onCloseClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseBtnClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSimErrorActivity target = this.target;
    // A repeated unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorSubtitle = null;
    target.rootViewGroup = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    // The base unbind runs after this class's own bindings are cleared.
    super.unbind();
  }
}
