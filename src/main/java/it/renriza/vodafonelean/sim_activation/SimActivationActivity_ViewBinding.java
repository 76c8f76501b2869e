/*
 * Binds six views of SimActivationActivity and wires two clicks: the back button calls onBackClick
 * and the toolbar close icon calls onCloseClick. DebouncingOnClickListener drops clicks that
 * arrive before it re-enables itself on the main thread, so a double tap triggers one call. The
 * two clickable views are also kept in this class's own fields, so unbind can remove their
 * listeners after the activity's fields are nulled.
 */
package it.renriza.vodafonelean.sim_activation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class SimActivationActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private SimActivationActivity target;

    private View backButtonView;
    private View closeButtonView;

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public SimActivationActivity_ViewBinding(final SimActivationActivity target, View source)
    {
        super(target, source);
        this.target = target;

        target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
        View view;
        // findRequiredView returns a plain View for the listener and castView then types it for
        // the field. The description names both the field and the method, so an error for a
        // missing id points at both.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackClick'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        // Kept here because target.backBtn is nulled in unbind before this listener is removed.
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView)
            {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_close_ic, "field 'closeBtn' and method 'onCloseClick'");
        target.closeBtn = Utils.castView(view, R.id.toolbar_close_ic, "field 'closeBtn'", ImageView.class);
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView)
            {
                target.onCloseClick();
            }
        });
        target.simActivationProgress = Utils.findRequiredViewAsType(source, R.id.sim_activation_progress, "field 'simActivationProgress'", ProgressBar.class);
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
        // The field receives the view whose id is login_fragment_container.
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.login_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind()
    {
        SimActivationActivity target = this.target;

        // A null target means unbind already ran; a second call throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;


        // The activity's fields are cleared first, and the listeners are then detached through
        // this class's own references.
        target.rootViewGroup = null;
        target.backBtn = null;
        target.closeBtn = null;
        target.simActivationProgress = null;
        target.pageTitle = null;
        target.fragmentContainer = null;

        // Removing the listener releases the anonymous listener and the target it captured.
        backButtonView.setOnClickListener(null);
        backButtonView = null;

        closeButtonView.setOnClickListener(null);
        closeButtonView = null;

        // The base binding is released last.
        super.unbind();
    }

}
