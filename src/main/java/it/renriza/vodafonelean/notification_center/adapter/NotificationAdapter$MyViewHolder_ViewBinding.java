/*
 * Binds the four view fields of NotificationAdapter.MyViewHolder by id from a row view, failing
 * when a required view is missing, and unbind clears them again.
 */
package it.renriza.vodafonelean.notification_center.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.MyViewHolder target;

  public NotificationAdapter$MyViewHolder_ViewBinding(NotificationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, it.homobile.ho.R.id.description, "field 'description'", TextView.class);
    target.container = Utils.findRequiredView(source, it.homobile.ho.R.id.container, "field 'container'");
    target.icon = Utils.findRequiredViewAsType(source, it.homobile.ho.R.id.image_alert, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.container = null;
    target.icon = null;
  }
}
