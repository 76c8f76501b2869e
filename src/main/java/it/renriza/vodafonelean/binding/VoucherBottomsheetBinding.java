/*
 * Wraps the voucher bottom sheet, whose root is a LinearLayoutCompat. The sheet has a header, a
 * partner icon, a partner name and title, a description, a close icon and an action button.
 * inflate builds the layout and passes the root to bind. bind looks up all seven children in a
 * fixed order and stops at the first missing one, throwing a NullPointerException named after its
 * id. Otherwise it returns the binding, whose fields let callers set the partner details and
 * handle clicks.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

/**
 * Instances come only from bind, so every public field holds a view that was found and is not
 * null.
 */
public final class VoucherBottomsheetBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button bottomsheetButton;

  @NonNull
  public final ImageView bottomsheetClose;

  @NonNull
  public final TextView bottomsheetDescription;

  @NonNull
  public final TextView bottomsheetPartnerTitle;

  /**
   * An ImageView found by icon_partner, kept apart from partnerName so callers can set the icon
   * and the name separately.
   */
  @NonNull
  public final ImageView iconPartner;

  @NonNull
  public final TextView partnerName;

  private VoucherBottomsheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button bottomsheetButton, @NonNull ImageView bottomsheetClose,
      @NonNull TextView bottomsheetDescription, @NonNull ConstraintLayout bottomsheetHeader,
      @NonNull TextView bottomsheetPartnerTitle, @NonNull ImageView iconPartner,
      @NonNull TextView partnerName) {
    this.rootView = rootView;
    this.bottomsheetButton = bottomsheetButton;
    this.bottomsheetClose = bottomsheetClose;
    this.bottomsheetDescription = bottomsheetDescription;
    this.bottomsheetPartnerTitle = bottomsheetPartnerTitle;
    this.iconPartner = iconPartner;
    this.partnerName = partnerName;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is passed as false, inflate returns this layout's root rather than
    // the parent; attaching afterwards calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voucher_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherBottomsheetBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing one is reported by its resource name.
    int id;
    // findViewById's generic result is cast on assignment, so a view with a listed id but another
    // class throws ClassCastException instead of being reported as missing.
    missingId: {
      id = R.id.bottomsheet_button;
      Button bottomsheetButton = rootView.findViewById(id);
      if (bottomsheetButton == null) {
        break missingId;
      }

      id = R.id.bottomsheet_close;
      ImageView bottomsheetClose = rootView.findViewById(id);
      if (bottomsheetClose == null) {
        break missingId;
      }

      id = R.id.bottomsheet_description;
      TextView bottomsheetDescription = rootView.findViewById(id);
      if (bottomsheetDescription == null) {
        break missingId;
      }

      // The header must be present as a ConstraintLayout for the binding to be built, though
      // callers reach the partner views through their own fields.
      id = R.id.bottomsheet_header;
      ConstraintLayout bottomsheetHeader = rootView.findViewById(id);
      if (bottomsheetHeader == null) {
        break missingId;
      }

      id = R.id.bottomsheet_partner_title;
      TextView bottomsheetPartnerTitle = rootView.findViewById(id);
      if (bottomsheetPartnerTitle == null) {
        break missingId;
      }

      id = R.id.icon_partner;
      ImageView iconPartner = rootView.findViewById(id);
      if (iconPartner == null) {
        break missingId;
      }

      id = R.id.partner_name;
      TextView partnerName = rootView.findViewById(id);
      if (partnerName == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw.
      return new VoucherBottomsheetBinding((LinearLayoutCompat) rootView, bottomsheetButton,
          bottomsheetClose, bottomsheetDescription, bottomsheetHeader, bottomsheetPartnerTitle,
          iconPartner, partnerName);
    }
    // id holds the first lookup that returned null, so if both icon_partner and partner_name are
    // absent, icon_partner is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
