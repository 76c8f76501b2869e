/*
 * Binds FitnessActivity's root layout view when constructed and clears that reference on unbind,
 * delegating the shared bindings to the base binding class.
 */
package it.renriza.vodafonelean.fitness;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public final class FitnessActivity_ViewBinding extends BaseActivity_ViewBinding {

    private FitnessActivity activity;

    public FitnessActivity_ViewBinding(FitnessActivity target, View source) {
        super(target, source);

        // Kept so unbind can reach the target; a null value later signals that the bindings were
        // already released.
        this.activity = target;

        // Fields
        target.rootViewGroup = Utils.findRequiredViewAsType(source,
                R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        FitnessActivity target = this.activity;

        // A second unbind call ends up here and fails loudly instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        // Fields
        target.rootViewGroup = null;

        // Runs after this class clears its own fields, so the base class releases its bindings
        // last.
        super.unbind();
    }
}
