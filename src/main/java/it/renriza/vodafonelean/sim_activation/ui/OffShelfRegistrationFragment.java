/*
 * Collects and checks the customer's personal data for an off-shelf SIM activation step: name,
 * surname, sex, birth date, birth place (an Italian city or a foreign state, plus a province or
 * nationality), a fiscal code or an 11-digit VAT number, and acceptance of the conditions. Edits,
 * focus changes, spinner closes and date picks all lead into validateFiscalCode and
 * onTextChangedFiscalCode. These run the check on a computation thread and report back to
 * onFiscalCodeVerified or onVatNumberVerified, which enable the continue button only when
 * collectFormValidity finds no missing field. Continue asks the presenter to check the end user,
 * and its callback showCustomerType saves the form through the host listener and then advances,
 * shows an error, or shows an offer reminder. The host activity must implement
 * InteractionListener, and saved data is put back by restoreFormFromModel once the presenter
 * reports that offers are loaded.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.MaterialSpinner;
import it.renriza.vodafonelean.commons.ui.ExpandIconAnimator;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.ReminderSnackbar;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.data.sim_activation.ActivationData;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CheckEndUserByFiscalcodeResponseDTO;
import it.renriza.vodafonelean.login.ui.TermsConditionsDialog;
import it.renriza.vodafonelean.sim_activation.adapters.OperatorSelector;
import it.renriza.vodafonelean.sim_activation.adapters.SpinnerHelper;
import it.renriza.vodafonelean.sim_activation.offshelf.OffShelfOfferPresenter;
import it.renriza.vodafonelean.sim_activation.offshelf.OffShelfOfferPresenterImpl;
import it.renriza.vodafonelean.sim_activation.offshelf.OffShelfOfferView;
import it.renriza.vodafonelean.util.InputDataErrorsEnum;
import it.renriza.vodafonelean.util.InputFieldStyler;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class OffShelfRegistrationFragment extends BaseFragment implements CountProvider, OffShelfOfferView, View.OnFocusChangeListener, TextWatcher, TextView.OnEditorActionListener, OperatorSelector.OperatorSelectionListener, SpinnerHelper.SpinnerSelectionListener{

    /**
     * Key under which this step saves its form model and under which restoreFormFromModel reads it
     * back; it is also passed to saveAndNavigate.
     */
    public static final String TAG = OffShelfRegistrationFragment.class.getName();
    /**
     * Selects which birth-place inputs are shown and checked: ITALY uses the free-text city with
     * its selector, ABROAD uses the state and nationality spinners.
     */
    private enum State {ITALY, ABROAD}
    private InteractionListener listener;
    /**
     * Latest selectable birth date. It is recomputed in onCreateView and serves as both the
     * default date and the maximum date of the date picker.
     */
    private Calendar birthCalendar = Calendar.getInstance();
    private DatePickerDialog datePickerDialog;
    /**
     * Customer id delivered by showCustomerType and written into the saved model.
     */
    private Long selectedId;
    private State state = State.ITALY;
    /**
     * Last country spinner position seen by the item listener, so that re-selecting the same
     * position does not trigger another fiscal code check.
     */
    private Integer lastCountryPosition;
    private FiscalCodeVerifier fiscalCodeVerifier = FiscalCodeVerifier.getInstance();
    private ExpandIconAnimator birthCountryArrowAnimator;
    private ExpandIconAnimator birthStateArrowAnimator;
    private ExpandIconAnimator birthDistrictArrowAnimator;
    private CustomerTypeByFiscalCodeEnum customerType;
    private OperatorSelector birthCityManager;
    private SpinnerHelper birthPlaceManager;
    /**
     * Set only after a successful VAT check or when a saved VAT number is restored, and cleared
     * when a fiscal code passes or errors. When non-null, continue sends this value as the VAT
     * argument instead of the fiscal code, and it is saved as the VAT number.
     */
    private String vatNumber;
    /**
     * Province code restored from saved data, used by saveOffShelfData when the city selector has
     * no code of its own.
     */
    private String birthProvinceSig;
    /**
     * False while the offer reminder is on screen, and set back to true by either reminder button;
     * other code reads it through isPopupEnabled.
     */
    private boolean popupEnabled = true;
    /**
     * Null until the first fiscal code check finishes. After that it holds the latest result, read
     * by validateFiscalCode and by the conditions toggle. ivaValid below follows the same rule for
     * VAT numbers.
     */
    private Boolean cfValid;
    private Boolean ivaValid;
    private OffShelfOfferPresenter presenter;


    @Override
    public int getTitleRes() {
        return R.string.ofs_title_step2;
    }

    /**
     * Its background switches between the picked and unpicked drawables; the accepted flag itself
     * is stored by the listener, not here.
     */
    @BindView(R.id.condition_check)
    ImageButton condition_check;
    @BindView(R.id.activation_offshelf_step_two_surname_container)
    TextInputLayout surnameContainer;
    @BindView(R.id.surname_error_text_message)
    AppCompatTextView surnameErrorText;
    @BindView(R.id.activation_offshelf_step_two_surname)
    TextInputEditText surName;
    @BindView(R.id.activation_offshelf_step_two_name)
    TextInputEditText name;
    @BindView(R.id.activation_offshelf_step_two_name_container)
    TextInputLayout nameContainer;
    @BindView(R.id.name_error_text_message)
    AppCompatTextView nameErrorText;
    @BindView(R.id.registrationContainer)
    ConstraintLayout container;
    @BindView(R.id.activation_offshelf_step_two_birth_sex_male)
    MaterialRadioButton birthSexMan;
    @BindView(R.id.activation_offshelf_step_two_birth_country_spinner_arrow)
    View birthCountryArrow;
    @BindView(R.id.cf_error_text_message)
    AppCompatTextView fiscalCodeErrorMessageTv;
    @BindView(R.id.activation_offshelf_step_two_birth_sex_female)
    MaterialRadioButton birthSexWoman;
    @BindView(R.id.activation_offshelf_step_two_birth_country)
    MaterialSpinner birthCountry;
    @BindView(R.id.activation_offshelf_step_two_birth_state)
    MaterialSpinner birthState;
    @BindView(R.id.activation_offshelf_step_two_birth_district)
    MaterialSpinner birthDistrict;
    @BindView(R.id.activation_offshelf_step_two_birth_district_spinner_arrow)
    View birthDistrictArrow;
    @BindView(R.id.activation_offshelf_step_two_birth_state_spinner_arrow)
    ImageView birthStateArrow;
    @BindView(R.id.activation_offshelf_step_two_birth_city)
    TextInputEditText birthCity;
    @BindView(R.id.activation_offshelf_step_two_birth_city_container)
    TextInputLayout birthCityContainer;
    @BindView(R.id.birth_city_error_text_message)
    AppCompatTextView birthCityTextError;
    /**
     * The day, month and year fields have their key listeners removed in setupDatePicker, so only
     * the date picker or a restore can fill them.
     */
    @BindView(R.id.activation_offshelf_step_two_birth_day)
    EditText birthDay;
    @BindView(R.id.activation_offshelf_step_two_birth_month)
    EditText birthMonth;
    @BindView(R.id.activation_offshelf_step_two_birth_year)
    EditText birthYear;
    @BindView(R.id.activation_offshelf_step_two_birth_fiscal_code_layout)
    TextInputLayout fiscalCodeLayout;
    @BindView(R.id.activation_offshelf_step_two_birth_fiscal_code_text)
    TextInputEditText fiscalCode;
    @BindView(R.id.activation_offshelf_step_two_birth_district_title)
    TextView birthDistrictNationalityTitle;
    @BindView(R.id.activation_offshelf_step_two_birth_button)
    CircularProgressButtonCustom continueButton;
    @BindView(R.id.activation_offshelf_step_two_birth_container)
    View birthContainer;
    @BindView(R.id.activation_offshelf_step_two_birth_sex_container)
    RadioGroup birthSexContainer;
    @BindView(R.id.activation_offshelf_step_two_birth_city_title)
    TextView cityStateTitle;
    @BindView(R.id.activation_offshelf_step_two_birth_fiscal_note)
    TextView registrationNote;
    /**
     * Visible only in the ABROAD state, and hidden together with the city input swap in
     * showItalianBirthFields.
     */
    @BindView(R.id.activation_offshelf_step_two_birth_state_spinner)
    View birthStateContainer;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back anywhere.
     */
    public static OffShelfRegistrationFragment newInstance() {
        Bundle bundle = new Bundle();
        OffShelfRegistrationFragment fragment = new OffShelfRegistrationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * Builds one flag per required input, nine in all, in a fixed order. Callers only test whether
     * the list contains false, so the order matters only when adding or removing checks. An empty
     * name or surname, no sex chosen, or a spinner left at position 0 each add false.
     */
    private ArrayList<Boolean> collectFormValidity() {
        ArrayList<Boolean> result = new ArrayList<>();
        if (name.getText().toString().isEmpty()) {
            result.add(false);
        } else {
            result.add(true);
        }

        if (surName.getText().toString().isEmpty()) {
            result.add(false);
        } else {
            result.add(true);
        }

        if (birthSexMan.isChecked() || birthSexWoman.isChecked()) {
            result.add(true);
        } else {
            result.add(false);
        }
        if (birthDay.getText().toString().isEmpty() && birthMonth.getText().toString().isEmpty() && birthYear.getText().toString().isEmpty()) {
            result.add(false);
        } else {
            result.add(true);
        }
        // Position 0 of these spinners counts as no choice made, so only later positions pass.
        if (birthDistrict.getSelectedItemPosition() != 0) {
            result.add(true);
        } else {
            result.add(false);
        }
        // Only the birth-place input that matches the current state counts: city text in ITALY,
        // the state spinner abroad.
        if (state == State.ITALY) {
            if (birthCity.getText().toString().isEmpty()) {
                result.add(false);
            } else {
                result.add(true);
            }
        } else {
            if (birthState.getSelectedItemPosition() != 0) {
                result.add(true);
            } else {
                result.add(false);
            }
        }
        if (birthCountry.getSelectedItemPosition() != 0) {
            result.add(true);
        } else {
            result.add(false);
        }
        if (fiscalCode.getText().toString().isEmpty()) {
            result.add(false);
        } else {
            result.add(true);
        }
        // The conditions flag is read from the host listener, so toggling it elsewhere also
        // changes the result here.
        result.add(listener.isConditionsAccepted());
        return result;
    }


    /**
     * Runs the same verification as verifyFiscalCodeOnline, but synchronously on the calling
     * thread and on live view text. Day and names are trimmed; month and year are passed as typed.
     */
    private Boolean checkFiscalCode(String birthCityId, String cadastralCode, boolean isAbroadState, String cfText) {
        return fiscalCodeVerifier.verify(
                name.getText().toString().trim(),
                surName.getText().toString().trim(),
                birthDay.getText().toString().trim(),
                birthMonth.getText().toString(),
                birthYear.getText().toString(),
                birthSexMan.isChecked(),
                birthCityId,
                cadastralCode,
                isAbroadState,
                cfText);
    }



    private void setupFocusListeners() {
        name.setOnFocusChangeListener(this);
        surName.setOnFocusChangeListener(this);
        birthCity.setOnFocusChangeListener(this);
        fiscalCode.setOnFocusChangeListener(this);
    }

    /**
     * Stores the result, then enables continue only if every required field is filled and the code
     * is valid. On success it clears vatNumber so that continue sends the fiscal code path.
     */
    private void onFiscalCodeVerified(Boolean fiscalCodeValid) {
        cfValid = fiscalCodeValid;
        List<Boolean> checkFieldFilled = collectFormValidity();
        if (checkFieldFilled.contains(false)) {
            continueButton.setEnabled(false);
        } else {
            if (fiscalCodeValid) {
                continueButton.setEnabled(true);
                vatNumber = null;
            } else {
                continueButton.setEnabled(false);
            }
        }
    }

    /**
     * Any exception from the verifier counts as an invalid code and also drops a previously
     * accepted VAT number.
     */
    private void onFiscalCodeError(Throwable throwable) {
        cfValid = false;
        vatNumber = null;
        continueButton.setEnabled(false);
    }

    /**
     * Same gating as onFiscalCodeVerified, but on success the current text is kept as vatNumber,
     * which switches the continue request and the saved model to the VAT path.
     */
    private void onVatNumberVerified(Boolean fiscalCodeValid) {
        ivaValid = fiscalCodeValid;
        List<Boolean> checkFieldFilled = collectFormValidity();
        if (checkFieldFilled.contains(false)) {
            continueButton.setEnabled(false);
        } else {
            if (fiscalCodeValid) {
                continueButton.setEnabled(true);
                vatNumber = fiscalCode.getText().toString();
            } else {
                continueButton.setEnabled(false);
            }
        }
    }

    /**
     * The caller passes the model saved by the mnp-or-new-number step, and its activation type
     * selects the catalog to load. The catalog arrives later through showOfferCatalog, which
     * forwards it to the host. popupEnabled is restored because the reminder is closed.
     */
    private void onDiscoverOfferClicked(OffShelfSaveDataModel discardOTSModel, ReminderSnackbar reminder) {
        reminder.dismiss();
        presenter.loadOfferCatalog(discardOTSModel.getActivationType());
        reminder.dismiss();
        popupEnabled = true;
        AnalyticsTracker.instance.trackEvent("Lean:Attivazione:Registrazione:CiaHo-Popup:Scopri");
    }

    /**
     * Closes the reminder and moves the flow to the next step without loading any catalog.
     */
    private void onNotNowClicked(ReminderSnackbar reminder) {
        reminder.dismiss();
        listener.goToNextStep();
        popupEnabled = true;
        AnalyticsTracker.instance.trackEvent("Lean:Attivazione:Registrazione:CiaHo-Popup:NonOra");
    }

    /**
     * Sex is one of the inputs to the fiscal code check, so changing it re-runs validation without
     * forcing the empty-field error.
     */
    private void onSexChanged(RadioGroup radioGroup, int i) {
        validateFiscalCode(false);
    }

    /**
     * Toggles acceptance in the listener and swaps the checkbox image to match. It then
     * re-evaluates the button: acceptance alone never enables continue unless an earlier fiscal
     * code or VAT check succeeded.
     */
    private void onConditionCheckClicked(Object o) {
        if (listener.isConditionsAccepted()) {
            condition_check.setBackground(getResources().getDrawable(R.drawable.unpicked));
            listener.setConditionsAccepted(false);
        } else {
            condition_check.setBackground(getResources().getDrawable(R.drawable.picked));
            listener.setConditionsAccepted(true);
        }
        List<Boolean> checkFieldFilled = collectFormValidity();
        // Re-running onTextChangedFiscalCode repeats the whole verification, so the button state
        // comes from a fresh result and not from cfValid or ivaValid alone.
        if (!checkFieldFilled.contains(false)) {
            if (cfValid != null && cfValid) {
                onTextChangedFiscalCode();
            } else if (ivaValid != null && ivaValid) {
                onTextChangedFiscalCode();
            } else {
                continueButton.setEnabled(false);
            }

        } else {
            continueButton.setEnabled(false);
        }
    }

    /**
     * Opens the general conditions page in whatever app handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no such app exists.
     */
    private void openConditionsUrl() {
        startActivity(new Intent( Intent.ACTION_VIEW )
                .setData( Uri.parse( "https://www.carrier.example/condizioni-generali.html" ) ));
    }

    /**
     * Shows the privacy text from string resources in the full-screen terms dialog;
     * showAppConditions below does the same for the app conditions.
     */
    private void showPrivacyConditions() {
        showTermsDialog(getString(R.string.infoprivacy_conditions_title), getString(R.string.infoprivacy_conditions));
    }

    private void showAppConditions(){
        showTermsDialog(getString(R.string.app_conditions_title), getString(R.string.app_conditions));
    }

    /**
     * Opens the tariff transparency page through ACTION_VIEW, as openConditionsUrl does.
     */
    private void openTransparencyUrl() {
        startActivity(new Intent( Intent.ACTION_VIEW )
                .setData( Uri.parse( "https://www.carrier.example/trasparenza-tariffaria.html" ) ));
    }

    /**
     * Writes the picked date into the three read-only fields. Month is zero-based in the callback,
     * so the "MM" pattern shifts it by one and pads it: monthOfYear 0 with dayOfMonth 5 becomes
     * "01" and "05".
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            Calendar selectedBirthCalendar = Calendar.getInstance();
            selectedBirthCalendar.set(year, monthOfYear, dayOfMonth);
            String formattedBirthDay = new SimpleDateFormat("dd", Locale.ITALY).format(selectedBirthCalendar.getTime());
            String formattedBirthMonth = new SimpleDateFormat("MM", Locale.ITALY).format(selectedBirthCalendar.getTime());
            String formattedBirthYear = new SimpleDateFormat("yyyy", Locale.ITALY).format(selectedBirthCalendar.getTime());
            birthDay.setText(formattedBirthDay);
            birthMonth.setText(formattedBirthMonth);
            birthYear.setText(formattedBirthYear);
            // The date is part of the fiscal code check, so a new date re-runs validation without
            // forcing the empty-field error.
            validateFiscalCode(false);
        }
    };

    /**
     * Presenter callback after the end-user check. It stores the customer type and id and saves
     * the whole form before branching, so the saved model exists whichever way the flow continues.
     */
    @Override
    public void showCustomerType(CheckEndUserByFiscalcodeResponseDTO response, CustomerTypeByFiscalCodeEnum customerType, Long selectedId) {
        this.customerType = customerType;
        this.selectedId = selectedId;
        saveOffShelfData();
        OffShelfSaveDataModel discardOTSModel = listener.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", listener.getFlowKey());
        OffShelfSaveDataModel mnpOrNewNumberModel = listener.getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag, listener.getFlowKey());
        // When the offer selection step saved bundle id "3", country position 1 is rejected with a
        // dedicated fiscal code error and continue stays disabled. Any other country clears the
        // error and advances.
        if(discardOTSModel.getBundleId()!= null && discardOTSModel.getBundleId().equals("3")){
            if(birthCountry.getSelectedItemPosition() == 1) {
                InputFieldStyler.showErrorWithMessage(requireContext(), fiscalCode, fiscalCodeLayout, fiscalCodeErrorMessageTv, InputDataErrorsEnum.CF_NOT_VALID_FOR_ETNIC_OFFER);
                continueButton.setEnabled(false);
                AnalyticsTracker.instance.trackEvent("Lean:Attivazione:Registrazione:CFNonStraniero");
            }
            else {
                InputFieldStyler.resetInputStyleHideError(requireContext(), fiscalCode, fiscalCodeLayout, fiscalCodeErrorMessageTv);
                continueButton.setEnabled(true);
                listener.goToNextStep();
            }
        }
        else {
            // Country position 2 combined with a response flagged as international shows a
            // reminder only if an ethnic offer was saved earlier; otherwise the flow advances
            // directly.
            if (birthCountry.getSelectedItemPosition() == 2 && response.getInternationalOffer()) {
                if (discardOTSModel != null && discardOTSModel.getMostRecentEtnicOffer() != null) {
                    // Set to false while the reminder is showing; each of its two buttons sets it
                    // back to true.
                    popupEnabled = false;
                    AnalyticsTracker.instance.trackView("Lean:Attivazione:Registrazione:CiaHo-Popup");
                    ReminderSnackbar.Builder builder = new ReminderSnackbar.Builder(requireActivity());
                    // The right button loads the catalog for the mnp-or-new-number model's
                    // activation type; the left button skips ahead to the next step.
                    builder.setRightButton(R.string.ots_discover, true, reminder -> onDiscoverOfferClicked(mnpOrNewNumberModel, reminder))
                            .setLeftButton(R.string.ots_not_now, true, reminder -> onNotNowClicked(reminder))
                            .setMessage(getString(R.string.offer_etnica_alert_reminder_message,
                                            discardOTSModel.getMostRecentEtnicOffer().getShortName(),
                                            discardOTSModel.getMostRecentEtnicOffer().getImageUrl(),
                                            discardOTSModel.getMostRecentEtnicOffer().getCategory(),
                                            discardOTSModel.getMostRecentEtnicOffer().getDescription()
                                    )
                                    );

                    // The reminder's gradient, cents detail and price text all come from the saved
                    // offer. Its net price passes through two TextFormatUtils helpers to produce
                    // the price and cents text.
                    builder.setGradientStart(discardOTSModel.getMostRecentEtnicOffer().getSubtitle())
                            .setPriceCents(discardOTSModel.getMostRecentEtnicOffer().getDetail())
                            .setPrice(TextFormatUtils.formatFloorIntPlain(discardOTSModel.getMostRecentEtnicOffer().getNetPrice()))
                            .setPriceCentsText(TextFormatUtils.getDecimalPart(discardOTSModel.getMostRecentEtnicOffer().getNetPrice()))
                            .build()
                            .show();

                } else {
                    listener.goToNextStep();
                }
            } else {
                listener.goToNextStep();
            }
        }
    }

    @Override
    public void showErrorDialog(int title, int message) {
        // Forwards the title and message resource ids to the host, which decides how to show them.
        listener.onPlaceSelected(title, message);
    }

    @Override
    public void showNotActivable() {
        // Forwards true to the host's loading flag and does nothing else.
        listener.setLoadingVisible(true);
    }

    @Override
    public void showOfferCatalog(List<TariffInfo> offers) {
        listener.onOffersReceived(offers);
    }

    @Override
    public void showOffers(List<ActivationData> offers) {
        // City search results from the presenter go to the birth city selector;
        // showSecondaryOffers below replaces its list through setOperators instead.
        birthCityManager.onOperatorsFound(offers);
    }

    @Override
    public void showSecondaryOffers(List<ActivationData> offers) {
        birthCityManager.setOperators(offers);
    }

    @Override
    public void showOffersLoaded() {
        // Offers finishing loading is the trigger for putting saved form data back, so the
        // selectors already hold their lists when restore runs.
        restoreFormFromModel();
    }

    /**
     * Casts the host to BaseActivity; a host of any other type throws ClassCastException here and
     * in hideOfferLoading.
     */
    @Override
    public void showOfferLoading() {
        ((BaseActivity) getActivity()).setLoading2(true);
    }

    @Override
    public void hideOfferLoading() {
        ((BaseActivity) getActivity()).setLoading2(false);
    }



    /**
     * Builds analytics parameters from the mnp-or-new-number step's saved model. When that model
     * is missing, both keys are sent as empty strings.
     */
    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        Map<String, Object> map = new HashMap<>();

        OffShelfSaveDataModel discardOTSModel = listener.getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag, listener.getFlowKey());
        if (discardOTSModel != null) {
            map.put("activation_type", discardOTSModel.getActivationType().name());

            // The previous-operator id is added only for MNP activations, and it is an empty
            // string if the operator step saved nothing.
            if (discardOTSModel.getActivationType().equals(ActivationTypeEnum.MNP)) {
                OffShelfSaveDataModel operatorSelectionModel = listener.getSaveData("OFF_SHELF_OPERATOR_SELECTION_FRAG", listener.getFlowKey());
                if (operatorSelectionModel != null) {
                    map.put("visitor_previous_operator_id", operatorSelectionModel.getOloValue());
                } else {
                    map.put("visitor_previous_operator_id", "");
                }
            }
        } else {
            map.put("activation_type", "");
            map.put("visitor_previous_operator_id", "");
        }

        return new Pair<>("Lean:Attivazione:Registrazione", map);
    }

    public boolean isPopupEnabled() {
        return popupEnabled;
    }

    /**
     * Fails fast when the host activity does not implement InteractionListener, because almost
     * every method here calls the listener.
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

    /**
     * Computes the latest allowed birth date and creates the presenter before inflating, so both
     * exist when the views are set up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        GregorianCalendar calendar = new GregorianCalendar();

        // Latest selectable birth date: sixteen years before today
        if (calendar.isLeapYear(birthCalendar.get(Calendar.YEAR)) && !calendar.isLeapYear(birthCalendar.get(Calendar.YEAR) - 16) && birthCalendar.get(Calendar.MONTH) == 1 && birthCalendar.get(Calendar.DAY_OF_MONTH) == 29) {
            birthCalendar.set(birthCalendar.get(Calendar.YEAR) - 16, birthCalendar.get(Calendar.MONTH), birthCalendar.get(Calendar.DAY_OF_MONTH) - 1);
        } else {
            birthCalendar = Calendar.getInstance();
            // roll changes only the year field, without carrying into month or day.
            birthCalendar.roll(Calendar.YEAR, -16);
        }
        DataComponent component = VodafoneLeanApp.getInstance(requireContext()).getDataSource();
        // The presenter gets this fragment as its view plus the session repository; onResult can
        // replace it later.
        presenter = new OffShelfOfferPresenterImpl(this, component.getSessionRepository());
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_step_two_registration);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Lets the presenter release its work when the fragment is destroyed; the null check
            // covers a fragment that never reached onCreateView.
            presenter.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // birthCityManager is assigned in initViews, so this line assumes the views were set up
        // before detaching.
        birthCityManager.dismissPopup();
    }

    /**
     * Done or Enter on the fiscal code field forces validation, so an empty field shows the
     * required-field error. It disables the activity's save action and hands the event back as
     * consumed.
     */
    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_NULL) {
            validateFiscalCode(true);
            ((BaseActivity) getActivity()).setSaveEnabled(false);
            // Clearing focus also fires onFocusChange for the fiscal code with hasFocus false,
            // which runs a second forced validation.
            fiscalCode.clearFocus();
            return true;
        }
        return false;
    }

    /**
     * Shared watcher for name, surname and birth city. Emptying any of them disables continue at
     * once, and any other edit re-runs the fiscal code check.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().isEmpty()) {
            continueButton.setEnabled(false);
        } else {
            validateFiscalCode(false);
        }
    }

    @Override
    public void onSelectionChanged() {
        // Called by the city selector and the state and district spinner helper when a selection
        // changes, because the birth place is part of the fiscal code check.
        validateFiscalCode(false);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Shows a required-field error when focus leaves an empty name, surname or birth city field,
     * and clears it otherwise. The fiscal code field clears its error on focus and runs a forced
     * check when focus leaves it.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.activation_offshelf_step_two_name:
                // The non-short-circuit & still evaluates both sides. The error appears only when
                // focus is lost and the field is empty; gaining focus always clears it.
                if (!hasFocus & name.length() == 0) {
                    InputFieldStyler.showErrorWithMessage(getContext(), name, nameContainer, nameErrorText, InputDataErrorsEnum.FIELD_REQUIRED);
                } else {
                    InputFieldStyler.resetInputStyleHideError(getContext(), name, nameContainer, nameErrorText);
                }
                break;
            case R.id.activation_offshelf_step_two_surname:
                if (!hasFocus & surName.length() == 0) {
                    InputFieldStyler.showErrorWithMessage(getContext(), surName, surnameContainer, surnameErrorText, InputDataErrorsEnum.FIELD_REQUIRED);
                } else {
                    InputFieldStyler.resetInputStyleHideError(getContext(), surName, surnameContainer, surnameErrorText);
                }
                break;
            case R.id.activation_offshelf_step_two_birth_fiscal_code_text:
                if (hasFocus) {
                    InputFieldStyler.resetInputStyleHideError(getContext(), fiscalCode, fiscalCodeLayout, fiscalCodeErrorMessageTv);
                } else {
                    validateFiscalCode(true);
                }
                break;
            case R.id.activation_offshelf_step_two_birth_city:
                if (!hasFocus & birthCity.length() == 0) {
                    InputFieldStyler.showErrorWithMessage(getContext(), birthCity, birthCityContainer, birthCityTextError, InputDataErrorsEnum.FIELD_REQUIRED);
                } else {
                    InputFieldStyler.resetInputStyleHideError(getContext(), birthCity, birthCityContainer, birthCityTextError);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the host provides a progress indicator, this screen marks step 1 complete and step
        // 2 current each time it resumes.
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            MetroIndicatorController helper = ((MetroIndicatorController.ControllerProvider)getActivity()).getController();
            helper.bindFragment(this);
            helper.refreshViews();
            helper.updateStep1(MetroIndicatorController.Status.COMPLETE);
            helper.updateStep2(MetroIndicatorController.Status.CURRENT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reads every input on the main thread into final locals, because views must not be touched
     * from the computation thread where the verifier runs. The result or error is delivered back
     * on the main thread.
     */
    @SuppressLint("CheckResult")
    private void verifyFiscalCodeOnline() {

        String birthCityId = null;
        String cadastralCode = null;
        boolean isAbroadState = false;
        if (state == State.ITALY) {
            // In ITALY the chosen city's document type is used as the city id and its barcode as
            // the cadastral code. Abroad, the spinner helper's selected string is the id and no
            // cadastral code is sent.
            if (birthCityManager.getSelectedOperator() != null) {
                birthCityId = birthCityManager.getSelectedOperator().getDocumentType().trim();
                cadastralCode = birthCityManager.getSelectedOperator().getBarcode();
            }
            isAbroadState = false;
        } else {
            if (birthPlaceManager.getSelected() != null) {
                birthCityId = birthPlaceManager.getSelected().trim();
            }
            isAbroadState = true;
        }
        final String finalBirthCityId = birthCityId;
        final String finalCadastralCode = cadastralCode;
        final boolean finalIsAbroadState = isAbroadState;
        final String nameText = name.getText().toString().trim();
        final String surnameText = surName.getText().toString().trim();
        final String dayText = birthDay.getText().toString().trim();
        final String monthText = birthMonth.getText().toString();
        final String yearText = birthYear.getText().toString();
        final boolean isMan = birthSexMan.isChecked();
        // The fiscal code is upper-cased and trimmed before verification; onFiscalCodeError turns
        // any thrown exception into an invalid result.
        Observable.just(fiscalCode.getText().toString().toUpperCase().trim())
                .map((String cfText) -> fiscalCodeVerifier.verify(nameText, surnameText, dayText, monthText, yearText, isMan, finalBirthCityId, finalCadastralCode, finalIsAbroadState, cfText))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fiscalCodeValid -> onFiscalCodeVerified(fiscalCodeValid), throwable -> onFiscalCodeError(throwable));
    }

    @SuppressLint("CheckResult")
    private void verifyVatNumber() {
        Observable.just(fiscalCode.getText().toString())
                .map((FiscalCodeVerifier::isValidVatNumber))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fiscalCodeValid -> onVatNumberVerified(fiscalCodeValid));
    }

    /**
     * Chooses the check from the text alone. Exactly 16 characters run the fiscal code check, and
     * exactly 11 digits run the VAT check. Any other text, for example 12 characters or 11 with a
     * letter, only disables continue.
     */
    @OnTextChanged(value = R.id.activation_offshelf_step_two_birth_fiscal_code_text)
    public void onTextChangedFiscalCode() {
        if (fiscalCode.getText().length() == 16) {
            verifyFiscalCodeOnline();
        } else if (fiscalCode.getText().length() == 11 && fiscalCode.getText().toString().matches("[0-9]+")) {
            verifyVatNumber();
        } else {
            continueButton.setEnabled(false);
        }
    }


    /**
     * Searches cities once at least two trimmed characters are typed. If the text equals the
     * already chosen city's document type, no search runs and the popup closes. Shorter text drops
     * the chosen city and re-validates.
     */
    @OnTextChanged(value = R.id.activation_offshelf_step_two_birth_city, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void birthCityChangeText(CharSequence s) {
        if (s.toString().trim().length() >= 2) {
            ActivationData selectedOperator = birthCityManager.getSelectedOperator();
            if (selectedOperator != null) {
                if (!selectedOperator.getDocumentType().equalsIgnoreCase(s.toString().trim())) {
                    presenter.loadOffersByFiscalCode(s.toString().trim());
                }else{
                    birthCityManager.dismissPopup();
                }
            } else {
                // Without a chosen city, searches run only in ITALY, so clearing the hidden city
                // field while abroad does not start a lookup.
                if (state == State.ITALY) {
                    presenter.loadOffersByFiscalCode(s.toString().trim());
                }
            }
        } else {
            birthCityManager.setSelectedOperator(null);
            birthCityManager.dismissPopup();
            validateFiscalCode(false);
        }
    }

    /**
     * Connects every input to the validation path and builds the two birth-place helpers. It sets
     * up the country, state and district spinners, wires the throttled condition and continue
     * clicks, and starts loading offers, whose completion restores saved data.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void initViews() {
        continueButton.setEnabled(false);
        fiscalCode.setOnEditorActionListener(this);
        name.addTextChangedListener(this);
        birthCity.addTextChangedListener(this);
        surName.addTextChangedListener(this);
        birthSexContainer.setOnCheckedChangeListener((group, checkedId) -> onSexChanged(group, checkedId));
        setupFocusListeners();
        // The city selector pairs the free-text birth city input with the district spinner and
        // reports selection changes back to this fragment.
        OperatorSelector operatorSelector = OperatorSelector.getInstance()
                .setContext(getContext())
                .setInput(birthCity);
        operatorSelector.setListener(this);
        birthCityManager = operatorSelector.setSpinner(birthDistrict);
        // The abroad helper drives the state spinner and the nationality spinner, which is the
        // same district spinner the city selector uses.
        birthPlaceManager = new SpinnerHelper()
                .setContext(getContext())
                .setFirstSpinner(birthState)
                .setListener(this)
                .setSecondSpinner(birthDistrict);
        setupDatePicker(null, null, null);
        // Country choices come from R.array.birth_where. Elsewhere, position 0 counts as
        // unselected, and positions 1 and 2 are the Italian and abroad choices in restore and
        // save.
        ArrayAdapter<CharSequence> aa = new ArrayAdapter<>(
                getActivity(),
                R.layout.spinner_item_selected,
                getResources().getStringArray(R.array.birth_where));
        aa.setDropDownViewResource(R.layout.spinner_item_drop_large);
        birthCountry.setAdapter(aa);
        setupCountrySpinner();
        setupStateSpinner();
        setupDistrictSpinner();

        if (listener.isConditionsAccepted()) {
            condition_check.setBackground(getResources().getDrawable(R.drawable.picked));
        } else {
            condition_check.setBackground(getResources().getDrawable(R.drawable.unpicked));
        }

        // throttleFirst ignores repeated taps for one second after the first one, so a double tap
        // cannot toggle acceptance twice.
        Observable<Object> condition_check_observable = RxView.clicks(condition_check);
        condition_check_observable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onConditionCheckClicked)
                ;
        // Starts the button's progress animation, then asks the presenter to check the end user
        // with the product id saved by the offer selection step. hideProgress reverts the
        // animation.
        RxView.clicks(continueButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) {
                continueButton.startAnimation();
                OffShelfSaveDataModel discardOTSModel = listener.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", listener.getFlowKey());
                // A non-null vatNumber sends the VAT number with no fiscal code; otherwise the
                // upper-cased fiscal code is sent with no VAT number.
                if (vatNumber != null) {
                    presenter.checkEndUserByFiscalCode(null, name.getText().toString().trim(), surName.getText().toString().trim(), vatNumber, null, String.valueOf(discardOTSModel.getProductId()));
                } else {
                    presenter.checkEndUserByFiscalCode(fiscalCode.getText().toString().toUpperCase(), name.getText().toString().trim(), surName.getText().toString().trim(), null, null, String.valueOf(discardOTSModel.getProductId()));
                }
            }
        });
        setupConditionsLinks();
        // The loaded result comes back through showOffersLoaded, which calls restoreFormFromModel.
        presenter.loadOfferCatalogs();
        expandConditionCheckHitArea();
    }

    /**
     * Puts back the form saved under TAG for the current flow. It does nothing when no data was
     * saved.
     */
    public void restoreFormFromModel() {
        OffShelfSaveDataModel saveDataModel = listener.getSaveData(TAG, listener.getFlowKey());
        if (saveDataModel != null) {
            if(saveDataModel.isUserIsAbroadState()!=null) {
                // The country and its field layout are switched first, so later values go into the
                // inputs that will actually be visible.
                if(saveDataModel.isUserIsAbroadState()){
                    birthCountry.setSelection(2);
                    showAbroadBirthFields();
                } else {
                    birthCountry.setSelection(1);
                    showItalianBirthFields();
                }
            }
            if (saveDataModel.getBirthDayDateUser() != null) {
                String formattedBirthDay = new SimpleDateFormat("dd", Locale.ITALY).format(saveDataModel.getBirthDayDateUser());
                String formattedBirthMonth = new SimpleDateFormat("MM", Locale.ITALY).format(saveDataModel.getBirthDayDateUser());
                String formattedBirthYear = new SimpleDateFormat("yyyy", Locale.ITALY).format(saveDataModel.getBirthDayDateUser());
                birthDay.setText(formattedBirthDay);
                birthMonth.setText(formattedBirthMonth);
                birthYear.setText(formattedBirthYear);
                // DatePickerDialog months are zero-based
                setupDatePicker(Integer.parseInt(formattedBirthYear),Integer.parseInt(formattedBirthMonth) - 1  ,Integer.parseInt(formattedBirthDay));
            }

            name.setText(saveDataModel.getNameUser());
            surName.setText(saveDataModel.getSurnameUser());

            // A saved fiscal code wins over a saved VAT number. Only the VAT case refills
            // vatNumber, so continue keeps using the VAT path.
            if (saveDataModel.getFiscalCodeUser() != null) {
                fiscalCode.setText(saveDataModel.getFiscalCodeUser());
            } else if (saveDataModel.getmVATNumber() != null){
                fiscalCode.setText(saveDataModel.getmVATNumber());
                vatNumber = saveDataModel.getmVATNumber();
            }
            if (saveDataModel.isUserIsMan() != null) {
                if (saveDataModel.isUserIsMan()) {
                    birthSexMan.setChecked(true);
                } else {
                    birthSexWoman.setChecked(true);
                }
            }

            if (saveDataModel.isUserIsAbroadState() != null) {
                if (!saveDataModel.isUserIsAbroadState()) {
                    // Rebuilds the chosen city from saved strings (city name as document type,
                    // cadastral code as barcode, province as document number), so verification and
                    // save work without a new search.
                    ActivationData.Builder builder = new ActivationData.Builder();
                    builder.withDocumentType(saveDataModel.getBirthCommunOrStateUser());
                    builder.withBarcode(saveDataModel.getCadastralCode());
                    builder.withDocumentNumber(saveDataModel.getBirthProvinceOrNationallyUser());
                        ActivationData item = builder.build();
                        birthCityManager.setSelectedOperator(item);
                    birthCity.setText(saveDataModel.getBirthCommunOrStateUser());
                    birthDistrict.setSelection(saveDataModel.getPositionSpinnerProvinceOrNationality());
                } else {
                    birthPlaceManager.setSelected(saveDataModel.getBirthCommunOrStateUser());
                    birthPlaceManager.onFilter(saveDataModel.getBirthProvinceOrNationallyUser());
                    // The state spinner position is the helper's item index plus one, because
                    // spinner position 0 is the unselected entry.
                    birthState.setSelection(birthPlaceManager.indexOfItem(saveDataModel.getBirthCommunOrStateUser()) + 1);
                    birthDistrict.setSelection(saveDataModel.getPositionSpinnerProvinceOrNationality());
                }
            }
            if(saveDataModel.getBirthProvinceSig()!= null) {
                birthProvinceSig = saveDataModel.getBirthProvinceSig();
            }
            // Continue is enabled only when every field is filled; the fiscal code is not
            // re-verified here.
            if(!collectFormValidity().contains(false)) {
                continueButton.setEnabled(true);
            }
        }
    }

    @Override
    public void showOfferNames(List<String> items) {
        birthPlaceManager.setItems(items);
    }

    @Override
    public void hideProgress() {
        continueButton.revertAnimation();
    }

    private void setupCountrySpinner() {
        // Starts from the spinner's current position, so the first callback for that same position
        // does not re-validate.
        lastCountryPosition = birthCountry.getSelectedItemPosition();
        birthCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != AdapterView.INVALID_POSITION) {
                    // The spinner position is used directly as an index into State.values().
                    state = State.values()[position];
                    if (state == State.ITALY) {
                        showItalianBirthFields();
                    } else {
                        showAbroadBirthFields();
                    }
                    if (lastCountryPosition != position) {
                        validateFiscalCode(false);
                        lastCountryPosition = position;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        birthCountryArrowAnimator = new ExpandIconAnimator(birthCountryArrow);
        birthCountry.setSpinnerEventsListener(new MaterialSpinner.SpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(AppCompatSpinner spinner) {
                birthCountryArrowAnimator.toggle();
            }

            @Override
            public void onSpinnerClosed(AppCompatSpinner spinner) {
                birthCountryArrowAnimator.toggle();
            }
        });

        birthCountry.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, then matches the drop-down
                // width to the measured spinner width; it cannot do this earlier because the width
                // is zero before layout.
                birthCountry.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                birthCountry.setDropDownWidth(birthCountry.getWidth());
            }
        });
    }

    /**
     * With all three arguments null, the picker opens on the latest allowed date. Otherwise it
     * opens on the given date, with the month zero-based. Each call builds a new dialog and
     * re-attaches the touch listeners.
     */
    private void setupDatePicker(Integer year, Integer month, Integer dayOfMonth) {
        if (year == null && month == null && dayOfMonth == null) {
            datePickerDialog = new DatePickerDialog(
                    requireActivity(),
                    R.style.MyDialogDatePicker,
                    dateSetListener,
                    birthCalendar.get(Calendar.YEAR),
                    birthCalendar.get(Calendar.MONTH),
                    birthCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            datePickerDialog = new DatePickerDialog(
                    requireActivity(),
                    R.style.MyDialogDatePicker,
                    dateSetListener,
                    year,
                    month,
                    dayOfMonth);
        }

        // Dates later than birthCalendar cannot be picked, whichever start date was given.
        datePickerDialog.getDatePicker().setMaxDate(birthCalendar.getTime().getTime());
        birthContainer.setOnTouchListener(birthFieldTouchListener);
        birthDay.setOnTouchListener(birthFieldTouchListener);
        // Removing the key listener stops keyboard typing in these fields, so the date picker is
        // their only input besides restore.
        birthDay.setKeyListener(null);
        birthMonth.setOnTouchListener(birthFieldTouchListener);
        birthMonth.setKeyListener(null);
        birthYear.setOnTouchListener(birthFieldTouchListener);
        birthYear.setKeyListener(null);
    }

    /**
     * Any touch on the birth date area opens the picker and moves focus to the male radio button,
     * away from the text fields. Returning true consumes the touch event.
     */
    private View.OnTouchListener birthFieldTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            datePickerDialog.show();
            birthSexMan.requestFocus();
            return true;
        }
    };

    /**
     * Switches the titles to the Italian labels, shows the city input and hides the state spinner.
     * refreshSpinner lets the city selector fill the shared district spinner again.
     */
    private void showItalianBirthFields() {
        cityStateTitle.setText(getString(R.string.birth_district));
        birthDistrictNationalityTitle.setText(getString(R.string.birth_city));
        birthCityManager.refreshSpinner();
        birthStateContainer.setVisibility(View.GONE);
        birthCityContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the state spinner and fills both spinners from the abroad helper. It clears the city
     * text and selection so that a city chosen earlier cannot be saved or verified as the birth
     * place.
     */
    private void showAbroadBirthFields() {
        cityStateTitle.setText(getString(R.string.birth_state_aboard));
        birthDistrictNationalityTitle.setText(getString(R.string.birth_nationality));
        birthStateContainer.setVisibility(View.VISIBLE);
        birthCityContainer.setVisibility(View.GONE);
        birthPlaceManager.populateFirstSpinner();
        birthPlaceManager.populateSecondSpinner();
        birthCity.setText("");
        birthCityManager.setSelectedOperator(null);
    }

    /**
     * Runs only when forced, or when the code has more than 10 characters. It first starts a new
     * check, then styles the field using the stored cfValid and ivaValid, which still hold the
     * previous check's result until the new one arrives.
     */
    private void validateFiscalCode(boolean verifyMandatory) {
        if (verifyMandatory || (!TextUtils.isEmpty(fiscalCode.getText()) && fiscalCode.getText().length() > 10)) {
            onTextChangedFiscalCode();
            if (TextUtils.isEmpty(fiscalCode.getText())) {
                InputFieldStyler.showErrorWithMessage(getContext(), fiscalCode, fiscalCodeLayout, fiscalCodeErrorMessageTv, InputDataErrorsEnum.FIELD_REQUIRED);
            } else {
                // Worked cases: 10 characters or fewer gives the combined not-valid error; 11
                // digits with a failed VAT check gives the VAT error; 12 to 15 characters gives
                // the combined error again.
                if (fiscalCode.getText().length() <= 10) {
                    InputFieldStyler.showErrorWithMessage(getContext(), fiscalCode, fiscalCodeLayout, fiscalCodeErrorMessageTv, InputDataErrorsEnum.CF_IVA_NOT_VALID);
                } else if (fiscalCode.getText().length() == 11 && fiscalCode.getText().toString().matches("\\d+") && (ivaValid != null && !ivaValid)) {
                    InputFieldStyler.showErrorWithMessage(getContext(), fiscalCode, fiscalCodeLayout, fiscalCodeErrorMessageTv, InputDataErrorsEnum.IVA_NOT_VALID);
                } else if (fiscalCode.getText().length() > 11 && fiscalCode.getText().length() <= 15) {
                    InputFieldStyler.showErrorWithMessage(getContext(), fiscalCode, fiscalCodeLayout, fiscalCodeErrorMessageTv, InputDataErrorsEnum.CF_IVA_NOT_VALID);
                } else if (cfValid != null && !cfValid & !fiscalCode.getText().toString().matches("\\d+")) {
                    InputFieldStyler.showErrorWithMessage(getContext(), fiscalCode, fiscalCodeLayout, fiscalCodeErrorMessageTv, InputDataErrorsEnum.CF_NOT_VALID);
                } else {
                    // No error applies, so the error is cleared and the check is started a second
                    // time.
                    InputFieldStyler.resetInputStyleHideError(getContext(), fiscalCode, fiscalCodeLayout, fiscalCodeErrorMessageTv);
                    onTextChangedFiscalCode();
                }
            }
        }
    }

    /**
     * Rotates the arrow on open and close, and re-validates on close, because the chosen province
     * or nationality is part of the birth-place data. The layout listener sets the drop-down width
     * once, as for the country spinner.
     */
    private void setupDistrictSpinner() {
        birthDistrictArrowAnimator = new ExpandIconAnimator(birthDistrictArrow);
        birthDistrict.setSpinnerEventsListener(new MaterialSpinner.SpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(AppCompatSpinner spinner) {
                birthDistrictArrowAnimator.toggle();
            }

            @Override
            public void onSpinnerClosed(AppCompatSpinner spinner) {
                birthDistrictArrowAnimator.toggle();
                validateFiscalCode(false);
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

    /**
     * Rotates the state arrow on open and close, and re-validates when the list closes because the
     * foreign state is used as the birth-place id.
     */
    private void setupStateSpinner() {
        birthStateArrowAnimator = new ExpandIconAnimator(birthStateArrow);
        birthState.setSpinnerEventsListener(new MaterialSpinner.SpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(AppCompatSpinner spinner) {
                birthStateArrowAnimator.toggle();
            }

            @Override
            public void onSpinnerClosed(AppCompatSpinner spinner) {
                birthStateArrowAnimator.toggle();
                validateFiscalCode(false);
            }
        });
    }

    /**
     * Shows the given title and text in a cancellable full-screen dialog that uses the login terms
     * layout.
     */
    private void showTermsDialog(String title, String message) {
        TermsConditionsDialog termsConditionsDialog = new TermsConditionsDialog(getContext(),
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        termsConditionsDialog.setCancelable(true);
        termsConditionsDialog.setContentView(R.layout.frame_login_terms_conditions);
        termsConditionsDialog.setDialogTitle(title);
        termsConditionsDialog.setContent(message);
        termsConditionsDialog.show();
    }

    /**
     * Makes four fixed character ranges of the registration note clickable: two open web pages and
     * two show dialogs. The offsets must match the resource text exactly; setSpan throws
     * IndexOutOfBoundsException if the text is shorter than 221 characters.
     */
    private void setupConditionsLinks() {
        Spannable toSpan = Spannable.Factory.getInstance().newSpannable(getResources()
                .getString(R.string.registration_accept_condition));

        ClickableSpan conditionsClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openConditionsUrl();
            }
        };


        ClickableSpan appConditionsClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showAppConditions();
            }
        };
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showPrivacyConditions();
            }
        };
        ClickableSpan transparencyClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openTransparencyUrl();
            }
        };

        // Link ranges within R.string.registration_accept_condition
        toSpan.setSpan(conditionsClick, 25, 57,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second range opens the app conditions dialog.
        toSpan.setSpan(appConditionsClick, 63, 88,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The third range opens the privacy dialog.
        toSpan.setSpan(privacyClick, 134, 146,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The last range opens the tariff transparency page.
        toSpan.setSpan(transparencyClick, 187, 221, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        registrationNote.setText(toSpan);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the text
        // is only displayed.
        registrationNote.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Saves the form through the listener under TAG with step number 2. Country position 2 counts
     * as abroad: the state helper's selection becomes the birth place and no cadastral code is
     * saved. Otherwise the chosen city's barcode is used, so in ITALY a city must already be
     * chosen.
     */
    private void saveOffShelfData() {
        final boolean isManSelected = birthSexMan.isChecked();
        final boolean isAbroad = (birthCountry.getSelectedItemPosition() == 2);

        // Joins the fields as day/month/year, for example "05/01/" followed by the year text,
        // before parsing.
        String birthDateStr = birthDay.getText().toString() + "/" + birthMonth.getText().toString() + "/" + birthYear.getText().toString();

        final Date birthDate = TextFormatUtils.parseShortDate(birthDateStr);

        // The province or nationality name is read from the district adapter at the selected
        // position minus one. The fiscal code is saved only when the text is not all digits, and
        // it is upper-cased. The province code falls back to birthProvinceSig when the selector's
        // code is blank.
        listener.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withFiscalCodeTypeEnum(customerType)
                .withNameUser(Objects.requireNonNull(name.getText()).toString().trim())
                .withSurnameUser(Objects.requireNonNull(surName.getText()).toString().trim())
                .withBirthDayDateUser(birthDate)
                .withUserIsMan(isManSelected)
                .withMVATNumber(vatNumber)
                .withCustomerId(selectedId)
                .withBirthCommunOrStateUser(isAbroad ? birthPlaceManager.getSelected() : birthCity.getText().toString().trim())
                .withCadastralCode(isAbroad ? null : birthCityManager.getSelectedOperator().getBarcode())
                .withPositionSpinnerProvinceOrNationality(birthDistrict.getSelectedItemPosition())
                .withBirthProvinceOrNationallyUser(birthDistrict.getAdapter().getItem(birthDistrict.getSelectedItemPosition()-1).toString())
                .withBirthProvinceSig(birthCityManager.getSelectedCode().trim().isEmpty() ? birthProvinceSig : birthCityManager.getSelectedCode())
                .withUserIsAbroadState(isAbroad)
                .withFiscalCodeUser((fiscalCode.getText().toString().matches("\\d+")) ? null : fiscalCode.getText().toString().toUpperCase())
                .build(), TAG, 2);
    }


    /**
     * Posted to the parent so that it runs after layout, when getHitRect returns real bounds. The
     * parent then sends touches within the enlarged rectangle to the checkbox.
     */
    private void expandConditionCheckHitArea() {
        ((View) condition_check.getParent()).post(new Runnable() {
            @Override
            public void run() {
                final Rect rect = new Rect();
                condition_check.getHitRect( rect );
                Log.d(TAG,"HitRect:" + rect.left + "\t" + rect.bottom);
                // Grows the touch area by 200 pixels on every side. A view holds only one
                // TouchDelegate, so this replaces any delegate the parent already had.
                rect.left -= 200;
                rect.bottom += 200;
                rect.right += 200;
                rect.top -= 200;
                final TouchDelegate touchDelegate = new TouchDelegate( rect, condition_check );
                if ( View.class.isInstance( condition_check.getParent() ) ) {
                    ((View) condition_check.getParent()).setTouchDelegate( touchDelegate );
                }
            }
        });
    }

    /**
     * Contract the host activity must meet. It receives the offer catalog, moves to the next step,
     * shows place errors, controls loading, and owns the conditions-accepted flag that
     * collectFormValidity reads.
     */
    public interface InteractionListener extends ActivationFlowHost {
        void onOffersReceived(List<TariffInfo> offers);
        void goToNextStep();
        void onPlaceSelected(int title, int msg);
        void setLoadingVisible(boolean visible);
        void setConditionsAccepted(boolean isAccepted);
        boolean isConditionsAccepted();
    }

    @Override
    public void onResult(OffShelfOfferPresenter presenter) {
        // Replaces the presenter built in onCreateView with the one supplied, so later calls and
        // onDestroy go to the new instance.
        this.presenter = presenter;
    }
}
