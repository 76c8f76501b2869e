/*
 * Binds an info bottom sheet made of a speed icon, title, subtitle, reminder text, confirm button,
 * close icon and four bullet rows. Each bullet row has a container, a bullet image and a text.
 * Callers can reach only the root, the confirm button and the close icon. Even so, bind requires
 * all eighteen child views and throws NullPointerException naming the first one it cannot find.
 * Both inflate methods funnel into bind, so a layout change that drops or renames any of these ids
 * breaks every way of creating the binding.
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

public final class SpeedTestInfoBottomSheetBinding {
  /**
   * bind casts the given view to ConstraintLayout, so the layout's top element must be of that
   * type.
   */
  private final ConstraintLayout rootView;

  public final Button ctaUnderstand;

  public final ImageView iconClose;

  private SpeedTestInfoBottomSheetBinding(ConstraintLayout rootView, Button ctaUnderstand,
      ImageView firstBullet, ConstraintLayout firstBulletContainer, TextView firstBulletText,
      ImageView fourthBullet, ConstraintLayout fourthBulletContainer, TextView fourthBulletText,
      ImageView iconClose, TextView rememberText, ImageView secondBullet,
      ConstraintLayout secondBulletContainer, TextView secondBulletText, ImageView speedIcon,
      TextView subtitle, ImageView thirdBullet, ConstraintLayout thirdBulletContainer,
      TextView thirdBulletText, TextView title) {
    this.rootView = rootView;
    this.ctaUnderstand = ctaUnderstand;
    this.iconClose = iconClose;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static SpeedTestInfoBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpeedTestInfoBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the sheet's own root for bind. The parent, when given, only
    // supplies layout params unless attachToParent is true. In that case the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.ho_for_home_speed_test_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpeedTestInfoBottomSheetBinding bind(View rootView) {
    int id;
    // Lookups run in the order written, which is alphabetical by id name. A missing view exits the
    // block with id still set, so only the first gap is reported. For example, if both
    // fourth_bullet and second_bullet were absent, fourth_bullet is checked first, the message
    // names it, and second_bullet is never reached.
    missingId: {
      id = R.id.cta_understand;
      Button ctaUnderstand = rootView.findViewById(id);
      if (ctaUnderstand == null) {
        break missingId;
      }

      id = R.id.first_bullet;
      ImageView firstBullet = rootView.findViewById(id);
      if (firstBullet == null) {
        break missingId;
      }

      id = R.id.first_bullet_container;
      // Each bullet container is fetched as a ConstraintLayout, so the view at that id must be of
      // that class or the assignment throws ClassCastException. The same holds for the second,
      // third and fourth containers.
      ConstraintLayout firstBulletContainer = rootView.findViewById(id);
      if (firstBulletContainer == null) {
        break missingId;
      }

      id = R.id.first_bullet_text;
      TextView firstBulletText = rootView.findViewById(id);
      if (firstBulletText == null) {
        break missingId;
      }

      id = R.id.fourth_bullet;
      ImageView fourthBullet = rootView.findViewById(id);
      if (fourthBullet == null) {
        break missingId;
      }

      id = R.id.fourth_bullet_container;
      ConstraintLayout fourthBulletContainer = rootView.findViewById(id);
      if (fourthBulletContainer == null) {
        break missingId;
      }

      id = R.id.fourth_bullet_text;
      TextView fourthBulletText = rootView.findViewById(id);
      if (fourthBulletText == null) {
        break missingId;
      }

      id = R.id.icon_close;
      // One of the three views kept as fields; the check above it still runs in sequence, so an
      // earlier missing bullet view stops bind before this one is looked up.
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.remember_text;
      TextView rememberText = rootView.findViewById(id);
      if (rememberText == null) {
        break missingId;
      }

      id = R.id.second_bullet;
      ImageView secondBullet = rootView.findViewById(id);
      if (secondBullet == null) {
        break missingId;
      }

      id = R.id.second_bullet_container;
      ConstraintLayout secondBulletContainer = rootView.findViewById(id);
      if (secondBulletContainer == null) {
        break missingId;
      }

      id = R.id.second_bullet_text;
      TextView secondBulletText = rootView.findViewById(id);
      if (secondBulletText == null) {
        break missingId;
      }

      id = R.id.speed_icon;
      ImageView speedIcon = rootView.findViewById(id);
      if (speedIcon == null) {
        break missingId;
      }

      // The subtitle resolves through the app's R.
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.third_bullet;
      ImageView thirdBullet = rootView.findViewById(id);
      if (thirdBullet == null) {
        break missingId;
      }

      id = R.id.third_bullet_container;
      ConstraintLayout thirdBulletContainer = rootView.findViewById(id);
      if (thirdBulletContainer == null) {
        break missingId;
      }

      id = R.id.third_bullet_text;
      TextView thirdBulletText = rootView.findViewById(id);
      if (thirdBulletText == null) {
        break missingId;
      }

      // The title is looked up by the id declared in butterknife.runtime.R, not the app's R. The layout's
      // title view must carry that id.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new SpeedTestInfoBottomSheetBinding((ConstraintLayout) rootView, ctaUnderstand,
          firstBullet, firstBulletContainer, firstBulletText, fourthBullet, fourthBulletContainer,
          fourthBulletText, iconClose, rememberText, secondBullet, secondBulletContainer,
          secondBulletText, speedIcon, subtitle, thirdBullet, thirdBulletContainer, thirdBulletText,
          title);
    }
    // The id is mapped to its package:type/name form so the message names the missing view. With
    // eighteen lookups, this is the quickest way to tell which one failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
