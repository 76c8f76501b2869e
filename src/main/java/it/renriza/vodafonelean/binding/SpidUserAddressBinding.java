/*
 * Exposes the address value text of a LinearLayout-rooted view after confirming that its label,
 * subtitle and value texts are all present.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.homobile.ho.R;

public final class SpidUserAddressBinding {
  public final TextView addressValue;

  private SpidUserAddressBinding(LinearLayout rootView,
      TextView spidUserAddressLabel, TextView spidUserAddressSubtitle,
      TextView addressValue) {
    this.addressValue = addressValue;
  }

  /**
   * Only bind is offered, so the caller must pass a view that is already inflated. Its root must
   * be a LinearLayout, or the constructor call throws ClassCastException. If any of the three IDs
   * is missing, the first one in lookup order is named in a NullPointerException.
   */
  public static SpidUserAddressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.spid_user_address_label;
      TextView spidUserAddressLabel = rootView.findViewById(id);
      if (spidUserAddressLabel == null) {
        break missingId;
      }

      id = R.id.spid_user_address_subtitle;
      TextView spidUserAddressSubtitle = rootView.findViewById(id);
      if (spidUserAddressSubtitle == null) {
        break missingId;
      }

      id = R.id.spid_user_address_value;
      TextView addressValue = rootView.findViewById(id);
      if (addressValue == null) {
        break missingId;
      }

      return new SpidUserAddressBinding((LinearLayout) rootView, spidUserAddressLabel,
          spidUserAddressSubtitle, addressValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
