/*
 * Assigns ApnAccordion's six view fields from the given source view and clears them on unbind.
 * Each field is found by id and checked against the expected type, throwing when a view is absent
 * or of another type. unbind throws if the bindings were already cleared; after it the accordion's
 * view fields are null, so its view-touching methods would fail.
 */
package it.renriza.vodafonelean.apn.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class ApnAccordion_ViewBinding implements Unbinder {
  private ApnAccordion target;

  public ApnAccordion_ViewBinding(ApnAccordion target, View source) {
    this.target = target;

    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.zone_one_expandable, "field 'expandableLayout'", LinearLayout.class);
    target.clickableItemLayout = Utils.findRequiredViewAsType(source, R.id.zone_item, "field 'clickableItemLayout'", ViewGroup.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowImg'", ImageView.class);
    target.deviceZone = Utils.findRequiredViewAsType(source, R.id.zone_label, "field 'deviceZone'", TextView.class);
    target.externalLayout = Utils.findRequiredViewAsType(source, R.id.external_layout, "field 'externalLayout'", LinearLayout.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApnAccordion target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Unlike the activity binding, there is no base binding to delegate to after clearing.
    target.expandableLayout = null;
    target.clickableItemLayout = null;
    target.arrowImg = null;
    target.deviceZone = null;
    target.externalLayout = null;
    target.dataLayout = null;
  }
}
