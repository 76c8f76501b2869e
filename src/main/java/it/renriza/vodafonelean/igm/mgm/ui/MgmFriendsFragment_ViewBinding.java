/*
 * Binds MgmFriendsFragment's three view fields by looking up each id in the source view and
 * checking its type, failing with a message naming the field if a required view is missing; unbind
 * later clears them.
 */
package it.renriza.vodafonelean.igm.mgm.ui;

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
        // A second unbind throws, because target is cleared on the first call before the view
        // fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inviteButton = null;
        target.recyclerView = null;
        target.friendsTitle = null;
    }
}
