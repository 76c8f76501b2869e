/*
 * Binds MnpOwnerCourtesyPageFragment's title text and back icon, and sets debounced click
 * listeners that call onBackBtnClick and onTrovaNegoziBtnClick. unbind clears the fragment's
 * fields, detaches both listeners and throws if it runs twice.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class MnpOwnerCourtesyPageFragment_ViewBinding implements Unbinder {
  private MnpOwnerCourtesyPageFragment target;

  /**
   * Same view as the fragment's backBtn, kept here so unbind can still detach its listener after
   * that field is cleared.
   */
  private View backButtonView;

  /**
   * The fragment has no field for this button; it is kept only so unbind can detach its listener.
   */
  private View trovaNegoziView;

  public MnpOwnerCourtesyPageFragment_ViewBinding(final MnpOwnerCourtesyPageFragment target,
      View source) {
    this.target = target;

    View view;
    target.textViewMnpAfterErrorTitle = Utils.findRequiredViewAsType(source, R.id.mnp_after_error_title, "field 'textViewMnpAfterErrorTitle'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'backBtn' and method 'onBackBtnClick'");
    target.backBtn = Utils.castView(view, R.id.toolbar_arrow_ic, "field 'backBtn'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trova_negozi, "method 'onTrovaNegoziBtnClick'");
    trovaNegoziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrovaNegoziBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    MnpOwnerCourtesyPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewMnpAfterErrorTitle = null;
    target.backBtn = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    trovaNegoziView.setOnClickListener(null);
    trovaNegoziView = null;
  }
}
