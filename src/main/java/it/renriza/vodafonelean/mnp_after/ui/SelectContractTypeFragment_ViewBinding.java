/*
 * Butter Knife binder for the contract-type page. It looks up the button, the title and the two
 * card images, and wires each card layout to its click method through a debouncing listener. It
 * also loads the checked and unchecked drawables from the layout's context. The layouts are kept
 * so unbind can remove their listeners, the view fields are nulled, and a second unbind throws.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class SelectContractTypeFragment_ViewBinding implements Unbinder {
  private SelectContractTypeFragment target;

  /**
   * Held only so unbind can detach the click listener from each card layout.
   */
  private View rechargeableLayout;
  private View notRechargeableLayout;

  @UiThread
  public SelectContractTypeFragment_ViewBinding(final SelectContractTypeFragment target,
      View source) {
    this.target = target;

    View view;
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", CircularProgressButton.class);
    target.rechargeble_image = Utils.findRequiredViewAsType(source, R.id.rechargebale_image, "field 'rechargeble_image'", ImageView.class);
    target.not_rechargeble_image = Utils.findRequiredViewAsType(source, R.id.not_rechargebale_image, "field 'not_rechargeble_image'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rechargebale_layout, "method 'onRechargebleClick'");
    this.rechargeableLayout = view;
    // Butter Knife's debouncing listener ignores another click that arrives before the previous
    // one has been handled, so a double tap selects once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRechargebleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_rechargebale_layout, "method 'onNotRechargebleClick'");
    this.notRechargeableLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotRechargebleClick();
      }
    });

    // The drawables come from the source view's context, and ContextCompat picks the right lookup
    // for the running Android version.
    Context context = source.getContext();
    target.unchecked = ContextCompat.getDrawable(context, R.drawable.check_card);
    target.checked = ContextCompat.getDrawable(context, R.drawable.check_true_card);
  }

  @Override
  public void unbind() {
    SelectContractTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtn = null;
    target.rechargeble_image = null;
    target.not_rechargeble_image = null;
    target.textViewTitle = null;

    // Removing the listeners stops taps from reaching a fragment whose view fields are already
    // cleared.
    this.rechargeableLayout.setOnClickListener(null);
    this.rechargeableLayout = null;
    this.notRechargeableLayout.setOnClickListener(null);
    this.notRechargeableLayout = null;
  }
}
