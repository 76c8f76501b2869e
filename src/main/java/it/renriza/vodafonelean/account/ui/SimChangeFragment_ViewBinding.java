/*
 * Binds the WebView of the SIM change layout onto SimChangeFragment's webView field, and clears
 * that field on unbind. unbind works only once; a second call throws.
 */
package it.renriza.vodafonelean.account.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public final class SimChangeFragment_ViewBinding implements Unbinder {
  private SimChangeFragment target;

  public SimChangeFragment_ViewBinding(SimChangeFragment target, View source) {
    this.target = target;

    // This throws if the layout lacks a WebView with this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    SimChangeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.webView = null;
  }
}
