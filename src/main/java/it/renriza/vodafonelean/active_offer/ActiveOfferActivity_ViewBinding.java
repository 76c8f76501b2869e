/*
 * Binds the toolbar, app bar and fragment container of the active offer screen onto
 * ActiveOfferActivity, after the base binding has handled the shared base fields. It also sends
 * clicks on the back and close icons to the activity's handler methods. unbind first clears this
 * level's fields and listeners, then hands over to the base unbind.
 */
package it.renriza.vodafonelean.active_offer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class ActiveOfferActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept separately from the base binding's reference, so this level detects its own repeated
   * unbind.
   */
  private ActiveOfferActivity target4;

  private View backButtonView;

  private View closeButtonView;

  public ActiveOfferActivity_ViewBinding(ActiveOfferActivity target, View source) {
    // The base fields are bound before this level's fields, because the superclass constructor has
    // to run first.
    super(target, source);

    this.target4 = target;

    View view;
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    // The back icon is stored on the activity as an ImageView and kept locally as a View, so its
    // click listener can be removed later.
    view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'backbutton' and method 'onToolbarBackButtonClick'");
    target.backbutton = Utils.castView(view, R.id.toolbar_arrow_ic, "field 'backbutton'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackButtonClick();
      }
    });
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_ic, "field 'menuButton'", ImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.active_offer_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_close_ic, "field 'closeButton' and method 'onToolbarCloseButtonClick'");
    target.closeButton = Utils.castView(view, R.id.toolbar_close_ic, "field 'closeButton'", ImageView.class);
    closeButtonView = view;
    // Clicks are debounced, so a quick double tap on close calls onToolbarCloseButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarCloseButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActiveOfferActivity target4 = this.target4;
    if (target4 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before clearing the fields makes any later unbind at this level throw.
    this.target4 = null;

    target4.rootViewGroup = null;
    target4.pageTitle = null;
    target4.backbutton = null;
    target4.menuButton = null;
    target4.appBar = null;
    target4.fragmentContainer = null;
    target4.closeButton = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    // The base unbind runs last, after this level has released its own fields and listeners.
    super.unbind();
  }
}
