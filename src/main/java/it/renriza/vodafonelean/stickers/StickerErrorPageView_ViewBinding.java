/*
 * Assigns StickerErrorPageView's five child-view fields from the inflated layout by id, and clears
 * them again on unbind. It sets up no click handling, since the view subscribes to clicks itself.
 */
package it.renriza.vodafonelean.stickers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class StickerErrorPageView_ViewBinding implements Unbinder {
    private StickerErrorPageView target;

    public StickerErrorPageView_ViewBinding(StickerErrorPageView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has a different type.
        target.closeIcon = Utils.findRequiredViewAsType(source, R.id.close_icon, "field 'closeIcon'", ImageView.class);
        target.errorIcon = Utils.findRequiredViewAsType(source, R.id.error_icon, "field 'errorIcon'", ImageView.class);
        target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
        target.errorSubtitle = Utils.findRequiredViewAsType(source, R.id.error_subtitle, "field 'errorSubtitle'", TextView.class);
        target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retryBtn'", Button.class);
    }

    @Override
    public void unbind() {
        StickerErrorPageView target = this.target;
        // Calling unbind a second time throws here, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.closeIcon = null;
        target.errorIcon = null;
        target.errorTitle = null;
        target.errorSubtitle = null;
        target.retryBtn = null;
    }
}
