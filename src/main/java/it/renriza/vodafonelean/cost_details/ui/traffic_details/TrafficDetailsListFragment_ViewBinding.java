/*
 * Binds the six view fields of TrafficDetailsListFragment from a root view and clears them again
 * on unbind. Each lookup throws, with a message naming the field, if the id is missing or the view
 * has another type, so the layout and the field types must match. The fields are assigned
 * directly, so they must stay non-private.
 */
package it.renriza.vodafonelean.cost_details.ui.traffic_details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class TrafficDetailsListFragment_ViewBinding implements Unbinder {
  private TrafficDetailsListFragment target;

  public TrafficDetailsListFragment_ViewBinding(TrafficDetailsListFragment target, View source) {
    this.target = target;

    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.trafficDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.traffic_details_recyclerview, "field 'trafficDetailsRecyclerView'", RecyclerView.class);
    target.noMovimentsContainer = Utils.findRequiredViewAsType(source, R.id.no_moviments_container, "field 'noMovimentsContainer'", ConstraintLayout.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'filterButton'", RelativeLayout.class);
    target.filterNumberContainer = Utils.findRequiredViewAsType(source, R.id.filter_number_container, "field 'filterNumberContainer'", FrameLayout.class);
    target.filterNumberLabel = Utils.findRequiredViewAsType(source, R.id.filter_number_text, "field 'filterNumberLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    TrafficDetailsListFragment target = this.target;
    // A second unbind throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the fragment's view fields are null; code that touches them must not run until a
    // new binding is made.
    target.swipeContainer = null;
    target.trafficDetailsRecyclerView = null;
    target.noMovimentsContainer = null;
    target.filterButton = null;
    target.filterNumberContainer = null;
    target.filterNumberLabel = null;
  }
}
