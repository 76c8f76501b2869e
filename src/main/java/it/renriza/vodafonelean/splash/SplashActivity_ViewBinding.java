/*
 * Binds SplashActivity's animation container, root layout and loader view after the base class has
 * bound its own views. On unbind it releases them in the reverse order.
 */
package it.renriza.vodafonelean.splash;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;
import it.renriza.vodafonelean.commons.ui.CustomLoaderView;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View view) {
        super(target, view);
        this.target = target;

        target.animationLayout = Utils.findRequiredViewAsType(view, R.id.animation_layout, "field 'animationLayout'", FrameLayout.class);
        target.rootViewGroup = Utils.findRequiredViewAsType(view, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
        target.loaderView = Utils.findRequiredViewAsType(view, R.id.loading_view, "field 'loaderView'", CustomLoaderView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // Unbinding twice throws. The subclass fields are cleared before super.unbind, so the base
        // class releases its bindings last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.animationLayout = null;
        target.rootViewGroup = null;
        target.loaderView = null;

        super.unbind();
    }
}
