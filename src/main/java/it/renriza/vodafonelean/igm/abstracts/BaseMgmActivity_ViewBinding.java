/*
 * Fills BaseMgmActivity's bottom-sheet view fields from the root View after the parent binding has
 * run, and clears them again on unbind. The three optional lookups and the plain findViewById
 * leave a field null when its id is absent, so layouts without a bottom sheet still bind. unbind
 * works once per binding: a second call throws IllegalStateException.
 */
package it.renriza.vodafonelean.igm.abstracts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class BaseMgmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseMgmActivity target;

  public BaseMgmActivity_ViewBinding(BaseMgmActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bottomsheet_background = source.findViewById(R.id.bottomsheet_background);
    // The close icon is looked up by the id bottomsheet_speed_close.
    target.bottomsheet_share_close = Utils.findOptionalViewAsType(source, R.id.bottomsheet_speed_close, "field 'bottomsheet_share_close'", ImageView.class);
    target.bottomsheet_share = Utils.findOptionalViewAsType(source, R.id.bottomsheet_share, "field 'bottomsheet_share'", FrameLayout.class);
    target.bottomsheet_share_recyclerview = Utils.findOptionalViewAsType(source, R.id.bottomsheet_share_recyclerview, "field 'bottomsheet_share_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseMgmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.bottomsheet_background = null;
    target.bottomsheet_share_close = null;
    target.bottomsheet_share = null;
    target.bottomsheet_share_recyclerview = null;

    // The parent clears its own fields after these ones.
    super.unbind();
  }
}
