/*
 * Connects OffShelfCameraFragment to its layout through Butter Knife. The constructor finds the
 * preview texture, the shutter button and its label, the frame overlay views and the expand button
 * by id, and assigns each one to a fragment field. unbind clears those fields and may run only
 * once.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfCameraFragment_ViewBinding implements Unbinder {
    private OffShelfCameraFragment target;

    /**
     * Lookups without a type check bind the view as found; each lookup throws if its id is missing
     * from source.
     */
    public OffShelfCameraFragment_ViewBinding(OffShelfCameraFragment target, View source) {
        this.target = target;

        target.fragmentCameraContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container_camera, "field 'fragmentCameraContainer'", ConstraintLayout.class);
        target.preview = Utils.findRequiredViewAsType(source, R.id.offshelf_camera_preview, "field 'preview'", TextureView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.offshelf_camera_button_container, "field 'frameLayout'", FrameLayout.class);
        // The shutter is looked up without a cast, unlike the preview and label views around it.
        target.shutter = Utils.findRequiredView(source, R.id.offshelf_camera_shutter, "field 'shutter'");
        target.shutterDescription = Utils.findRequiredViewAsType(source, R.id.offshelf_camera_text, "field 'shutterDescription'", TextView.class);
        target.cameraFrameTitle = Utils.findRequiredViewAsType(source, R.id.frame_title, "field 'cameraFrameTitle'", TextView.class);
        target.cameraFrameBackground = Utils.findRequiredView(source, R.id.frame_background, "field 'cameraFrameBackground'");
        target.cameraFrameBorder = Utils.findRequiredView(source, R.id.frame_border, "field 'cameraFrameBorder'");
        target.expand_btn = Utils.findRequiredView(source, R.id.expand_btn, "field 'expand_btn'");
    }

    @Override
    public void unbind() {
        OffShelfCameraFragment target = this.target;
        // A repeated unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.fragmentCameraContainer = null;
        target.preview = null;
        target.frameLayout = null;
        target.shutter = null;
        target.shutterDescription = null;
        target.cameraFrameTitle = null;
        target.cameraFrameBackground = null;
        target.cameraFrameBorder = null;
        target.expand_btn = null;
    }
}
