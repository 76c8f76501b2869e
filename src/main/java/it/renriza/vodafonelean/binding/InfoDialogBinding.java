/*
 * Resolves a description, a close icon and a title in a LinearLayout-rooted dialog layout. There
 * is no inflate here, so a caller must inflate the layout itself and pass its root to bind.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.homobile.ho.R;

/**
 * A view binding class for {@link android.widget.LinearLayout} layout.
 */
public final class InfoDialogBinding {

  private final LinearLayout rootView;

  public final ImageView closeIcon;

  private InfoDialogBinding(LinearLayout rootView, TextView description, ImageView closeIcon,
      TextView title) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The three ids are checked in order. The first null result breaks out of the block, and its id
   * is reported in the exception message.
   */
  public static InfoDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ic_close_info_dialog;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // This id comes from butterknife.runtime.R, not the app's R, so the title view in the layout must
      // carry that id.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView must be the LinearLayout at the top of the layout, or this cast throws.
      return new InfoDialogBinding((LinearLayout) rootView, description, closeIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
