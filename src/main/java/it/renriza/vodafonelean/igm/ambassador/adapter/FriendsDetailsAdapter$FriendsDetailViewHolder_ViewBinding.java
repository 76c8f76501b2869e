/*
 * Wires a friend-row holder to its two text views by resource id when constructed, and clears
 * those references and its own target on unbind.
 */
package it.renriza.vodafonelean.igm.ambassador.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class FriendsDetailsAdapter$FriendsDetailViewHolder_ViewBinding implements Unbinder {
  private FriendsDetailsAdapter.FriendsDetailViewHolder target;

  public FriendsDetailsAdapter$FriendsDetailViewHolder_ViewBinding(FriendsDetailsAdapter.FriendsDetailViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is not a
    // TextView, and the quoted string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.friend_details_text, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.friend_details_value, "field 'value'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsDetailsAdapter.FriendsDetailViewHolder target = this.target;
    // Because target is nulled on the first unbind, a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.value = null;
  }
}
