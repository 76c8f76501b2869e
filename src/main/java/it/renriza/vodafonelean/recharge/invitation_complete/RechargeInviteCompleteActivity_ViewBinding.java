/*
 * Butter Knife binding for RechargeInviteCompleteActivity. The constructor resolves three views by
 * id into the activity's fields and wires the close button to onCloseButtonClick. unbind reverses
 * every assignment, so the activity stops referencing the views.
 */
package it.renriza.vodafonelean.recharge.invitation_complete;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class RechargeInviteCompleteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeInviteCompleteActivity target;

  private View closeView;

  public RechargeInviteCompleteActivity_ViewBinding(final RechargeInviteCompleteActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the given description, if the
    // id is absent from the layout or the view has another type.
    target.hoText = Utils.findRequiredViewAsType(source, R.id.ho_logo, "field 'hoText'", TextView.class);
    target.phoneNumberOrNameText = Utils.findRequiredViewAsType(source, R.id.name_label, "field 'phoneNumberOrNameText'", TextView.class);

    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseButtonClick'");
    closeView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap calls onCloseButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeInviteCompleteActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and fails instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hoText = null;
    target.phoneNumberOrNameText = null;

    target.rootViewGroup = null;

    closeView.setOnClickListener(null);
    closeView = null;

    super.unbind();
  }
}
