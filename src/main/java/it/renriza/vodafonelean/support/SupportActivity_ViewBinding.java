/*
 * Binds the support activity's views and undoes the binding. The constructor looks up each
 * required view by id, assigns it to the matching field and attaches a debounced click listener to
 * the back arrow. unbind reverses all of this. A lookup throws if a view is missing or has the
 * wrong type.
 */
package it.renriza.vodafonelean.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class SupportActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SupportActivity target;

    /**
     * Kept so that unbind can detach the click listener after the target's field has been cleared.
     */
    private View backbuttonView;

    public SupportActivity_ViewBinding(final SupportActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_arrow_ic, "field 'backbutton' and method 'onBackClick'");
        target.backbutton = Utils.castView(view, R.id.toolbar_arrow_ic, "field 'backbutton'", ImageView.class);
        backbuttonView = view;
        // Debounced, so rapid repeated taps on the arrow call onBackClick only once per debounce
        // window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.menuButton = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_ic, "field 'menuButton'", ImageView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        SupportActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootViewGroup = null;
        target.pageTitle = null;
        target.backbutton = null;
        target.menuButton = null;
        target.appBar = null;

        // Removing the listener stops the view from holding a reference to the activity.
        backbuttonView.setOnClickListener(null);
        backbuttonView = null;

        super.unbind();
    }
}
