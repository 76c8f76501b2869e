/*
 * Collects a customer's name, surname and either a fiscal code or an all-digit VAT number during
 * off-shelf SIM activation. It validates the input as the user types and on focus changes, and
 * enables the continue button only when the input passes. On continue, the values go to an
 * ActivationFlowPresenter, whose callbacks (activateCustomer, showCodiceFiscaleError,
 * showErrorDialog and the rest) save a model and navigate through the host activity. The host,
 * reached through InteractionListener, owns the shared state: the conditions-accepted flag and
 * every saved-data model, each keyed by a fragment tag plus the flow key. The host must be
 * attached before onCreateView, because the presenter setup and data reads there go through it.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MnpSnackbar;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.ReminderSnackbar;
import it.renriza.vodafonelean.data.account.CustomerDetails;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.offer.TariffInfo;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.ReverseFiscalCodeDTO;
import it.renriza.vodafonelean.login.ui.TermsConditionsDialog;
import it.renriza.vodafonelean.sim_activation.offshelf.ActivationFlowPresenter;
import it.renriza.vodafonelean.sim_activation.offshelf.OffShelfMnpOrNewPresenter;
import it.renriza.vodafonelean.sim_activation.offshelf.OffShelfMnpOrNewView;
import it.renriza.vodafonelean.util.InputDataErrorsEnum;
import it.renriza.vodafonelean.util.InputFieldStyler;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view, the TextWatcher and focus listener for all three input fields, and
 * a CountProvider for the host's step indicator.
 */
public class OffShelfRegistrationAutoCheckFiscalCodeFragment extends BaseFragment implements TextWatcher, OffShelfMnpOrNewView, View.OnFocusChangeListener, CountProvider {
    public static final String TAG = OffShelfRegistrationFragment.class.getName();

    @BindView(R.id.activation_offshelf_step_two_name_containerAutoFc)
    TextInputLayout nameContainerAutoCf;
    @BindView(R.id.activation_offshelf_step_two_nameAutoFc)
    TextInputEditText name;
    @BindView(R.id.nameAutoFc_error_text_message)
    AppCompatTextView nameErrorTextAutoCf;

    @BindView(R.id.activation_offshelf_step_two_surname_containerAutoFc)
    TextInputLayout surnameContainerAutoCf;
    @BindView(R.id.activation_offshelf_step_two_surnameAutoFc)
    TextInputEditText surName;
    @BindView(R.id.surnameAutoFc_error_text_message)
    AppCompatTextView surnameErrorTextAutoCf;

    @BindView(R.id.activation_offshelf_step_two_birth_fiscal_code_layoutAutoFc)
    TextInputLayout fiscalCodeLayoutAutoCf;
    @BindView(R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc)
    TextInputEditText fiscalCode;
    @BindView(R.id.fiscalCodeAutoFc_error_text_message)
    AppCompatTextView fiscalCodeErrorTextAutoCf;

    @BindView(R.id.activation_offshelf_step_two_birth_fiscal_noteAutoFc)
    TextView registrationNote;
    @BindView(R.id.activation_offshelf_step_two_calculate_fisacal_codeAutoFc)
    TextView calculateFc;
    @BindView(R.id.activation_offshelf_step_two_birth_buttonAutoFc)
    CircularProgressButtonCustom continueButton;

    @BindView(R.id.layout_change_to_spid)
    LinearLayout layoutChangeToSpid;
    @BindView(R.id.etnicOfferAdviceMessage)
    TextView etnicOfferAdviceMessage;


    @BindView(R.id.go_to_spid_button)
    Button goToSpidButton;
    @BindView(R.id.what_is_spid_button)
    TextView whatIsSpid;

    @BindView(R.id.condition_check)
    ImageButton condition_check;

    /**
     * Created in onCreateView with the session repository; onResult can replace it later, and
     * every later continue click then goes to the replacement.
     */
    private ActivationFlowPresenter presenter;
    private InteractionListener listener;

    /**
     * Reassigned from two different keys. onViewCreated reads the landing-tag model, while
     * onCreateView, updateEtnicOfferMessage and activateCustomer read the
     * "OFF_SHELF_OFFER_SELECTION_FRAG" model, so its content depends on which of them ran last.
     */
    private OffShelfSaveDataModel saveDataModel;

