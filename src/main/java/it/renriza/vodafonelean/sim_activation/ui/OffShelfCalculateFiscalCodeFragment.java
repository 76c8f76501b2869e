/*
 * Collects a customer's name, surname, sex, birth date and birth place, asks a FiscalCodePresenter
 * to compute the Italian fiscal code from them, and hands the entered data to the host activity.
 * initViews wires the inputs and the commune and state helpers, then asks the presenter to load
 * provinces and communes. The results come back through the FiscalCodeView callbacks, and the
 * arrival of the commune list is what triggers restoring previously saved data. Most input changes
 * end in updateContinueButtonState. A throttled continue click builds the request; success and
 * failure both store the form through saveFiscalCodeData, and on failure a snackbar lets the user
 * either proceed without a code or retry.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.util.Pair;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.ExpandIconAnimator;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.HorizontalSnackbar;
import it.renriza.vodafonelean.data.sim_activation.ActivationData;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.sim_activation.dto.request.CalculateFiscalCodeDTO;
import it.renriza.vodafonelean.sim_activation.adapters.OperatorSelector;
import it.renriza.vodafonelean.sim_activation.adapters.SpinnerHelper;
import it.renriza.vodafonelean.sim_activation.offshelf.FiscalCodePresenter;
import it.renriza.vodafonelean.sim_activation.offshelf.FiscalCodePresenterImpl;
import it.renriza.vodafonelean.sim_activation.offshelf.FiscalCodeView;
import it.renriza.vodafonelean.util.InputDataErrorsEnum;
import it.renriza.vodafonelean.util.InputFieldStyler;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * The fragment itself serves as the text watcher, focus listener and selection listener for its
 * own inputs, so the callbacks below are invoked by the views and helpers wired in initViews
 * rather than called directly.
 */
public class OffShelfCalculateFiscalCodeFragment extends BaseFragment implements FiscalCodeView, TextWatcher, OperatorSelector.OperatorSelectionListener, SpinnerHelper.SpinnerSelectionListener, View.OnFocusChangeListener, CountProvider {

    public static final String TAG = OffShelfRegistrationFragment.class.getName();

    @BindView(R.id.activation_offshelf_step_two_birth_button_manuallyCf)
    CircularProgressButtonCustom continueButton;
    @BindView(R.id.registrationContainer_manuallyCf)
    ConstraintLayout container;

    //name surname container
    @BindView(R.id.activation_offshelf_step_two_name_manuallyCf)
    TextInputEditText name;
    @BindView(R.id.activation_offshelf_step_two_surname_manuallyCf)
    TextInputEditText surName;
    @BindView(R.id.activation_offshelf_step_two_name_container_manuallyCf)
    TextInputLayout nameContainerCalculateCf;
    @BindView(R.id.activation_offshelf_step_two_surname_container_manuallyCf)
    TextInputLayout surnameContainerCalculateCf;
    @BindView(R.id.nameCalculateFc_error_text_message)
    AppCompatTextView nameErrorTextCalculateCf;
    @BindView(R.id.surnameCalculateFc_error_text_message)
    AppCompatTextView surnameErrorTextCalculateCf;

    //birth container
    @BindView(R.id.activation_offshelf_step_two_birth_container_manuallyCf)
    View birthContainer;

    @BindView(R.id.activation_offshelf_step_two_birth_day_manuallyCf)
    EditText birthDay;
    @BindView(R.id.activation_offshelf_step_two_birth_month_manuallyCf)
    EditText birthMonth;
    @BindView(R.id.activation_offshelf_step_two_birth_year_manuallyCf)
    EditText birthYear;

    @BindView(R.id.activation_offshelf_step_two_birth_sex_male_manuallyCf)
    MaterialRadioButton birthSexMan;
    @BindView(R.id.activation_offshelf_step_two_birth_sex_female_manuallyCf)
    MaterialRadioButton birthSexWoman;
    @BindView(R.id.activation_offshelf_step_two_birth_sex_container_manuallyCf)
    RadioGroup birthSexContainer;

