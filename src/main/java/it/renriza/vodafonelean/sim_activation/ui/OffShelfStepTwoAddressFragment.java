/*
 * Collects a residence address (street, house number, zip, city and district) in one step of an
 * activation flow and enables the next button only when every field is filled. Place lists come in
 * through setCityData, updateZipCodeSuggestions and setDistrictData. The lookup helpers search the
 * shared cities and districts fields so that a zip can fill in the city and district, and a chosen
 * city can fill in the zip and district. Zip and city text changes ask the presenter for fresh
 * suggestions, and a button click asks it for addresses matching the zip. submitAddress takes a
 * list of addresses and saves and navigates only when one entry matches both the typed city and
 * the selected district.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatSpinner;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.base.Callback;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.ui.ExpandIconAnimator;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;
import it.renriza.vodafonelean.data.sim_activation.ActivationData;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.sim_activation.offshelf.OffShelfAddressPresenter;
import it.renriza.vodafonelean.sim_activation.offshelf.OffShelfAddressPresenterImpl;
import it.renriza.vodafonelean.util.InputDataErrorsEnum;
import it.renriza.vodafonelean.util.InputFieldStyler;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Address information section of the second step of off shelf flow
 */
public class OffShelfStepTwoAddressFragment extends BaseFragment implements CountProvider, Callback, View.OnFocusChangeListener, ProgressButtonProvider {

    /**
     * Key under which this step's data is saved and read back through the listener, and the tag
     * passed to saveAndNavigate.
     */
    public static final String TAG = OffShelfStepTwoAddressFragment.class.getName();

    @BindView(R.id.activation_offshelf_addresss_spinner_arrow)
    View arrow;

    @BindView(R.id.activation_offshelf_address_street_textview)
    TextInputEditText street;

    @BindView(R.id.activation_offshelf_address_street)
    TextInputLayout streetLayout;

    @BindView(R.id.activation_offshelf_address_house_number_textview)
    TextInputEditText houseNumber;

    @BindView(R.id.activation_offshelf_address_house_number)
    TextInputLayout houseNumberLayout;

    @BindView(R.id.activation_offshelf_address_button)
    CircularProgressButton circularProgressButton;

    @BindView(R.id.activation_offshelf_address_house_province)
    MaterialSpinner districtSpinner;

    @BindView(R.id.activation_offshelf_address_town)
    TextInputLayout cityTextLayout;

    @BindView(R.id.activation_offshelf_address_zip_code)
    TextInputLayout zipCodeTextViewLayout;

    @BindView(R.id.address_street_error_text_message)
    AppCompatTextView streetErrorText;

    @BindView(R.id.address_number_error_text_message)
    AppCompatTextView houseNumberErrorText;

    @BindView(R.id.address_zip_error_text_message)
    AppCompatTextView zipCodeErrorText;

    @BindView(R.id.address_town_error_text_message)
    AppCompatTextView cityErrorText;

    @BindView(R.id.activation_offshelf_address_town_textview)
    AutoCompleteTextView cityTextView;

    @BindView(R.id.activation_offshelf_address_zip_code_text)
    AutoCompleteTextView zipCodeTextView;


    /**
     * Replaced as a whole by both setCityData and updateZipCodeSuggestions, so every zip and city
     * lookup reads whichever list arrived last. It starts empty, so lookups made before any data
     * arrives return "" or 0.
     */
    private List<ActivationData> cities = new ArrayList<>();
    private OffShelfStepTwoAddressListener listener;
    private OffShelfAddressPresenter presenter;
    private ExpandIconAnimator arrowAnimator;

    @BindView(R.id.activation_offshelf_address_house_province_title)
    View provinceTitle;

    /**
     * Both adapters are created in initViews, so setCityData and updateZipCodeSuggestions must not
     * run before it.
     */
    private ArrayAdapter<String> zipCodeAdapter;
    private SuggestionAdapter cityAdapter;

    /**
     * Null until setDistrictData runs, and the district lookups and submitAddress index into it,
     * so district data must arrive before they are used.
     */
    private List<ActivationData> districts;


    /**
     * Returns getDocumentType of the first entry whose getMessages holds the zip exactly. For
     * entries [A with "00118", "00119"], zip "00119" yields A's getDocumentType. An unmatched zip
     * yields "", which the dismiss listener reads as an unknown zip.
     */
    private String findCityByZip(String zip) {
        for (ActivationData comuneItem : cities) {
            for (String s : comuneItem.getMessages()) {
                if (s.equals(zip)) {
                    return comuneItem.getDocumentType();
                }
            }
        }
        return "";
    }

