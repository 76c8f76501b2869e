/*
 * Binds the activity's toolbar back arrow, page title and root layout after the base class binds
 * its own views, and sends taps on the arrow to the activity's back handler. unbind reverses this:
 * it clears the fields and the click listener here, then runs the base unbind last.
 */
package it.renriza.vodafonelean.igm.mgm;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.igm.abstracts.BaseMgmActivity_ViewBinding;

public final class MgmActivity_ViewBinding extends BaseMgmActivity_ViewBinding {
  private MgmActivity target;

  private View toolbarArrowView;

  public MgmActivity_ViewBinding(final MgmActivity target, View source) {
    // The base bindings run first, so the base class fields are set before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'toolbar_arrow_ic' and method 'onToolbarBackButtonClick'");
    target.toolbar_arrow_ic = view;
    // Kept apart from the target field so unbind can still detach the listener after that field is
    // nulled.
    toolbarArrowView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap calls
    // onToolbarBackButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onToolbarBackButtonClick();
      }
    });
    target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
    target.root_viewgroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'root_viewgroup'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MgmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_arrow_ic = null;
    target.page_title = null;
    target.root_viewgroup = null;

    // The listener holds the target, so removing it drops that reference from the view.
    toolbarArrowView.setOnClickListener(null);
    toolbarArrowView = null;

    // Runs after this class has cleared its own state.
    super.unbind();
  }
}
