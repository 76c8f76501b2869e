/*
 * Looks up the fragment's SwipeStack and loads its two card drawables from the inflated layout,
 * then clears the stack reference on unbind.
 */
package it.renriza.vodafonelean.mnp_after_sign.ui;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

import link.fls.swipestack.SwipeStack;

public class MnpAcceptConditionsFragment_ViewBinding implements Unbinder {
    private MnpAcceptConditionsFragment target;

    public MnpAcceptConditionsFragment_ViewBinding(MnpAcceptConditionsFragment target, View source) {
        this.target = target;

        // Throws if the layout has no R.id.swipeStack, or if that view is not a SwipeStack.
        target.swipeStack = Utils.findRequiredViewAsType(source, R.id.swipeStack, "field 'swipeStack'", SwipeStack.class);
        Context context = source.getContext();
        target.unchecked = ContextCompat.getDrawable(context, R.drawable.check_card);
        target.checked = ContextCompat.getDrawable(context, R.drawable.check_true_card);
    }

    @Override
    public void unbind() {
        MnpAcceptConditionsFragment target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only swipeStack is reset; the two drawables stay on the fragment.
        target.swipeStack = null;
    }
}
