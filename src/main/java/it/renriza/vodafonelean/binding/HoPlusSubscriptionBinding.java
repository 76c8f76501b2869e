/*
 * Binds a subscription screen layout and exposes its root plus a nested page-title toolbar binding
 * found at app_bar_ho_plus_subscription. Both inflate methods end in bind. bind throws
 * NullPointerException naming that id if the toolbar view is absent.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class HoPlusSubscriptionBinding {
  private final ConstraintLayout rootView;

  public final PageTitleToolbarBinding appBar;

  private HoPlusSubscriptionBinding(ConstraintLayout rootView, PageTitleToolbarBinding appBar,
      ConstraintLayout blocco) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static HoPlusSubscriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HoPlusSubscriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, which bind then casts. Passing
    // attachToParent as true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_ho_plus_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HoPlusSubscriptionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_ho_plus_subscription;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      PageTitleToolbarBinding binding_appBar = PageTitleToolbarBinding.bind(appBar);

      // Same object as rootView. A root that is not a ConstraintLayout throws ClassCastException
      // here, before construction.
      ConstraintLayout blocco = (ConstraintLayout) rootView;

      return new HoPlusSubscriptionBinding((ConstraintLayout) rootView, binding_appBar, blocco);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
