/*
 * Binds the four text views of one movement row to the view holder's fields and clears them again.
 * Each lookup fails through Utils.findRequiredViewAsType if the id is missing from the row layout
 * or has the wrong view type. ButterKnife.bind in the holder's constructor resolves this binding,
 * so each row the adapter inflates goes through these lookups. unbind nulls the fields and throws
 * IllegalStateException if it is called twice.
 */
package it.renriza.vodafonelean.cost_details.ui.landing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class CostDetailsLandingAdapter$CostDetailMovimentViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that null as its already-cleared marker.
   */
  private CostDetailsLandingAdapter.CostDetailMovimentViewHolder target;

  public CostDetailsLandingAdapter$CostDetailMovimentViewHolder_ViewBinding(CostDetailsLandingAdapter.CostDetailMovimentViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.cost_details_moviments_text, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.cost_details_moviments_subtext, "field 'subtitle'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.cost_details_moviments_value, "field 'value'", TextView.class);
    target.currency = Utils.findRequiredViewAsType(source, R.id.cost_details_moviments_currency, "field 'currency'", TextView.class);
  }

  @Override
  public void unbind() {
    CostDetailsLandingAdapter.CostDetailMovimentViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.value = null;
    target.currency = null;
  }
}
