/*
 * Wraps the speed test landing layout in a holder whose public final fields point at its child
 * views, so callers reach them without their own lookups. inflate builds the view tree from the
 * layout resource, adds it to a parent only on request, and hands the root to bind. bind looks up
 * each required child by ID in a fixed order, stops at the first one that is absent, and reports
 * that ID's resource name in a NullPointerException. The constructor runs only when every lookup
 * succeeds, so a built binding never holds a null field.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import it.homobile.ho.R;

public final class HomeSpeedTestLandingBinding {
  /**
   * Root of the bound tree: the same object passed to bind, after a cast. It is private and
   * reached through getRoot.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout chooseRoomContainer;

  public final Button ctaHistorical;

  public final ImageView infoIcon;

  public final LinearLayout layoutSelectRoom;

  public final LottieAnimationView lottieAnimation;

  public final ConstraintLayout roomNotSelectedDialog;

  public final ConstraintLayout roomWifiDialog;

  public final TextView selectedRoom;

  public final TextView speedTestDescription;

  public final TextView speedTestLandingChooseRoom;

  public final TextView speedTestLandingTitle;

  public final TextView speedTestTitle;

  public final ConstraintLayout whiteCircle;

  /**
   * Takes every view bind found, listed in bind's lookup order. Only the arguments with a matching
   * field are stored, and none can be null because bind checks each one first.
   */
  private HomeSpeedTestLandingBinding(ConstraintLayout rootView, ImageView chevronRight,
      ConstraintLayout chooseRoomContainer, Button ctaHistorical,
      ImageView infoIcon, ConstraintLayout layoutRoundLottie,
      LinearLayout layoutSelectRoom, LottieAnimationView lottieAnimation,
      ConstraintLayout roomNotSelectedDialog,
      TextView roomNotSelectedDialogSubtitle,
      TextView roomNotSelectedDialogTitle, ConstraintLayout roomWifiDialog,
      TextView selectedRoom, TextView speedTestDescription,
      TextView speedTestLandingChooseRoom, TextView speedTestLandingTitle,
      TextView speedTestTitle, ConstraintLayout whiteCircle,
      TextView wifiDialogSubtitle, TextView wifiDialogTitle) {
    this.rootView = rootView;
    this.chooseRoomContainer = chooseRoomContainer;
    this.ctaHistorical = ctaHistorical;
    this.infoIcon = infoIcon;
    this.layoutSelectRoom = layoutSelectRoom;
    this.lottieAnimation = lottieAnimation;
    this.roomNotSelectedDialog = roomNotSelectedDialog;
    this.roomWifiDialog = roomWifiDialog;
    this.selectedRoom = selectedRoom;
    this.speedTestDescription = speedTestDescription;
    this.speedTestLandingChooseRoom = speedTestLandingChooseRoom;
    this.speedTestLandingTitle = speedTestLandingTitle;
    this.speedTestTitle = speedTestTitle;
    this.whiteCircle = whiteCircle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater always gets false for attachment, so the parent only supplies layout parameters
   * and the root is added by hand when asked. Passing true with a null parent throws a
   * NullPointerException at addView.
   */
  public static HomeSpeedTestLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ho_for_home_speed_test_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView. A missing child is therefore reported only once the root
    // is already attached to the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout that contains every ID below. A root of another
   * type passes all lookups and then throws ClassCastException at the constructor call.
   */
  public static HomeSpeedTestLandingBinding bind(View rootView) {
    int id;
    // When a lookup fails, the labeled block is left at once with id still holding the ID being
    // searched, so the message names exactly that view. Example: if chevron_right exists but
    // choose_room_container does not, the block exits at the second check and the exception names
    // choose_room_container.
    missingId: {
      // Each ID checked here is required, whether or not the binding exposes a field for it.
      // findViewById searches the root and all its descendants, so the view may sit at any depth.
      id = R.id.chevron_right;
      ImageView chevronRight = rootView.findViewById(id);
      if (chevronRight == null) {
        break missingId;
      }

      id = R.id.choose_room_container;
      ConstraintLayout chooseRoomContainer = rootView.findViewById(id);
      if (chooseRoomContainer == null) {
        break missingId;
      }

      id = R.id.cta_historical;
      Button ctaHistorical = rootView.findViewById(id);
      if (ctaHistorical == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.layout_round_lottie;
      ConstraintLayout layoutRoundLottie = rootView.findViewById(id);
      if (layoutRoundLottie == null) {
        break missingId;
      }

      id = R.id.layout_select_room;
      LinearLayout layoutSelectRoom = rootView.findViewById(id);
      if (layoutSelectRoom == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = rootView.findViewById(id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.room_not_selected_dialog;
      ConstraintLayout roomNotSelectedDialog = rootView.findViewById(id);
      if (roomNotSelectedDialog == null) {
        break missingId;
      }

      id = R.id.room_not_selected_dialog_subtitle;
      TextView roomNotSelectedDialogSubtitle = rootView.findViewById(id);
      if (roomNotSelectedDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.room_not_selected_dialog_title;
      TextView roomNotSelectedDialogTitle = rootView.findViewById(id);
      if (roomNotSelectedDialogTitle == null) {
        break missingId;
      }

      id = R.id.room_wifi_dialog;
      ConstraintLayout roomWifiDialog = rootView.findViewById(id);
      if (roomWifiDialog == null) {
        break missingId;
      }

      id = R.id.selected_room;
      TextView selectedRoom = rootView.findViewById(id);
      if (selectedRoom == null) {
        break missingId;
      }

      id = R.id.speed_test_description;
      TextView speedTestDescription = rootView.findViewById(id);
      if (speedTestDescription == null) {
        break missingId;
      }

      id = R.id.speed_test_landing_choose_room;
      TextView speedTestLandingChooseRoom = rootView.findViewById(id);
      if (speedTestLandingChooseRoom == null) {
        break missingId;
      }

      id = R.id.speed_test_landing_title;
      TextView speedTestLandingTitle = rootView.findViewById(id);
      if (speedTestLandingTitle == null) {
        break missingId;
      }

      id = R.id.speed_test_title;
      TextView speedTestTitle = rootView.findViewById(id);
      if (speedTestTitle == null) {
        break missingId;
      }

      id = R.id.white_circle;
      ConstraintLayout whiteCircle = rootView.findViewById(id);
      if (whiteCircle == null) {
        break missingId;
      }

      id = R.id.wifi_dialog_subtitle;
      TextView wifiDialogSubtitle = rootView.findViewById(id);
      if (wifiDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.wifi_dialog_title;
      TextView wifiDialogTitle = rootView.findViewById(id);
      if (wifiDialogTitle == null) {
        break missingId;
      }

      return new HomeSpeedTestLandingBinding((ConstraintLayout) rootView, chevronRight,
          chooseRoomContainer, ctaHistorical, infoIcon, layoutRoundLottie, layoutSelectRoom,
          lottieAnimation, roomNotSelectedDialog, roomNotSelectedDialogSubtitle,
          roomNotSelectedDialogTitle, roomWifiDialog, selectedRoom, speedTestDescription,
          speedTestLandingChooseRoom, speedTestLandingTitle, speedTestTitle, whiteCircle,
          wifiDialogSubtitle, wifiDialogTitle);
    }
    // Reached only through a break, since the success path returns inside the block.
    // getResourceName turns the int ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
