/*
 * Binds the fragment's webView field to the R.id.webview view found under the given root, and
 * clears it on unbind; unbind can run only once, since a second call throws IllegalStateException.
 */
package it.renriza.vodafonelean.track_sim;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public final class TrackSimFragment_ViewBinding implements Unbinder {
  private TrackSimFragment target;

  public TrackSimFragment_ViewBinding(TrackSimFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    TrackSimFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
