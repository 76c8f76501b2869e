/*
 * Resolves the fifteen views of the fragment_spid_tabaccai_thank_you_page layout: a divider,
 * paired info and price texts, number texts, a title and subtitle, and a proceed button. inflate
 * creates the tree and passes its root to bind. bind checks every id in a fixed order and
 * constructs the binding only when all are found; otherwise it throws naming the first absent id.
 * The binding exposes the price texts, the subtitle, the number texts and the button.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;

import it.homobile.ho.R;

/**
 * A view binding class for {@link androidx.constraintlayout.widget.ConstraintLayout} layout.
 */
public final class SpidTabaccaiThankYouBinding {

  /**
   * Set from the root passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final TextView activationPrice;

  public final Button proceedButton;

  public final TextView rechargePrice;

  public final TextView simPrice;

  public final TextView subtitle;

  public final TextView yourNumber;

  public final TextView yourNumberDescription;

  public final TextView totalPrice;

  /**
   * Parameters arrive in the same order bind looks the views up. The constructor assigns fields
   * only from some of them.
   */
  private SpidTabaccaiThankYouBinding(ConstraintLayout rootView, MaterialDivider divider,
      TextView activationInfo, TextView activationPrice, TextView description, Button proceedButton,
      TextView rechargeInfo, TextView rechargePrice, TextView simInfo, TextView simPrice,
      TextView subtitle, TextView title, TextView totalInfo, TextView yourNumber,
      TextView yourNumberDescription, TextView yourNumberTitle, TextView totalPrice) {
    this.rootView = rootView;
    this.activationPrice = activationPrice;
    this.proceedButton = proceedButton;
    this.rechargePrice = rechargePrice;
    this.simPrice = simPrice;
    this.subtitle = subtitle;
    this.yourNumber = yourNumber;
    this.yourNumberDescription = yourNumberDescription;
    this.totalPrice = totalPrice;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SpidTabaccaiThankYouBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. attachToParent true then adds it through addView, so parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.fragment_spid_tabaccai_thank_you_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are missing: only the first
   * absent one, starting from the divider, appears in the message.
   */
  public static SpidTabaccaiThankYouBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_activation_info;
      TextView activationInfo = rootView.findViewById(id);
      if (activationInfo == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_activation_price;
      TextView activationPrice = rootView.findViewById(id);
      if (activationPrice == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_proceed;
      Button proceedButton = rootView.findViewById(id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_recharge_info;
      TextView rechargeInfo = rootView.findViewById(id);
      if (rechargeInfo == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_recharge_price;
      TextView rechargePrice = rootView.findViewById(id);
      if (rechargePrice == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_sim_info;
      TextView simInfo = rootView.findViewById(id);
      if (simInfo == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_sim_price;
      TextView simPrice = rootView.findViewById(id);
      if (simPrice == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_total_info;
      TextView totalInfo = rootView.findViewById(id);
      if (totalInfo == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_your_number;
      TextView yourNumber = rootView.findViewById(id);
      if (yourNumber == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_your_number_description;
      TextView yourNumberDescription = rootView.findViewById(id);
      if (yourNumberDescription == null) {
        break missingId;
      }

      id = R.id.spid_tabaccai_typ_your_number_title;
      TextView yourNumberTitle = rootView.findViewById(id);
      if (yourNumberTitle == null) {
        break missingId;
      }

      // This id's prefix differs from the other ids of this layout, so the layout must declare
      // exactly this name or the lookup returns null.
      id = R.id.spid_tabaccati_typ_total_price;
      TextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      // Most arguments share the TextView type, so this argument list must match the constructor's
      // parameter order exactly. A swap still compiles but wires the wrong view to a field.
      return new SpidTabaccaiThankYouBinding((ConstraintLayout) rootView, divider, activationInfo,
          activationPrice, description, proceedButton, rechargeInfo, rechargePrice, simInfo,
          simPrice, subtitle, title, totalInfo, yourNumber, yourNumberDescription, yourNumberTitle,
          totalPrice);
    }
    // id still holds the failing lookup's value. For example, a layout without the proceed button
    // yields a message ending in the resource name of spid_tabaccai_typ_proceed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
