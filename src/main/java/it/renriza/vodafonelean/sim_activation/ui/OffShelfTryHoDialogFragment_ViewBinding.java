package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

/**
 * Binds the dialog's two message views and the close button to the fragment. unbind() undoes exactly
 * these bindings.
 */
public class OffShelfTryHoDialogFragment_ViewBinding implements Unbinder {
  private OffShelfTryHoDialogFragment target;

  private View toolbarCloseView;

  public OffShelfTryHoDialogFragment_ViewBinding(final OffShelfTryHoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.activation_offshelf_prova_ho_message_1 = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_prova_ho_message_1, "field 'activation_offshelf_prova_ho_message_1'", TextView.class);
    target.activation_offshelf_prova_ho_message_2 = Utils.findRequiredViewAsType(source, R.id.activation_offshelf_prova_ho_message_2, "field 'activation_offshelf_prova_ho_message_2'", TextView.class);
    // The close button is kept in a field so unbind() can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.activation_offshelf_prova_ho_close_button, "method 'closeClick'");
    toolbarCloseView = view;
    // Butter Knife's debouncing listener turns rapid repeated taps on the button into a single
    // closeClick() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    OffShelfTryHoDialogFragment target = this.target;
    // A second unbind() throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activation_offshelf_prova_ho_message_1 = null;
    target.activation_offshelf_prova_ho_message_2 = null;

    // The listener is removed before the reference is dropped, so the button can no longer call into
    // the released fragment.
    toolbarCloseView.setOnClickListener(null);
    toolbarCloseView = null;
  }
}
