/*
 * Binds a bottom sheet with a close icon, title, description and recharge button, and exposes all
 * four as fields. Both inflate methods hand the inflated root to bind. bind finds each view by id
 * in order and throws NullPointerException naming the first id it cannot find.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.homobile.ho.R;

public final class RenewalA1BottomSheetBinding {
  /**
   * bind casts the given view to LinearLayout, so a layout whose top element is another type fails
   * with ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView closeIcon;

  public final TextView description;

  public final TextView title;

  public final Button rechargeButton;

  private RenewalA1BottomSheetBinding(LinearLayout rootView, ImageView closeIcon,
      TextView description, TextView title, Button rechargeButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.description = description;
    this.title = title;
    this.rechargeButton = rechargeButton;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static RenewalA1BottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RenewalA1BottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the sheet's own root for bind. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_gestione_rinnovi_a1_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RenewalA1BottomSheetBinding bind(View rootView) {
    int id;
    // The lookups run close, description, title, recharge. For example, if bottomsheet_close and
    // bottomsheet_description are found but bottomsheet_title is not, id holds
    // R.id.bottomsheet_title at the throw.
    missingId: {
      id = R.id.bottomsheet_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.bottomsheet_description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.bottomsheet_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.recharge_btn;
      Button rechargeButton = rootView.findViewById(id);
      if (rechargeButton == null) {
        break missingId;
      }

      return new RenewalA1BottomSheetBinding((LinearLayout) rootView, closeIcon, description, title,
          rechargeButton);
    }
    // Converts the id to its package:type/name form so the message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
