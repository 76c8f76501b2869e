/*
 * Binds a layout made of a WebView and an included step bar, which is wrapped in a nested
 * MetroStepBarBinding. inflate builds the view and hands it to bind. bind either returns the
 * holder with both set or throws naming the first missing id.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.homobile.ho.R;

public final class FragmentSpidWebViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView spidWebview;

  @NonNull
  public final MetroStepBarBinding stepBar;

  private FragmentSpidWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView spidWebview, @NonNull MetroStepBarBinding stepBar) {
    this.rootView = rootView;
    this.spidWebview = spidWebview;
    this.stepBar = stepBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpidWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without receiving the root. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_spid_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpidWebViewBinding bind(@NonNull View rootView) {
    // Each required view that is missing breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.spid_webview;
      // The WebView is only located here. No settings, client or URL are applied, so all WebView
      // setup falls to the caller.
      WebView spidWebview = rootView.findViewById(id);
      if (spidWebview == null) {
        break missingId;
      }

      // The step bar is found by the id of the include in this layout, step_bar_activation_type.
      // That is the id that must stay in sync with the layout.
      id = R.id.step_bar_activation_type;
      View stepBarActivationType = rootView.findViewById(id);
      if (stepBarActivationType == null) {
        break missingId;
      }
      // The included view is passed to the nested binding, which resolves the step bar's inner
      // views.
      MetroStepBarBinding stepBar = MetroStepBarBinding.bind(stepBarActivationType);

      return new FragmentSpidWebViewBinding((ConstraintLayout) rootView, spidWebview, stepBar);
    }
    // If spid_webview is missing, the step bar is never checked, and the message names only
    // spid_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
