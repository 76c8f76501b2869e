/*
 * Holds direct references to the child views of the speed test result layout, whose root is a
 * ScrollView. inflate creates the tree from its layout resource without attaching it, adds it to
 * the parent only on request, and passes the root to bind. bind resolves each required child by ID
 * in a fixed sequence and builds the holder only if none is missing. The first absent ID is
 * reported through a NullPointerException that carries its resource name.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class HomeSpeedTestResultBinding {
  private final ScrollView rootView;

  public final Button bottomButtonBlue;

  public final Button bottomButtonWhite;

  public final TextView description;

  public final TextView inTheRoom;

  public final LinearLayout bottomButtonLayout;

  public final ConstraintLayout pinkBoxLayout;

  public final Button pinkBoxButton;

  public final TextView pinkBoxText;

  public final TextView pinkDescription;

  public final ImageView speedTestResultIcon;

  public final TextView title;

  public final Button tryAnotherButton;

  /**
   * Arguments arrive in bind's lookup order. roomLinearLayout is accepted but has no field, and
   * every stored reference is non-null because bind rejects any missing view before calling here.
   */
  private HomeSpeedTestResultBinding(ScrollView rootView,
      Button bottomButtonBlue, Button bottomButtonWhite,
      TextView description, TextView inTheRoom,
      LinearLayout bottomButtonLayout, ConstraintLayout pinkBoxLayout,
      Button pinkBoxButton, TextView pinkBoxText,
      TextView pinkDescription, LinearLayout roomLinearLayout,
      ImageView speedTestResultIcon, TextView title,
      Button tryAnotherButton) {
    this.rootView = rootView;
    this.bottomButtonBlue = bottomButtonBlue;
    this.bottomButtonWhite = bottomButtonWhite;
    this.description = description;
    this.inTheRoom = inTheRoom;
    this.bottomButtonLayout = bottomButtonLayout;
    this.pinkBoxLayout = pinkBoxLayout;
    this.pinkBoxButton = pinkBoxButton;
    this.pinkBoxText = pinkBoxText;
    this.pinkDescription = pinkDescription;
    this.speedTestResultIcon = speedTestResultIcon;
    this.title = title;
    this.tryAnotherButton = tryAnotherButton;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The attachToParent flag is not forwarded to the inflater, so inflation only borrows the
   * parent's layout parameters. A true flag with a null parent makes addView throw.
   */
  public static HomeSpeedTestResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ho_for_home_speed_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ScrollView root that holds all the IDs below. Any other root type passes every
   * lookup and then fails with ClassCastException at the constructor call.
   */
  public static HomeSpeedTestResultBinding bind(View rootView) {
    int id;
    // A failed check breaks out of this block with id left at the view being sought, so the
    // message after the block names the first missing view in lookup order. For example, a layout
    // lacking pink_box_text reports that ID even if later IDs are also absent.
    missingId: {
      id = R.id.bottom_button_blue;
      Button bottomButtonBlue = rootView.findViewById(id);
      if (bottomButtonBlue == null) {
        break missingId;
      }

      id = R.id.bottom_button_white;
      Button bottomButtonWhite = rootView.findViewById(id);
      if (bottomButtonWhite == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.in_the_room;
      TextView inTheRoom = rootView.findViewById(id);
      if (inTheRoom == null) {
        break missingId;
      }

      // Field names differ from resource names here: layout_bottom_button fills
      // bottomButtonLayout, and likewise layout_pink_box fills pinkBoxLayout.
      id = R.id.layout_bottom_button;
      LinearLayout bottomButtonLayout = rootView.findViewById(id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.layout_pink_box;
      ConstraintLayout pinkBoxLayout = rootView.findViewById(id);
      if (pinkBoxLayout == null) {
        break missingId;
      }

      id = R.id.pink_box_button;
      Button pinkBoxButton = rootView.findViewById(id);
      if (pinkBoxButton == null) {
        break missingId;
      }

      id = R.id.pink_box_text;
      TextView pinkBoxText = rootView.findViewById(id);
      if (pinkBoxText == null) {
        break missingId;
      }

      id = R.id.pink_description;
      TextView pinkDescription = rootView.findViewById(id);
      if (pinkDescription == null) {
        break missingId;
      }

      id = R.id.room_linear_layout;
      LinearLayout roomLinearLayout = rootView.findViewById(id);
      if (roomLinearLayout == null) {
        break missingId;
      }

      id = R.id.speed_test_result_icon;
      ImageView speedTestResultIcon = rootView.findViewById(id);
      if (speedTestResultIcon == null) {
        break missingId;
      }

      // The title ID is read from the butterknife runtime library's R class, not the app's own R.
      // The view is found only if the layout's title ID resolves to that same value.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.try_another_button;
      Button tryAnotherButton = rootView.findViewById(id);
      if (tryAnotherButton == null) {
        break missingId;
      }

      return new HomeSpeedTestResultBinding((ScrollView) rootView, bottomButtonBlue,
          bottomButtonWhite, description, inTheRoom, bottomButtonLayout, pinkBoxLayout,
          pinkBoxButton, pinkBoxText, pinkDescription, roomLinearLayout, speedTestResultIcon,
          title, tryAnotherButton);
    }
    // Runs only after a break. getResourceName yields the ID's full package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
