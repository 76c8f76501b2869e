/*
 * Binds the partner detail bottom sheet layout, rooted in a LinearLayout, and exposes its close
 * icon and its RecyclerView. The one-argument inflate delegates with a null parent and no
 * attachment. The three-argument form inflates, adds the root to a parent only on request, and
 * calls bind. bind checks four IDs in order and throws a NullPointerException naming the first one
 * not found.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.homobile.ho.R;

public final class PartnerDetailBottomSheetBinding {
  private final LinearLayout rootView;

  public final ImageView speedClose;

  public final RecyclerView partnerRecyclerview;

  /**
   * Both text views are required by bind and passed in, but only the close icon and the list are
   * stored. speedClose is filled from the bottomsheet_speed_close ID.
   */
  private PartnerDetailBottomSheetBinding(LinearLayout rootView,
      TextView bottomsheetPartnerText, ImageView speedClose,
      TextView bottomsheetSpeedTitle, RecyclerView partnerRecyclerview) {
    this.rootView = rootView;
    this.speedClose = speedClose;
    this.partnerRecyclerview = partnerRecyclerview;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PartnerDetailBottomSheetBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container at
    // inflation time.
    return inflate(inflater, null, false);
  }

  public static PartnerDetailBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_partner_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PartnerDetailBottomSheetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomsheet_partner_text;
      TextView bottomsheetPartnerText = rootView.findViewById(id);
      if (bottomsheetPartnerText == null) {
        break missingId;
      }

      id = R.id.bottomsheet_speed_close;
      ImageView speedClose = rootView.findViewById(id);
      if (speedClose == null) {
        break missingId;
      }

      id = R.id.bottomsheet_speed_title;
      TextView bottomsheetSpeedTitle = rootView.findViewById(id);
      if (bottomsheetSpeedTitle == null) {
        break missingId;
      }

      id = R.id.partner_recyclerview;
      RecyclerView partnerRecyclerview = rootView.findViewById(id);
      if (partnerRecyclerview == null) {
        break missingId;
      }

      return new PartnerDetailBottomSheetBinding((LinearLayout) rootView, bottomsheetPartnerText,
          speedClose, bottomsheetSpeedTitle, partnerRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
