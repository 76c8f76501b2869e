/*
 * Binds the two views of ConnectingFragment from a root view into its fields and clears them again
 * on unbind. The stored target is dropped on the first unbind, so a second unbind throws.
 */
package it.renriza.vodafonelean.videocall.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import it.homobile.ho.R;

public class ConnectingFragment_ViewBinding implements Unbinder {
  private ConnectingFragment target;

  public ConnectingFragment_ViewBinding(ConnectingFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that message.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loading'", AVLoadingIndicatorView.class);
    target.connectingTxt = Utils.findRequiredViewAsType(source, R.id.connecting, "field 'connectingTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.connectingTxt = null;
  }
}
