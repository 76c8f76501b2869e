/*
 * Wires the views of an offer row into the fields of an OperatorOfferAdapter.ViewHolder and clears
 * them again. The constructor looks up each view in source by its id and casts it, so the row
 * layout must contain every listed id with a matching view type. unbind nulls those same fields,
 * and it can succeed only once per binding.
 */
package it.renriza.vodafonelean.active_offer.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OperatorOfferAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private OperatorOfferAdapter.ViewHolder target;

  public OperatorOfferAdapter$ViewHolder_ViewBinding(OperatorOfferAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description string goes into the error ButterKnife raises when the id is missing or the
    // view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ViewGroup.class);
    target.callsOut = Utils.findRequiredViewAsType(source, R.id.calls_out, "field 'callsOut'", TextView.class);
    target.callsIn = Utils.findRequiredViewAsType(source, R.id.calls_in, "field 'callsIn'", TextView.class);
    target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", TextView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
  }

  @Override
  public void unbind() {
    OperatorOfferAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means a repeated call hits the check above and throws instead
    // of touching the holder again.
    this.target = null;

    target.title = null;
    target.imageView = null;
    target.expandableLayout = null;
    target.callsOut = null;
    target.callsIn = null;
    target.sms = null;
    target.data = null;
  }
}