    /**
     * Read from the "ARG_SPID" argument in onCreate; it is left null when the fragment has no
     * arguments.
     */
    private Boolean isSpid;
    /**
     * Loaded in onCreate from the "ACTIVATION_TYPE_PREF" preferences, defaulting to false when the
     * key was never written.
     */
    private Boolean hasActivationTypeData;

    /**
     * Cleared when the reminder snackbar is shown and set back to true by either of its buttons;
     * callers read it through getCanShowReminder.
     */
    private boolean canShowReminder = true;


    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        // Builds the page-view payload from the host's current activation and purchase data, so
        // the values reflect whatever the host holds when tracking runs.
        Map<String, Object> map = new HashMap<>();

        map.put("page_section", "Attivazione");
        map.put("page_subsection", "Dati personali");
        map.put("activation_type", listener.getActivationType2());

        map.put("visitor_previous_operator_id", listener.getPreviousOperatorId());

        map.put("purchase_channel", listener.getPurchaseChannel());
        map.put("purchase_flow", listener.getPurchaseFlow());
        map.put("purchase_type", listener.getPurchaseType());
        map.put("&&products", listener.getProducts());

        return new Pair<>("Lean:Registrazione", map);
    }


    /**
     * Stores the SPID choice in the arguments bundle so that onCreate can restore it when the
     * system recreates the fragment.
     */
    public static OffShelfRegistrationAutoCheckFiscalCodeFragment newInstance(Boolean isSpid) {
        Bundle args = new Bundle();
        args.putBoolean("ARG_SPID", isSpid);
        OffShelfRegistrationAutoCheckFiscalCodeFragment fragment = new OffShelfRegistrationAutoCheckFiscalCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement InteractionListener, otherwise attaching fails with a
        // RuntimeException. Every later listener call depends on this cast.
        if (context instanceof InteractionListener) {
            listener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OffShelfRegistrationFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the model saved under the landing tag and dereferences it directly, so one must
        // already exist for this flow key. Only the MNP activation type triggers the sim-photo
        // tracking and the one-shot MNP bottom sheet.
        saveDataModel = listener.getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag, listener.getFlowKey());
        if (saveDataModel.getActivationType() == ActivationTypeEnum.MNP) {
            trackSimPhotoPopup();
            MnpSnackbar.Builder builder = new MnpSnackbar.Builder(requireActivity())
                    .setTitleRes(R.string.ots_bottomsheet_mnp_title)
                    .setMessageRes(R.string.ots_bottomsheet_mnp_description)
                    .setButtonRes(R.string.ots_bottomsheet_mnp_button, true, MnpSnackbar::dismiss);
            builder.create().show();
        }
        // ORs the underline flag into the existing paint flags so that anti-aliasing and other
        // flags set by the layout are kept.
        whatIsSpid.setPaintFlags(whatIsSpid.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        whatIsSpid.setOnClickListener(this::onWhatIsSpidClicked);
        goToSpidButton.setOnClickListener(this::onGoToSpidClicked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter receives this fragment as its view; its callbacks therefore arrive in the
        // methods below that implement OffShelfMnpOrNewView.
        DataComponent dataComponent = VodafoneLeanApp.get(requireContext()).getDataSource();
        presenter = new OffShelfMnpOrNewPresenter(this, dataComponent.getSessionRepository());
        saveDataModel = listener.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", listener.getFlowKey());
        return super.inflateAndBind(inflater,
                container,
                savedInstanceState,
                R.layout.fragment_activation_ots3_fiscal_code_auto_calculate);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initViews() {
        // Starts disabled; only updateContinueButton turns it on, once every rule it checks
        // passes.
        continueButton.setEnabled(false);
        // Hides the switch-to-SPID layout only when the flow is not SPID and the activation-type
        // preference is set. For example, isSpid false with the preference true hides it, and any
        // other combination leaves the layout as inflated.
        if (!isSpid && hasActivationTypeData)
            layoutChangeToSpid.setVisibility(View.GONE);
        // All three fields share this watcher and focus listener, so one afterTextChanged and one
        // onFocusChange handle every field. The fiscal-code check also depends on name and
        // surname, so editing those fields re-validates the code too.
        name.addTextChangedListener(this);
        surName.addTextChangedListener(this);
        fiscalCode.addTextChangedListener(this);


        name.setOnFocusChangeListener(this);
        surName.setOnFocusChangeListener(this);
        fiscalCode.setOnFocusChangeListener(this);

        updateEtnicOfferMessage();

        // Makes the checkbox drawable match the flag kept by the host, because the fragment keeps
        // no copy of that state across recreation.
        if (listener.isConditionsChecked()) {
            condition_check.setBackground(getResources().getDrawable(R.drawable.picked));
        } else {
            condition_check.setBackground(getResources().getDrawable(R.drawable.unpicked));
        }

        // click streams, throttled to one event per second
        RxView.clicks(condition_check)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onConditionCheckClicked);

        RxView.clicks(calculateFc)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onCalculateFiscalCodeClicked);
        RxView.clicks(continueButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onContinueClicked);

        // Both run after the views are bound, because they touch registrationNote and
        // condition_check.
        setupConditionsLinks();
        expandCheckboxTouchArea();
    }

    /**
     * Receives the landing-tag model captured in activateCustomer, asks the presenter to select
     * that model's activation type again, and re-enables the reminder flag.
     */
    private void onDiscoverOfferClicked(OffShelfSaveDataModel off_shelf_save_data_model, ReminderSnackbar reminderSnackbar) {
        reminderSnackbar.dismiss();
        presenter.selectActivationType(off_shelf_save_data_model.getActivationType());
        reminderSnackbar.dismiss();
        canShowReminder = true;
        AnalyticsTracker.INSTANCE.trackEvent("Lean:Attivazione:Registrazione:CiaHo-Popup:Scopri");
    }


    /**
     * Tells the host to skip the reminder, which is the same outcome activateCustomer reaches when
     * no reminder is needed.
     */
    private void onNotNowClicked(ReminderSnackbar reminderSnackbar) {
        reminderSnackbar.dismiss();
        listener.skipReminder();
        canShowReminder = true;
        AnalyticsTracker.INSTANCE.trackEvent("Lean:Attivazione:Registrazione:CiaHo-Popup:NonOra");
    }

    /**
     * Flips the host-owned flag and the drawable together, then re-evaluates the continue button,
     * since acceptance is one of its requirements.
     */
    private void onConditionCheckClicked(Object o) {
        if (listener.isConditionsChecked()) {
            condition_check.setBackground(getResources().getDrawable(R.drawable.unpicked));
            listener.setConditionsChecked(false);
        } else {
            condition_check.setBackground(getResources().getDrawable(R.drawable.picked));
            listener.setConditionsChecked(true);
        }

        updateContinueButton();
    }

    /**
     * Only stores the current name and surname in the host; this handler does not validate or
     * navigate.
     */
    private void onCalculateFiscalCodeClicked(Object o) {
        listener.saveNameAndSurname(
                name.getText().toString().isEmpty() ? "" : name.getText().toString(),
                surName.getText().toString().isEmpty() ? "" : surName.getText().toString());

    }

    /**
     * The button animation started here is reverted in hideProgress. The product id comes from the
     * offer-selection model, which must exist and have a product id. The code is upper-cased and
     * the names trimmed, so " Anna " is sent as "Anna". The fourth argument is always null from
     * this screen.
     */
    private void onContinueClicked(Object o) {
        continueButton.startAnimation();
        OffShelfSaveDataModel model = listener.getSaveData(
                "OFF_SHELF_OFFER_SELECTION_FRAG",
                listener.getFlowKey());
        presenter.activate(
                fiscalCode.getText().toString().toUpperCase(),
                name.getText().toString().trim(),
                surName.getText().toString().trim(),
                null,
                model.getProductId().toString());
        // Differs from getTrackingMap in its subsection value and in having no previous operator
        // id.
        final Map<String, Object> map = new HashMap<>();
        map.put("page_section", "Attivazione");
        map.put("page_subsection", "Dati personali inseriti");
        map.put("purchase_channel", listener.getPurchaseChannel());
        map.put("activation_type", listener.getActivationType2());
        map.put("purchase_flow", listener.getPurchaseFlow());
        map.put("purchase_type", listener.getPurchaseType());
        map.put("&&products", listener.getProducts());
        AnalyticsTracker.INSTANCE.trackViewWithData(new Pair<>(
                "Lean:Registrazione:Dati inseriti", map));
        AnalyticsTracker.INSTANCE.trackEvent("Lean:Registrazione:Conferma dati");
    }

    private void onWhatIsSpidClicked(View view) {
        listener.showSpidInfo(R.string.ots_spid_activation_type_with_spid_question_how_it_works);
    }

    private void onGoToSpidClicked(View view) {
        listener.openSpidActivation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the fields before the indicator updates, so the continue button state is
        // already recomputed when the screen becomes visible.
        restoreSavedData();
        // Only hosts that provide a MetroIndicatorController get the step update. The result marks
        // step one complete, step three idle and this screen's step two current.
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            MetroIndicatorController controller = ((MetroIndicatorController.ControllerProvider) getActivity()).getController();
            controller.bindFragment(this);
            controller.refreshViews();
            // NOTE: after having done the refresh call, then we set the statuses
            controller.updateStep1(MetroIndicatorController.Status.COMPLETE);
            controller.setStep3Status(MetroIndicatorController.Status.IDLE);
            controller.updateStep2(MetroIndicatorController.Status.CURRENT);
        }
    }

    /**
     * Shows the activity-level loader, which requires the host to be a BaseActivity. hideProgress
     * below only reverts the button animation, and hideOfferLoading is the call that clears this
     * loader.
     */
    @Override
    public void showProgress() {
        ((BaseActivity) getActivity()).setLoading2(true);
    }

    @Override
    public void hideProgress() {
        continueButton.revertAnimation();
    }

    @Override
    public void hideOfferLoading() {
        ((BaseActivity) getActivity()).setLoading2(false);
    }

    @Override
    public void showOfferCatalog(List<TariffInfo> offers) {
        // Hands the offer list to the host without showing anything in this fragment.
        listener.saveOffers(offers);

    }

    @Override
    public void showNotActivable() {
        listener.setNavigationEnabled(true);
    }

    /**
     * First saves the decoded fiscal-code data and asks the host to navigate, then chooses one of
     * three outcomes. With bundle id "3", a nationality equal to "Italia" (ignoring case) shows
     * the etnic-offer error and disables continue, while any other nationality clears the error,
     * enables continue and skips the reminder. Without that bundle, a non-Italian customer gets
     * the reminder snackbar when showReminder is true and a most-recent etnic offer exists. Every
     * other case skips the reminder.
     */
    @Override
    public void activateCustomer(CustomerTypeByFiscalCodeEnum customerTypeByFiscalCodeEnum, Long aLong, ReverseFiscalCodeDTO reverseFiscalCodeDTO, Boolean showReminder) {
        saveFiscalCodeData(customerTypeByFiscalCodeEnum, aLong, reverseFiscalCodeDTO);
        OffShelfSaveDataModel model = listener.getSaveData(
                "OFF_SHELF_OFFER_SELECTION_FRAG",
                listener.getFlowKey());
        saveDataModel = model;
        // Captured for the reminder's discover button, which re-selects the activation type stored
        // in this landing-tag model.
        final OffShelfSaveDataModel waitingCodeModel = listener.getSaveData(
                OffShelfMnpOrNewNumberFragment.landingFragmentTag,
                listener.getFlowKey());
        if (model.getBundleId() != null && model.getBundleId().equals("3")) {
            if (reverseFiscalCodeDTO.getNationality().equalsIgnoreCase("Italia")) {
                InputFieldStyler.showErrorWithMessage(requireContext(), fiscalCode, fiscalCodeLayoutAutoCf, fiscalCodeErrorTextAutoCf, InputDataErrorsEnum.CF_NOT_VALID_FOR_ETNIC_OFFER);
                continueButton.setEnabled(false);
                AnalyticsTracker.INSTANCE.trackEvent("Lean:Attivazione:Registrazione:CFNonStraniero");
            } else {
                InputFieldStyler.resetInputStyleHideError(requireContext(), fiscalCode, fiscalCodeLayoutAutoCf, fiscalCodeErrorTextAutoCf);
                continueButton.setEnabled(true);
                listener.skipReminder();
            }
        } else if (!reverseFiscalCodeDTO.getNationality().equalsIgnoreCase("Italia") && showReminder && saveDataModel.getMostRecentEtnicOffer() != null) {
            canShowReminder = false;
            final OffShelfSaveDataModel off_shelf_save_data_model = saveDataModel;
            // The snackbar text and price all come from the most recent etnic offer. The net price
            // is split by two TextFormatUtils helpers into the main price text and the cents text.
            if(off_shelf_save_data_model != null && off_shelf_save_data_model.getMostRecentEtnicOffer() != null) {
                AnalyticsTracker.INSTANCE.trackView("Lean:Attivazione:Registrazione:CiaHo-Popup");
                ReminderSnackbar.Builder builder = new ReminderSnackbar.Builder(requireActivity());
                builder.setRightButton(R.string.ots_discover, true, reminderSnackbar -> onDiscoverOfferClicked(waitingCodeModel, reminderSnackbar))
                        .setLeftButton(R.string.ots_not_now, true, reminderSnackbar -> onNotNowClicked(reminderSnackbar))
                        .setMessage(getString(R.string.offer_etnica_alert_reminder_message, off_shelf_save_data_model.getMostRecentEtnicOffer().getShortName(),
                                off_shelf_save_data_model.getMostRecentEtnicOffer().getImageUrl(),
                                off_shelf_save_data_model.getMostRecentEtnicOffer().getCategory(),
                                off_shelf_save_data_model.getMostRecentEtnicOffer().getDescription()))
                        .setGradientStart(off_shelf_save_data_model.getMostRecentEtnicOffer().getSubtitle())
                        .setPriceCents(off_shelf_save_data_model.getMostRecentEtnicOffer().getDetail())
                        .setPrice(TextFormatUtils.formatFloorIntPlain(off_shelf_save_data_model.getMostRecentEtnicOffer().getNetPrice()))
                        .setPriceCentsText(TextFormatUtils.getDecimalPart(off_shelf_save_data_model.getMostRecentEtnicOffer().getNetPrice())).build().show();
            }else{
                listener.skipReminder();
            }
        } else {
            listener.skipReminder();
        }

    }

    /**
     * Input made only of digits is treated as a VAT number: it is saved as mvatNumber with a null
     * fiscal code, while any other input is saved upper-cased as the fiscal code. A foreign birth,
     * meaning a nationality other than "Italia", stores the nationality as birth place and
     * province with no cadastral code. An Italian birth stores the city name, cadastral code and
     * province sign. The model is saved under OffShelfRegistrationFragment.TAG, the same key
     * restoreSavedData reads.
     */
    private void saveFiscalCodeData(CustomerTypeByFiscalCodeEnum customerTypeByFiscalCodeEnum, Long aLong, ReverseFiscalCodeDTO reverseFiscalCodeDTO) {
        String mvatNumber = null;
        // matches needs the whole string to be digits, so "12345678901" counts as a VAT number
        // while an empty string or any value with a letter does not.
        if (fiscalCode.getText().toString().matches("\\d+")) {
            mvatNumber = fiscalCode.getText().toString();
        }
        // The gender test ignores case, so "m" and "M" both give true, and any other value gives
        // false.
        boolean isMan = reverseFiscalCodeDTO.getGender().equalsIgnoreCase("M") ? true : false;
        boolean isForeign = reverseFiscalCodeDTO.getNationality().equalsIgnoreCase("Italia") ? false : true;
        Date date = null;
        try {
            // The birth date must use the yyyy-MM-dd format, for example "1990-05-17". On a
            // ParseException nothing is saved, the host is not asked to navigate, and only the
            // stack trace is printed.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(reverseFiscalCodeDTO.getBirthDate());
            listener.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                            .withFiscalCodeTypeEnum(customerTypeByFiscalCodeEnum)
                            .withNameUser(name.getText().toString().trim())
                            .withSurnameUser(surName.getText().toString().trim())
                            .withBirthDayDateUser(date)
                            .withUserIsMan(isMan)
                            .withMVATNumber(mvatNumber)
                            .withCustomerId(aLong)
                            .withBirthCommunOrStateUser(isForeign ? reverseFiscalCodeDTO.getNationality() : reverseFiscalCodeDTO.getCityName())
                            .withCadastralCode(isForeign ? null : reverseFiscalCodeDTO.getCityCadastralCode())
                            .withBirthProvinceOrNationallyUser(isForeign ? reverseFiscalCodeDTO.getNationality() : reverseFiscalCodeDTO.getCityProvinceSign())
                            .withBirthProvinceSig(reverseFiscalCodeDTO.getCityProvinceSign())
                            .withUserIsAbroadState(isForeign)
                            .withFiscalCodeUser(fiscalCode.getText().toString().matches("\\d+") ? null : fiscalCode.getText().toString().toUpperCase())
                            .build(),
                    OffShelfRegistrationFragment.TAG,
                    2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves only the names and the code or VAT number, split with the same all-digit rule as
     * saveFiscalCodeData, then reports the title and message through onStepCompleted. Upper-casing
     * leaves an all-digit VAT value unchanged.
     */
    @Override
    public void showCodiceFiscaleError(int title, int message) {
        OffShelfSaveDataModel.OffShelfSaveDataModelBuilder builder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withNameUser(name.getText().toString().trim())
                .withSurnameUser(surName.getText().toString().trim())
                .withFiscalCodeUser(fiscalCode.getText().toString().matches("\\d+") ? null : fiscalCode.getText().toString().toUpperCase())
                .withMVATNumber(fiscalCode.getText().toString().matches("\\d+") ? fiscalCode.getText().toString().toUpperCase() : null);

        listener.saveAndNavigate(builder.build(),
                OffShelfRegistrationFragment.TAG,
                2);

        listener.onStepCompleted(title, message);
    }

    @Override
    public void showErrorDialog(int title, int message) {
        // Forwards the error strings to the host unchanged; the field styling is left as it is.
        listener.onStepChanged(title, message);
    }

    /**
     * Reads the key that saveFiscalCodeData and showCodiceFiscaleError write, so returning to this
     * screen refills the fields. A stored fiscal code takes precedence over a stored VAT number.
     * When the watcher is attached, setText on each field also fires afterTextChanged.
     */
    public void restoreSavedData() {
        OffShelfSaveDataModel saveData = listener.getSaveData(
                OffShelfRegistrationFragment.TAG,
                listener.getFlowKey());
        if (saveData != null) {
            name.setText(saveData.getNameUser());
            surName.setText(saveData.getSurnameUser());
            if (saveData.getFiscalCodeUser() != null) {
                fiscalCode.setText(saveData.getFiscalCodeUser());
                updateContinueButton();
            } else if (saveData.getmVATNumber() != null) {
                fiscalCode.setText(saveData.getmVATNumber());
                updateContinueButton();
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateContinueButton();
        if (!isFiscalCodeValid() && fiscalCode.getText().toString().length() == 16 && !fiscalCode.hasFocus()) {
            InputFieldStyler.showErrorWithMessage(requireContext(), fiscalCode, fiscalCodeLayoutAutoCf, fiscalCodeErrorTextAutoCf, InputDataErrorsEnum.CF_NOT_VALID);
        } else if (fiscalCode.getText().toString().length() == 16)
            InputFieldStyler.resetInputStyleHideError(requireContext(), fiscalCode, fiscalCodeLayoutAutoCf, fiscalCodeErrorTextAutoCf);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.activation_offshelf_step_two_nameAutoFc:
                if (!hasFocus & name.length() == 0) {
                    InputFieldStyler.showErrorWithMessage(requireContext(), name, nameContainerAutoCf, nameErrorTextAutoCf, InputDataErrorsEnum.FIELD_REQUIRED);
                } else {
                    InputFieldStyler.resetInputStyleHideError(requireContext(), name, nameContainerAutoCf, nameErrorTextAutoCf);
                }
                break;
            case R.id.activation_offshelf_step_two_surnameAutoFc:
                if (!hasFocus & surName.length() == 0) {
                    InputFieldStyler.showErrorWithMessage(requireContext(), surName, surnameContainerAutoCf, surnameErrorTextAutoCf, InputDataErrorsEnum.FIELD_REQUIRED);
                } else {
                    InputFieldStyler.resetInputStyleHideError(requireContext(), surName, surnameContainerAutoCf, surnameErrorTextAutoCf);
                }
                break;
            case R.id.activation_offshelf_step_two_birth_fiscal_code_textAutoFc:
                // For the code field, the checks run in order: empty gives FIELD_REQUIRED, a
                // 16-character non-numeric code that fails verification gives CF_NOT_VALID, an
                // 11-digit number that fails the VAT check gives IVA_NOT_VALID, and any length
                // other than 11 or 16 gives CF_IVA_NOT_VALID. For example, leaving the field with
                // "12345" reaches the fourth branch.
                if (!hasFocus & fiscalCode.length() == 0) {
                    InputFieldStyler.showErrorWithMessage(requireContext(), fiscalCode, fiscalCodeLayoutAutoCf, fiscalCodeErrorTextAutoCf, InputDataErrorsEnum.FIELD_REQUIRED);
                } else if (!hasFocus & !isFiscalCodeValid() && !fiscalCode.getText().toString().matches("\\d+") & fiscalCode.getText().length() == 16) {
                    InputFieldStyler.showErrorWithMessage(requireContext(), fiscalCode, fiscalCodeLayoutAutoCf, fiscalCodeErrorTextAutoCf, InputDataErrorsEnum.CF_NOT_VALID);
                } else if (!hasFocus & fiscalCode.getText().toString().matches("\\d+") & !FiscalCodeVerifier.isValidVatNumber(fiscalCode.getText().toString()) & fiscalCode.getText().length() == 11) {
                    InputFieldStyler.showErrorWithMessage(requireContext(), fiscalCode, fiscalCodeLayoutAutoCf, fiscalCodeErrorTextAutoCf, InputDataErrorsEnum.IVA_NOT_VALID);
                } else if (!hasFocus & fiscalCode.getText().length() != 11 & fiscalCode.getText().length() != 16) {
                    InputFieldStyler.showErrorWithMessage(requireContext(), fiscalCode, fiscalCodeLayoutAutoCf, fiscalCodeErrorTextAutoCf, InputDataErrorsEnum.CF_IVA_NOT_VALID);
                } else {
                    InputFieldStyler.resetInputStyleHideError(requireContext(), fiscalCode, fiscalCodeLayoutAutoCf, fiscalCodeErrorTextAutoCf);

                }
                break;
        }
    }

    @Override
    public void showFiscalCodeNotValidForProduct() {
        // Matches the Italian branch of activateCustomer for bundle "3": same error, same disabled
        // button, same tracked event.
        InputFieldStyler.showErrorWithMessage(requireContext(), fiscalCode, fiscalCodeLayoutAutoCf, fiscalCodeErrorTextAutoCf, InputDataErrorsEnum.CF_NOT_VALID_FOR_ETNIC_OFFER);
        continueButton.setEnabled(false);
        AnalyticsTracker.INSTANCE.trackEvent("Lean:Attivazione:Registrazione:CFNonStraniero");
    }

    /**
     * Attaches four clickable spans at fixed character offsets in the
     * registration_accept_condition string. Each offset pair must fall inside that text in every
     * translation; setSpan throws IndexOutOfBoundsException past the end, and a reworded string
     * moves the links onto the wrong words.
     */
    private void setupConditionsLinks() {
        Spannable spannableText = Spannable.Factory.getInstance().newSpannable(getResources().getString(R.string.registration_accept_condition));
        ClickableSpan clickableSpanGeneralConditions = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openGeneralConditions();
            }
        };
        ClickableSpan clickableSpanTermsConditions = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showAppConditions();
            }
        };
        ClickableSpan clickableSpanPrivacyConditions = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showPrivacyConditions();
            }
        };
        ClickableSpan clickableSpanTariffTransparency = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openTariffTransparency();
            }
        };
        spannableText.setSpan(clickableSpanGeneralConditions, 25, 57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(clickableSpanTermsConditions, 63, 88, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(clickableSpanPrivacyConditions, 134, 146, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(clickableSpanTariffTransparency, 187, 221, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        registrationNote.setText(spannableText);
        // LinkMovementMethod passes taps on the text to the ClickableSpans; without it the spans
        // never receive clicks.
        registrationNote.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openGeneralConditions() {
        // Sends an ACTION_VIEW intent to whichever app handles web pages. startActivity throws
        // ActivityNotFoundException if no app can handle it.
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.operator.example/condizioni-generali.html")));
    }

    private void showAppConditions() {
        showTermsDialog(getString(R.string.app_conditions_title), getString(R.string.app_conditions));
    }

    private void openTariffTransparency() {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.operator.example/trasparenza-tariffaria.html")));
    }

    private void showPrivacyConditions() {
        showTermsDialog(getString(R.string.infoprivacy_conditions_title), getString(R.string.infoprivacy_conditions));
    }

    private void showTermsDialog(String title, String content) {
        // Shows the text in a full-screen, cancelable TermsConditionsDialog built on the
        // frame_login_terms_conditions layout.
        TermsConditionsDialog dialog = new TermsConditionsDialog(getContext(),
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.frame_login_terms_conditions);
        dialog.setDialogTitle(title);
        dialog.setContent(content);
        dialog.show();
    }

    private void expandCheckboxTouchArea() {

        // Posted to the parent so that it runs after layout, when getHitRect returns real
        // coordinates instead of an empty rect. The rect then grows by 200 px on every side; for
        // example, (100,50,150,100) becomes (-100,-150,350,300). A view holds only one
        // TouchDelegate, so setting this one replaces any earlier delegate on the parent.
        View parent = (View) condition_check.getParent();
        parent.post(new Runnable() {
            public void run() {
                Rect r = new Rect();
                condition_check.getHitRect(r);

                Log.d(TAG, "HitRect:" + r.left + "\t" + r.bottom);
                r.left -= 200;
                r.bottom += 200;
                r.right += 200;
                r.top -= 200;


                TouchDelegate touchDelegate = new TouchDelegate(r, condition_check);
                if (View.class.isInstance(condition_check.getParent())) {
                    ((View) condition_check.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });


    }


    private void trackSimPhotoPopup() {
        // Same payload as getTrackingMap apart from the subsection, sent under the popup's own
        // page name.
        Map<String, Object> map = new HashMap<>();

        map.put("page_section", "Attivazione");
        map.put("page_subsection", "Foto SIM presente");
        map.put("activation_type", listener.getActivationType2());
        map.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        map.put("purchase_channel", listener.getPurchaseChannel());
        map.put("purchase_flow", listener.getPurchaseFlow());
        map.put("purchase_type", listener.getPurchaseType());
        map.put("&&products", listener.getProducts());

        AnalyticsTracker.INSTANCE.trackViewWithData(new Pair<>("Lean:Registrazione:Popup Foto Sim", map));
    }

    private void updateEtnicOfferMessage() {
        // Also overwrites the saveDataModel field with the offer-selection model. The advice
        // message is shown only for bundle id "3".
        saveDataModel = listener.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", listener.getFlowKey());
        if (saveDataModel.getBundleId() != null && saveDataModel.getBundleId().equals("3")) {
            etnicOfferAdviceMessage.setVisibility(View.VISIBLE);
        } else {
            etnicOfferAdviceMessage.setVisibility(View.GONE);
        }
    }

    private void updateContinueButton(){
        // Enables continue only when the conditions are accepted, name and surname are non-empty,
        // and the code either passes both the verifier and CustomerDetails.isValidFiscalCode
        // (upper-cased), or is exactly 11 digits that pass the VAT check. For example, a 10-digit
        // number keeps the button disabled.
        if(listener.isConditionsChecked()
                && !name.getText().toString().isEmpty()
                && !surName.getText().toString().isEmpty()
                && !fiscalCode.getText().toString().isEmpty()
                && ((isFiscalCodeValid() && CustomerDetails.isValidFiscalCode(fiscalCode.getText().toString().toUpperCase()))
                || (fiscalCode.getText().toString().matches("\\d+") && fiscalCode.getText().length() == 11 && FiscalCodeVerifier.isValidVatNumber(fiscalCode.getText().toString())))){
            continueButton.setEnabled(true);
        }else {
            continueButton.setEnabled(false);
        }
    }

    public boolean getCanShowReminder() {
        return canShowReminder;
    }

    private boolean isFiscalCodeValid(){
        // Passes surname first, then name, then the raw code, so the verifier's argument order
        // must be kept if this call changes.
        final FiscalCodeVerifier cv = FiscalCodeVerifier.getInstance();
        return cv.verify(surName.getText().toString(), name.getText().toString(), fiscalCode.getText().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so initViews can read both flags. Without arguments, isSpid
        // keeps its previous value.
        if (getArguments() != null) {
            isSpid = getArguments().getBoolean("ARG_SPID");
        }
        hasActivationTypeData = requireContext().getSharedPreferences("ACTIVATION_TYPE_PREF", Context.MODE_PRIVATE).getBoolean("ACTIVATION_TYPE_DATA_KEY", false);
    }

    @Override
    public int getTitleRes() {
        return R.string.ots_phase_two_cf_title;
    }

    /**
     * The host-side contract: step and error reporting, offer storage, reminder skipping, the
     * shared conditions flag, SPID navigation, name storage and navigation enabling, on top of the
     * two parent interfaces.
     */
    public interface InteractionListener extends ActivationFlowHost, ActivationNavigator {
        void onStepChanged(int title, int message);

        void onStepCompleted(int title, int message);

        void saveOffers(List<TariffInfo> offers);

        void skipReminder();

        boolean isConditionsChecked();

        void setConditionsChecked(boolean isChecked);

        void openSpidActivation();

        void showSpidInfo(@StringRes int titleId);

        void saveNameAndSurname(String name, String surname);

        void setNavigationEnabled(boolean isEnabled);
    }

    @Override
    public void onResult(ActivationFlowPresenter presenter) {
        this.presenter = presenter;
    }
}
