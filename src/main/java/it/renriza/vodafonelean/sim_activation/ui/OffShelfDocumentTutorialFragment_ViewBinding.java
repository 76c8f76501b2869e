/*
 * Connects the icon and the ok button of OffShelfDocumentTutorialFragment to their views, and
 * sends clicks on both the ok button and the close icon to closeClick through debouncing
 * listeners. unbind clears the fields and removes both listeners, and it works only once.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfDocumentTutorialFragment_ViewBinding implements Unbinder {
  private OffShelfDocumentTutorialFragment target;

  private View viewOkBtn;

  /**
   * The close icon has no field on the fragment, so this reference is what lets unbind remove its
   * listener.
   */
  private View viewIcClose;

  public OffShelfDocumentTutorialFragment_ViewBinding(final OffShelfDocumentTutorialFragment target,
      View source) {
    this.target = target;

    View view;
    target.iconDocument = Utils.findRequiredViewAsType(source, R.id.iconDocument, "field 'iconDocument'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'closeClick'");
    target.ok_btn = Utils.castView(view, R.id.ok_btn, "field 'ok_btn'", Button.class);
    viewOkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
    // The close view is only looked up and given a click handler; the fragment has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'closeClick'");
    viewIcClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    OffShelfDocumentTutorialFragment target = this.target;
    // The target is set to null first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconDocument = null;
      target.ok_btn = null;

    viewOkBtn.setOnClickListener(null);
    viewOkBtn = null;
    viewIcClose.setOnClickListener(null);
    viewIcClose = null;
  }
}
