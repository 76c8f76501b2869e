/*
 * Binds the single text view of a SimpleAdapter row into MyViewHolder.textView and nulls it on
 * unbind. A missing or wrongly typed R.id.text view makes the constructor fail, and unbinding
 * twice throws IllegalStateException.
 */
package it.renriza.vodafonelean.active_offer.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class SimpleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SimpleAdapter.MyViewHolder target;

  public SimpleAdapter$MyViewHolder_ViewBinding(SimpleAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any later unbind into the exception above.
    this.target = null;

    target.textView = null;
  }
}
