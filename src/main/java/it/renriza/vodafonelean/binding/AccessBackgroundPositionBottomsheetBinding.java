/*
 * Wraps a bottom sheet layout with a LinearLayout root and exposes its close and retry controls.
 * Both inflate methods end in bind, which can also be given a view that is already inflated. bind
 * resolves the four required children and builds the binding only when all of them are present;
 * otherwise it throws, naming the missing view's resource.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.homobile.ho.R;

public final class AccessBackgroundPositionBottomsheetBinding {
  private final LinearLayout rootView;

  public final ImageView closeButton;

  public final Button retryButton;

  private AccessBackgroundPositionBottomsheetBinding(LinearLayout rootView,
      ImageView closeButton, TextView description, Button retryButton,
      TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.retryButton = retryButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a parent.
   */
  public static AccessBackgroundPositionBottomsheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccessBackgroundPositionBottomsheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params suited to
    // that parent; attaching happens separately below. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_access_background_position_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccessBackgroundPositionBottomsheetBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of the labeled block to the throw below, with id still holding
    // the value that failed.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = (Button) rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = butterknife.runtime.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AccessBackgroundPositionBottomsheetBinding((LinearLayout) rootView, closeButton,
          description, retryButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
