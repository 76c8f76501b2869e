/*
 * Binds a share row's title text and icon image by id, and on unbind clears both and the target. A
 * second unbind throws.
 */
package it.renriza.vodafonelean.igm.mgm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class ShareAdapter$ShareViewHolder_ViewBinding implements Unbinder {
  private ShareAdapter.ShareViewHolder target;

  public ShareAdapter$ShareViewHolder_ViewBinding(ShareAdapter.ShareViewHolder target, View source) {
    this.target = target;

    // Throws if the row lacks this id or the view is not an ImageView.
    target.title = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.app_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareAdapter.ShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
  }
}
