/*
 * Binds the fragment's faqRecycler to the view with id rc_faq and clears it again on unbind.
 */
package it.renriza.vodafonelean.ots_mgm_faq.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public final class OtsMgmFaqFragment_ViewBinding implements Unbinder {
  private OtsMgmFaqFragment target;

  public OtsMgmFaqFragment_ViewBinding(OtsMgmFaqFragment target, View source) {
    this.target = target;

    // Throws if rc_faq is absent from source or is not a RecyclerView.
    target.faqRecycler = Utils.findRequiredViewAsType(source, R.id.rc_faq, "field 'faqRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OtsMgmFaqFragment target = this.target;
    // Nulling target makes a second unbind fail loudly rather than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqRecycler = null;
  }
}
