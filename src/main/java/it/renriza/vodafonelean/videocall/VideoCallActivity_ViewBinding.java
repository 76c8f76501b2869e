package it.renriza.vodafonelean.videocall;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

/**
 * Binds the activity's four container fields after the base class has done its own binding. unbind
 * clears them before handing over to the base class, and calling it a second time throws.
 */
public class VideoCallActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoCallActivity target;

    public VideoCallActivity_ViewBinding(VideoCallActivity target, View source) {
        // The base class binds its own fields first.
        super(target, source);

        this.target = target;

        target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout_videocall, "field 'rootLayout'", FrameLayout.class);
        target.videoCallFragContainer = Utils.findRequiredViewAsType(source, R.id.videocall_fragment_container, "field 'videoCallFragContainer'", FrameLayout.class);
        target.topSdkFragContainer = Utils.findRequiredViewAsType(source, R.id.videocall_topsdk_fragment_container, "field 'topSdkFragContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        VideoCallActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootViewGroup = null;
        target.rootLayout = null;
        target.videoCallFragContainer = null;
        target.topSdkFragContainer = null;

        // The base bindings are released after this class's fields are cleared.
        super.unbind();
    }
}
