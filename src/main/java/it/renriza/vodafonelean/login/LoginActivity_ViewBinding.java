/*
 * Binds LoginActivity's app bar, back arrow, root layouts and animation layout to its fields on
 * top of the base activity binding, and wires the back arrow to onBackClick. unbind reverses this:
 * it nulls the fields, removes the click listener through the kept view reference, then releases
 * the base binding. A missing id or a view of the wrong type makes the constructor throw.
 */
package it.renriza.vodafonelean.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * Kept so unbind can detach the click listener after target.backBtn has already been nulled.
   */
  private View backBtnView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'backBtn' and method 'onBackClick'");
    target.backBtn = Utils.castView(view, R.id.toolbar_arrow_ic, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a rapid double tap reaches onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout_login, "field 'rootLayout'", ViewGroup.class);
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    target.animationLayout = Utils.findRequiredViewAsType(source, R.id.animation_layout, "field 'animationLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.backBtn = null;
    target.rootLayout = null;
    target.rootViewGroup = null;
    target.animationLayout = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;

    super.unbind();
  }
}
