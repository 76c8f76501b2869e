/*
 * Binds the hoplus_partner_list_item layout, whose name differs from this class's name. inflate
 * creates the tree detached and attaches it to a parent only on request; bind then requires
 * partner_description, partner_logo and partner_title and keeps all three as public fields
 * alongside the ConstraintLayout root.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class PartnerListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView partnerDescription;

  @NonNull
  public final ImageView partnerLogo;

  @NonNull
  public final TextView partnerTitle;

  private PartnerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView partnerDescription, @NonNull ImageView partnerLogo,
      @NonNull TextView partnerTitle) {
    this.rootView = rootView;
    this.partnerDescription = partnerDescription;
    this.partnerLogo = partnerLogo;
    this.partnerTitle = partnerTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching; addView does it once if requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.hoplus_partner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.partner_description;
      TextView partnerDescription = rootView.findViewById(id);
      if (partnerDescription == null) {
        break missingId;
      }

      id = R.id.partner_logo;
      ImageView partnerLogo = rootView.findViewById(id);
      if (partnerLogo == null) {
        break missingId;
      }

      id = R.id.partner_title;
      TextView partnerTitle = rootView.findViewById(id);
      if (partnerTitle == null) {
        break missingId;
      }

      return new PartnerListItemBinding((ConstraintLayout) rootView, partnerDescription, partnerLogo,
          partnerTitle);
    }
    // For example, with description and logo present but partner_title absent, id still holds
    // R.id.partner_title and the message ends in id/partner_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
