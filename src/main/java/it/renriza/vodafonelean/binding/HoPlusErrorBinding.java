/*
 * Wraps an inflated error screen layout and gives typed access to its app bar, close button and
 * retry button. Callers can inflate the layout through either inflate method, and both end in
 * bind. Callers can also pass an already inflated view straight to bind. bind looks up seven views
 * by id in a fixed order and constructs the object only when every one is found. If any is
 * missing, it throws with the first missing id in the message.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import it.homobile.ho.R;

public final class HoPlusErrorBinding {
  /**
   * Root of the layout. bind casts the view it receives to CoordinatorLayout, so a layout whose
   * top element is of another type fails with ClassCastException before any field is set.
   */
  private final CoordinatorLayout rootView;

  public final ToolbarCloseBinding appBar;

  public final Button closeButton;

  public final Button retryButton;

  private HoPlusErrorBinding(CoordinatorLayout rootView, ToolbarCloseBinding appBar,
      Button closeButton, ImageView errorIcon, TextView errorSubtitle, TextView errorTitle,
      RelativeLayout rechargeErrorRootLayout, Button retryButton, CoordinatorLayout ricaricaCc) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.closeButton = closeButton;
    this.retryButton = retryButton;
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  public static HoPlusErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HoPlusErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, and bind needs that root. A non-null parent still supplies layout params. The
    // manual addView honours attachToParent, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hoplus_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HoPlusErrorBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the return, with id still set to the view
    // that was not found. For example, if close_btn is absent, id holds R.id.close_btn when the
    // throw below runs.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is wrapped in its own nested binding over the subtree found at app_bar.
      ToolbarCloseBinding binding_appBar = ToolbarCloseBinding.bind(appBar);

      id = R.id.close_btn;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_subtitle;
      TextView errorSubtitle = rootView.findViewById(id);
      if (errorSubtitle == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.recharge_error_root_layout;
      RelativeLayout rechargeErrorRootLayout = rootView.findViewById(id);
      if (rechargeErrorRootLayout == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // This is the same object that the next statement casts as the root.
      CoordinatorLayout ricaricaCc = (CoordinatorLayout) rootView;

      return new HoPlusErrorBinding((CoordinatorLayout) rootView, binding_appBar, closeButton,
          errorIcon, errorSubtitle, errorTitle, rechargeErrorRootLayout, retryButton, ricaricaCc);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
