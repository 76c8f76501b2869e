/*
 * Binds a confirmation bottom sheet with a title, subtitle, cancel and confirm buttons and a close
 * icon, and exposes all five as fields. Both inflate methods hand the inflated root to bind. bind
 * looks the five views up in order and builds the object only when every one exists. Otherwise it
 * throws NullPointerException with the first missing id's resource name.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class SpidChangeFlowBinding {
  private final ConstraintLayout rootView;

  public final TextView changeFlowSubtitle;

  public final TextView changeFlowTitle;

  public final Button cancelButton;

  public final Button confirmButton;

  /**
   * Found at icon_close, the same id name that SpeedTestInfoBottomSheetBinding uses. findViewById
   * searches only the given root and its descendants, so each binding resolves the view inside its
   * own layout.
   */
  public final ImageView closeIcon;

  private SpidChangeFlowBinding(ConstraintLayout rootView, TextView changeFlowSubtitle,
      TextView changeFlowTitle, Button cancelButton, Button confirmButton, ImageView closeIcon) {
    this.rootView = rootView;
    this.changeFlowSubtitle = changeFlowSubtitle;
    this.changeFlowTitle = changeFlowTitle;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static SpidChangeFlowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpidChangeFlowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the sheet's own root, which bind casts to ConstraintLayout.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_spid_change_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpidChangeFlowBinding bind(View rootView) {
    int id;
    // Lookups run subtitle, title, cancel, confirm, close, and a failed one exits with id
    // unchanged. For example, if cta_confirm is missing, the message names cta_confirm and
    // icon_close is never looked up.
    missingId: {
      id = R.id.change_flow_subtitle;
      TextView changeFlowSubtitle = rootView.findViewById(id);
      if (changeFlowSubtitle == null) {
        break missingId;
      }

      id = R.id.change_flow_title;
      TextView changeFlowTitle = rootView.findViewById(id);
      if (changeFlowTitle == null) {
        break missingId;
      }

      id = R.id.cta_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cta_confirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.icon_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      return new SpidChangeFlowBinding((ConstraintLayout) rootView, changeFlowSubtitle,
          changeFlowTitle, cancelButton, confirmButton, closeIcon);
    }
    // getResourceName converts the last attempted id to its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
