/*
 * Binds a room selection bottom sheet and exposes its close icon, its continue button and a
 * RecyclerView for the room list. bind also requires a title at room_selector_title and a subtitle
 * at room_seletor_subtitle. That second id is spelled as written and must match the layout
 * exactly. Both inflate paths end in bind, which throws NullPointerException naming the first
 * missing id.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import it.homobile.ho.R;

public final class RoomSelectorBottomSheetBinding {
  private final ConstraintLayout rootView;

  public final ImageView closeIcon;

  public final Button continueButton;

  /**
   * bind sets no adapter or layout manager on the list; it only locates the view at room_rv.
   */
  public final RecyclerView roomList;

  private RoomSelectorBottomSheetBinding(ConstraintLayout rootView, ImageView closeIcon,
      Button continueButton, RecyclerView roomList, TextView roomSelectorTitle,
      TextView roomSeletorSubtitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.continueButton = continueButton;
    this.roomList = roomList;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static RoomSelectorBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RoomSelectorBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the sheet's own root, which bind casts to
    // ConstraintLayout. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.ho_for_home_speed_test_room_selector_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoomSelectorBottomSheetBinding bind(View rootView) {
    int id;
    // A failed lookup exits this block with id unchanged. For example, if the subtitle id in the
    // layout were spelled differently, id would hold R.id.room_seletor_subtitle at the throw,
    // after the other four views were found.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.continue_cta;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.room_rv;
      RecyclerView roomList = rootView.findViewById(id);
      if (roomList == null) {
        break missingId;
      }

      id = R.id.room_selector_title;
      TextView roomSelectorTitle = rootView.findViewById(id);
      if (roomSelectorTitle == null) {
        break missingId;
      }

      id = R.id.room_seletor_subtitle;
      TextView roomSeletorSubtitle = rootView.findViewById(id);
      if (roomSeletorSubtitle == null) {
        break missingId;
      }

      return new RoomSelectorBottomSheetBinding((ConstraintLayout) rootView, closeIcon,
          continueButton, roomList, roomSelectorTitle, roomSeletorSubtitle);
    }
    // Maps the numeric id back to a readable package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
