/*
 * Shows a searchable, fast-scrolling list of country offers and reports the chosen OfferInfo to
 * the host activity, which must implement ChooseCountryListener. The host supplies the offers
 * through setOffers. onCreateView copies their names into countryNames, which the AlphabetAdapter
 * displays and which filterCountries rewrites in place as the user types. A tapped row is mapped
 * back to its offer by name and passed on with the fromHere flag read from the arguments. When
 * fromHere is false a my-location link is shown. Once location permission is held, the host is
 * asked to resolve the location and later calls onLocationResolved, which matches the result by
 * offer code.
 */
package it.renriza.vodafonelean.active_offer.ui.choose_country;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.active_offer.ui.AlphabetAdapter;
import it.renriza.vodafonelean.active_offer.ui.IndexableListView;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.edittext.CustomTextInputLayout;
import it.renriza.vodafonelean.data.offer.OfferInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryFragment extends BaseFragment
		implements CountProvider {

	/**
	 * Callbacks for the host activity; onAttach rejects any host that does not implement this
	 * interface.
	 */
	public interface ChooseCountryListener {
		void onCountrySelected(OfferInfo selectedOfferCode, boolean fromHere);
		void onLocationAccessGranted(ChooseCountryFragment fragment);
	}

	/**
	 * Names currently shown by countryAdapter. The adapter is built on this same list, so it is
	 * cleared and refilled in place rather than replaced, and each change needs
	 * notifyDataSetChanged.
	 */
	List<String> countryNames = new ArrayList<>();
	/**
	 * Full offer list from setOffers. It is never filtered, so name and code lookups and each new
	 * filter always search all offers.
	 */
	List<OfferInfo> offers = new ArrayList<>();
	/**
	 * Read from FROM_HERE_ARG in onCreate. It picks the title, search hint, tracking name and
	 * whether the location link appears, and it is passed back with every selection.
	 */
	private boolean fromHere;
	private ChooseCountryListener listener;

	AlphabetAdapter countryAdapter;

	@BindView(R.id.search_layout)
	CustomTextInputLayout searchLayout;
	@BindView(R.id.search_edit_text)
	EditText searchEditText;
	@BindView(R.id.recycler_view)
	IndexableListView recyclerView;
	@BindView(R.id.my_location)
	TextView myLocation;

	/**
	 * Stores fromHere in the arguments bundle so the value is restored with the fragment. Offers
	 * are not stored there and must be supplied again through setOffers.
	 */
	public static ChooseCountryFragment newInstance(boolean fromHere) {
		ChooseCountryFragment fragment = new ChooseCountryFragment();
		Bundle args = new Bundle();
		args.putBoolean("FROM_HERE_ARG", fromHere);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns true only when fine and coarse location are both already granted. Otherwise it
	 * requests both with request code 301 and returns false, so the user's answer is delivered
	 * later to the activity's permission-result callback, not to this method.
	 */
	@TargetApi(23)
	private boolean checkLocationPermission() {
		if (
				ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&&
						ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ) {
			return true;
		} else {
			ActivityCompat.requestPermissions(getActivity(),
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
							Manifest.permission.ACCESS_COARSE_LOCATION
					},
					301);
		}

		return false;
	}

	/**
	 * Leaves countryNames as it was when offers is null or empty; otherwise it replaces its
	 * contents with every offer name, in offer order.
	 */
	private void populateCountryNames() {
		if (offers != null && !offers.isEmpty()) {
			countryNames.clear();
			for (OfferInfo o : offers) {
				countryNames.add(o.getOfferName());
			}
		}
	}

	/**
	 * Case-insensitive match on offer code that skips null offers and null codes and returns the
	 * first hit. It returns null for an empty code or when nothing matches; for example, "fr"
	 * matches an offer coded "FR".
	 */
	private OfferInfo findOfferByCode(String code) {
		if (code.isEmpty()) return null;

		for (OfferInfo o : offers) {
			if (o!= null && o.getCode() != null && o.getCode().equalsIgnoreCase(code)) {
				return o;
			}
		}

		return null;
	}

	/**
	 * Maps a displayed name back to its offer with a case-insensitive exact match and returns the
	 * first hit or null. This is needed because countryNames holds only strings, so with duplicate
	 * names the first matching offer always wins.
	 */
	private OfferInfo findOfferByName(String countryName) {
		if (countryName.isEmpty()) return null;

		for (OfferInfo o : offers) {
			if (o.getOfferName().equalsIgnoreCase(countryName)) {
				return o;
			}
		}

		return null;
	}

	/**
	 * Below API 23 the host is told at once. From API 23 the host is told only when both
	 * permissions are already held; if a request had to be shown, the listener is not called here.
	 */
	private void onMyLocationClicked(View v) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Runtime permissions are only needed from API 23 on
			if (checkLocationPermission()) {
				listener.onLocationAccessGranted(this);
			}
		} else {
			listener.onLocationAccessGranted(this);
		}

	}

	/**
	 * Replaces the list reference without refreshing the view. Call it before onCreateView so
	 * populateCountryNames sees the offers; a later call affects only lookups and the next filter.
	 */
	public void setOffers(List<OfferInfo> offers) {
		this.offers = offers;
	}

	@Override
	public int getTitleRes() {
		return fromHere ? R.string.choose_country_from_here_title : R.string.choose_country_from_abroad_title;
	}

	@Override
	protected String getTrackingPageName() {
		if (fromHere) {
			return "Lean:AreaRiservata:DettaglioOfferta:estero:sono in IT";
		} else {
			return "Lean:AreaRiservata:DettaglioOfferta:estero:viaggio all'estero";
		}
	}

	/**
	 * Uses the bound views and the countryNames list, so the layout must already be bound. The
	 * adapter, the row clicks and the text watcher all share that one list.
	 */
	@Override
	protected void initViews() {
		if (fromHere) {
			searchLayout.setHint(getString(R.string.search_country_from));
			searchEditText.setImeActionLabel(getString(R.string.search_country_from), EditorInfo.IME_ACTION_DONE);
		} else {
			searchLayout.setHint(getString(R.string.search_country_to));
			searchEditText.setImeActionLabel(getString(R.string.search_country_to), EditorInfo.IME_ACTION_DONE);
		}

		searchEditText.requestFocus();
		countryAdapter = new AlphabetAdapter(
				getContext(),
				android.R.layout.simple_list_item_1,
				countryNames);

		recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// After filtering, position indexes countryNames, not offers, so the row is
				// resolved by its name.
				listener.onCountrySelected(findOfferByName(countryNames.get(position)), fromHere);
			}
		});

		recyclerView.setAdapter(countryAdapter);
		recyclerView.setFastScrollEnabled(true);

		// The link is made visible and clickable only in the abroad case; otherwise its visibility
		// is left as the layout sets it.
		if (!fromHere) {
			myLocation.setVisibility(View.VISIBLE);
			myLocation.setOnClickListener(this::onMyLocationClicked);
		}

		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit refilters with dismanEnter false, so typing never auto-selects, even
				// when only one country remains.
				filterCountries(s.toString(), false);
			}
		});

	}

	/**
	 * Rebuilds countryNames from every non-null offer whose name contains filterString, ignoring
	 * case; an empty filter keeps them all. With dismanEnter true and exactly one match, that
	 * offer is selected and the list is not refreshed; otherwise the adapter is notified. For
	 * example, "ita" keeps both Italia and Mauritania, but "ital" keeps only Italia.
	 */
	public void filterCountries(String filterString, boolean dismanEnter) {

		countryNames.clear();
		for (OfferInfo o : offers) {
			if (o != null && o.getOfferName().toLowerCase().contains(filterString.toLowerCase())) {
				countryNames.add(o.getOfferName());
			}
		}

		if (dismanEnter && countryNames.size() == 1) {
			listener.onCountrySelected(findOfferByName(countryNames.get(0)), fromHere);
		} else {
			countryAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The click and location paths call listener without null checks, so a host that does not
	 * implement the interface is rejected here with a RuntimeException.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof ChooseCountryListener) {
			listener = (ChooseCountryListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement ChooseCountryListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			fromHere = getArguments().getBoolean("FROM_HERE_ARG");
		}
	}

	/**
	 * Fills countryNames from offers before the layout is inflated and bound.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		populateCountryNames();
		return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_choose_country);
	}

	/**
	 * Drops the reference to the host activity so the fragment does not keep it after detach.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * Selects the offer whose code matches the resolved location, ignoring case. With no match, or
	 * an empty string, nothing is selected and only a debug line is logged.
	 */
	public void onLocationResolved(String locationItaly) {

		if (findOfferByCode(locationItaly) != null) {
			listener.onCountrySelected(findOfferByCode(locationItaly), fromHere);
		}else {
			Log.d("CHOOSE_COUNTRY_TAG", "locationItaly (not abroad!)");
		}

	}
}
