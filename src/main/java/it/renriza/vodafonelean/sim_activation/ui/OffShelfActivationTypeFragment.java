/*
 * Lets the user choose where a SIM activation is completed and paid (app, kiosk or tabaccai) and
 * starts the matching request through the customer presenter. The host activity must implement
 * ActivationTypeListener. It supplies the flow key and the per-step save data that this fragment
 * reads and writes. The presenter answers through the OffShelfCustomerView callbacks, which record
 * the chosen place, hide the loader and tell the host which screen comes next. The isSpid argument
 * decides the layout, the progress-indicator steps, the tracking title and which request is sent.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import androidx.core.util.Pair;
import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;
import it.renriza.vodafonelean.data.account.CustomerTypeByFiscalCodeEnum;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.ActivationWhereEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.sim_activation.offshelf.OffShelfCustomerPresenter;
import it.renriza.vodafonelean.sim_activation.offshelf.OffShelfCustomerPresenterImpl;
import it.renriza.vodafonelean.sim_activation.offshelf.OffShelfCustomerView;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfActivationTypeFragment extends BaseFragment implements OffShelfCustomerView,
    CountProvider {

  public static final String TAG = OffShelfActivationTypeFragment.class.getName();
  /**
   * The three radio buttons are kept mutually exclusive by the select methods below, and onProceed
   * reads which one is checked.
   */
  @BindView(R.id.radioButton_activation_type_by_app) RadioButton activeByApp;
  @BindView(R.id.radioButton_activation_type_by_app_descr) TextView activeByAppDescription;
  @BindView(R.id.radio_app) ViewGroup activeByAppZone;
  @BindView(R.id.radioButton_activation_type_by_kiosk) RadioButton activeBykiosk;
  @BindView(R.id.radio_kiosk) ViewGroup activeByKioskZone;
  @BindView(R.id.radio_tabaccai) ViewGroup activeByTabaccaiZone;
  @BindView(R.id.radioButton_activation_type_by_tabaccai) RadioButton activeByTabaccai;
  @BindView(R.id.radioButton_activation_type_by_tabaccai_descr) TextView activeByTabaccaiDescription;
  @BindView(R.id.proceed_cta) CircularProgressButtonCustom proceedCta;
  /**
   * Set in onAttach from the host context. Every save-data read, navigation and error display goes
   * through it, so the fragment needs an attached host.
   */
  private ActivationTypeListener listener;
  /**
   * Filled in proceedWithActivation from the contact step that the activation type used, just
   * before the reminder or creation request.
   */
  private String email = "";
  /**
   * Starts at 0 and changes only when the app path passes the autofocus check. Any other path
   * passes the value it last held.
   */
  private Float paymentAmount = new Float(0);
  /**
   * Read in onCreateView. It drives the visible options, the indicator steps, the tracking title
   * and which request proceedWithActivation sends.
   */
  private Boolean isSpid;
  /**
   * Built in onCreateView; onResult can replace it later.
   */
  OffShelfCustomerPresenter presenter;

  public OffShelfActivationTypeFragment() {
  }

  /**
   * Checks tabaccai first, then app. Any state where neither is checked goes to kiosk. The app
   * path needs a camera with autofocus. Without one, showErrorDialog reports it and clears the
   * selection.
   */
  private void onProceed(Object o) {
    if(activeByTabaccai.isChecked()){
      proceedWithActivation(ActivationWhereEnum.TABACCAI);
    }else if(activeByApp.isChecked()){
      PackageManager packageManager = getContext().getPackageManager();
      if(packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
        // Taken from the offer-selection step's save data so that proceedWithActivation can pass
        // it to the presenter.
        paymentAmount =
            listener.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", listener.getFlowKey())
                .getPaymentAmount();
        proceedWithActivation(ActivationWhereEnum.APP);
      }else{
        showErrorDialog(-1, R.string.error_autofocus_not_available_message);
      }
    }else {
      proceedWithActivation(ActivationWhereEnum.KIOSK);
    }
  }

  /**
   * In SPID mode only APP and TABACCAI send a request. KIOSK is hidden by initViews there and
   * falls into default. Otherwise the email and the merged registration and address data choose
   * between a reminder for an existing customer and creating a new one.
   */
  private void proceedWithActivation(ActivationWhereEnum activationWhere){
    if (isSpid) {
      switch (activationWhere) {
        case APP:
          // Saves a customer id of -1 under the registration tag, then reads that model back so
          // its id can be passed to the app reminder.
          listener.saveAndNavigate(
              new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withCustomerId(-1L).build(),
              OffShelfRegistrationFragment.TAG, 3);
          OffShelfSaveDataModel data = listener.getSaveData(OffShelfRegistrationFragment.TAG, listener.getFlowKey());
          presenter.sendAppReminder(data.getCustomerId(),"mail@test.com",
              paymentAmount);
          break;
        case TABACCAI:
          presenter.sendTabaccaiReminder();
          break;
        default:
          break;
      }
    }else {
      // MNP activations stored the email in the MNP step; every other type stored it in the
      // new-contact step.
      if (listener.getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag,listener.getFlowKey()).getActivationType().equals(
          ActivationTypeEnum.MNP)) {
        email = listener.getSaveData(OffShelfMNPFragment.TAG,listener.getFlowKey()).getEmail();
      } else {
        email = listener.getSaveData(OffShelfNewContactFragment.activationContactsFragTag, listener.getFlowKey()).getEmail();
      }
      OffShelfSaveDataModel model =
          listener.getSaveData(OffShelfRegistrationFragment.TAG,listener.getFlowKey());
      String customerType = model.getFiscalCodeTypeEnum().getStringTypeCustomer();
      model.merge(listener.getSaveData(OffShelfStepTwoAddressFragment.TAG,listener.getFlowKey()));
      // Existing customers only get a reminder with their stored id, and anyone else is created
      // from the merged model. Both paths show the full-screen loader first; showErrorDialog and
      // the reminder and voucher callbacks hide it.
      if (customerType.equals(CustomerTypeByFiscalCodeEnum.OLD_CUSTOMER.getStringTypeCustomer())) {
        showLoader();
        presenter.sendCustomerReminder(model.getCustomerId(), email,
            listener.getFlowKey(), activationWhere, paymentAmount);
      } else {
        showLoader();
        presenter.createCustomer(model, email, paymentAmount, activationWhere,
            listener.getFlowKey());
      }
    }
  }


  /**
   * The argument bundle is empty, so onCreateView's getBoolean yields false for isSpid unless a
   * caller replaces the arguments with one that holds "isSpid".
   */
  public static OffShelfActivationTypeFragment newInstance() {
    Bundle args = new Bundle();
    OffShelfActivationTypeFragment mf = new OffShelfActivationTypeFragment();
    mf.setArguments(args);
    return mf;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
    // Each view creation builds a new presenter on the session repository taken from the app's
    // data component; onDestroy releases whichever presenter is current.
    DataComponent dataComponent =
        VodafoneLeanApp.getInstance(requireContext()).getDataSource();
    presenter = new OffShelfCustomerPresenterImpl(this,
        dataComponent.getSessionRepository());
    if (getArguments() != null) {
      isSpid = getArguments().getBoolean("isSpid");
    }
    return super.inflateAndBind(inflater, container, savedInstance, R.layout.fragment_activation_offshelf_activation_type);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.onDestroy();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Every resume clears all three choices, so coming back to this step asks for a new selection.
    activeBykiosk.setChecked(false);
    activeByApp.setChecked(false);
    activeByTabaccai.setChecked(false);

    // Only hosts that provide an indicator controller get step updates. In SPID mode this screen
    // is step 2 and step 3 stays idle. Otherwise steps 1 and 2 are complete and this screen is
    // step 3.
    if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
      MetroIndicatorController.ControllerProvider controllerProvider =
          (MetroIndicatorController.ControllerProvider) getActivity();
      if (isSpid) {
        MetroIndicatorController controller = controllerProvider.getController();
        controller.setStep1Status(MetroIndicatorController.Status.COMPLETE);
        controller.setStep3Status(MetroIndicatorController.Status.IDLE);
        controller.bindFragment(this);
        controller.refreshViews();
        controller.updateStep2(MetroIndicatorController.Status.CURRENT);
      } else {
        MetroIndicatorController controller = controllerProvider.getController();
        controller.setStep1Status(MetroIndicatorController.Status.COMPLETE);
        controller.bindFragment(this);
        controller.refreshViews();
        controller.updateStep2(MetroIndicatorController.Status.COMPLETE);
        controller.updateStep3(MetroIndicatorController.Status.CURRENT);
      }
    }
  }

  /**
   * Stopping also calls revertAnimation after stopAnimation, so both steps run whenever loading
   * ends.
   */
  @Override public void setLoading(Boolean isLoading) {
    if (isLoading) {
      proceedCta.startAnimation();
    } else {
      proceedCta.stopAnimation();
      proceedCta.revertAnimation();
    }
  }

  /**
   * SPID mode hides the kiosk option and uses SPID descriptions. Each option's radio button and
   * its surrounding zone subscribe to the same handler, so tapping either one selects that option.
   * Throttling the proceed button as well keeps a quick double tap from starting two requests.
   */
  @Override @SuppressLint("CheckResult")
  protected void initViews(){
    if (isSpid) {
      activeByKioskZone.setVisibility(View.GONE);
      activeByAppDescription.setText(R.string.active_and_pay_by_app_description_spid);
      activeByTabaccaiDescription.setText(R.string.active_and_pay_by_tabaccai_description_spid);
    } else {
      activeByKioskZone.setVisibility(View.VISIBLE);
      activeByAppDescription.setText(R.string.active_and_pay_by_app_description);
      activeByTabaccaiDescription.setText(R.string.active_and_pay_by_tabaccai_description);
    }

    // Clicks are throttled to at most one per second
    RxView.clicks(activeByAppZone).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(appClickObserver());
    RxView.clicks(activeByApp).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(appClickObserver());
    RxView.clicks(activeByKioskZone).throttleFirst(1000, TimeUnit.MILLISECONDS)
      .subscribe(kioskClickObserver());
    RxView.clicks(activeBykiosk).throttleFirst(1000, TimeUnit.MILLISECONDS)
      .subscribe(kioskClickObserver());
    RxView.clicks(activeByTabaccaiZone).throttleFirst(1000, TimeUnit.MILLISECONDS)
      .subscribe(tabaccaiClickObserver());
    RxView.clicks(activeByTabaccai).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(tabaccaiClickObserver());

    RxView.clicks(proceedCta).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(proceedClickObserver());
  }

  /**
   * The screen name depends on isSpid. The attributes come from the host's flow data, so this
   * needs an attached listener.
   */
  @Override protected Pair<String, Map<String, Object>> getTrackingMap(){
      String title = isSpid ? "Lean:SPID:Scelta attivazione e pagamento"
          : "Lean:Scelta attivazione e pagamento";


      Map<String, Object> map = new HashMap<String, Object>();
      map.put("page_section", "Attivazione");
      map.put("page_subsection", "Tipo attivazione pagamento");
      map.put("activation_type", listener.getActivationType2());
      map.put("purchase_channel", listener.getPurchaseChannel());
      map.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
      map.put("purchase_flow", listener.getPurchaseFlow());
      map.put("purchase_type", listener.getPurchaseType());

      map.put("&&products", listener.getProducts());
      return new Pair<>(title, map);
  }

  private Consumer<? super Object> proceedClickObserver() {
    return o -> onProceed(o);
  }

  private void enableProceed(){
    proceedCta.setEnabled(true);
  }

  private Consumer<? super Object> appClickObserver() {
    return o -> selectApp(o);
  }
  private Consumer<? super Object> kioskClickObserver() {
    return o -> selectKiosk(o);
  }
  private Consumer<? super Object> tabaccaiClickObserver() {
    return o -> selectTabaccai(o);
  }

  /**
   * Each select method checks its own button, unchecks the other two and enables proceed, so at
   * most one option is ever checked at a time.
   */
  private void selectApp(Object o) {
    activeByApp.setChecked(true);
    activeBykiosk.setChecked(false);
    activeByTabaccai.setChecked(false);
    enableProceed();
  }
  private void selectKiosk(Object o) {
    activeBykiosk.setChecked(true);
    activeByApp.setChecked(false);
    activeByTabaccai.setChecked(false);
    enableProceed();
  }
  private void selectTabaccai(Object o) {
    activeByTabaccai.setChecked(true);
    activeBykiosk.setChecked(false);
    activeByApp.setChecked(false);
    enableProceed();
  }


  /**
   * Records KIOSK under this fragment's tag, then routes. If the offer step allows showing a
   * voucher code and the landing step has no MGM code, the host opens the MGM voucher screen with
   * a null code. Every other case goes to the kiosk screen, including a missing offer model or a
   * null flag.
   */
  @Override public void showKioskReminder(){
    listener.saveAndNavigate(
        new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withActivationWhere(ActivationWhereEnum.KIOSK).build(),
        TAG, 3);

    hideLoader();
    OffShelfSaveDataModel saveData = listener.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", listener.getFlowKey());
    OffShelfSaveDataModel saveDataLanding = listener.getSaveData("ACTIVATION_OTS_LANDING_FRAG", listener.getFlowKey());
    if (saveData != null && saveData.getCanShowVoucherCode() != null) {
      if (saveData.getCanShowVoucherCode() && saveDataLanding.getMgmCode() == null) {
        listener.proceedMgmVoucher(null);
      } else {
        listener.proceedKiosk();
      }
    } else {
      listener.proceedKiosk();
    }
  }

  /**
   * Stores the id returned by the presenter on the registration model and saves it back under the
   * same tag.
   */
  @Override public void showCustomerId(Long customerID) {
    OffShelfSaveDataModel model =
        listener.getSaveData(OffShelfRegistrationFragment.TAG,listener.getFlowKey());
    model.setCustomerId(customerID);
    // The customer exists from now on: a retry sends a reminder to it instead of creating it again.
    model.setFiscalCodeTypeEnum(CustomerTypeByFiscalCodeEnum.OLD_CUSTOMER);
    listener.saveAndNavigate(model, OffShelfRegistrationFragment.TAG,3);
  }

  /**
   * Clears all three choices so the user must pick again after the error. The proceed button is
   * left as it was.
   */
  @Override public void showErrorDialog(int errorCode, int message) {
    hideLoader();
    listener.showError(errorCode, message);
    activeByApp.setChecked(false);
    activeBykiosk.setChecked(false);
    activeByTabaccai.setChecked(false);
  }

  /**
   * Uses the same test as showKioskReminder but passes the code on. When the test passes, the host
   * opens the MGM voucher screen; otherwise it opens the plain voucher screen.
   */
  @Override
  public void showCustomerCode(String voucherCode) {
    listener.saveAndNavigate(
        new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withActivationWhere(ActivationWhereEnum.APP).build(),
        TAG, 3);

    hideLoader();
    OffShelfSaveDataModel saveData = listener.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", listener.getFlowKey());
    OffShelfSaveDataModel saveDataLanding = listener.getSaveData("ACTIVATION_OTS_LANDING_FRAG", listener.getFlowKey());

    if (saveData != null && saveData.getCanShowVoucherCode() != null && saveData.getCanShowVoucherCode()
        && saveDataLanding.getMgmCode() == null) {
      listener.proceedMgmVoucher(voucherCode);
    } else {
      listener.proceedVoucher(voucherCode);
    }
  }

  /**
   * Uses the same voucher test again. When it passes, the host goes to the tabaccai screen;
   * otherwise it goes straight to payment.
   */
  @Override
  public void showTabaccaiReminder() {
    listener.saveAndNavigate(
        new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder().withActivationWhere(ActivationWhereEnum.TABACCAI).build(),
        TAG, 3);
    hideLoader();
    OffShelfSaveDataModel saveData = listener.getSaveData("OFF_SHELF_OFFER_SELECTION_FRAG", listener.getFlowKey());
    OffShelfSaveDataModel saveDataLanding = listener.getSaveData("ACTIVATION_OTS_LANDING_FRAG", listener.getFlowKey());
    if (saveData != null && saveData.getCanShowVoucherCode() != null && saveData.getCanShowVoucherCode()
        && saveDataLanding.getMgmCode() == null) {
      listener.proceedTabaccai();
    } else {
      listener.proceedToPayment();
    }
  }

  /**
   * Tracks the payment-method page once the presenter reports the data saved. It sends the same
   * attributes as getTrackingMap under its own title and subsection.
   */
  @Override public void showSaveCompleted(){
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("page_section", "Attivazione");
    map.put("page_subsection", "Tipo pagamento");
    map.put("activation_type", listener.getActivationType2());
    map.put("purchase_channel", listener.getPurchaseChannel());
    map.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
    map.put("purchase_flow", listener.getPurchaseFlow());
    map.put("purchase_type", listener.getPurchaseType());
    map.put("&&products", listener.getProducts());

    AnalyticsTracker.instance.trackViewWithData(new Pair<>("Lean:Scelgo pagamento:Metodo pagamento", map));
  }

  /**
   * Stores the id on the registration model and subtracts any promo renewal value from the
   * convergence step before saving. For example, an amount of 10.0 with a renewal value of 2.5
   * saves 7.5.
   */
  @Override
  public void showAppReminder(Long customerId, String customerCode, Float amount) {
    listener.getSaveData(OffShelfRegistrationFragment.TAG,listener.getFlowKey()).setCustomerId(customerId);
    OffShelfSaveDataModel modelConvergence = listener.getSaveData(OffShelfConvergenzaFragment.TAG,listener.getFlowKey());
    if (modelConvergence != null && modelConvergence.getPromoRenewalValue() != null) {
      amount -= modelConvergence.getPromoRenewalValue();
    }
    presenter.saveOffShelfData(amount,customerId,customerCode,isSpid);
  }

  @Override public int getTitleRes() {
    return R.string.ofs_title_step3;
  }

  /**
   * requireActivity throws when the fragment is detached, and the cast needs the host to be a
   * BaseActivity; the same holds for hideLoader.
   */
  public void showLoader() {
    ((BaseActivity) requireActivity()).setLoaderVisibleWithBackground(true);
  }

  public void hideLoader() {
    ((BaseActivity) requireActivity()).setLoaderVisibleWithBackground(false);
  }

  /**
   * Fails at attach time when the host lacks the listener contract, since every later step depends
   * on listener.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof ActivationTypeListener) {
      this.listener = (ActivationTypeListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OffShelfActivationTypeFragment");
    }
  }

  /**
   * Adds to the inherited host contracts the navigation and error calls that this fragment's
   * callbacks make.
   */
  public interface ActivationTypeListener extends ActivationFlowHost, ActivationNavigator {
    void proceedKiosk();

    void showError(int errorCode, int message);
    void proceedVoucher(String voucherCode);

    void proceedToPayment();

    void showPaymentError();

    void proceedTabaccai();
    void proceedMgmVoucher(String customerCode);
  }

    /**
     * Replaces the presenter built in onCreateView; later clicks and onDestroy use this one
     * instead.
     */
    @Override
    public void onResult(OffShelfCustomerPresenter presenter) {
        this.presenter = presenter;
    }
}
