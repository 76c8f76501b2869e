/*
 * Collects and validates the phone number and a twice-typed email on a step of the off-shelf SIM
 * activation flow, then hands them to the host activity and asks a presenter to check the email.
 * Focus changes and text watchers validate each field, style it through InputFieldStyler and keep
 * the next button enabled only while all checks pass. A throttled tap on that button saves the
 * entered data, starts the button spinner and calls the presenter. The presenter answers through
 * the view callbacks here, which save a promo choice, route to the old-customer or payment step,
 * or show an error. The host must be attached before any of this, because nearly every step reads
 * or writes its saved data.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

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

import androidx.appcompat.widget.AppCompatTextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;

import androidx.core.util.Pair;


import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.account.EmailModel;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.CatalogProductDTO;
import it.renriza.vodafonelean.sim_activation.offshelf.HttpAwareEmailCheckPresenter;
import it.renriza.vodafonelean.sim_activation.offshelf.HttpAwareEmailCheckPresenterImpl;
import it.renriza.vodafonelean.sim_activation.offshelf.HttpAwareEmailCheckView;
import it.renriza.vodafonelean.util.InputDataErrorsEnum;
import it.renriza.vodafonelean.util.InputFieldStyler;
import it.renriza.vodafonelean.util.ViewUtils;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfNewContactFragment extends BaseFragment implements CountProvider, View.OnFocusChangeListener,
                                                                        HttpAwareEmailCheckView, TextView.OnEditorActionListener {

  /**
   * Key under which this step's data is saved, and under which fillFromSavedData reads it back.
   */
  public static String activationContactsFragTag = "ACTIVATION_CONTACTS_FRAG";

  @BindView(R.id.ots_constact_input_email) EditText          editEmail;
  @BindView(R.id.ots_constact_input_confirm_email) EditText  editConfirmEmail;
  @BindView(R.id.ots_contact_email) TextInputLayout          layoutEmail;
  @BindView(R.id.ots_contact_email_confirm) TextInputLayout  layoutConfirmEmail;
  @BindView(R.id.btn_next_contact_fragment) CircularProgressButton btnNext;
  @BindView(R.id.login_userid_edit) EditText editNumber;
  @BindView(R.id.ots_contact_telephone_number) TextInputLayout layoutNumber;

  @BindView(R.id.email_error_text_message)
  AppCompatTextView emailErrorLabelTv;
  @BindView(R.id.email_confirm_error_text_message)
  AppCompatTextView emailConfirmErrorLabelTv;
  @BindView(R.id.telephone_number_error_text_message)
  AppCompatTextView telephoneNumberErrorLabelTv;

  /**
   * Set in onAttach from the hosting activity; it holds the shared flow data and the navigation
   * calls.
   */
  private ContactHost contactHost;
  /**
   * Built in onCreateView with this fragment as its view, and can be replaced by onResult.
   */
  private HttpAwareEmailCheckPresenter presenter;

  /**
   * One flag shared by all three fields: it holds the outcome of the most recent showError or
   * showValid call, whichever field that was, and updateNextButton requires it.
   */
  private boolean inputValid = false;

  /**
   * Marks the field as failed and shows the given message under it; clearing inputValid keeps the
   * next button disabled until some field is validated again.
   */
  private void showError(EditText edit, TextInputLayout editLayout, AppCompatTextView labelTv, InputDataErrorsEnum errorMsg) {
    inputValid = false;
    InputFieldStyler.showErrorWithMessage(getContext(), edit, editLayout, labelTv, errorMsg);
  }

  private boolean areEmailsValid() {
    return editEmail.getText().length() > 0
           && editConfirmEmail.getText().length() > 0
           && EmailModel.isValidEmail(editEmail.getText().toString())
           && EmailModel.isValidEmail(editConfirmEmail.getText().toString())
           && editEmail.getText().toString().equalsIgnoreCase(editConfirmEmail.getText().toString());
  }

  /**
   * Enables the next button only when the number is valid, the last field check passed and the two
   * emails agree; if any part fails, the button is disabled.
   */
  private void updateNextButton() {
    if (PhoneAccount.isValidPhoneNumber(editNumber.getText().toString())
        && inputValid && areEmailsValid()) {
      btnNext.setEnabled(true);
    } else {
      btnNext.setEnabled(false);
    }
  }

  /**
   * Creates the fragment with an empty argument bundle; the fragment reads no arguments.
   */
  public static OffShelfNewContactFragment newInstance() {
    Bundle args = new Bundle();
    OffShelfNewContactFragment frag = new OffShelfNewContactFragment();
    frag.setArguments(args);
    return frag;
  }

  /**
   * Returns the data saved by the registration step for the current flow; it supplies the VAT
   * number, fiscal code and name sent with the email check.
   */
  private OffShelfSaveDataModel getSaveDataModel() {
    return contactHost.getSaveData(OffShelfRegistrationFragment.TAG, contactHost.getFlowKey());
  }

  /**
   * Marks the field as accepted and clears its error style and label; it also sets inputValid, so
   * a field that has just gained focus counts as valid.
   */
  private void showValid(EditText edit, TextInputLayout editLayout, AppCompatTextView labelTv) {
    inputValid = true;
    InputFieldStyler.resetInputStyleHideError(getContext(), edit, editLayout, labelTv);
  }

  /**
   * Presenter callback. With a multi-fidelity product, the number, the email and the product's
   * promo group id are saved again over this step's data, and the product is selected on the host;
   * otherwise the flow goes on as if there were no promo.
   */
  @Override
  public void showCatalogPromo(boolean multiFedelity, CatalogProductDTO product) {
    if (multiFedelity) {
      OffShelfSaveDataModel.OffShelfSaveDataModelBuilder builder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
      builder.withNumber(editNumber.getText().toString());
      builder.withEmail(editEmail.getText().toString());
      builder.withPromoGroupId(product.getPromoGroupId());
      contactHost.saveAndNavigate(builder.build(), activationContactsFragTag, 2);
      contactHost.selectProduct(product);
    } else {
      proceedWithoutPromo();
    }
  }

  /**
   * Analytics page name plus fixed section attributes; only the purchase channel comes from the
   * host, so contactHost must already be set.
   */
  @Override
  protected Pair<String, Map<String, Object>> getTrackingMap() {
    Map<String, Object> map = new HashMap<>();
    map.put("page_section", "Attivazione");
    map.put("page_subsection", "Vecchio numero");
    map.put("activation_type", "GA");
    map.put("purchase_channel", contactHost.getPurchaseChannel());
    return new Pair<String, Map<String, Object>>("Lean:Registrazione:Numero e mail", map);
  }

  /**
   * Presenter callback for an email already in use; it shows the matching error title and body
   * through the host.
   */
  @Override
  public void showEmailConflict() {
    contactHost.showError(R.string.ots_mnp_error_email_used_title, R.string.ots_mnp_error_email_used_body);
  }

  /**
   * Runs once the views are bound: the button starts disabled, focus and IME events from all three
   * fields go to this fragment, and a filter for non-control characters is added to both email
   * fields.
   */
  @Override
  protected void initViews() {
    btnNext.setEnabled(false);
    editNumber.setOnFocusChangeListener(this);
    editEmail.setOnFocusChangeListener(this);
    editConfirmEmail.setOnFocusChangeListener(this);
    editNumber.setOnEditorActionListener(this);
    editEmail.setOnEditorActionListener(this);
    editConfirmEmail.setOnEditorActionListener(this);
    editEmail.setFilters(ViewUtils.addNonControlFilter(editEmail.getFilters()));
    editConfirmEmail.setFilters(ViewUtils.addNonControlFilter(editConfirmEmail.getFilters()));
    // throttleFirst passes only the first click in each 1000 ms window, so a double tap sends one
    // save and one email check.
    RxView.clicks(btnNext).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
      @Override
      public void accept(Object click) {
        OffShelfSaveDataModel.OffShelfSaveDataModelBuilder builder = new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder();
        builder.withNumber(editNumber.getText().toString());
        builder.withEmail(editEmail.getText().toString());
        // The data is saved before the network check, so it is kept even if the check fails; 2 is
        // passed to the host unchanged.
        contactHost.saveAndNavigate(builder.build(),
                                    activationContactsFragTag,
                                    2);
        // The spinner runs until hideLoading reverts it; proceedWithoutPromo also calls
        // hideLoading.
        btnNext.startAnimation();
        // Reads the product chosen on the offer selection step; that step must have saved data
        // under this key, or the call chain fails.
        Integer product = contactHost.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", contactHost.getFlowKey()).getProductId();
        // The confirm field is sent rather than the first email; updateNextButton only enables the
        // button when the two match ignoring case.
        presenter.checkEmail(editConfirmEmail.getText().toString(),
                             getSaveDataModel().getmVATNumber(),
                             getSaveDataModel().getFiscalCodeUser(),
                             getSaveDataModel().getNameUser(),
                             getSaveDataModel().getSurnameUser(),
                             product);
      }
    });
    // Restores earlier input when the user comes back to this step.
    fillFromSavedData();
  }

  /**
   * Presenter callback for an email that the check rejects; it shows the already-customer error
   * through the host.
   */
  @Override
  public void showInvalidEmail() {
    contactHost.showError(R.string.ots_mnp_error_already_customer_title, R.string.ots_mnp_error_already_customer_body);
  }

  /**
   * Reads this step's saved data; on a first visit it is null and the fields stay empty. Both
   * email fields get the same saved email so they match, and the button is enabled directly
   * without running the field checks.
   */
  public void fillFromSavedData() {
    OffShelfSaveDataModel data = contactHost.getSaveData(activationContactsFragTag, contactHost.getFlowKey());
    if (data != null) {
      editNumber.setText(data.getNumber());
      editConfirmEmail.setText(data.getEmail());
      editEmail.setText(data.getEmail());
      btnNext.setEnabled(true);
    }
  }

  /**
   * Stops the spinner started on the next button.
   */
  @Override
  public void hideLoading() {
    btnNext.revertAnimation();
  }

  /**
   * Routes by the customer type derived from the fiscal code on the registration step:
   * OLD_CUSTOMER goes to the old-customer flow, and every other type goes to payment. The spinner
   * is stopped before navigating.
   */
  @Override
  public void proceedWithoutPromo() {
    String customerType = contactHost.getSaveData(OffShelfRegistrationFragment.TAG, contactHost.getFlowKey())
        .getFiscalCodeTypeEnum()
        .getStringTypeCustomer();
    hideLoading();
    if (customerType.equals(CustomerTypeByFiscalCodeEnum.OLD_CUSTOMER.getStringTypeCustomer())) {
      contactHost.goToOldCustomerFlow();
    } else {
      contactHost.goToPayment();
    }
  }

  /**
   * Forwards a presenter error to the host, which shows the dialog.
   */
  @Override
  public void showError(int titleRes, int bodyRes) {
    contactHost.showError(titleRes, bodyRes);
  }

  /**
   * Throws a RuntimeException when the activity does not implement OffShelfMNPHost; otherwise it
   * keeps the activity as the ContactHost used by every other method.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!(context instanceof OffShelfMNPFragment.OffShelfMNPHost)) {
      throw new RuntimeException(context.toString() + " must implement OffShelfNewContactFragment");
    }
    contactHost = (ContactHost) context;
  }

  /**
   * The presenter is created before inflation, so it exists by the time the bound views can fire
   * callbacks; it gets the session repository from the app's data source.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    DataComponent dataSource = VodafoneLeanApp.getInstance(requireContext()).getDataSource();
    presenter = new HttpAwareEmailCheckPresenterImpl(this, dataSource.getSessionRepository());
    return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_contact);
  }

  /**
   * presenter is null if onCreateView never ran, hence the check before releasing it.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.onDestroy();
    }
  }

  /**
   * On the IME Done action, the activity's save is disabled and focus is cleared, which fires
   * onFocusChange and so validates the field just left; returning true consumes the action. Other
   * actions return false, so the default handling still runs.
   */
  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    switch (actionId) {
      case EditorInfo.IME_ACTION_DONE:
        ((BaseActivity) getActivity()).setSaveEnabled(false);
        textView.clearFocus();
        return true;
      default:
        return false;
    }
  }

  /**
   * Validates a field when it loses focus and resets its style when it gains focus. The number and
   * first email cases return early, so only the confirm email case reaches updateNextButton; the
   * other two rely on the text watchers to refresh the button.
   */
  @Override
  public void onFocusChange(View v, boolean focusVal) {
    switch (v.getId()) {
      case R.id.login_userid_edit:
        // Checks in order: empty, shorter than 9 characters, then the PhoneAccount rule; a value
        // of 9 or more characters that fails the rule gets the same too-short message. Example:
        // 12345678 has 8 characters and stops at the second check.
        if (!focusVal) {
          if (TextUtils.isEmpty(editNumber.getText())) {
            showError(editNumber, layoutNumber, telephoneNumberErrorLabelTv, InputDataErrorsEnum.FIELD_REQUIRED);
          } else if (editNumber.length() < 9) {
            showError(editNumber, layoutNumber, telephoneNumberErrorLabelTv, InputDataErrorsEnum.TELEPHONE_NUMBER_TOO_SHORT);
          } else if (!PhoneAccount.isValidPhoneNumber(editNumber.getText().toString())) {
            showError(editNumber, layoutNumber, telephoneNumberErrorLabelTv, InputDataErrorsEnum.TELEPHONE_NUMBER_TOO_SHORT);
          } else {
            showValid(editNumber, layoutNumber, telephoneNumberErrorLabelTv);
          }
        } else {
          showValid(editNumber, layoutNumber, telephoneNumberErrorLabelTv);
        }
        return;
      case R.id.ots_constact_input_email:
        // An empty field gives the required-field message, and a malformed address gives the
        // not-valid message.
        if (!focusVal) {
          if (TextUtils.isEmpty(editEmail.getText())) {
            showError(editEmail, layoutEmail, emailErrorLabelTv, InputDataErrorsEnum.FIELD_REQUIRED);
          } else if (!EmailModel.isValidEmail(editEmail.getText().toString())) {
            showError(editEmail, layoutEmail, emailErrorLabelTv, InputDataErrorsEnum.EMAIL_NOT_VALID);
          } else {
            showValid(editEmail, layoutEmail, emailErrorLabelTv);
          }
        } else {
          showValid(editEmail, layoutEmail, emailErrorLabelTv);
        }
        return;
      case R.id.ots_constact_input_confirm_email:
        // Besides the empty and format checks, the confirm field must match the first email
        // ignoring case; otherwise it shows the not-equal message.
        if (!focusVal) {
          if (TextUtils.isEmpty(editConfirmEmail.getText())) {
            showError(editConfirmEmail, layoutConfirmEmail, emailConfirmErrorLabelTv, InputDataErrorsEnum.FIELD_REQUIRED);
          } else if (!EmailModel.isValidEmail(editConfirmEmail.getText().toString())) {
            showError(editConfirmEmail, layoutConfirmEmail, emailConfirmErrorLabelTv, InputDataErrorsEnum.EMAIL_NOT_VALID);
          } else if (!editConfirmEmail.getText().toString().equalsIgnoreCase(editEmail.getText().toString())) {
            showError(editConfirmEmail, layoutConfirmEmail, emailConfirmErrorLabelTv, InputDataErrorsEnum.EMAIL_NOT_EQUAL);
          } else {
            showValid(editConfirmEmail, layoutConfirmEmail, emailConfirmErrorLabelTv);
          }
        } else {
          showValid(editConfirmEmail, layoutConfirmEmail, emailConfirmErrorLabelTv);
        }
        break;
    }
    updateNextButton();
  }

  /**
   * Re-validates the confirm field whenever the first email changes, so a match turns into a
   * mismatch at once; an empty confirm field is left alone until it is filled or loses focus.
   */
  @OnTextChanged(R.id.ots_constact_input_email)
  public void onInputEmailTextChanged() {
    if (editConfirmEmail.length() > 0) {
      if (!EmailModel.isValidEmail(editConfirmEmail.getText().toString())) {
        showError(editConfirmEmail, layoutConfirmEmail, emailConfirmErrorLabelTv, InputDataErrorsEnum.EMAIL_NOT_VALID);
      } else if (!editConfirmEmail.getText().toString().equalsIgnoreCase(editEmail.getText().toString())) {
        showError(editConfirmEmail, layoutConfirmEmail, emailConfirmErrorLabelTv, InputDataErrorsEnum.EMAIL_NOT_EQUAL);
      } else {
        showValid(editConfirmEmail, layoutConfirmEmail, emailConfirmErrorLabelTv);
      }
    }
    updateNextButton();
  }

  /**
   * Bound to the number and confirm email fields; it only refreshes the button state and shows no
   * messages.
   */
  @OnTextChanged(value = { R.id.login_userid_edit, R.id.ots_constact_input_confirm_email }, callback = OnTextChanged.Callback.TEXT_CHANGED)
  public void onTextChangedEmail() {
    updateNextButton();
  }

  /**
   * Updates the step indicator if the activity provides one: step 1 complete, step 3 idle, this
   * fragment bound, views refreshed, then step 2 marked current.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
      MetroIndicatorController controller = ((MetroIndicatorController.ControllerProvider) getActivity()).getController();
      controller.setStep1Status(MetroIndicatorController.Status.COMPLETE);
      controller.setStep3Status(MetroIndicatorController.Status.IDLE);
      controller.bindFragment(this);
      controller.refreshViews();
      controller.setStep2Status(MetroIndicatorController.Status.CURRENT);
    }
  }

  /**
   * Title resource shown for this step.
   */
  @Override
  public int getTitleRes() {
    return R.string.ofs_title_step2;
  }

  /**
   * Contract the hosting activity must meet: the activation flow host plus the MNP host, which
   * together supply saved data, navigation and error dialogs.
   */
  public interface ContactHost extends ActivationFlowHost, OffShelfMNPFragment.OffShelfMNPHost {

  }

    /**
     * Replaces the presenter used by the next-button click and released in onDestroy.
     */
    @Override
    public void onResult(HttpAwareEmailCheckPresenter presenter) {
        this.presenter = presenter;
    }
}
