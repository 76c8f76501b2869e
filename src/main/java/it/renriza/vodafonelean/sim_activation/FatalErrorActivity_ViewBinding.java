/*
 * Binds FatalErrorActivity's root CoordinatorLayout and clears it on unbind. The base binding runs
 * first in the constructor and last in unbind, and a second unbind throws IllegalStateException.
 */
package it.renriza.vodafonelean.sim_activation;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class FatalErrorActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private FatalErrorActivity target;

    public FatalErrorActivity_ViewBinding(FatalErrorActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // Throws if the layout has no view with this id or it is not a CoordinatorLayout.
        target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    }

    @Override
    public void unbind()
    {
        FatalErrorActivity target = this.target;

        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the field, so a repeated call is caught by the check above.
        this.target = null;

        target.rootViewGroup = null;

        super.unbind();
    }
}
