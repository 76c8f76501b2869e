/*
 * Binds activity_sms_bank_deactivate_success and exposes a close button, a close icon and a
 * settings link text. It adds a one-argument inflate that builds the view with no parent. bind
 * checks five app ids, then a title id taken from the butterknife runtime R class, and throws a
 * NullPointerException naming the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class SmsBankDeactivateSuccessBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView linkToSmsBankSettings;

  /**
   * The description, the OK icon, the root passed again as root, and the title are required but
   * not stored.
   */
  private SmsBankDeactivateSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull TextView description, @NonNull ImageView closeIcon,
      @NonNull ImageView iconOk, @NonNull TextView linkToSmsBankSettings,
      @NonNull ConstraintLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeIcon = closeIcon;
    this.linkToSmsBankSettings = linkToSmsBankSettings;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsBankDeactivateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the inflater has no parent to take layout parameters
    // from, and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsBankDeactivateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sms_bank_deactivate_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsBankDeactivateSuccessBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iconOk;
      ImageView iconOk = rootView.findViewById(id);
      if (iconOk == null) {
        break missingId;
      }

      id = R.id.linkToSmsBankSettings;
      TextView linkToSmsBankSettings = rootView.findViewById(id);
      if (linkToSmsBankSettings == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout passes the five
      // earlier checks and then throws ClassCastException before the title is looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The title id comes from butterknife.runtime.R rather than the app's R, so the view must
      // carry that library's id.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new SmsBankDeactivateSuccessBinding((ConstraintLayout) rootView, closeButton,
          description, closeIcon, iconOk, linkToSmsBankSettings, root, title);
    }
    // id holds the last id assigned before the break, for example R.id.iconOk when the close
    // button, description and close icon exist but the OK icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
