/*
 * Binds the fragment's layoutZones field to the required LinearLayout found by id, failing if it
 * is missing or of another type. unbind nulls the field and can run once; a second call throws
 * IllegalStateException because target is already null.
 */
package it.renriza.vodafonelean.active_offer.ui.foreign_countries;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class ActiveOfferForeignCountriesFragment_ViewBinding implements Unbinder {
  private ActiveOfferForeignCountriesFragment target;

  public ActiveOfferForeignCountriesFragment_ViewBinding(ActiveOfferForeignCountriesFragment target,
      View source) {
    this.target = target;

    target.layoutZones = Utils.findRequiredViewAsType(source, R.id.layout_zones, "field 'layoutZones'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActiveOfferForeignCountriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutZones = null;
  }
}
