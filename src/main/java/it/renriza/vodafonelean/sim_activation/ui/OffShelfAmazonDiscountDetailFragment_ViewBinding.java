/*
 * Binds an OffShelfAmazonDiscountDetailFragment to its layout. The constructor stores the subtitle
 * view in the fragment and puts a debouncing click listener on the close icon that calls
 * closeClick. unbind nulls the field and removes the listener, and throws IllegalStateException if
 * called a second time.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfAmazonDiscountDetailFragment_ViewBinding implements Unbinder {
  private OffShelfAmazonDiscountDetailFragment target;

  private View closeIconView;

  public OffShelfAmazonDiscountDetailFragment_ViewBinding(
      final OffShelfAmazonDiscountDetailFragment target, View source) {
    this.target = target;

    View view;
    target.subtitle_amazon_discount = Utils.findRequiredViewAsType(source, R.id.subtitle_amazon_discount, "field 'subtitle_amazon_discount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amazon_discount_close_ic, "method 'closeClick'");
    closeIconView = view;
    // DebouncingOnClickListener ignores further clicks until it resets, so a rapid double tap
    // calls closeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    OffShelfAmazonDiscountDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitle_amazon_discount = null;

    // Removing the listener drops its reference to the fragment held through target.
    closeIconView.setOnClickListener(null);
    closeIconView = null;
  }
}
