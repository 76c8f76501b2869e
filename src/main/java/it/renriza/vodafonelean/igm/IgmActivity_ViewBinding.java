/*
 * Links an IGM activity's fields to views in its layout and undoes that link. The constructor lets
 * the base binding run first, then looks up each required view and wires a back-arrow click to
 * onToolbarBackButtonClick. unbind clears the fields and the listener before handing off to the
 * base class, and it may be called only once.
 */
package it.renriza.vodafonelean.igm;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.igm.abstracts.BaseMgmActivity_ViewBinding;

public final class IgmActivity_ViewBinding extends BaseMgmActivity_ViewBinding {
  private IgmActivity target;

  private View toolbarArrowView;

  public IgmActivity_ViewBinding(IgmActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the view is missing, findRequiredView throws with a message naming both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'toolbar_arrow_ic' and method 'onToolbarBackButtonClick'");
    target.toolbar_arrow_ic = view;
    toolbarArrowView = view;
    // The debouncing listener ignores taps that arrive while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackButtonClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.root_viewgroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'root_viewgroup'", CoordinatorLayout.class);
    target.page_title = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'page_title'", TextView.class);
  }

  @Override
  public void unbind() {
    IgmActivity target = this.target;
    // A second call throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_arrow_ic = null;
    target.viewPager = null;
    target.tablayout = null;
    target.root_viewgroup = null;
    target.page_title = null;

    toolbarArrowView.setOnClickListener(null);
    toolbarArrowView = null;

    super.unbind();
  }
}
