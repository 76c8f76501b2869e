/*
 * Wires the fragment's name views, logo and invite button to the inflated layout and routes invite
 * clicks to onInviteClick. Each lookup is required, so a missing view fails at bind time. unbind
 * clears every field it set and may run only once.
 */
package it.renriza.vodafonelean.recharge.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class RechargeInviteFragment_ViewBinding implements Unbinder {
  private RechargeInviteFragment target;

  private View inviteView;

  public RechargeInviteFragment_ViewBinding(final RechargeInviteFragment target, View source) {
    this.target = target;

    View view;
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'nameTitle'", TextView.class);
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.name_label, "field 'nameLabel'", TextView.class);
    target.hoText = Utils.findRequiredViewAsType(source, R.id.ho_logo, "field 'hoText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.invite, "method 'onInviteClick'");
    inviteView = view;
    // Uses a debouncing listener, so closely repeated taps are dropped rather than each calling
    // onInviteClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInviteClick();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeInviteFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTitle = null;
    target.nameLabel = null;
    target.hoText = null;

    // Removes the click listener so the retained view no longer calls back into the fragment.
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
