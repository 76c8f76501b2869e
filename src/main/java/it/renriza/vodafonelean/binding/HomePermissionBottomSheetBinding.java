/*
 * Gives typed access to the back, close and settings controls of a permission bottom sheet. The
 * inflate methods inflate the layout and hand its root to bind. bind checks six views in turn and
 * builds the object only if all of them are present. Those six include a title, a description and
 * an icon that callers cannot reach. A missing view ends in a NullPointerException that names its
 * id.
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

public final class HomePermissionBottomSheetBinding {
  private final ConstraintLayout rootView;

  public final Button backButton;

  /**
   * Found at close_btn as an ImageView. findViewById's result is cast to the declared type, so a
   * view of another class at that id fails with ClassCastException.
   */
  public final ImageView closeButton;

  public final Button settingsButton;

  private HomePermissionBottomSheetBinding(ConstraintLayout rootView, Button backButton,
      TextView bottomsheetDescription, TextView bottomsheetTitle, ImageView closeButton,
      Button settingsButton, ImageView icon) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.settingsButton = settingsButton;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static HomePermissionBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomePermissionBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, and bind casts that root to
    // ConstraintLayout. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_ho_for_home_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomePermissionBottomSheetBinding bind(View rootView) {
    int id;
    // Each failed check jumps past the return to the throw, with id still holding the lookup that
    // failed. For example, if back_button through close_btn are found but go_to_settings_button is
    // not, the message names go_to_settings_button.
    missingId: {
      id = R.id.back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomsheet_description;
      TextView bottomsheetDescription = rootView.findViewById(id);
      if (bottomsheetDescription == null) {
        break missingId;
      }

      id = R.id.bottomsheet_title;
      TextView bottomsheetTitle = rootView.findViewById(id);
      if (bottomsheetTitle == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.go_to_settings_button;
      Button settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      // The icon id comes from butterknife.runtime.R, not the app's R.
      id = butterknife.runtime.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new HomePermissionBottomSheetBinding((ConstraintLayout) rootView, backButton,
          bottomsheetDescription, bottomsheetTitle, closeButton, settingsButton, icon);
    }
    // The numeric id is mapped back to its package:type/name form so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
