/*
 * Binds MnpCompletedActivity's root layout, its message view and the back-to-home click on top of
 * the base activity's own bindings, and undoes all of them in unbind. view18 keeps the button so
 * that its listener can be removed later.
 */
package it.renriza.vodafonelean.mnp_after_sign.ui;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class MnpCompletedActivity_ViewBinding extends BaseActivity_ViewBinding{
    private MnpCompletedActivity target;

    private View view18;

    public MnpCompletedActivity_ViewBinding(final MnpCompletedActivity target, View source) {
        // BaseActivity_ViewBinding binds its own part before this class binds the activity's
        // fields.
        super(target, source);
        this.target = target;

        target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
        target.mnpCompletedMessageTextView = Utils.findRequiredViewAsType(source, R.id.msg_mnp_success_message, "field 'mnpCompletedMessageTextView'", TextView.class);
        view18 = Utils.findRequiredView(source, R.id.btn_back_to_home, "method 'onBackToHomeClick'");
        // DebouncingOnClickListener drops further clicks until the pending one has been handled,
        // so a double tap calls onBackToHomeClick once.
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackToHomeClick();
            }
        });
    }

    @Override
    public void unbind() {
        MnpCompletedActivity target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootViewGroup = null;
        target.mnpCompletedMessageTextView = null;


        // Removing the listener stops the button from holding the activity through this binding.
        view18.setOnClickListener(null);
        view18 = null;


        // The base bindings are released last, the reverse of the constructor order.
        super.unbind();

    }
}
