/*
 * Collects the number to port and, unless isSpid is set, an email typed twice, checks them as the
 * user moves between fields, and hands them to the host activity. Focus changes run the per-field
 * checks and set the shared inputValid flag, while text watchers and focus changes call
 * updateNextButton to decide whether Next is enabled. Pressing Next saves the values through the
 * host, then either moves on directly (isSpid) or asks EmailCheckPresenter to check the email. The
 * EmailCheckView methods here react to that check by going to promo selection, payment, the
 * old-customer flow or an error. The host must implement OffShelfMNPHost and is captured in
 * onAttach, which Android runs before the views are built.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;

import androidx.core.util.Pair;


import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.account.EmailModel;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CatalogProductDTO;
import it.renriza.vodafonelean.sim_activation.offshelf.EmailCheckPresenter;
import it.renriza.vodafonelean.sim_activation.offshelf.EmailCheckPresenterImpl;
import it.renriza.vodafonelean.sim_activation.offshelf.EmailCheckView;
import it.renriza.vodafonelean.util.InputDataErrorsEnum;
import it.renriza.vodafonelean.util.InputFieldStyler;
import it.renriza.vodafonelean.util.ViewUtils;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfMNPFragment extends BaseFragment implements CountProvider, TextView.OnEditorActionListener, View.OnFocusChangeListener, EmailCheckView {

  public static final String TAG = OffShelfMNPFragment.class.getName();

  @BindView(R.id.fragment_mnp_title)
  TextView fragmentTitle;
  @BindView(R.id.fragment_mnp_component)
  TextView componentMNP;
  @BindView(R.id.btn_next_MNP)
  CircularProgressButtonCustom btnNext;
  @BindView(R.id.fragment_mnp_number_in_ho)
  TextInputLayout phoneLayout;
  @BindView(R.id.fragment_mnp_email)
  TextInputLayout emailLayout;
  @BindView(R.id.fragment_mnp_confirm_email)
  TextInputLayout confirmEmailLayout;

  @BindView(R.id.fragment_mnp_number_edit_text)
  EditText phoneText;
  @BindView(R.id.fragment_mnp_input_email)
  EditText mailText;
  @BindView(R.id.fragment_mnp_input_confirm_email)
  EditText confirmMailText;

  @BindView(R.id.email_error_text_message)
  AppCompatTextView emailErrorLabelTv;
  @BindView(R.id.email_confirm_error_text_message)
  AppCompatTextView emailConfirmErrorLabelTv;
  @BindView(R.id.telephone_number_error_text_message)
  AppCompatTextView telephoneNumberErrorLabelTv;

  /**
   * Chooses the short variant: phone number only, no email fields, and a direct jump to goNextSpid
   * on Next.
   */
  private boolean isSpid;
  /**
   * Set only by markError/markValid, so it reflects whichever field was checked last, not all
   * fields together.
   */
  private boolean inputValid = false;

  /**
   * Created in onCreateView with this fragment as its EmailCheckView, and can be replaced through
   * onResult.
   */
  private EmailCheckPresenter presenter;

  /**
   * The attached activity, cast in onAttach; every save, navigation and error dialog goes through
   * it.
   */
  private OffShelfMNPHost host;

  /**
   * The flag goes both into the arguments Bundle and into the field: the field serves this
   * instance, while the Bundle survives when the system recreates the fragment, and onCreateView
   * reads it back from there.
   */
  public static OffShelfMNPFragment newInstance(boolean isSpid) {
    Bundle args = new Bundle();
    OffShelfMNPFragment fragment = new OffShelfMNPFragment();
    args.putBoolean("isSpid", isSpid);
    fragment.setArguments(args);
    fragment.isSpid = isSpid;
    return fragment;
  }

  /**
   * Personal data stored by the registration step under its own TAG; it feeds the email check with
   * VAT number, fiscal code, name and surname.
   */
  private OffShelfSaveDataModel getRegistrationData() {
    return host.getSaveData(OffShelfRegistrationFragment.TAG, host.getFlowKey());
  }

  /**
   * Flags the field and clears inputValid, so Next stays disabled until a later markValid.
   */
  private void markError(EditText editText, TextInputLayout til, AppCompatTextView errorTv, InputDataErrorsEnum inputDataErrorType) {
    inputValid = false;
    InputFieldStyler.showErrorWithMessage(getContext(), editText, til, errorTv, inputDataErrorType);
  }

  private void markValid(EditText editText, TextInputLayout til, AppCompatTextView errorTv) {
    inputValid = true;
    InputFieldStyler.resetInputStyleHideError(getContext(), editText, til, errorTv);
  }

  private boolean areEmailsValid() {
    return mailText.getText().length() > 0 &&
        confirmMailText.getText().length() > 0 &&
        EmailModel.isValidEmail(mailText.getText().toString()) &&
        EmailModel.isValidEmail(confirmMailText.getText().toString()) &&
        mailText.getText().toString().equalsIgnoreCase(confirmMailText.getText().toString());
  }

  /**
   * With isSpid only the phone number counts; otherwise the number, the last focus check
   * (inputValid) and areEmailsValid must all hold.
   */
  private void updateNextButton() {
    if (isSpid) {
      btnNext.setEnabled(PhoneAccount.isValidPhoneNumber(phoneText.getText().toString()));
    } else {
      if (PhoneAccount.isValidPhoneNumber(phoneText.getText().toString()) && inputValid && areEmailsValid()) {
        btnNext.setEnabled(true);
      } else {
        btnNext.setEnabled(false);
      }
    }
  }

  /**
   * With ttRule set, saves number, email and the product's promo group id under this TAG before
   * passing the product to the host; otherwise it continues as if there were no promo.
   */
  @Override
  public void showCatalogPromo(boolean ttRule, CatalogProductDTO catalogProductDTO) {
    if (ttRule) {
      host.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
        .withNumber(phoneText.getText().toString())
        .withEmail(confirmMailText.getText().toString())
        .withPromoGroupId(catalogProductDTO.getPromoGroupId())
        .build(), TAG, 2);
      host.selectProduct(catalogProductDTO);

    } else {
      proceedWithoutPromo();
    }
  }

  @Override
  public void proceedWithoutPromo() {
    // Reads the customer type stored by the registration step and compares its string form with
    // OLD_CUSTOMER's to choose the next screen.
    OffShelfSaveDataModel input = host.getSaveData(OffShelfRegistrationFragment.TAG, host.getFlowKey());
    CustomerTypeByFiscalCodeEnum customerType = input.getFiscalCodeTypeEnum();

    if (customerType.getStringTypeCustomer().equals(CustomerTypeByFiscalCodeEnum.OLD_CUSTOMER.getStringTypeCustomer())) {
      host.goToOldCustomerFlow();
    } else {
      host.goToPayment();
    }
  }

  /**
   * Both error handlers only forward fixed title and body resources to the host dialog.
   */
  @Override
  public void showInvalidEmail() {
    host.showError(R.string.ots_mnp_error_already_customer_title, R.string.ots_mnp_error_already_customer_body);
  }

  @Override
  public void showEmailConflict() {
    host.showError(R.string.ots_mnp_error_email_used_title, R.string.ots_mnp_error_email_used_body);
  }

  @Override
  public int getTitleRes() {
    // The step title follows isSpid, matching the step that onResume marks as current.
    return isSpid ? R.string.ofs_title_step1 : R.string.ofs_title_step2;
  }

  @Override
  protected Pair<String, Map<String, Object>> getTrackingMap() {
    // The screen name and the fixed section values depend only on isSpid; the purchase values are
    // read from the host each time tracking asks.
    String screenName = isSpid ? "Lean:Registrazione:SPID:Numero" : "Lean:Registrazione:Numero e mail";
    Map<String, Object> customValues = new HashMap<>();
    customValues.put("page_section", "Attivazione");
    customValues.put("page_subsection", "Vecchio numero");
    customValues.put("activation_type", "MNP");
    customValues.put("purchase_channel", host.getPurchaseChannel());
    customValues.put("visitor_previous_operator_id", host.getPreviousOperatorId());
    customValues.put("purchase_flow", host.getPurchaseFlow());
    customValues.put("purchase_type", host.getPurchaseType());
    customValues.put("&&products", host.getProducts());
    return new Pair<>(screenName, customValues);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Builds the presenter from the app-wide data source's session repository before the view is
    // inflated.
    DataComponent dataComponent = VodafoneLeanApp.getInstance(requireContext()).getDataSource();
    presenter = new EmailCheckPresenterImpl(this, dataComponent.getSessionRepository());
    // Missing arguments read as false, that is, the email variant.
    isSpid = getArguments() != null && getArguments().getBoolean("isSpid", false);
    return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_offshelf_mnp);
  }

  @SuppressLint("CheckResult")
  @Override
  protected void initViews() {
    fragmentTitle.setText(isSpid ? R.string.number_in_ho : R.string.number_mnp);

    // In the isSpid variant both email layouts are hidden, and updateNextButton ignores them
    // anyway.
    if (isSpid) {
      emailLayout.setVisibility(View.GONE);
      confirmEmailLayout.setVisibility(View.GONE);
    } else {
      emailLayout.setVisibility(View.VISIBLE);
      confirmEmailLayout.setVisibility(View.VISIBLE);
    }

    // Next starts disabled; fillSavedData at the end may enable it again.
    btnNext.setEnabled(false);
    // Shows the operator saved by the operator-selection step; this needs host, which onAttach has
    // already set.
    updateOperator();
    phoneText.setOnFocusChangeListener(this);
    mailText.setOnFocusChangeListener(this);
    confirmMailText.setOnFocusChangeListener(this);
    phoneText.setOnEditorActionListener(this);
    mailText.setOnEditorActionListener(this);
    confirmMailText.setOnEditorActionListener(this);
    // Adds a filter that keeps control characters out of both email fields.
    mailText.setFilters(ViewUtils.addNonControlFilter(mailText.getFilters()));
    confirmMailText.setFilters(ViewUtils.addNonControlFilter(confirmMailText.getFilters()));

    // throttleFirst passes the first click and drops any further ones for 1000 ms, so a double tap
    // sends one save and one check.
    RxView.clicks(btnNext).throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .subscribe(new io.reactivex.functions.Consumer<Object>() {
          @Override
          public void accept(Object o) {
            // Saves the current number and confirmed email under this TAG before moving on, so
            // fillSavedData can restore them on return.
            host.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withNumber(phoneText.getText().toString())
                .withEmail(confirmMailText.getText().toString())
                .build(), TAG, 2);

            // The product id comes from the offer-selection step's saved data and is passed to the
            // email check.
            Integer productId = host.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", host.getFlowKey()).getProductId();

            // Starts the button's progress animation; hideLoading reverts it.
            btnNext.startAnimation();

            if (isSpid) {
              host.goNextSpid();
            } else {
              // The registration data is read again for each argument; the confirm field's text is
              // sent as the email, which matches the first field ignoring case.
              presenter.checkEmail(confirmMailText.getText().toString(), getRegistrationData().getmVATNumber(),
                getRegistrationData().getFiscalCodeUser(), getRegistrationData().getNameUser(), getRegistrationData().getSurnameUser(), productId);
            }
          }
        });
    // Tapping the operator label opens the operator selection, throttled like Next.
    RxView.clicks(componentMNP).throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .subscribe(new io.reactivex.functions.Consumer<Object>() {
          @Override
          public void accept(Object s) {
            host.openOperatorSelection();
          }
        });

    // Runs last so that restored text goes into fields whose listeners and filters are already
    // set.
    fillSavedData();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails at once if the activity does not implement OffShelfMNPHost, instead of failing later
    // on the first host call.
    if (!(context instanceof OffShelfMNPHost)) {
      throw new RuntimeException(context.toString() + " must implement OffShelfMNPFragment");
    }
    host = (OffShelfMNPHost) context;
  }

  /**
   * Callbacks the activity must provide on top of the shared activation flow and tracking
   * interfaces.
   */
  public interface OffShelfMNPHost extends ActivationFlowHost, ActivationTrackingListener {
    void goNextSpid();

    void openOperatorSelection();

    void selectProduct(CatalogProductDTO catalogProductDTO);

    void goToPayment();

    void goToOldCustomerFlow();

    void showError(int title, int message);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only the Done key is consumed; clearing focus then triggers onFocusChange, which validates
    // the field just left.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      ((BaseActivity) getActivity()).setSaveEnabled(false);
      v.clearFocus();
      return true;
    }
    return false;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // Gaining focus clears that field's error while the user types; losing focus runs the field's
    // checks.
    switch (view.getId()) {
      case R.id.fragment_mnp_number_edit_text:
        if (!hasFocus) {
          // lost focus
          if (TextUtils.isEmpty(phoneText.getText())) {
            // is empty
            markError(phoneText, phoneLayout, telephoneNumberErrorLabelTv, InputDataErrorsEnum.FIELD_REQUIRED);
          } else if (phoneText.length() < 9) {
            // Under 9 characters gives TOO_SHORT, for example "34712345" with 8; a longer number
            // that still fails isValidPhoneNumber gets the same message.
            markError(phoneText, phoneLayout, telephoneNumberErrorLabelTv, InputDataErrorsEnum.TELEPHONE_NUMBER_TOO_SHORT);
          } else if (!PhoneAccount.isValidPhoneNumber(phoneText.getText().toString())) {
            // show error message too short
            markError(phoneText, phoneLayout, telephoneNumberErrorLabelTv, InputDataErrorsEnum.TELEPHONE_NUMBER_TOO_SHORT);
          } else {
            markValid(phoneText, phoneLayout, telephoneNumberErrorLabelTv);
          }
        } else {
          //if keyboard is active
          markValid(phoneText, phoneLayout, telephoneNumberErrorLabelTv);
        }
        // The phone and email cases return here, so only the confirm field (and other views) reach
        // updateNextButton below; the text watchers still refresh the button while typing.
        return;
      case R.id.fragment_mnp_input_email:
        if (!hasFocus) {
          // lost focus
          if (TextUtils.isEmpty(mailText.getText())) {
            // is empty
            markError(mailText, emailLayout, emailErrorLabelTv, InputDataErrorsEnum.FIELD_REQUIRED);
          } else if (!EmailModel.isValidEmail(mailText.getText().toString())) {
            markError(mailText, emailLayout, emailErrorLabelTv, InputDataErrorsEnum.EMAIL_NOT_VALID);
          } else {
            //mail ok
            markValid(mailText, emailLayout, emailErrorLabelTv);
          }
        } else {
          //if keyboard is active
          markValid(mailText, emailLayout, emailErrorLabelTv);
        }
        return;
      case R.id.fragment_mnp_input_confirm_email:
        if (!hasFocus) {
          // lost focus
          if (TextUtils.isEmpty(confirmMailText.getText())) {
            // is empty
            markError(confirmMailText, confirmEmailLayout, emailConfirmErrorLabelTv, InputDataErrorsEnum.FIELD_REQUIRED);
          } else {
            // Order matters: a malformed confirm address reports EMAIL_NOT_VALID even if it
            // differs from the first field.
            if (!EmailModel.isValidEmail(confirmMailText.getText().toString())) {
              markError(confirmMailText, confirmEmailLayout, emailConfirmErrorLabelTv, InputDataErrorsEnum.EMAIL_NOT_VALID);
            } else if (!confirmMailText.getText().toString().equalsIgnoreCase(mailText.getText().toString())) {
              markError(confirmMailText, confirmEmailLayout, emailConfirmErrorLabelTv, InputDataErrorsEnum.EMAIL_NOT_EQUAL);
            } else {
              //mail ok
              markValid(confirmMailText, confirmEmailLayout, emailConfirmErrorLabelTv);
            }
          }
        } else {
          //if keyboard is active
          markValid(confirmMailText, confirmEmailLayout, emailConfirmErrorLabelTv);
        }
        break;
      default:
        break;
    }
    updateNextButton();
  }

  /**
   * ButterKnife runs this on every change to the phone or confirm field, including setText in
   * fillSavedData.
   */
  @OnTextChanged({R.id.fragment_mnp_number_edit_text, R.id.fragment_mnp_input_confirm_email})
  public void onTextChangedEmail() {
    updateNextButton();
  }

  /**
   * Editing the first email re-checks a non-empty confirm field against it, so a mismatch shows at
   * once without leaving the field.
   */
  @OnTextChanged(R.id.fragment_mnp_input_email)
  public void onInputEmailTextChanged() {
    if (confirmMailText.length() > 0) {
      if (!EmailModel.isValidEmail(confirmMailText.getText().toString())) {
        markError(confirmMailText, confirmEmailLayout, emailConfirmErrorLabelTv, InputDataErrorsEnum.EMAIL_NOT_VALID);
      } else if (!confirmMailText.getText().toString().equalsIgnoreCase(mailText.getText().toString())) {
        markError(confirmMailText, confirmEmailLayout, emailConfirmErrorLabelTv, InputDataErrorsEnum.EMAIL_NOT_EQUAL);
      } else {
        //mail ok
        markValid(confirmMailText, confirmEmailLayout, emailConfirmErrorLabelTv);
      }
    }
    updateNextButton();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Updates the step indicator only if the activity provides one: isSpid marks step 1 current,
    // otherwise step 1 is complete and step 2 current.
    if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
      MetroIndicatorController.ControllerProvider controllerProvider = (MetroIndicatorController.ControllerProvider) getActivity();
      if (isSpid) {
        MetroIndicatorController controller = controllerProvider.getController();
        controller.bindFragment(this);
        controller.setStep1Status(MetroIndicatorController.Status.CURRENT);
        controller.setStep2Status(MetroIndicatorController.Status.IDLE);
        controller.refreshViews();
      } else {
        MetroIndicatorController controller = controllerProvider.getController();
        controller.setStep1Status(MetroIndicatorController.Status.COMPLETE);
        controller.setStep3Status(MetroIndicatorController.Status.IDLE);
        controller.bindFragment(this);
        controller.refreshViews();
        controller.setStep2Status(MetroIndicatorController.Status.CURRENT);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public void updateOperator() {
    // Reads the operator-selection step's saved model; its operator text becomes the label shown
    // under the title.
    OffShelfSaveDataModel input = host.getSaveData("OFF_SHELF_OPERATOR_SELECTION_FRAG", host.getFlowKey());
    componentMNP.setText(input.getOperator());
  }

  @Override
  public void hideLoading() {
    // Ends the progress animation that the Next click started.
    btnNext.revertAnimation();
  }

  @Override
  public void showError(int title, int message) {
    host.showError(title, message);
  }

  public void fillSavedData() {
    // Nothing is restored if this step has no saved data. Confirm is filled before the first
    // email, so the watcher on the first email finds both equal and marks confirm valid. Next is
    // then enabled directly, after the watchers' own updates.
    OffShelfSaveDataModel input = host.getSaveData(TAG, host.getFlowKey());
    if (input != null) {
      phoneText.setText(input.getNumber());
      confirmMailText.setText(input.getEmail());
      mailText.setText(input.getEmail());
      btnNext.setEnabled(true);
    }
  }

    @Override
    public void onResult(EmailCheckPresenter presenter) {
        this.presenter = presenter;
    }
}