    /**
     * Same scan as findCityByZip, but it returns getExpirationDate, the value matched against a
     * district's getDocumentNumber.
     */
    private String findProvinceByZip(String zip) {
        for (ActivationData comuneItem : cities) {
            for (String s : comuneItem.getMessages()) {
                if (s.equals(zip)) {
                    return comuneItem.getExpirationDate();
                }
            }
        }
        return "";
    }

    /**
     * Goes from zip to province value to district index plus one. For districts [X, Y, Z] where
     * the province equals Y's getDocumentNumber, it returns 2. It returns 0 when nothing matches.
     */
    private int findDistrictPositionByZip(String zip) {
        String provinceShortName = findProvinceByZip(zip);

        for (int i = 0; i < districts.size(); i++) {
            ActivationData order = districts.get(i);
            if (order.getDocumentNumber().equals(provinceShortName)) {
                // spinner positions are offset by one relative to the district list
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Matches the city name exactly and case-sensitively, unlike getZipCodesForCity. If no city
     * matches, the short name stays null, no district equals it, and the result is 0.
     */
    private int findDistrictPositionByCity(String cityName) {
        String districtShortName = null;
        for (ActivationData comuneItem : cities) {
            if (comuneItem.getDocumentType().equals(cityName)) {
                districtShortName = comuneItem.getExpirationDate();
                break;
            }
        }
        for (int i = 0; i < districts.size(); i++) {
            ActivationData order = districts.get(i);
            if (order.getDocumentNumber().equals(districtShortName)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * The event is ignored; any street edit only re-evaluates the button.
     */
    private void onStreetChanged(TextViewTextChangeEvent textChangeEvent) {
        updateNextButtonState();
    }

    private void onHouseNumberChanged(TextViewTextChangeEvent textChangeEvent) {
        updateNextButtonState();
    }

    /**
     * Filter predicate for zip events. Under two characters it disables the button and drops the
     * event, so the presenter never loads. "0" is dropped; "00" passes.
     */
    private boolean isZipCodeValid(TextViewTextChangeEvent textChangeEvent) {
        if (textChangeEvent.text().length() >= 2) {
            return true;
        } else {
            circularProgressButton.setEnabled(false);
            return false;
        }
    }

    /**
     * Runs for each zip text of two or more characters and passes the untrimmed text to the
     * presenter.
     */
    private void onZipCodeChanged(TextViewTextChangeEvent textChangeEvent) {
        updateNextButtonState();
        presenter.loadDomiciliaryAddresses(textChangeEvent.text().toString());
    }

    /**
     * Same two-character gate as the zip, applied to city events.
     */
    private boolean isCityValid(TextViewTextChangeEvent textChangeEvent) {
        if (textChangeEvent.text().length() >= 2) {
            return true;
        } else {
            circularProgressButton.setEnabled(false);
            return false;
        }
    }

    /**
     * Runs for each city text of two or more characters and forwards it to loadBirthAddresses.
     */
    private void onCityChanged(TextViewTextChangeEvent textChangeEvent) {
        updateNextButtonState();
        presenter.loadBirthAddresses(textChangeEvent.text().toString());
    }

    public OffShelfStepTwoAddressFragment() {
        // Required empty public constructor
    }


    /**
     * Attaches an empty Bundle; no arguments are read back.
     */
    public static OffShelfStepTwoAddressFragment newInstance() {
        final Bundle args = new Bundle();

        final OffShelfStepTwoAddressFragment fragment = new OffShelfStepTwoAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        // Fixed section values plus values read from the listener, so this needs onAttach to have
        // set the listener.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_section", "Attivazione");
        map.put("page_subsection", "Indirizzo");
        map.put("purchase_channel", listener.getPurchaseChannel());
        map.put("activation_type", listener.getActivationType2());
        map.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        map.put("purchase_flow", listener.getPurchaseFlow());
        map.put("purchase_type", listener.getPurchaseType());
        map.put("&&products", listener.getProducts());
        return new Pair<>("Lean:Registrazione:Residenza", map);
    }

    /**
     * The button is enabled only when all five inputs pass. Street, number and city must be
     * non-empty, the zip must be exactly 5 characters, and the district item at the selected
     * position minus one must be non-null and not the R.string.district label. For example, "Via",
     * "3", "00118", "Roma" and spinner position 2 read item 1, which must be a real district.
     */
    private void updateNextButtonState() {
        if (TextUtils.isEmpty(street.getText().toString())
                || TextUtils.isEmpty(houseNumber.getText().toString())
                || TextUtils.isEmpty(zipCodeTextView.getText().toString())
                || zipCodeTextView.getText().length() != 5
                || TextUtils.isEmpty(cityTextView.getText().toString())
                || districtSpinner.getItemAtPosition(districtSpinner.getSelectedItemPosition() - 1) == null
                || districtSpinner.getItemAtPosition(districtSpinner.getSelectedItemPosition() - 1).equals(getString(R.string.district))) {
            circularProgressButton.setEnabled(false);
        } else {
            circularProgressButton.setEnabled(true);
        }
    }

    /**
     * Callback executed when restore fragment flow.
     */
    public void restoreSavedData() {
        // Saved data is looked up by this fragment's TAG and the current flow key.
        OffShelfSaveDataModel data =
                listener.getSaveData(
                        TAG,
                        listener.getFlowKey());

        // Null means nothing was saved, and the fields stay as they are. The button is enabled
        // directly rather than through updateNextButtonState. The setText calls also fire the
        // text-change streams, so zip and city values of two or more characters trigger presenter
        // loads.
        if (data != null) {
            street.setText(data.getResidenceAddress());
            zipCodeTextView.setText(data.getResidenceZipCode());
            cityTextView.setText(data.getResidenceCity());
            houseNumber.setText(data.getResidenceHouseNumber());
            // The saved value is a spinner position, not a district index, so it goes straight
            // back into setSelection.
            districtSpinner.setSelection(data.getPositionSpinnerResidenceProvince());
            circularProgressButton.setEnabled(true);
        }
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return circularProgressButton;
    }

    /**
     * Returns the button from its loading state before the error is shown, so the user can retry.
     */
    public void showError(int errorTitle, int errorMessage) {
        circularProgressButton.stopAnimation();
        circularProgressButton.revertAnimation();
        listener.showError(errorTitle, errorMessage);
    }

    /**
     * Fills the city suggestions with each entry's getDocumentType, keeping duplicates. clear does
     * not notify, but the addAll that follows does.
     */
    public void setCityData(List<ActivationData> activationData) {
        this.cities = activationData;
        cityAdapter.clear();
        List<String> items = new ArrayList<>();
        for (ActivationData data : activationData) {
            items.add(data.getDocumentType());
        }
        cityAdapter.addAll(items);
    }

    /**
     * Flattens every entry's getMessages and drops duplicates in first-seen order.
     * [["00118","00119"],["00118"]] gives ["00118","00119"]. It also replaces cities, so later
     * lookups use this list.
     */
    public void updateZipCodeSuggestions(List<ActivationData> cities) {
        this.cities = cities;
        zipCodeAdapter.clear();

        ArrayList<String> zipCodes = new ArrayList<>();
        List<String> noDupZipCodes = new ArrayList<>();

        for (ActivationData item : cities) {
            zipCodes.addAll(item.getMessages());
        }

        for (String item : zipCodes) {
            if (!noDupZipCodes.contains(item)) {
                noDupZipCodes.add(item);
            }
        }

        zipCodeAdapter.addAll(noDupZipCodes);
        zipCodeAdapter.notifyDataSetChanged();

    }

    @Override
    @SuppressLint("CheckResult")
    protected void initViews() {
        // All four fields share onFocusChange, which tells them apart by view id.
        street.setOnFocusChangeListener(this);
        houseNumber.setOnFocusChangeListener(this);
        zipCodeTextView.setOnFocusChangeListener(this);
        cityTextView.setOnFocusChangeListener(this);

        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap starts one request. The animation started here is stopped by submitAddress or
        // showError.
        RxView.clicks(circularProgressButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        circularProgressButton.startAnimation();
                        presenter.loadResidenceAddresses(zipCodeTextView.getText().toString().trim());
                    }
                });

        // RxBinding's textChangeEvents emits the current text on subscribe, so the button state is
        // evaluated once right away.
        RxTextView.textChangeEvents(street).subscribe(OffShelfStepTwoAddressFragment.this::onStreetChanged);
        RxTextView.textChangeEvents(houseNumber).subscribe(OffShelfStepTwoAddressFragment.this::onHouseNumberChanged);
        // On subscribe the empty zip fails the filter, which also leaves the button disabled at
        // start.
        RxTextView.textChangeEvents(zipCodeTextView)
                .filter(OffShelfStepTwoAddressFragment.this::isZipCodeValid)
                .subscribe(OffShelfStepTwoAddressFragment.this::onZipCodeChanged);
        RxTextView.textChangeEvents(cityTextView)
                .filter(OffShelfStepTwoAddressFragment.this::isCityValid)
                .subscribe(OffShelfStepTwoAddressFragment.this::onCityChanged);

        // The zip suggestions use ArrayAdapter's own filter. The city suggestions use
        // SuggestionAdapter, which lists every loaded item whatever has been typed.
        zipCodeAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_drop_large);
        cityAdapter = new SuggestionAdapter(getContext(), R.layout.spinner_item_drop_large);
        zipCodeTextView.setAdapter(zipCodeAdapter);

        // When the zip dropdown closes, city and district are derived from the typed zip. An
        // unknown zip leaves both as they are.
        zipCodeTextView.setOnDismissListener(() -> {
            if (findCityByZip(zipCodeTextView.getText().toString()).isEmpty()) return;
            cityTextView.setText(findCityByZip(zipCodeTextView.getText().toString()));
            // Position 0 comes back when the zip's province matches no district.
            districtSpinner.setSelection(findDistrictPositionByZip(zipCodeTextView.getText().toString()));

            // The title is shown only when a district was actually found for the zip.
            if (findDistrictPositionByZip(zipCodeTextView.getText().toString()) > 0)
                provinceTitle.setVisibility(View.VISIBLE);
        });

        cityTextView.setAdapter(cityAdapter);

        // Picking a city looks up its zips case-insensitively. The zip is overwritten only when it
        // is two characters or fewer after trimming. With "00" typed, a single zip "00118" is
        // filled in, and two or more zips clear the field. A longer typed zip is kept.
        cityTextView.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> zipCodes = getZipCodesForCity((String) parent.getItemAtPosition(position));

            if (zipCodeTextView.getText().toString().trim().length() <= 2) {
                if (zipCodes.size() == 1) {
                    zipCodeTextView.setText(zipCodes.get(0));
                } else {
                    zipCodeTextView.setText(null);
                }
            }

            // The district is derived from the chosen city; 0 means no match.
            districtSpinner.setSelection(
                    findDistrictPositionByCity((String) parent.getItemAtPosition(position)));

            // The title is shown after any city pick, without the position check the zip path
            // uses.
            provinceTitle.setVisibility(View.VISIBLE);
        });

        // Requested after both adapters exist, because setCityData and the zip suggestions write
        // into them.
        presenter.loadAllAddresses();

        // The arrow is toggled on every open and every close, so its state relies on opens and
        // closes alternating.
        arrowAnimator = new ExpandIconAnimator(arrow);

        // Opening hides the province title, and closing shows it again only when a position above
        // 0 is selected.
        districtSpinner.setSpinnerEventsListener(new MaterialSpinner.SpinnerEventsListener() {
            @Override
            public void onSpinnerClosed(AppCompatSpinner hostedAutocomplete) {
                arrowAnimator.toggle();

                if (districtSpinner.getSelectedItemPosition() > 0)
                    provinceTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSpinnerOpened(AppCompatSpinner hostedAutocomplete) {
                arrowAnimator.toggle();
                provinceTitle.setVisibility(View.GONE);
            }
        });

        // Every selection re-evaluates the button, since the district is one of its conditions.
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position < 0) provinceTitle.setVisibility(View.GONE);
                updateNextButtonState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                provinceTitle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Case-insensitive match that gathers the zips of every entry with that name, so duplicates
     * can appear. It returns an empty list when the city is unknown.
     */
    private ArrayList<String> getZipCodesForCity(String city) {
        ArrayList<String> zipCodes = new ArrayList<>();
        for (ActivationData item : cities) {
            if (item.getDocumentType().equalsIgnoreCase(city)) {
                zipCodes.addAll(item.getMessages());
            }
        }

        return zipCodes;
    }

    /**
     * Stops the click's animation first, so the button recovers in every outcome. The first entry
     * whose getDocumentType equals the trimmed city and whose getExpirationDate equals the
     * selected spinner item (both ignoring case) is accepted.
     */
    public void submitAddress(List<ActivationData> validAddressesByZipCode) {
        circularProgressButton.stopAnimation();
        circularProgressButton.revertAnimation();

        if (validAddressesByZipCode != null && !validAddressesByZipCode.isEmpty()) {
            for (ActivationData address : validAddressesByZipCode) {
                if (address.getDocumentType().equalsIgnoreCase(cityTextView.getText().toString().trim())
                        && address.getExpirationDate().equalsIgnoreCase((String) districtSpinner.getItemAtPosition(districtSpinner.getSelectedItemPosition() - 1))) {
                    listener.onAddressValidated();
                    // onAddressValidated runs before saving. The model stores trimmed fields, the
                    // spinner text, the raw spinner position used by restoreSavedData, and
                    // getExpirationDate of the district at position minus one.
                    listener.saveAndNavigate(
                            new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().
                                    withResidenceAddress(street.getText().toString().trim()).
                                    withResidenceZipCode(zipCodeTextView.getText().toString().trim()).
                                    withResidenceCity(cityTextView.getText().toString().trim()).
                                    withResidenceHouseNumber(houseNumber.getText().toString().trim()).
                                    withResidenceProvince((String) districtSpinner.getItemAtPosition(districtSpinner.getSelectedItemPosition() - 1)).
                                    withPositionSpinnerResidenceProvince(districtSpinner.getSelectedItemPosition()).
                                    withResidenceProvinceSig(districts.get(districtSpinner.getSelectedItemPosition() - 1).getExpirationDate()).
                                    build(),
                            TAG, 2);
                    // Returning after the first match saves once and skips the error below.
                    return;
                }
            }
            // A non-empty list with no match for the city and district shows the not-valid error.
            listener.showError(R.string.error_ots_address_not_valid_title, R.string.error_ots_address_not_valid_message);
        } else {
            // A null or empty list shows the generic title with -1 as the message.
            listener.showError(R.string.error_title_generic, -1);
        }
    }

    /**
     * The spinner shows each district's getDocumentNumber. restoreSavedData runs last because a
     * saved spinner position needs the adapter in place, and it runs again every time district
     * data arrives.
     */
    public void setDistrictData(List<ActivationData> districtData) {
        this.districts = districtData;
        List<String> items = new ArrayList<>();
        for (ActivationData data : districtData) {
            items.add(data.getDocumentNumber());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                getContext(),
                R.layout.spinner_item_selected,
                items);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item_drop_large);
        districtSpinner.setAdapter(dataAdapter);

        restoreSavedData();
    }

    /**
     * The host must implement the listener, or the attach fails at once with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OffShelfStepTwoAddressListener) {
            listener = (OffShelfStepTwoAddressListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OffShelfStepTwoAddressListener");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // A new presenter is built on each view creation, with the session repository and this
        // fragment as its view.
        DataComponent dataSource =
                VodafoneLeanApp
                        .getInstance(
                                requireContext())
                        .getDataSource();

        presenter = new OffShelfAddressPresenterImpl(
                dataSource.getSessionRepository(),
                this);

        return super.inflateAndBind(
                inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_step_two_address);
    }

    /**
     * The null check covers a fragment destroyed before onCreateView created the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * After detach the listener is null, so tracking and error callbacks need the fragment to be
     * attached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Gaining focus always clears a field's error. Losing focus flags an empty field as required
     * and otherwise clears the error.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.activation_offshelf_address_street_textview:
                if (!hasFocus) {
                    if (street.getText().toString().isEmpty()) {
                        InputFieldStyler.showErrorWithMessage(getContext(), street,
                                streetLayout, streetErrorText,
                                InputDataErrorsEnum.FIELD_REQUIRED);
                    } else {
                        InputFieldStyler.resetInputStyleHideError(getContext(), street,
                                streetLayout, streetErrorText);
                    }
                } else {
                    InputFieldStyler.resetInputStyleHideError(getContext(), street,
                            streetLayout, streetErrorText);
                }
                break;
            case R.id.activation_offshelf_address_house_number_textview:
                if (!hasFocus) {
                    if (TextUtils.isEmpty(houseNumber.getText())) {
                        InputFieldStyler.showErrorWithMessage(getContext(), houseNumber,
                                houseNumberLayout, houseNumberErrorText,
                                InputDataErrorsEnum.FIELD_REQUIRED);
                    } else {
                        InputFieldStyler.resetInputStyleHideError(getContext(), houseNumber,
                                houseNumberLayout, houseNumberErrorText);
                    }
                } else {
                    InputFieldStyler.resetInputStyleHideError(getContext(), houseNumber,
                            houseNumberLayout, houseNumberErrorText);
                }
                break;
            // The zip also has a length rule: "001" on blur shows NUMBER_TOO_SHORT_FIVE, while
            // five characters clear the error.
            case R.id.activation_offshelf_address_zip_code_text:
                if (!hasFocus) {
                    if (TextUtils.isEmpty(zipCodeTextView.getText())) {
                        InputFieldStyler.showErrorWithMessage(getContext(), zipCodeTextView,
                                zipCodeTextViewLayout, zipCodeErrorText,
                                InputDataErrorsEnum.FIELD_REQUIRED);
                    } else if (zipCodeTextView.length() < 5) {
                        InputFieldStyler.showErrorWithMessage(getContext(), zipCodeTextView,
                                zipCodeTextViewLayout, zipCodeErrorText,
                                InputDataErrorsEnum.NUMBER_TOO_SHORT_FIVE);
                    } else {
                        InputFieldStyler.resetInputStyleHideError(getContext(), zipCodeTextView,
                                zipCodeTextViewLayout, zipCodeErrorText);
                    }
                } else {
                    InputFieldStyler.resetInputStyleHideError(getContext(), zipCodeTextView,
                            zipCodeTextViewLayout, zipCodeErrorText);
                }
                break;
            case R.id.activation_offshelf_address_town_textview:
                if (!hasFocus) {
                    if (TextUtils.isEmpty(cityTextView.getText())) {
                        InputFieldStyler.showErrorWithMessage(getContext(), cityTextView,
                                cityTextLayout, cityErrorText,
                                InputDataErrorsEnum.FIELD_REQUIRED);
                    } else {
                        InputFieldStyler.resetInputStyleHideError(getContext(), cityTextView,
                                cityTextLayout, cityErrorText);
                    }
                } else {
                    InputFieldStyler.resetInputStyleHideError(getContext(), cityTextView,
                            cityTextLayout, cityErrorText);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs only when the activity supplies a metro controller. Step 3 is set idle and the views
     * refreshed before step 2 is marked current.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {

            MetroIndicatorController controller =
                    ((MetroIndicatorController.ControllerProvider) getActivity())
                            .getController();

            controller.bindFragment(this);
            controller.setStep3Status(MetroIndicatorController.Status.IDLE);
            controller.refreshViews();
            controller.updateStep2(MetroIndicatorController.Status.CURRENT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public int getTitleRes() {
        return R.string.ofs_title_step2;
    }

    /**
     * The host activity must implement this; onAttach casts the context to it.
     */
    public interface OffShelfStepTwoAddressListener extends ActivationFlowHost, ActivationNavigator {
        void showError(int errorTitle, int errorMessage);

        void onAddressValidated();
    }

    /**
     * Keeps its own items list and overrides getItem and getCount, so the list in ArrayAdapter
     * goes unused. As an inner class, each instance holds a reference to the fragment.
     */
    public class SuggestionAdapter extends ArrayAdapter<String> implements Filterable {

        private ArrayList<String> items;

        public SuggestionAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            items = new ArrayList<>();
        }

        @Override
        public void addAll(Collection<? extends String> collection) {
            // Notifies right away so an open dropdown shows the new items.
            items.addAll(collection);
            notifyDataSetChanged();
        }

        @Override
        public String getItem(int index) {
            return items.get(index);
        }

        @Override
        public void clear() {
            // Does not notify; callers are expected to follow with addAll.
            items.clear();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public android.widget.Filter getFilter() {
            // A new filter is created on each call.
            android.widget.Filter filter = new android.widget.Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // The typed text is only checked for null; every stored item is returned
                    // unfiltered, as the same list instance.
                    if (constraint != null & items != null) {
                        filterResults.values = items;
                        filterResults.count = items.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // A positive count refreshes the list, and an empty or null result invalidates
                    // it so the dropdown shows nothing.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };

            return filter;
        }
    }

    /**
     * The Callback result is ignored.
     */
    @Override
    public void onResult(Object presenter) {
    }
}
