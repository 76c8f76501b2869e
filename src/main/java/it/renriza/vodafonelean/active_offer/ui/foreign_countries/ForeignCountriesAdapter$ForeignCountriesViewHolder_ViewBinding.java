/*
 * Sets a ForeignCountriesViewHolder's countryName to the required TextView found by id in the row
 * view, failing if it is absent or not a TextView. unbind nulls the field and may be called only
 * once per binding.
 */
package it.renriza.vodafonelean.active_offer.ui.foreign_countries;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class ForeignCountriesAdapter$ForeignCountriesViewHolder_ViewBinding implements Unbinder {
  private ForeignCountriesAdapter.ForeignCountriesViewHolder target;

  public ForeignCountriesAdapter$ForeignCountriesViewHolder_ViewBinding(ForeignCountriesAdapter.ForeignCountriesViewHolder target,
      View source) {
    this.target = target;

    target.countryName = Utils.findRequiredViewAsType(source, R.id.foreign_country_name, "field 'countryName'", TextView.class);
  }

  @Override
  public void unbind() {
    ForeignCountriesAdapter.ForeignCountriesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryName = null;
  }
}
