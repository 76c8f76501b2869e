/*
 * Connects FitnessErrorActivity's fields and click handlers to views in the inflated layout. The
 * constructor looks up the subtitle text, the root layout and both close controls, failing if any
 * is missing or of the wrong type, and attaches debounced listeners that call the activity's close
 * methods. unbind reverses all of this exactly once.
 */
package it.renriza.vodafonelean.fitness;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class FitnessErrorActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Nulled on unbind and used as the already-cleared marker.
     */
    private FitnessErrorActivity activity;
    /**
     * The two clickable views are held so unbind can remove the listeners it attached.
     */
    private View closeIconView;
    private View closeBtnView;

    public FitnessErrorActivity_ViewBinding(final FitnessErrorActivity target, View source) {
        super(target, source);

        this.activity = target;

        // Field bindings
        target.errorSubtitle = Utils.findRequiredViewAsType(source,
                R.id.error_subtitle, "field 'errorSubtitle'", TextView.class);

        target.rootViewGroup = Utils.findRequiredViewAsType(source,
                R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);

        // Method bindings
        View view;

        // Throws IllegalStateException if the layout has no close_icon view.
        view = Utils.findRequiredView(source, R.id.close_icon, "method 'onCloseClick'");
        closeIconView = view;
        // The debouncing listener ignores a click that arrives before an earlier one has been
        // handled, so a quick double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseBtnClick'");
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        FitnessErrorActivity target = this.activity;

        // Guards against double unbind, because the view fields below would already be null and
        // the listener removal would fail.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        // Fields
        target.errorSubtitle = null;
        target.rootViewGroup = null;

        // Views
        closeIconView.setOnClickListener(null);
        // Removing the listener first drops its reference to the activity, and clearing the field
        // lets the view be released.
        this.closeIconView = null;

        closeBtnView.setOnClickListener(null);
        this.closeBtnView = null;

        super.unbind();
    }
}
