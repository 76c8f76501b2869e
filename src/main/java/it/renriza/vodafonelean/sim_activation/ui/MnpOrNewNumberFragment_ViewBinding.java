/*
 * Wires the two number-choice cards of the fragment's layout to its click handlers. The
 * constructor looks up each required card in the source view, keeps a reference to it, and
 * attaches a debouncing listener that forwards a click to the matching method on the target.
 * unbind detaches both listeners and drops every reference, so the views stop calling into the
 * fragment.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class MnpOrNewNumberFragment_ViewBinding implements Unbinder {
  private MnpOrNewNumberFragment target;

  private View keepNumberCardView;

  private View newNumberCardView;

  public MnpOrNewNumberFragment_ViewBinding(final MnpOrNewNumberFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.keep_number_card, "method 'onKeepNumberClick'");
    keepNumberCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeepNumberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.newnumber_card, "method 'onNewNumberClick'");
    newNumberCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewNumberClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so any later call fails here instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    keepNumberCardView.setOnClickListener(null);
    keepNumberCardView = null;
    newNumberCardView.setOnClickListener(null);
    newNumberCardView = null;
  }
}
