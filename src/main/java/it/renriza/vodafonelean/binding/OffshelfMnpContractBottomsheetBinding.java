/*
 * Wraps a bottom sheet layout with a LinearLayout root and exposes its close button, description,
 * retry button and title. Every construction path runs through bind, which looks up the four
 * children in a fixed order. bind builds the binding only if all of them are found; the first
 * absent one aborts with a NullPointerException that names its resource.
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

public final class OffshelfMnpContractBottomsheetBinding {
  private final LinearLayout rootView;

  public final ImageView closeButton;

  public final TextView description;

  public final Button retryButton;

  /**
   * Looked up through butterknife.runtime.R.id.title, not through the R class imported above.
   */
  public final TextView title;

  private OffshelfMnpContractBottomsheetBinding(LinearLayout rootView,
      ImageView closeButton, TextView description, Button retryButton,
      TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description = description;
    this.retryButton = retryButton;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static OffshelfMnpContractBottomsheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the root keeps layout params derived from the parent, then
   * attaches only on request. attachToParent true with a null parent fails in addView.
   */
  public static OffshelfMnpContractBottomsheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offshelf_mnp_contract_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OffshelfMnpContractBottomsheetBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Each view is cast to the type the layout must declare at that id; a mismatch throws
      // ClassCastException before any later lookup runs.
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

      return new OffshelfMnpContractBottomsheetBinding((LinearLayout) rootView, closeButton,
          description, retryButton, title);
    }
    // id still holds the failed value, because every assignment comes before its lookup. For
    // example, a layout without retry_button yields a message ending in id/retry_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
