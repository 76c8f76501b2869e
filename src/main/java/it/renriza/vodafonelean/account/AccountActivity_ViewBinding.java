/*
 * Binds AccountActivity's layout. The constructor looks up each required view in source, stores it
 * on the activity's fields and routes clicks on the back and menu icons to onBackClick and
 * onCloseClick. unbind reverses this by nulling the fields, detaching both listeners and then
 * letting the base binding clear its own views; it may run only once per binding.
 */
package it.renriza.vodafonelean.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

/**
 * Il binding delle view con l'account activity
 */

public class AccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountActivity target2;

  private View view2;

  private View view3;

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    super(target, source);

    this.target2 = target;

    // Each required lookup fails with the quoted field description when the id is absent from
    // source or the view has another type.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.login_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    // Fetched as a plain View first so the same object can be cast for the field, get the listener
    // and be kept in view2 for unbind.
    View backbuttonView = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'backbutton' and method 'onBackClick'");
    target.backbutton = Utils.castView(backbuttonView, R.id.toolbar_arrow_ic, "field 'backbutton'", ImageView.class);
    this.view2 = backbuttonView;
    backbuttonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClick();
      }
    });
    View menuButtonView = Utils.findRequiredView(source, R.id.toolbar_menu_ic, "field 'menuButton' and method 'onCloseClick'");
    target.menuButton = Utils.castView(menuButtonView, R.id.toolbar_menu_ic, "field 'menuButton'", ImageView.class);
    this.view3 = menuButtonView;
    menuButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseClick();
      }
    });
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.app_bar = Utils.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
  }

  @Override
  public void unbind() {
    // target2 is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    AccountActivity target2 = this.target2;
    if (target2 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target2 = null;

    target2.fragmentContainer = null;
    target2.pageTitle = null;
    target2.backbutton = null;
    target2.menuButton = null;
    target2.rootViewGroup = null;
    target2.scrollView = null;
    target2.app_bar = null;

    // Removing the listeners stops the icons from holding the activity through their click
    // handlers.
    this.view2.setOnClickListener(null);
    this.view2 = null;
    this.view3.setOnClickListener(null);
    this.view3 = null;

    super.unbind();
  }
}