    @BindView(R.id.activation_offshelf_step_two_birth_country_manuallyCf)
    MaterialSpinner birthCountry;
    @BindView(R.id.activation_offshelf_step_two_birth_country_spinner_arrow_manuallyCf)
    View birthCountryArrow;
    private ExpandIconAnimator countryArrowAnimator;
    /**
     * Last position handled by the country spinner's selection listener, kept so the continue
     * button is only re-evaluated when the choice actually changes.
     */
    private Integer previousCountryPosition;

    @BindView(R.id.activation_offshelf_step_two_birth_city_manuallyCf)
    TextInputEditText birthCity;
    @BindView(R.id.activation_offshelf_step_two_birth_city_title_manuallyCf)
    TextView cityStateTitle;
    @BindView(R.id.activation_offshelf_step_two_birth_district_title_manuallyCf)
    TextView birthDistrictNationalityTitle;
    @BindView(R.id.activation_offshelf_step_two_birth_city_container_manuallyCf)
    TextInputLayout birthCityContainer;
    @BindView(R.id.birthCityCalculateFc_error_text_message)
    AppCompatTextView birthCityErrorTextCalculateCf;

    @BindView(R.id.activation_offshelf_step_two_birth_state_spinner_manuallyCf)
    View birthStateContainer;
    @BindView(R.id.activation_offshelf_step_two_birth_state_spinner_arrow_manuallyCf)
    ImageView birthStateArrow;
    @BindView(R.id.activation_offshelf_step_two_birth_state_manuallyCf)
    MaterialSpinner birthState;
    private ExpandIconAnimator stateArrowAnimator;

    @BindView(R.id.activation_offshelf_step_two_birth_district_manuallyCf)
    MaterialSpinner birthDistrict;
    @BindView(R.id.activation_offshelf_step_two_birth_district_spinner_arrow_manuallyCf)
    View birthDistrictArrow;
    private ExpandIconAnimator districtArrowAnimator;

    /**
     * Replaced in onCreateView by a date rolled back 16 years. That date serves as both the date
     * picker's default and its maximum.
     */
    private Calendar calendar = Calendar.getInstance();
    private DatePickerDialog datePickerDialog;


    /**
     * These two helpers are static, so they are shared by all instances of the fragment; each call
     * to initViews replaces them with helpers bound to the current views.
     */
    private static SpinnerHelper birthPlaceManager;
    private static OperatorSelector cityAutocomplete;
    private InteractionListener listener;
    /**
     * Drives which birth-place fields are required and shown: a city for ITALY, a state spinner
     * selection for ABROAD.
     */
    private State selectedState = State.ITALY;
    /**
     * Fallback province sign, filled only by restoreSavedData. It is used whenever the
     * autocomplete has no code of its own for the current selection.
     */
    private String provinceSign = "";
    /**
     * Set to false while the error snackbar is showing and back to true once the user proceeds,
     * retries or dismisses it; exposed through isProceedEnabled.
     */
    private boolean canProceed = true;

    private FiscalCodePresenter presenter;

    /**
     * Enables continue only when every required input is filled. Position 0 of each spinner is
     * treated as "nothing chosen", so for example an ABROAD form with a state picked but the
     * nationality spinner still at 0 stays disabled.
     */
    private void updateContinueButtonState() {
        if (name.getText().toString().isEmpty()
                || surName.getText().toString().isEmpty()
                || (!birthSexMan.isChecked() && !birthSexWoman.isChecked())
                || birthDay.getText().toString().isEmpty()
                || birthMonth.getText().toString().isEmpty()
                || birthYear.getText().toString().isEmpty()
                || birthCountry.getSelectedItemPosition() == 0
                || (selectedState == State.ITALY && birthCity.getText().toString().isEmpty()) || (selectedState == State.ABROAD && birthState.getSelectedItemPosition() == 0)
                || (birthDistrict.getSelectedItemPosition() == 0)) { // NOTE : item selected is 0
            continueButton.setEnabled(false);
        } else {
            continueButton.setEnabled(true);
        }
    }


