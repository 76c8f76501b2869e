/*
 * Binds the views of MgmActivity's layout to its fields and connects the toolbar back and close
 * icons to their click handlers. The constructor looks up each id as a required view, then unbind
 * nulls those fields again and detaches both listeners. The activity reference serves as the bound
 * flag, so unbind works once per binding.
 */
package it.renriza.vodafonelean.mgm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class MgmActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only while bound; unbind clears it first, and a second unbind call finds it null
     * and throws.
     */
    private MgmActivity activity;
    /**
     * The back and close views are kept so unbind can remove the click listeners that were set on
     * them.
     */
    private View backButtonView;
    private View closeButtonView;

    /**
     * Each required lookup throws if its id is missing or of the wrong type, naming the field in
     * the message, so a layout mismatch fails here and not later as a null field.
     */
    public MgmActivity_ViewBinding(MgmActivity target, View newView) {
        super(target, newView);
        this.activity = target;
        target.rootViewGroup = Utils.findRequiredViewAsType(newView, R.id.root_viewgroup, "field 'rootViewGroup'", ViewGroup.class);
        target.pageTitle = Utils.findRequiredViewAsType(newView, R.id.page_title, "field 'pageTitle'", TextView.class);
        // A single lookup feeds both the field and the click handler, so the listener is set on
        // the same view the activity holds.
        View findRequiredView = Utils.findRequiredView(newView, R.id.toolbar_arrow_ic, "field 'backbutton' and method 'onToolbarBackButtonClick'");
        target.backbutton = Utils.castView(findRequiredView, R.id.toolbar_arrow_ic, "field 'backbutton'", ImageView.class);
        this.backButtonView = findRequiredView;
        // Butterknife's debouncing listener drops clicks that arrive while one is still being
        // handled, which guards against double-tap navigation.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarBackButtonClick();
            }
        });
        target.menuButton = Utils.findRequiredViewAsType(newView, R.id.toolbar_menu_ic, "field 'menuButton'", ImageView.class);
        target.appBar = Utils.findRequiredViewAsType(newView, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.mgmNavHostView = Utils.findRequiredView(newView, R.id.mgm_nav_host_fragment, "field 'mgmNavHostView'");
        View closeView = Utils.findRequiredView(newView, R.id.toolbar_close_ic, "field 'closeButton' and method 'onToolbarCloseButtonClick'");
        target.closeButton = Utils.castView(closeView, R.id.toolbar_close_ic, "field 'closeButton'", ImageView.class);
        this.closeButtonView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarCloseButtonClick();
            }
        });
        target.bottomsheetBackground = Utils.findRequiredView(newView, R.id.bottomsheet_background, "field 'bottomsheetBackground'");
        target.bottomSheetShare = Utils.findRequiredViewAsType(newView, R.id.bottomsheet_share, "field 'bottomSheetShare'", FrameLayout.class);
        target.bottomsheetCloseButton = Utils.findRequiredView(newView, R.id.bottomsheet_share_close, "field 'bottomsheetCloseButton'");
        target.recyclerView = Utils.findRequiredViewAsType(newView, R.id.bottomsheet_share_recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Clears every bound field and detaches both listeners before the superclass unbinds, leaving
     * no references to the old views.
     */
    public void unbind() {
        MgmActivity target = this.activity;
        if (target != null) {
            this.activity = null;
            target.rootViewGroup = null;
            target.pageTitle = null;
            target.backbutton = null;
            target.menuButton = null;
            target.appBar = null;
            target.mgmNavHostView = null;
            target.closeButton = null;
            target.bottomsheetBackground = null;
            target.bottomSheetShare = null;
            target.bottomsheetCloseButton = null;
            target.recyclerView = null;
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;
            this.closeButtonView.setOnClickListener(null);
            this.closeButtonView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
