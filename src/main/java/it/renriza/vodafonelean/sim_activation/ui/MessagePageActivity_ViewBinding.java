/*
 * Binds MessagePageActivity's six views by id after the base activity binding has bound the base
 * class's views, and clears them again in unbind. Each lookup throws if the id is missing or the
 * view has the wrong type.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class MessagePageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessagePageActivity target;

  @UiThread
  public MessagePageActivity_ViewBinding(MessagePageActivity target, View source) {
    // The base binding runs first, so the base class fields are set before this class's fields.
    super(target, source);

    this.target = target;

    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_arrow_ic, "field 'backBtn'", ImageView.class);
    target.titleMsg = Utils.findRequiredViewAsType(source, R.id.title_msg, "field 'titleMsg'", TextView.class);
    target.subtitleMsg = Utils.findRequiredViewAsType(source, R.id.subtitle_msg, "field 'subtitleMsg'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon_msg, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessagePageActivity target = this.target;
    // A second unbind throws; this class's fields are cleared first, then super.unbind clears the
    // base class fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootViewGroup = null;
    target.appBar = null;
    target.backBtn = null;
    target.titleMsg = null;
    target.subtitleMsg = null;
    target.icon = null;

    super.unbind();
  }
}
