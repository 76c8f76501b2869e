/*
 * Fills ApnFragment's annotated fields from a root view: the constructor looks up the four views
 * and reads the three strings, and unbind clears the view fields again.
 */
package it.renriza.vodafonelean.apn.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class ApnFragment_ViewBinding implements Unbinder {

    private ApnFragment target;

    /**
     * findRequiredViewAsType throws when root lacks the id or the view has another type, so the
     * layout must contain all four views. The strings come from the resources of the root view's
     * context.
     */
    public ApnFragment_ViewBinding(ApnFragment target, View root) {
        this.target = target;

        target.layoutZones = Utils.findRequiredViewAsType(root, R.id.layout_devices, "field 'layoutZones'", LinearLayout.class);
        target.changetTutorialButton = Utils.findRequiredViewAsType(root, R.id.change_tutorial_btn, "field 'changetTutorialButton'", Button.class);
        target.titleTextView = Utils.findRequiredViewAsType(root, butterknife.R.id.title, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(root, R.id.subtitle, "field 'subtitleTextView'", TextView.class);

        final Resources r = root.getContext().getResources();
        target.titleString = r.getString(R.string.apn_fragment_title);
        target.subtitlePt1String = r.getString(R.string.apn_fragment_subtitle_pt1);
        target.subtitlePt2String = r.getString(R.string.apn_fragment_subtitle_pt2);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws. The string fields stay set,
        // because only the views are cleared.
        final ApnFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layoutZones = null;
        target.changetTutorialButton = null;
        target.titleTextView = null;
        target.subtitleTextView = null;
    }
}
