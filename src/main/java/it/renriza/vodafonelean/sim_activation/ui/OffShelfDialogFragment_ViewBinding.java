/*
 * Binds the title and body text views and routes taps on the toolbar close icon to closeClick.
 * unbind clears both fields and detaches that listener.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfDialogFragment_ViewBinding implements Unbinder {
  private OffShelfDialogFragment target;

  private View closeView;

  public OffShelfDialogFragment_ViewBinding(final OffShelfDialogFragment target, View source) {
    this.target = target;

    View view;
    // bodyText is bound to the id ending in textview2 and titleText to the one ending in
    // textview1, so the numbering does not follow the field order.
    target.bodyText = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_underage_textview2, "field 'bodyText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_underage_textview1, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_close_ic, "method 'closeClick'");
    closeView = view;
    // Debounced, so a repeat tap that arrives before the first is handled does not run closeClick
    // and its Close event a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    OffShelfDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyText = null;
    target.titleText = null;

    // Removing the listener stops taps after unbind from reaching a fragment whose views are
    // cleared.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
