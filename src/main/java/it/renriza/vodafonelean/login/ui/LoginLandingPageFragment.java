/*
 * Landing screen with two buttons, each of which reports a separate intent to the host. The host
 * must implement LandingInteractionListener or onAttach throws. It also supplies tracking data
 * through getTrackingMap, and reports an Adform page view when created. Clicks on each button are
 * throttled independently, so one button's click does not block the other.
 */
package it.renriza.vodafonelean.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import androidx.core.util.Pair;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoginLandingPageFragment extends BaseFragment {

	@Override
	protected Pair<String, Map<String, Object>> getTrackingMap() {
		Map<String, Object> data = new HashMap<>();
		data.put("page_section", "Login");
		data.put("page_subsection", "Login");
        return new Pair<>("Lean:landingPage", data);
	}

	@BindView(R.id.next_btn)
	View nextBtn;
	@BindView(R.id.btn_activate_sim)
	View btnActivateSim;

	private LandingInteractionListener listener;

	@Override
	protected void initViews() {
		// Each button has its own throttle, so one accepted click is allowed per button per
		// second.
		RxView.clicks(btnActivateSim)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) {
						listener.onActivateSimClicked();
					}
				});

		RxView.clicks(nextBtn)
				.throttleFirst(1000L, TimeUnit.MILLISECONDS)
				.subscribe(new Consumer<Object>() {
					@Override
					public void accept(Object o) {
						listener.onNextClicked();
					}
				});
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof LandingInteractionListener) {
			listener = (LandingInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement LoginLandingInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs in onCreate, so it fires once each time the fragment is created, before any view
		// exists.
		trackAdformPage("Accedi");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_login_landing);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach so no callback keeps a detached activity alive.
		listener = null;
	}

	/**
	 * This interface must be implemented by activities that contain this
	 * fragment to allow an interaction in this fragment to be communicated
	 */
	public interface LandingInteractionListener {
		void onActivateSimClicked();

		void onNextClicked();
	}
}
