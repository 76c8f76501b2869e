/*
 * Assigns the activity's root, toolbar and container views to its fields after the base binding
 * runs, and fails if any view is missing. unbind clears these fields before releasing the base
 * bindings.
 */
package it.renriza.vodafonelean.cost_details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class CostDetailsActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private CostDetailsActivity activity;

    public CostDetailsActivity_ViewBinding(CostDetailsActivity activity, View view)
    {
        // The superclass constructor binds the base activity's views first.
        super(activity, view);
        this.activity = activity;
        activity.rootViewGroup = Utils.findRequiredViewAsType(view, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
        activity.backbutton = Utils.findRequiredViewAsType(view, R.id.toolbar_arrow_ic, "field 'backbutton'", ImageView.class);
        activity.menuButton = Utils.findRequiredViewAsType(view, R.id.toolbar_menu_ic, "field 'menuButton'", ImageView.class);
        activity.pageTitle = Utils.findRequiredViewAsType(view, R.id.page_title, "field 'pageTitle'", TextView.class);
        activity.fragmentContainer = Utils.findRequiredViewAsType(view, R.id.cost_details_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind()
    {
        CostDetailsActivity boundActivity = this.activity;
        // A second unbind throws, because the activity reference was cleared by the first.
        if (boundActivity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        boundActivity.rootViewGroup = null;
        boundActivity.backbutton = null;
        boundActivity.menuButton = null;
        boundActivity.pageTitle = null;
        boundActivity.fragmentContainer = null;
        // The base bindings are released last, after this class's own fields are set to null.
        super.unbind();
    }
}
