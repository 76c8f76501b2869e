/*
 * Binds ChangeOfferReviewActivity's root_viewgroup view into its rootViewGroup field when
 * constructed, and clears that field on unbind. The superclass does the same for the base
 * activity's bindings, in both directions.
 */
package it.renriza.vodafonelean.active_offer.change_offer_review;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

/**
 * Butterknife view binding for ChangeOfferReviewActivity
 *
 */
public class ChangeOfferReviewActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ChangeOfferReviewActivity target;

    public ChangeOfferReviewActivity_ViewBinding(ChangeOfferReviewActivity target, View view) {
        super(target, view);
        this.target = target;

        // Butterknife's findRequiredViewAsType throws if the id is missing from the view or has a
        // different type.
        target.rootViewGroup = Utils.findRequiredViewAsType(view, R.id.root_viewgroup, "field 'rootViewGroup'",
                CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        ChangeOfferReviewActivity target = this.target;
        if (target == null) {
            // target is nulled on the first unbind, so a second call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rootViewGroup = null;

        super.unbind();
    }
}
