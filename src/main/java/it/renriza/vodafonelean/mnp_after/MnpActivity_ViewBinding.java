/*
 * Connects an MnpActivity to its toolbar and root views. The constructor fills the four view
 * fields and sends arrow taps to onBackArrowClick. unbind nulls those fields and the listener, and
 * a second call throws.
 */
package it.renriza.vodafonelean.mnp_after;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class MnpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MnpActivity target;

  private View backArrowView;

  public MnpActivity_ViewBinding(MnpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    View view;
    // The arrow view is looked up once and then cast, because the same view serves both as the
    // imgBack field and as the click target kept for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'imgBack' and method 'onBackArrowClick'");
    target.imgBack = Utils.castView(view, R.id.toolbar_arrow_ic, "field 'imgBack'", ImageView.class);
    backArrowView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap on the arrow does not
    // make two back steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackArrowClick();
      }
    });
    target.imgBurgerMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_ic, "field 'imgBurgerMenu'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MnpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootViewGroup = null;
    target.imgBack = null;
    target.imgBurgerMenu = null;
    target.txtTitle = null;

    backArrowView.setOnClickListener(null);
    backArrowView = null;

    super.unbind();
  }
}
