/*
 * Binds AmbassadorActivity's title, toolbar icons and root layout from the source View, after the
 * base binding has filled the bottom-sheet fields. The back and close icons are wired to the
 * activity's handlers through debouncing click listeners. Both icon views are also kept in private
 * fields so unbind can detach those listeners after the target's fields are nulled. Every lookup
 * here is required, so a missing id fails while the binding is constructed.
 */
package it.renriza.vodafonelean.igm.ambassador;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.igm.abstracts.BaseMgmActivity_ViewBinding;

public final class AmbassadorActivity_ViewBinding extends BaseMgmActivity_ViewBinding {
  private AmbassadorActivity target;

  private View toolbarArrowView;

  private View toolbarCloseView;

  public AmbassadorActivity_ViewBinding(final AmbassadorActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
    // The description names both the field and the handler so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'toolbar_arrow_ic' and method 'onToolbarBackButtonClick'");
    target.toolbar_arrow_ic = view;
    toolbarArrowView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_close_ic, "field 'toolbar_close_ic' and method 'onToolbarCloseButtonClick'");
    target.toolbar_close_ic = view;
    toolbarCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarCloseButtonClick();
      }
    });
    // The menu icon is bound without a click handler.
    target.toolbar_menu_ic = Utils.findRequiredView(source, R.id.toolbar_menu_ic, "field 'toolbar_menu_ic'");
    target.root_viewgroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'root_viewgroup'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AmbassadorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.page_title = null;
    target.toolbar_arrow_ic = null;
    target.toolbar_close_ic = null;
    target.toolbar_menu_ic = null;
    target.root_viewgroup = null;

    // Listeners are removed through the saved views because the target's fields are already null,
    // which also drops the listeners' references to the activity.
    toolbarArrowView.setOnClickListener(null);
    toolbarArrowView = null;
    toolbarCloseView.setOnClickListener(null);
    toolbarCloseView = null;

    // The base binding clears the bottom-sheet fields last.
    super.unbind();
  }
}
