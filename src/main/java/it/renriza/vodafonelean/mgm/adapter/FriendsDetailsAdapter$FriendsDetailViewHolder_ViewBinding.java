/*
 * Connects a FriendsDetailViewHolder's title, value and currency fields to the TextViews with the
 * matching ids in its row view, and clears them again when unbind is called.
 */
package it.renriza.vodafonelean.mgm.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class FriendsDetailsAdapter$FriendsDetailViewHolder_ViewBinding implements Unbinder {
  private FriendsDetailsAdapter.FriendsDetailViewHolder target;

  @UiThread
  public FriendsDetailsAdapter$FriendsDetailViewHolder_ViewBinding(
      FriendsDetailsAdapter.FriendsDetailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not a
    // TextView, so every row layout used with this holder must have all three ids; the quoted
    // field name goes into that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.friend_details_text, "field 'title'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.friend_details_value, "field 'value'", TextView.class);
    target.currency = Utils.findRequiredViewAsType(source, R.id.friend_details_value_currency, "field 'currency'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsDetailsAdapter.FriendsDetailViewHolder target = this.target;
    // Unbinding works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.value = null;
    target.currency = null;
  }
}
