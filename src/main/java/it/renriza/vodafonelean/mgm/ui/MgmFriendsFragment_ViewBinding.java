/*
 * Fills MgmFriendsFragment's button, recycler view and title fields with views found by id in the
 * given root view. ButterKnife's findRequiredViewAsType throws if a view is missing or of another
 * type. unbind clears the fields and the stored target. A second unbind throws
 * IllegalStateException, because the target is already null.
 */
package it.renriza.vodafonelean.mgm.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class MgmFriendsFragment_ViewBinding implements Unbinder {
    private MgmFriendsFragment target;

    public MgmFriendsFragment_ViewBinding(MgmFriendsFragment target, View source) {
        this.target = target;

        target.inviteButton = Utils.findRequiredViewAsType(source, R.id.button_invita, "field 'inviteButton'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.friends_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.friendsTitle = Utils.findRequiredViewAsType(source, R.id.friends_title, "field 'friendsTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MgmFriendsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first, so the already-cleared check catches a repeated call.
        this.target = null;

        target.inviteButton = null;
        target.recyclerView = null;
        target.friendsTitle = null;
    }
}
