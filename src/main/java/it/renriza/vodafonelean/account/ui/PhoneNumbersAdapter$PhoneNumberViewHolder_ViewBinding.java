/*
 * Binds the single phone number text view of a list row onto PhoneNumberViewHolder, and clears it
 * again on unbind. Like the other bindings, unbind may be called only once.
 */
package it.renriza.vodafonelean.account.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class PhoneNumbersAdapter$PhoneNumberViewHolder_ViewBinding implements Unbinder {
  private PhoneNumbersAdapter.PhoneNumberViewHolder target;

  public PhoneNumbersAdapter$PhoneNumberViewHolder_ViewBinding(
      PhoneNumbersAdapter.PhoneNumberViewHolder target, View source) {
    this.target = target;

    // This throws if the row layout has no TextView with this id.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number_txt, "field 'phoneNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneNumbersAdapter.PhoneNumberViewHolder target = this.target;
    // The stored target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
  }
}
