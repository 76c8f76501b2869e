/*
 * Connects SessionExpiredActivity's two view fields to views found under the source view and
 * clears them on unbind. The constructor lets the base binding run first; findRequiredViewAsType
 * throws if an id is missing or has another type. unbind can run once, and a second call throws.
 */
package it.renriza.vodafonelean.session_expired;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class SessionExpiredActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private SessionExpiredActivity target;

    public SessionExpiredActivity_ViewBinding(SessionExpiredActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.btn_gotologin, "field 'buttonRetry'", CircularProgressButton.class);

    }

    @Override
    public void unbind()
    {
        SessionExpiredActivity target = this.target;

        // A null target means unbind already ran.
        if( target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so a repeated call is caught by the check above.
        this.target = null;

        target.rootViewGroup = null;
        target.buttonRetry = null;

        // The base binding's fields are released last, after this class's own.
        super.unbind();
    }
}
