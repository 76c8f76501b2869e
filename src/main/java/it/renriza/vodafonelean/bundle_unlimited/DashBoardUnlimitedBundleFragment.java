/*
 * Shows the unlimited-bundle card: its title and subtitle texts come from
 * BundleUnlimitedLabels.INSTANCE, and a traffic-left label is shown or hidden by a flag passed to
 * newInstance. The flag travels as a fragment argument, is read back in onCreate, and is applied
 * in initViews once inflateAndBind has bound the views. The hosting context must implement
 * Listener. It is stored on attach, cleared on detach, and told onDetailsRequested each time the
 * fragment resumes.
 */
package it.renriza.vodafonelean.bundle_unlimited;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

public class DashBoardUnlimitedBundleFragment extends BaseFragment {
	@BindView(R.id.traffic_left_label)
	TextView trafficLeftLabel;
	@BindView(butterknife.R.id.title)
	TextView title;
	@BindView(R.id.sub_title)
	TextView subtitle;

	private boolean showTrafficLeftLabel = false;
	private static final String ARG_SHOW_TRAFFIC_LEFT_LABEL =
			"ARG_SHOW_TRAFFIC_LEFT_LABEL";
	private Listener listener;

	public interface Listener {
		void onDetailsRequested();
	}

	public DashBoardUnlimitedBundleFragment() {
		// Required empty public constructor
	}

	public static DashBoardUnlimitedBundleFragment newInstance(boolean showTrafficLeftLabel) {
		DashBoardUnlimitedBundleFragment fragment = new DashBoardUnlimitedBundleFragment();
		Bundle args = new Bundle();
		args.putBoolean(ARG_SHOW_TRAFFIC_LEFT_LABEL, showTrafficLeftLabel);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initViews() {
		title.setText(BundleUnlimitedLabels.INSTANCE.getSecondLabel());
		subtitle.setText(BundleUnlimitedLabels.INSTANCE.getThirdLabel());
		// INVISIBLE rather than GONE keeps the label's layout space while it is hidden.
		trafficLeftLabel.setVisibility(showTrafficLeftLabel ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof DashBoardUnlimitedBundleFragment.Listener) {
			this.listener = (DashBoardUnlimitedBundleFragment.Listener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement DashBoardUnlimitedBundleFragment");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are null when the fragment is built with the bare constructor instead of
		// newInstance, and the flag then stays false.
		if (getArguments() != null) {
			showTrafficLeftLabel = getArguments().getBoolean(ARG_SHOW_TRAFFIC_LEFT_LABEL, false);
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return super.inflateAndBind(inflater, container, savedInstanceState,
				R.layout.fragment_dashboard_bundle_unlimited);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// listener is non-null here because onAttach either sets it or throws, and onResume runs
		// between attach and detach.
		listener.onDetailsRequested();
	}
}
