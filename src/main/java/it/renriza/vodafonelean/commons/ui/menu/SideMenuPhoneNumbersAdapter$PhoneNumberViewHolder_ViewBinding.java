/*
 * Binds the row holder's single phone number TextView by id and clears it once on unbind, with the
 * same required-view lookup as the accordion's binding.
 */
package it.renriza.vodafonelean.commons.ui.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class SideMenuPhoneNumbersAdapter$PhoneNumberViewHolder_ViewBinding implements Unbinder {
    private SideMenuPhoneNumbersAdapter.PhoneNumberViewHolder target;

    public SideMenuPhoneNumbersAdapter$PhoneNumberViewHolder_ViewBinding(SideMenuPhoneNumbersAdapter.PhoneNumberViewHolder target, View source) {
        this.target = target;

        // Fails at once if the row layout lacks this id.
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number_txt, "field 'phoneNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        SideMenuPhoneNumbersAdapter.PhoneNumberViewHolder target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNumber = null;
    }
}