    /**
     * Restoring happens here rather than in initViews because an Italian birth place is restored
     * by matching against these operators (getOperatorPosition), which only exist once the commune
     * list has arrived.
     */
    @Override
    public void showCommuneItems(List<ActivationData> items) {
        cityAutocomplete.setOperators(items);
        restoreSavedData();
    }

    @Override
    public void showProvinceNames(List<String> provincesName) {
        birthPlaceManager.setItems(provincesName);
    }

    @Override
    public void onSelectionChanged() {
        updateContinueButtonState();
    }

    @Override
    public void showCommuneSearchResults(List<ActivationData> items) {
        cityAutocomplete.onOperatorsFound(items);
    }

    public boolean isProceedEnabled() {
        return canProceed;
    }

    /**
     * Saves the form together with the computed code before telling the host, so the saved model
     * is in place when the host reacts.
     */
    @Override
    public void showFiscalCode(String fiscalCode) {
        saveFiscalCodeData(fiscalCode);
        listener.onFiscalCodeCalculated();
    }

    /**
     * The title argument is not used; only the message is shown. The form is still saved, with a
     * null fiscal code, so the entered data survives whichever button the user picks.
     */
    @Override
    public void showErrorDialog(int title, int msg) {

        saveFiscalCodeData(null);

        // Stops the continue button's progress animation that was started by the click handler.
        hideLoading();

        canProceed = false;

        HorizontalSnackbar.Builder builder = new HorizontalSnackbar.Builder(requireActivity());
        builder.setPrimaryButtonRes(R.string.proceed, true, this::onProceedConfirmed);
        builder.setTitle(null);
        builder.setMessageRes(msg);
        builder.setSecondaryButtonRes(R.string.retry, true, this::onRetryClicked);
        // Swiping the snackbar away also re-enables proceeding, so canProceed cannot stay false
        // once the snackbar is gone.
        builder.setDismissListener(new HorizontalSnackbar.Listener() {
            @Override
            public void onButtonClick(HorizontalSnackbar snackbar) {
                canProceed = true;
            }
        });
        builder.setSwipeToDismiss(true);
        builder.build().show();
    }

