/*
 * Looks up the fragment's four required layout views by id and assigns them to its fields, failing
 * if any of them is absent or has the wrong view type. unbind nulls those fields. It also nulls
 * target, so a second call throws IllegalStateException instead of clearing the fields twice.
 */
package it.renriza.vodafonelean.cost_details.ui.landing;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class CostDetailsLandingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only while bound and is cleared first in unbind.
   */
  private CostDetailsLandingFragment target;

  public CostDetailsLandingFragment_ViewBinding(CostDetailsLandingFragment target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ViewGroup.class);
    target.lastsMovimentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.cost_details_recyclerview, "field 'lastsMovimentsRecyclerView'", RecyclerView.class);
    target.layoutTrafficDetails = Utils.findRequiredViewAsType(source, R.id.traffic_details_layout, "field 'layoutTrafficDetails'", ViewGroup.class);
    target.noResultsLayout = Utils.findRequiredViewAsType(source, R.id.no_results_layout, "field 'noResultsLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CostDetailsLandingFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleLayout = null;
    target.lastsMovimentsRecyclerView = null;
    target.layoutTrafficDetails = null;
    target.noResultsLayout = null;
  }
}
