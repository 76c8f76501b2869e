/*
 * Connects MnpSignActivity's view fields to the layout and wires the toolbar back arrow. The
 * constructor looks up the root container, back arrow, menu icon and title by id, each as a
 * required view of the stated type, and the back arrow's clicks reach onBackArrowClick through a
 * debouncing listener. unbind releases all of these and can succeed only once.
 */
package it.renriza.vodafonelean.mnp_after_sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class MnpSignActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MnpSignActivity activity;

  private View backArrowView;

  public MnpSignActivity_ViewBinding(final MnpSignActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'imgBack' and method 'onBackArrowClick'");
    target.imgBack = Utils.castView(view, R.id.toolbar_arrow_ic, "field 'imgBack'", ImageView.class);
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowClick();
      }
    });
    target.imgBurgerMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_ic, "field 'imgBurgerMenu'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MnpSignActivity target = this.activity;
    // Nulling activity first makes a second unbind throw rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rootViewGroup = null;
    target.imgBack = null;
    target.imgBurgerMenu = null;
    target.txtTitle = null;

    // The listener is removed from the stored view so the view no longer references the activity.
    backArrowView.setOnClickListener(null);
    backArrowView = null;

    super.unbind();
  }
}
