/*
 * Binds the swipeStack field from the root view by id, failing when the view is absent or of
 * another type. unbind clears that field.
 */
package it.renriza.vodafonelean.accept_conditions.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

import link.fls.swipestack.SwipeStack;

public class AcceptConditionsStackFragment_ViewBinding implements Unbinder {

    private AcceptConditionsStackFragment target;

    public AcceptConditionsStackFragment_ViewBinding(AcceptConditionsStackFragment target, View source) {
        this.target = target;

        target.swipeStack = Utils.findRequiredViewAsType(source, R.id.swipeStack, "field 'swipeStack'", SwipeStack.class);
    }

    @Override
    public void unbind() {
        AcceptConditionsStackFragment target = this.target;
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeStack = null;
    }
}
