/*
 * Binds FeedbackBar's five star images and routes taps on each one to FeedbackBar.onClick. For
 * every star, the constructor looks the view up by id, stores it both in the target field and in
 * its own starNView field, and attaches a DebouncingOnClickListener. unbind clears the target
 * fields, removes the click listeners and drops its own references, and it may run only once.
 */
package it.renriza.vodafonelean.dashboard.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class FeedbackBar_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the target's fields; it is null once unbound.
     */
    private FeedbackBar target;
    /**
     * The star views are kept so unbind can detach their click listeners even after the target's
     * fields are cleared.
     */
    private View star1View;
    private View star2View;
    private View star3View;
    private View star4View;
    private View star5View;

    public FeedbackBar_ViewBinding(FeedbackBar target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails if the id is absent, and castView fails if the view is not an
        // ImageView; the same view is kept in view for the listener setup that follows.
        target.starNps1 = Utils.castView(view = Utils.findRequiredView(source, R.id.star_nps1, "field 'starNps1' and method 'onClick'"), R.id.star_nps1, "field 'starNps1'", ImageView.class);
        this.star1View = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
        // forwarding to doClick, which calls the shared onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.starNps2 = Utils.castView(view = Utils.findRequiredView(source, R.id.star_nps2, "field 'starNps2' and method 'onClick'"), R.id.star_nps2, "field 'starNps2'", ImageView.class);
        this.star2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.starNps3 = Utils.castView(view = Utils.findRequiredView(source, R.id.star_nps3, "field 'starNps3' and method 'onClick'"), R.id.star_nps3, "field 'starNps3'", ImageView.class);
        this.star3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.starNps4 = Utils.castView(view = Utils.findRequiredView(source, R.id.star_nps4, "field 'starNps4' and method 'onClick'"), R.id.star_nps4, "field 'starNps4'", ImageView.class);
        this.star4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.starNps5 = Utils.castView(view = Utils.findRequiredView(source, R.id.star_nps5, "field 'starNps5' and method 'onClick'"), R.id.star_nps5, "field 'starNps5'", ImageView.class);
        this.star5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackBar target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.starNps1 = null;
        target.starNps2 = null;
        target.starNps3 = null;
        target.starNps4 = null;
        target.starNps5 = null;

        // Removing the listeners stops the views from holding the anonymous classes, which
        // reference the FeedbackBar.
        this.star1View.setOnClickListener(null);
        this.star1View = null;
        this.star2View.setOnClickListener(null);
        this.star2View = null;
        this.star3View.setOnClickListener(null);
        this.star3View = null;
        this.star4View.setOnClickListener(null);
        this.star4View = null;
        this.star5View.setOnClickListener(null);
        this.star5View = null;
    }
}
