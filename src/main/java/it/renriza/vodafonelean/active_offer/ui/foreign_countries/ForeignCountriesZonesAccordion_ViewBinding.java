/*
 * Connects the accordion's eleven view fields to views found by id in its inflated layout. Each
 * view is required and checked against the field's type, so a missing or mismatched view fails at
 * construction. unbind sets every field back to null and clears target first, so a second unbind
 * throws IllegalStateException.
 */
package it.renriza.vodafonelean.active_offer.ui.foreign_countries;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class ForeignCountriesZonesAccordion_ViewBinding implements Unbinder {
  private ForeignCountriesZonesAccordion target;

  /**
   * source is the view the ids are searched under; here it is the accordion itself, because its
   * layout is inflated directly into it.
   */
  public ForeignCountriesZonesAccordion_ViewBinding(ForeignCountriesZonesAccordion target,
      View source) {
    this.target = target;

    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.zone_one_expandable, "field 'expandableLayout'", LinearLayout.class);
    // clickableItemLayout is typed as ViewGroup, so any ViewGroup subclass at that id passes the
    // type check.
    target.clickableItemLayout = Utils.findRequiredViewAsType(source, R.id.zone_item, "field 'clickableItemLayout'", ViewGroup.class);
    target.nationsRecycler = Utils.findRequiredViewAsType(source, R.id.nation_list, "field 'nationsRecycler'", RecyclerView.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowImg'", ImageView.class);
    target.foreignCountriesZone = Utils.findRequiredViewAsType(source, R.id.zone_label, "field 'foreignCountriesZone'", TextView.class);
    target.dataCostsZone = Utils.findRequiredViewAsType(source, R.id.data_value, "field 'dataCostsZone'", TextView.class);
    target.smsCostsZone = Utils.findRequiredViewAsType(source, R.id.sms_value, "field 'smsCostsZone'", TextView.class);
    target.minutesCostsZone = Utils.findRequiredViewAsType(source, R.id.minutes_value, "field 'minutesCostsZone'", TextView.class);
    target.minutesReceivedCostsZone = Utils.findRequiredViewAsType(source, R.id.minutes_received_value, "field 'minutesReceivedCostsZone'", TextView.class);
    target.external_layout = Utils.findRequiredViewAsType(source, R.id.external_layout, "field 'external_layout'", LinearLayout.class);
    target.textViewBottomText = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'textViewBottomText'", TextView.class);
  }

  /**
   * After this runs, the accordion's expand, collapse and bindZone would find null views, so the
   * accordion must not be used again.
   */
  @Override
  public void unbind() {
    ForeignCountriesZonesAccordion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.external_layout = null;
    target.textViewBottomText = null;
  }
}
