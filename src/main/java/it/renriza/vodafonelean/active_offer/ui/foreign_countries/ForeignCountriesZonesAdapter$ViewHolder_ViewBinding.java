/*
 * Connects the views of a foreign-countries zone row to ForeignCountriesZonesAdapter.ViewHolder
 * and clears them again. Each field is found by id in source and cast to its declared type,
 * including the ExpandableLayout and the nested RecyclerView for nations, so the layout must hold
 * all nine ids. After unbind the target is dropped and the fields are null, and a second unbind
 * throws IllegalStateException.
 */
package it.renriza.vodafonelean.active_offer.ui.foreign_countries;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ForeignCountriesZonesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForeignCountriesZonesAdapter.ViewHolder target;

  public ForeignCountriesZonesAdapter$ViewHolder_ViewBinding(
      ForeignCountriesZonesAdapter.ViewHolder target, View source) {
    this.target = target;

    // The expandable part of the row; the holder sets its interpolator and update listener right
    // after this binding.
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.zone_one_expandable, "field 'expandableLayout'", ExpandableLayout.class);
    target.clickableItemLayout = Utils.findRequiredViewAsType(source, R.id.zone_item, "field 'clickableItemLayout'", ViewGroup.class);
    // Inner list showing the zone's nations; the holder gives it a two-column grid.
    target.nationsRecycler = Utils.findRequiredViewAsType(source, R.id.nation_list, "field 'nationsRecycler'", RecyclerView.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowImg'", ImageView.class);
    target.foreignCountriesZone = Utils.findRequiredViewAsType(source, R.id.zone_label, "field 'foreignCountriesZone'", TextView.class);
    target.dataCostsZone = Utils.findRequiredViewAsType(source, R.id.data_value, "field 'dataCostsZone'", TextView.class);
    target.smsCostsZone = Utils.findRequiredViewAsType(source, R.id.sms_value, "field 'smsCostsZone'", TextView.class);
    target.minutesCostsZone = Utils.findRequiredViewAsType(source, R.id.minutes_value, "field 'minutesCostsZone'", TextView.class);
    target.minutesReceivedCostsZone = Utils.findRequiredViewAsType(source, R.id.minutes_received_value, "field 'minutesReceivedCostsZone'", TextView.class);
  }

  @Override
  public void unbind() {
    ForeignCountriesZonesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so a repeated call fails at the check above.
    this.target = null;

    target.expandableLayout = null;
    target.clickableItemLayout = null;
    target.nationsRecycler = null;
    target.arrowImg = null;
    target.foreignCountriesZone = null;
    target.dataCostsZone = null;
    target.smsCostsZone = null;
    target.minutesCostsZone = null;
    target.minutesReceivedCostsZone = null;
  }
}
