/*
 * Attaches debounced click listeners to the link text and the retry button and routes them to
 * onLinkClick and onRetryClick. Both views are kept so unbind can remove their listeners.
 */
package it.renriza.vodafonelean.videocall.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class IdentificationNetworkFailedFragment_ViewBinding implements Unbinder {
  private IdentificationNetworkFailedFragment fragment;

  private View linkView;

  private View retryView;

  public IdentificationNetworkFailedFragment_ViewBinding(final IdentificationNetworkFailedFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // Each lookup fails at bind time if the id is missing from the inflated layout.
    view = Utils.findRequiredView(source, R.id.second_subtitle_msg, "method 'onLinkClick'");
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onLinkClick();
      }
    });
    // The local view variable is reused for the second view, and its reference is kept separately
    // in retryView.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryClick'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onRetryClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Refuses a second unbind.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    // Both listeners are removed so neither view holds the fragment after unbind.
    linkView.setOnClickListener(null);
    linkView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
