/*
 * Connects StickerErrorActivity's fields and click handlers to its layout views, and undoes that
 * connection on unbind. The constructor looks up each required view by id, assigns two fields and
 * wires the close icon and retry button to the activity's handlers. The two clicked views are kept
 * in fields so that unbind can detach their listeners.
 */
package it.renriza.vodafonelean.stickers;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class StickerErrorActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StickerErrorActivity target;

    public StickerErrorActivity_ViewBinding(final StickerErrorActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing from the layout or the view has another type.
        target.errorSubtitle = Utils.findRequiredViewAsType(source, R.id.error_subtitle, "field 'errorSubtitle'", TextView.class);

        target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.close_icon, "method 'onCloseClick'");
        closeView = view;
        // DebouncingOnClickListener drops taps that arrive before the first one has been handled,
        // so a double tap calls onCloseClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();

            }
        });

        view = Utils.findRequiredView(source, R.id.retry_btn, "method 'onRetryBtnClick'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryBtnClick();

            }
        });
    }

    @Override
    public void unbind() {
        StickerErrorActivity target = this.target;
        // A second unbind call fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorSubtitle = null;
        target.rootViewGroup = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        closeView.setOnClickListener(null);
        closeView = null;

        retryView.setOnClickListener(null);
        retryView = null;

        // Called last so the base binding clears its own views after this one's.
        super.unbind();

    }

    private View closeView;
    private View retryView;
}