    /**
     * Screen-view payload for analytics: fixed section names plus activation and purchase details
     * supplied by the host listener.
     */
    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_section", "Attivazione");
        map.put("page_subsection", "Calcolo codice fiscale");
        map.put("activation_type", listener.getActivationType2());
        map.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        map.put("purchase_channel", listener.getPurchaseChannel());
        map.put("purchase_flow", listener.getPurchaseFlow());
        map.put("purchase_type", listener.getPurchaseType());
        map.put("&&products", listener.getProducts());
        return new Pair<>("Lean:Registrazione:Calcolo codice fiscale", map);
    }

    /**
     * Dismisses first, then lets the host continue the flow with the data already saved in
     * showErrorDialog.
     */
    private void onProceedConfirmed(HorizontalSnackbar snackbar) {
        snackbar.dismiss();
        listener.onProceedWithoutFiscalCode();
        canProceed = true;
    }

    /**
     * Retry only closes the snackbar and re-enables proceeding; the user must tap continue again
     * to send a new request.
     */
    private void onRetryClicked(HorizontalSnackbar snackbar) {
        snackbar.dismiss();
        canProceed = true;
    }

    /**
     * Contract the host activity must satisfy. onAttach throws if the context does not implement
     * it.
     */
    public interface InteractionListener extends ActivationFlowHost, ActivationTrackingListener {
        void onProceedWithoutFiscalCode();

        void onFiscalCodeCalculated();
    }

    /**
     * Mapped from the country spinner's selected position by ordinal in setupCountrySpinner.
     */
    private enum State {
        ITALY, ABROAD
    }

    /**
     * The two values are stored under "NAME" and "SURNAME" and copied into the text fields by
     * initViews.
     */
    public static OffShelfCalculateFiscalCodeFragment newInstance(String name, String surname) {
        Bundle bundle = new Bundle();
        OffShelfCalculateFiscalCodeFragment instance = new OffShelfCalculateFiscalCodeFragment();
        bundle.putString("NAME", name);
        bundle.putString("SURNAME", surname);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Attached to the birth container and all three date fields. Any touch opens the picker, moves
     * focus onto the male radio button and records an analytics view.
     */
    private View.OnTouchListener birthFieldTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            datePickerDialog.show();
            birthSexMan.requestFocus();
            trackBirthDateInput();
            // Returning true consumes the touch, so the date fields never take focus or show a
            // cursor from it.
            return true;
        }
    };

    private void trackBirthDateInput() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_section", "Attivazione");
        map.put("page_subsection", "Data di nascita codice fiscale");
        map.put("activation_type", listener.getActivationType2());
        map.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        map.put("purchase_channel", listener.getPurchaseChannel());
        map.put("purchase_flow", listener.getPurchaseFlow());
        map.put("purchase_type", listener.getPurchaseType());
        map.put("&&products", listener.getProducts());
        AnalyticsTracker.INSTANCE.trackViewWithData(new Pair<>("Lean:Registrazione:Calcolo codice fiscale:Data di nascita", map));
    }


    /**
     * DatePicker months are zero-based, and so is Calendar.set, so formatting with "MM" yields the
     * human month. For example, year 2000, month 0 and day 5 become "05", "01" and "2000".
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            Calendar cal = Calendar.getInstance();
            cal.set(year, monthOfYear, dayOfMonth);

            birthDay.setText(new SimpleDateFormat("dd", Locale.ITALY).format(cal.getTime()));
            birthMonth.setText(new SimpleDateFormat("MM", Locale.ITALY).format(cal.getTime()));
            birthYear.setText(new SimpleDateFormat("yyyy", Locale.ITALY).format(cal.getTime()));

            updateContinueButtonState();
        }
    };

    /**
     * The birth date is sent as year-month-day built from the three fields, for example
     * "2000-01-05". Country position 2 is what marks a foreign birth here.
     */
    private CalculateFiscalCodeDTO buildCalculateFiscalCodeDTO() {
        String birthSex = birthSexMan.isChecked() ? "M" : "F";
        boolean isBirthDateAbroad = (birthCountry.getSelectedItemPosition() == 2);

        return new CalculateFiscalCodeDTO.Builder()
                .birthDate(birthYear.getText().toString() + "-" + birthMonth.getText().toString() + "-" + birthDay.getText().toString())
                .cityName(birthCity.getText().toString().trim())
                .cityProvinceSign((!isBirthDateAbroad && cityAutocomplete.getOperatorCode(birthDistrict.getSelectedItemPosition()) != null) ?
                        cityAutocomplete.getOperatorCode(birthDistrict.getSelectedItemPosition()) : provinceSign)
                .country(isBirthDateAbroad ? birthPlaceManager.getSelected() : "Italia")
                .gender(birthSex)
                .name(name.getText().toString().trim())
                .surname(surName.getText().toString().trim())
                .nationality(isBirthDateAbroad ? birthDistrict.getAdapter().getItem(birthDistrict.getSelectedItemPosition() - 1).toString() : "Italia")
                .build();
    }

    @Override
    public void hideLoading() {
        continueButton.revertAnimation();
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement InteractionListener,
     * since most callbacks dereference listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof InteractionListener) {
            listener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OffShelfRegistrationFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        calendar = Calendar.getInstance();
        // roll moves only the year field, so today's day and month 16 years back become the latest
        // selectable birth date.
        calendar.roll(Calendar.YEAR, -16);
        DataComponent dataComponent = VodafoneLeanApp.getInstance(requireContext()).getDataSource();

        // The presenter is created before the layout is inflated, so it already exists when the
        // views are bound.
        presenter = new FiscalCodePresenterImpl(this, dataComponent.getSessionRepository());
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_ots3_fiscal_code_manually_data_calculate);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        // The arguments are set by newInstance. Text watchers are added only after this, so these
        // initial values do not trigger updateContinueButtonState.
        name.setText(getArguments().getString("NAME"));
        surName.setText(getArguments().getString("SURNAME"));
        container.requestFocus();
        // Starts disabled; the watchers and spinner listeners below are what enable it later.
        continueButton.setEnabled(false);
        name.addTextChangedListener(this);
        surName.addTextChangedListener(this);

        name.setOnFocusChangeListener(this);
        surName.setOnFocusChangeListener(this);
        birthCity.setOnFocusChangeListener(this);


        birthSexContainer.setOnCheckedChangeListener((group, checkedId) -> onSexChecked(group, checkedId));

        // The showCommuneItems and showProvinceNames callbacks write into these helpers, so both
        // are built here before loadProvincesAndCommunes is requested at the end.
        OperatorSelector component = OperatorSelector.getInstance().setContext(getContext()).setInput(birthCity);
        component.setListener(this);
        cityAutocomplete = component.setSpinner(birthDistrict);

        SpinnerHelper helper = new SpinnerHelper();
        helper.setContext(getContext());
        helper.setListener(this);
        helper.setFirstSpinner(birthState);
        helper.setSecondSpinner(birthDistrict);
        birthPlaceManager = helper;

        // Passing three nulls makes the picker open on the 16-years-back default date.
        setupDatePicker(null, null, null);

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_selected, getResources().getStringArray(R.array.birth_where));
        adapter.setDropDownViewResource(R.layout.spinner_item_drop_large);
        birthCountry.setAdapter(adapter);
        // setupCountrySpinner needs the adapter in place so that its first getSelectedItemPosition
        // reflects real items.
        setupCountrySpinner();

        setupStateSpinner();
        setupDistrictSpinner();

        // Throttled clicks on the continue button start the fiscal code calculation
        RxView.clicks(continueButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // throttleFirst lets only the first click in each 1000 ms window through,
                        // so a double tap sends one request.
                        continueButton.startAnimation();
                        presenter.calculateFiscalCode(buildCalculateFiscalCodeDTO());
                    }
                });
        // Requested last, after every view and helper that the presenter callbacks touch has been
        // set up.
        presenter.loadProvincesAndCommunes();
    }

    private void onSexChecked(RadioGroup group, int checkedId) {
        updateContinueButtonState();
    }


    private void setupCountrySpinner() {
        previousCountryPosition = birthCountry.getSelectedItemPosition();
        birthCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection swaps the visible birth-place fields, even if the position has
                // not changed.
                if (position != -1) {
                    selectedState = State.values()[position];
                    if (selectedState == State.ITALY) {
                        showItalyBirthFields();
                    } else {
                        showAbroadBirthFields();
                    }
                    if (previousCountryPosition != position) {
                        updateContinueButtonState();
                        previousCountryPosition = position;
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        countryArrowAnimator = new ExpandIconAnimator(birthCountryArrow);
        birthCountry.setSpinnerEventsListener(new MaterialSpinner.SpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(AppCompatSpinner spinner) {
                countryArrowAnimator.toggle();
            }

            @Override
            public void onSpinnerClosed(AppCompatSpinner spinner) {
                countryArrowAnimator.toggle();
                updateContinueButtonState();
            }
        });

        // The spinner has no width until it is laid out. This one-shot listener removes itself
        // first and then matches the drop-down width to the measured spinner.
        birthCountry.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                birthCountry.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                birthCountry.setDropDownWidth(birthCountry.getWidth());
            }
        });
    }


    /**
     * The three arguments are either all null, meaning use the default calendar date, or a
     * restored date with a zero-based month.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupDatePicker(Integer year, Integer month, Integer dayNumber) {
        if (year == null && month == null && dayNumber == null ) {
            datePickerDialog = new DatePickerDialog(requireActivity(), R.style.MyDialogDatePicker, dateSetListener,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            datePickerDialog = new DatePickerDialog(requireActivity(), R.style.MyDialogDatePicker, dateSetListener, year, month, dayNumber);
        }
        // Caps the picker at the 16-years-back date, so later dates cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTime().getTime());
        birthContainer.setOnTouchListener(birthFieldTouchListener);
        birthDay.setOnTouchListener(birthFieldTouchListener);
        // With no key listener the date fields cannot be typed into; the picker is the only way to
        // fill them.
        birthDay.setKeyListener(null);
        birthMonth.setOnTouchListener(birthFieldTouchListener);
        birthMonth.setKeyListener(null);
        birthYear.setOnTouchListener(birthFieldTouchListener);
        birthYear.setKeyListener(null);
    }


    /**
     * Like the country spinner, this one re-checks the continue button when it closes and sizes
     * its drop-down once after the first layout.
     */
    private void setupDistrictSpinner() {
        districtArrowAnimator = new ExpandIconAnimator(birthDistrictArrow);
        birthDistrict.setSpinnerEventsListener(new MaterialSpinner.SpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(AppCompatSpinner spinner) {
                districtArrowAnimator.toggle();
            }

            @Override
            public void onSpinnerClosed(AppCompatSpinner spinner) {
                districtArrowAnimator.toggle();
                updateContinueButtonState();
            }
        });

        birthDistrict.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                birthDistrict.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                birthDistrict.setDropDownWidth(birthDistrict.getWidth());
            }
        });
    }


    private void setupStateSpinner() {
        stateArrowAnimator = new ExpandIconAnimator(birthStateArrow);
        birthState.setSpinnerEventsListener(new MaterialSpinner.SpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(AppCompatSpinner spinner) {
                stateArrowAnimator.toggle();
            }

            @Override
            public void onSpinnerClosed(AppCompatSpinner spinner) {
                stateArrowAnimator.toggle();
                updateContinueButtonState();
            }
        });
    }

    /**
     * Shows the free-text city input with the district spinner, and hides the foreign-state
     * spinner.
     */
    private void showItalyBirthFields() {

        cityStateTitle.setText(getString(R.string.birth_district));
        birthDistrictNationalityTitle.setText(getString(R.string.birth_city));
        birthDistrict.setPrompt(getString(R.string.birth_city));

        cityAutocomplete.refreshSpinner();


        birthStateContainer.setVisibility(View.GONE);
        birthCityContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the foreign-state spinner and hides the city input, then refills both spinners from
     * the province names.
     */
    private void showAbroadBirthFields() {

        cityStateTitle.setText(getString(R.string.birth_state_aboard));
        birthDistrictNationalityTitle.setText(getString(R.string.birth_nationality));
        birthDistrict.setPrompt(getString(R.string.birth_nationality));

        birthStateContainer.setVisibility(View.VISIBLE);
        birthCityContainer.setVisibility(View.GONE);


        birthPlaceManager.populateFirstSpinner();
        birthPlaceManager.populateSecondSpinner();

        // Clearing the city fires birthCityChangeText with empty text, which disables continue and
        // closes the popup. The selected operator is cleared too, so a previously chosen Italian
        // commune does not carry into the abroad data.
        birthCity.setText("");
        cityAutocomplete.setSelectedOperator(null);


    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only this callback of the TextWatcher trio is used; it re-checks the continue button after
     * every edit of name or surname.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateContinueButtonState();
    }

    /**
     * Here b is true when the view gains focus. An error appears only when a field loses focus
     * while empty; gaining focus or leaving with text clears it. Other views are ignored.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.activation_offshelf_step_two_name_manuallyCf:
                if (!b && name.length() == 0) {
                    InputFieldStyler.showErrorWithMessage(requireContext(), name, nameContainerCalculateCf, nameErrorTextCalculateCf, InputDataErrorsEnum.FIELD_REQUIRED);
                } else {
                    InputFieldStyler.resetInputStyleHideError(requireContext(), name, nameContainerCalculateCf, nameErrorTextCalculateCf);
                }
                break;
            case R.id.activation_offshelf_step_two_surname_manuallyCf:
                if (!b && surName.length() == 0) {
                    InputFieldStyler.showErrorWithMessage(requireContext(), surName, surnameContainerCalculateCf, surnameErrorTextCalculateCf, InputDataErrorsEnum.FIELD_REQUIRED);
                } else {
                    InputFieldStyler.resetInputStyleHideError(requireContext(), surName, surnameContainerCalculateCf, surnameErrorTextCalculateCf);
                }
                break;
            case R.id.activation_offshelf_step_two_birth_city_manuallyCf:
                if (!b && birthCity.length() == 0) {
                    InputFieldStyler.showErrorWithMessage(requireContext(), birthCity, birthCityContainer, birthCityErrorTextCalculateCf, InputDataErrorsEnum.FIELD_REQUIRED);
                } else{
                    InputFieldStyler.resetInputStyleHideError(requireContext(), birthCity, birthCityContainer, birthCityErrorTextCalculateCf);
                }
                break;
        }
    }

    /**
     * Reads the model saved for this flow under the registration fragment's tag. A null model
     * leaves the form as initialized.
     */
    public void restoreSavedData() {
        OffShelfSaveDataModel model = listener.getSaveData(OffShelfRegistrationFragment.TAG, listener.getFlowKey());
        if (model != null) {
            if(model.isUserIsAbroadState() != null) {
                if (model.isUserIsAbroadState()) {
                    // Positions 2 and 1 are set directly, and the matching field layout is shown
                    // explicitly as well.
                    birthCountry.setSelection(2); // Foreign
                    showAbroadBirthFields();
                } else {
                    birthCountry.setSelection(1); // Italy
                    showItalyBirthFields();
                }
            }

            if(model.getBirthDayDateUser() != null) {
                // The saved Date is split back into the three fields in the same formats the date
                // listener uses. The picker is then rebuilt on that date, for example "03" becomes
                // month index 2.
                String day = new SimpleDateFormat("dd", Locale.ITALY).format(model.getBirthDayDateUser());
                String month = new SimpleDateFormat("MM", Locale.ITALY).format(model.getBirthDayDateUser());
                String year = new SimpleDateFormat("yyyy", Locale.ITALY).format(model.getBirthDayDateUser());

                birthDay.setText(day);
                birthMonth.setText(month);
                birthYear.setText(year);
                // The date picker expects a zero-based month
                setupDatePicker(Integer.parseInt(year),Integer.parseInt(month) - 1,Integer.parseInt(day));
            }

            name.setText(model.getNameUser());
            surName.setText(model.getSurnameUser());


            // A null flag leaves both sex buttons unchecked, which keeps continue disabled until
            // one is picked.
            if(model.isUserIsMan() != null) {
                if (model.isUserIsMan()) {
                    birthSexMan.setChecked(true);
                } else {
                    birthSexWoman.setChecked(true);
                }
            }

            if(model.isUserIsAbroadState() != null) {
                if (!model.isUserIsAbroadState()) { // Italy
                    // Rebuilds the selected commune from the saved name, cadastral code and
                    // province, so the autocomplete holds the same selection the user made before.
                    ActivationData.Builder builder = new ActivationData.Builder();
                    builder.withDocumentType(model.getBirthCommunOrStateUser());
                    builder.withBarcode(model.getCadastralCode());
                    builder.withDocumentNumber(model.getBirthProvinceOrNationallyUser());
                    final ActivationData savedOperator = builder.build();

                    // Selecting before setting the text matters: birthCityChangeText then compares
                    // the restored text against this operator's name.
                    cityAutocomplete.setSelectedOperator(savedOperator);

                    birthCity.setText(model.getBirthCommunOrStateUser());
                    // The saved spinner position is preferred. Without it, the position is looked
                    // up from the saved province sign in the commune data loaded just before.
                    birthDistrict.setSelection((model.getPositionSpinnerProvinceOrNationality() != null ) ? model.getPositionSpinnerProvinceOrNationality() : cityAutocomplete.getOperatorPosition(model.getBirthProvinceSig()));

                } else { // Abroad
                    birthPlaceManager.setSelected(model.getBirthCommunOrStateUser());
                    birthPlaceManager.onFilter(model.getBirthProvinceOrNationallyUser());
                    // indexOfItem gives a list index, and the +1 skips the spinner's placeholder
                    // row, so index 4 selects position 5.
                    birthState.setSelection(birthPlaceManager.indexOfItem(model.getBirthCommunOrStateUser())+1);
                    birthDistrict.setSelection((model.getPositionSpinnerProvinceOrNationality() != null ) ? model.getPositionSpinnerProvinceOrNationality() : birthPlaceManager.indexOfItem(model.getBirthProvinceOrNationallyUser())+1);
                }
            }

            // A saved province sign both becomes the fallback for the request and enables continue
            // directly, without going through updateContinueButtonState.
            if(model.getBirthProvinceSig() != null) {
                provinceSign = model.getBirthProvinceSig();
                continueButton.setEnabled(true);
            }

        }
    }



    /**
     * Called on both success and error. It snapshots the whole form into the model and lets the
     * host store it and navigate.
     */
    private void saveFiscalCodeData(String fiscalCode) {

        boolean isMan = birthSexMan.isChecked();
        boolean isAbroadState = birthCountry.getSelectedItemPosition() == 2;

        // Joins the fields as day/month/year, for example "05/01/2000", before parsing them with
        // TextFormatUtils.
        Date date = TextFormatUtils.parseShortDate(birthDay.getText().toString() + "/" + birthMonth.getText().toString() + "/" + birthYear.getText().toString());

        OffShelfSaveDataModel.OffShelfSaveDataModelBuilder builder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
        builder.withNameUser(Objects.requireNonNull(name.getText()).toString().trim());
        builder.withSurnameUser(Objects.requireNonNull(surName.getText()).toString().trim());
        builder.withBirthDayDateUser(date);
        builder.withUserIsMan(isMan);
        // An empty autocomplete code, as after switching to abroad, falls back to the restored
        // provinceSign.
        builder.withBirthProvinceSig(cityAutocomplete.getSelectedCode().isEmpty() ? provinceSign : cityAutocomplete.getSelectedCode());
        builder.withBirthCommunOrStateUser(isAbroadState ? birthPlaceManager.getSelected() : birthCity.getText().toString().trim());
        builder.withPositionSpinnerProvinceOrNationality(birthDistrict.getSelectedItemPosition());
        // Uses the same one-row offset as buildCalculateFiscalCodeDTO to turn the spinner position
        // into an adapter item label.
        builder.withBirthProvinceOrNationallyUser(birthDistrict.getAdapter().getItem(birthDistrict.getSelectedItemPosition() - 1).toString());
        builder.withUserIsAbroadState(isAbroadState);
        builder.withFiscalCodeUser(fiscalCode);
        listener.saveAndNavigate(builder.build(), OffShelfRegistrationFragment.TAG, 2);

    }


    /**
     * Bound through ButterKnife to the city field. It runs after each edit and decides whether to
     * query communes or close the suggestion popup.
     */
    @OnTextChanged(value = R.id.activation_offshelf_step_two_birth_city_manuallyCf, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void birthCityChangeText(CharSequence s) {
        // Searches start at two trimmed characters: "Ro" triggers a search, while "R" or an empty
        // field disables continue and closes the popup.
        if(s.toString().trim().length() >= 2) {
            ActivationData selected = cityAutocomplete.getSelectedOperator();
            if(selected != null){
                // When the text still equals the chosen commune's name (ignoring case), the popup
                // is closed instead of searching again; any other text starts a new search.
                if(!selected.getDocumentType().equalsIgnoreCase(s.toString().trim())){
                    presenter.searchCommunes(s.toString().trim());
                } else {
                    cityAutocomplete.dismissPopup();
                }
            } else if(selectedState == State.ITALY) {
                presenter.searchCommunes(s.toString().trim());
            }
        } else {
            continueButton.setEnabled(false);
            cityAutocomplete.dismissPopup();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Lets the presenter release its work. The null check covers a fragment destroyed before
     * onCreateView created one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Closes any open suggestion popup when the fragment leaves its host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        cityAutocomplete.dismissPopup();
    }


    @Override
    public int getTitleRes() {
        return R.string.ots_phase_two_cf_title;
    }

    /**
     * Replaces the presenter created in onCreateView with the one supplied.
     */
    @Override
    public void onResult(FiscalCodePresenter presenter) {
        this.presenter = presenter;
    }
}
