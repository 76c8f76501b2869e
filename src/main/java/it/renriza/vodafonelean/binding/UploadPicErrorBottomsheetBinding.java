/*
 * Wraps the bottom sheet shown when a picture upload fails, with a LinearLayout root. inflate
 * builds the layout and passes the root to bind. bind requires five children: a close icon, a
 * description, a face icon, a retry button and a title. It throws naming the first one missing; on
 * success the binding exposes the close icon and the retry button.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.homobile.ho.R;

public final class UploadPicErrorBottomsheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button retryButton;

  /**
   * The constructor is private, so bind is the only way to get an instance, and it passes only
   * views it has checked are not null.
   */
  private UploadPicErrorBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView description, @NonNull ImageView faceIcon,
      @NonNull Button retryButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.retryButton = retryButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPicErrorBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root, for
    // example as a bottom sheet's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadPicErrorBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns this layout's own root rather than the parent; the addView
    // call that follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upload_pic_error_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPicErrorBottomsheetBinding bind(@NonNull View rootView) {
    // Every view below is required; the first missing one is reported by its resource name.
    int id;
    // Children are checked in this fixed order, and each assignment casts the view found, so a
    // wrong view class throws ClassCastException before any missing-view check.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.face_icon;
      ImageView faceIcon = rootView.findViewById(id);
      if (faceIcon == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // This title id is the one taken from the butterknife runtime R class, not the app's.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws.
      return new UploadPicErrorBottomsheetBinding((LinearLayout) rootView, closeButton, description,
          faceIcon, retryButton, title);
    }
    // Reached only by a break, so id is the failed lookup, for example retry_button, which becomes
    // package:id/retry_button in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
