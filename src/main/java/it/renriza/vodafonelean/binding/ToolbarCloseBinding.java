/*
 * Binds an app bar subtree whose root is an AppBarLayout, requiring a page title, a toolbar and a
 * close icon. Only the close icon is kept as a field, and bind is the sole way to build the
 * binding. The first absent child makes bind throw with that child's resource name.
 */
package it.renriza.vodafonelean.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;

/**
 * View binding for an app bar with a page title and a close icon.
 */
public final class ToolbarCloseBinding {
    /**
     * The only field, so the close icon is the one view callers can reach through this binding.
     */
    @NonNull
    public final ImageView closeIcon;

    private ToolbarCloseBinding(@NonNull AppBarLayout rootView, @NonNull TextView pageTitle, @NonNull Toolbar toolbar, @NonNull ImageView closeIcon) {
        this.closeIcon = closeIcon;
    }

    @NonNull
    public static ToolbarCloseBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // id is assigned before each of the three lookups, so a break leaves the first missing id,
        // in the order title, toolbar, close icon, for the exception message.
        missingId: {
            id = R.id.page_title;
            TextView pageTitle = (TextView) rootView.findViewById(id);
            if (pageTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_close_ic;
            ImageView closeIcon = (ImageView) rootView.findViewById(id);
            if (closeIcon == null) {
                break missingId;
            }

            // The root must itself be the AppBarLayout; a different root type fails this cast with
            // ClassCastException.
            return new ToolbarCloseBinding((AppBarLayout) rootView, pageTitle, toolbar, closeIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
