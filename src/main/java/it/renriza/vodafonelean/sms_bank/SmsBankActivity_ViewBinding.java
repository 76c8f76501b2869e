/*
 * Attaches the page_title TextView to the activity on top of the base class bindings, and detaches
 * it on unbind.
 */
package it.renriza.vodafonelean.sms_bank;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public final class SmsBankActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SmsBankActivity target;

    public SmsBankActivity_ViewBinding(SmsBankActivity target, View source) {
        super(target, source);
        this.target = target;

        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SmsBankActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageTitle = null;
        super.unbind();
    }
}
