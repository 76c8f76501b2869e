/*
 * Connects the fragment's subtitle view to onLinkClick and keeps that view so unbind can remove
 * the listener again.
 */
package it.renriza.vodafonelean.videocall.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class IdentificationFailedFragment_ViewBinding implements Unbinder {
  private IdentificationFailedFragment fragment;

  private View linkView;

  public IdentificationFailedFragment_ViewBinding(final IdentificationFailedFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.subtitle_msg, "method 'onLinkClick'");
    linkView = view;
    // ButterKnife's debouncing listener collapses rapid repeat taps before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second unbind. Otherwise it clears the fragment reference and detaches the
    // listener so the view no longer calls back into the fragment.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    linkView.setOnClickListener(null);
    linkView = null;
  }
}
