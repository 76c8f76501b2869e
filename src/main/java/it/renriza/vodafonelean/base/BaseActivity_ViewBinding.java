/*
 * Binds BaseActivity's side-menu views from a source view and sends taps on the two menu icons to
 * the activity. Every lookup here tolerates a missing view, so a layout without these ids still
 * binds. The icon views that got listeners are kept so that unbind can detach them.
 */
package it.renriza.vodafonelean.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    /**
     * Hold the icon views that received click listeners; each stays null when its view was not
     * found.
     */
    private View view2;
    private View view_;


    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        View view;
        // findViewById may return null, and castView then passes the null through; the listener is
        // attached only when the view exists. DebouncingOnClickListener drops repeat clicks that
        // arrive before the previous click has been released.
        view = source.findViewById(R.id.toolbar_menu_ic);
        target.menuIcon = Utils.castView(view, R.id.toolbar_menu_ic, "field 'menuIcon'", ImageView.class);
        if (view != null) {
            view2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onMenuIconClicked();
                }
            });
        }

        view = source.findViewById(R.id.close_menu_ic);
        target.closeMenuIcon = Utils.castView(view, R.id.close_menu_ic, "field 'closeMenuIcon'", ImageView.class);
        if (view != null) {
            view_ = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onCloseMenuIconClicked();
                }
            });
        }

        // These optional lookups leave the fields null when the ids are absent, so they may be
        // null in BaseActivity.
        target.menuSimImg = Utils.findOptionalViewAsType(source, R.id.login_active_sim_img, "field 'menuSimImg'", ImageView.class);
        target.menuAppVersionTxt = Utils.findOptionalViewAsType(source, R.id.app_version_text, "field 'menuAppVersionTxt'", TextView.class);
        target.menuActivateSimTxt = Utils.findOptionalViewAsType(source, R.id.login_active_sim_text, "field 'menuActivateSimTxt'", TextView.class);


    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.menuIcon = null;
        target.closeMenuIcon = null;
        target.menuSimImg = null;
        target.menuAppVersionTxt = null;
        target.menuActivateSimTxt = null;

        // Removing the listeners breaks the link from the views back to the target activity; each
        // view reference is then dropped.
        if (view2 != null) {
            view2.setOnClickListener(null);
            view2 = null;
        }
        if (view_ != null) {
            view_.setOnClickListener(null);
            view_ = null;
        }

    }
}
