/*
 * Connects the activity's annotated view fields and its close-click method to views in the
 * inflated layout, and undoes that on unbind. The constructor looks up each required view by id,
 * casts it to the field's type, and registers a debounced click listener on the toolbar arrow that
 * calls onCloseClick. unbind clears the fields and that listener, then delegates to the base
 * binding. Because target is nulled on the first unbind, a second call throws
 * IllegalStateException.
 */
package it.renriza.vodafonelean.cost_details.ui.landing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class CostDetailLastMovementsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind uses a null value to detect bindings that were already
   * cleared.
   */
  private CostDetailLastMovementsActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View closeButtonView;

  public CostDetailLastMovementsActivity_ViewBinding(final CostDetailLastMovementsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    View view;
    // One lookup serves both the backbutton field and the click handler, so the description names
    // both for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'backbutton' and method 'onCloseClick'");
    target.backbutton = Utils.castView(view, R.id.toolbar_arrow_ic, "field 'backbutton'", ImageView.class);
    closeButtonView = view;
    // DebouncingOnClickListener drops taps that follow quickly after one already handled, so a
    // double tap does not trigger two back presses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_ic, "field 'menuButton'", ImageView.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.lastsMovimentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.cost_details_recyclerview, "field 'lastsMovimentsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CostDetailLastMovementsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rootViewGroup = null;
    target.backbutton = null;
    target.menuButton = null;
    target.pageTitle = null;
    target.swipeContainer = null;
    target.lastsMovimentsRecyclerView = null;

    // The listener holds a reference to the activity, so it is removed before the view reference
    // is dropped.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    super.unbind();
  }
}
