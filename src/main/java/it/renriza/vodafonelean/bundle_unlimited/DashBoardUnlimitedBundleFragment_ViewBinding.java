/*
 * Binds and unbinds the three TextView fields of DashBoardUnlimitedBundleFragment. The constructor
 * looks each one up in the source view by id and fails if a view is absent or of another type, and
 * unbind sets each field back to null.
 */
package it.renriza.vodafonelean.bundle_unlimited;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class DashBoardUnlimitedBundleFragment_ViewBinding implements Unbinder {
	private DashBoardUnlimitedBundleFragment target;

	public DashBoardUnlimitedBundleFragment_ViewBinding(DashBoardUnlimitedBundleFragment target,
			View source) {
		this.target = target;

		target.trafficLeftLabel = Utils.findRequiredViewAsType(source, R.id.traffic_left_label, "field 'trafficLeftLabel'", TextView.class);
		target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
		target.subtitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subtitle'", TextView.class);
	}

	@Override
	public void unbind() {
		DashBoardUnlimitedBundleFragment target = this.target;
		// A second unbind call throws, since target is cleared after the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.trafficLeftLabel = null;
		target.title = null;
		target.subtitle = null;
	}
}
