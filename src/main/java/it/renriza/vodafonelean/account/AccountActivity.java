/*
 * Runs the account section as one activity that swaps page fragments in a single container and
 * acts as both the callback target of those pages and the view for AccountPresenter. Page events
 * are mostly forwarded to the presenter. Presenter callbacks either push a new page through
 * replaceFragment or replaceFragmentFromBottom, or act on the current page after an instanceof
 * check on getCurrentFragment. The landing page is installed in initViews without a back-stack
 * entry, so every later page sits above it, and hideWait handles each back step for the arrow, the
 * close icon and the system back key alike. selectedPhoneNumber and accountItems let the detail
 * page and the landing list be rebuilt after pops, and deep links arrive through onNewIntent.
 */
package it.renriza.vodafonelean.account;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.account.ui.AccountBarCodeInsertFragment;
import it.renriza.vodafonelean.account.ui.AccountBarCodeScannerFragment;
import it.renriza.vodafonelean.account.ui.AccountChangeEmailFragment;
import it.renriza.vodafonelean.account.ui.AccountChangePswFragment;
import it.renriza.vodafonelean.account.ui.AccountLandingFragment;
import it.renriza.vodafonelean.account.ui.AccountOtpFragment;
import it.renriza.vodafonelean.account.ui.AccountPaymentMethodsFragment;
import it.renriza.vodafonelean.account.ui.AccountSerialNumberFragment;
import it.renriza.vodafonelean.account.ui.AccountSimChangeFragment;
import it.renriza.vodafonelean.account.ui.AccountSimErrorActivity;
import it.renriza.vodafonelean.account.ui.PhoneNumberDetailFragment;
import it.renriza.vodafonelean.account.ui.PrivacyConsentFragment;
import it.renriza.vodafonelean.account.ui.SimChangeFragment;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar;
import it.renriza.vodafonelean.data.account.CustomerAddress;
import it.renriza.vodafonelean.data.account.NotificationFlags;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.login.LoginActivity;
import it.renriza.vodafonelean.mnp_after.MnpActivity;
import it.renriza.vodafonelean.splash.SplashActivity;
import it.renriza.vodafonelean.util.NetPerformHelper;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.listener.ResultListener;
import it.renriza.vodafonelean.util.sms.SmsReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the listener interface of each hosted page plus AccountView and ResultListener, so
 * one instance receives fragment events and presenter callbacks alike. Callbacks that touch a page
 * act on whatever page is current when they run, which may not be the page that caused them.
 */
public class AccountActivity extends BaseActivity implements AccountView, AccountLandingFragment.AccountLandingInteractionListener, AccountChangeEmailFragment.AccountChangeEmailListener, AccountChangePswFragment.AccountChangePswInteractionListener, PrivacyConsentFragment.PrivacyConsentListener, PhoneNumberDetailFragment.PhoneNumberDetailListener, AccountPaymentMethodsFragment.AccountPaymentMethodsFragmentListener, AccountOtpFragment.AccountOtpInteractionListener, AccountSimChangeFragment.AccountSimChangeListener, AccountBarCodeScannerFragment.BarCodeScannerListener, AccountBarCodeInsertFragment.BarCodeInsertListener, AccountSerialNumberFragment.AccountSerialNumberFragmentListener, SimChangeFragment.SimChangeListener, ResultListener {

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Not bound by ButterKnife. In this class it is assigned only in onResult, and onResume calls
     * start() on it, so it must be set before the first resume.
     */
    AccountPresenter accountPresenter;


    @BindView(R.id.app_bar)
    View app_bar;

    @BindView(R.id.login_fragment_container)
    FrameLayout fragmentContainer;


    @BindView(R.id.toolbar_menu_ic)
    ImageView menuButton;


    @BindView(R.id.toolbar_arrow_ic)
    ImageView backbutton;


    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;


    @BindView(R.id.page_title)
    TextView pageTitle;


    /**
     * Set by showPhoneDetail and showInvoice. Read by onCloseClicked, onSubstituteSimJoint,
     * showSerialNumber and hideWait to rebuild the detail page and its title.
     */
    private CustomerAddress selectedPhoneNumber;
    /**
     * Created and registered in showSpinner with this activity as its listener.
     */
    private SmsReceiver smsReceiver;
    private SmsRetrieverClient smsRetriever;
    private Task<Void> smsRetrieverTask;
    /**
     * Holds the last list passed to showAccountList. hideWait hands it back to the landing page
     * after a pop so the list reappears without a new load. It stays null until the first list
     * arrives.
     */
    private List<PhoneAccount> accountItems;

    /**
     * Every instanceof check below goes through this. A callback whose page is no longer on top
     * does nothing, because the check fails.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }

    private Map<String, String> parseQueryParams(String url) {
        // Index 1 exists only if the URL contains "://". handleDeepLink calls this only after
        // checking the scheme prefix.
        String afterScheme = url.split("://")[1];
        // With no '?', indexOf returns -1 and the substring starts at 0, so the whole remainder
        // after the scheme is parsed as a query.
        String[] query_params = afterScheme.substring(afterScheme.indexOf('?') + 1).split("&");

        HashMap<String, String> map = new HashMap<>();
        for (String arg : query_params) {
            String[] param_name_value = arg.split("=");
            // Pieces with no '=' or with more than one '=' are skipped. Values are not
            // URL-decoded, and a repeated name keeps its last value because put overwrites.
            if (param_name_value.length == 2) {
                map.put(param_name_value[0], param_name_value[1]);
            }
        }

        return map;
    }

    /**
     * Pushes a page sliding in from the right. Its back-stack entry lets the pop in hideWait play
     * the last two animations in reverse.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        // All pages share one ScrollView around the container, so the offset is reset here, or the
        // new page would open at the previous page's scroll position.
        scrollView.scrollTo(0, 0);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);

        transaction.replace(R.id.login_fragment_container, fragment, tag);

        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Works like replaceFragment but the page rises from the bottom. The OTP, barcode scanner and
     * serial number pages use it, each paired with the modal toolbar.
     */
    private void replaceFragmentFromBottom(Fragment fragment, String tag, boolean addToBack) {
        scrollView.scrollTo(0, 0);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.slide_from_down, R.anim.fade_out_fast, R.anim.fade_in_slow, R.anim.slide_to_down_fast);

        transaction.replace(R.id.login_fragment_container, fragment, tag);

        transaction.addToBackStack(null);

        transaction.commit();
    }

    /**
     * Only URLs starting with the app's custom scheme are acted on, and any other URL is ignored.
     * The allOk test runs first, so a URL containing both markers anywhere, including the query,
     * takes the success path. If the phoneNumber parameter is absent, params.get passes null.
     */
    private void handleDeepLink(Uri data) {

        data.getHost();

        String url = data.toString();


        if (url.startsWith("homobile://") && url.contains("allOk")) {

            Map<String, String> params = parseQueryParams(url);
            handleLoginSuccess(url, false, params.get("phoneNumber"));

        } else if (url.startsWith("homobile://") && url.contains("allKo")) {
            reportError(url);
        }


    }

    private void showBottomBar() {
        setSaveEnabled(true);
    }

    /**
     * modal=false shows the back arrow and the title. modal=true hides both and shows only the
     * close icon. Both buttons lead to hideWait, so either layout goes back one step.
     */
    private void setToolbarMode(boolean modal) {
        if (!modal) {

            menuButton.setVisibility(View.GONE);
            pageTitle.setVisibility(View.VISIBLE);
            backbutton.setVisibility(View.VISIBLE);
            backbutton.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
        } else {

            backbutton.setVisibility(View.GONE);
            pageTitle.setVisibility(View.GONE);
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setImageDrawable(getResources().getDrawable(R.drawable.close_black));
        }


    }

    private void forwardOtpCode(String otpCode) {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof AccountOtpFragment) {
            ((AccountOtpFragment) currentFragment).setOtp(otpCode);
        }
    }

    /**
     * A resource id of 0 clears the title. hideWait passes CountProvider.getTitleRes() straight
     * here, so a page with no title can return 0.
     */
    private void setTitleResource(int resource) {
        if (resource == 0) {
            pageTitle.setText("");
        } else if (getString(resource) != null) {
            pageTitle.setText(getString(resource));
        } else {
            pageTitle.setText(resource);
        }
    }

    /**
     * Null and empty text both clear the title, so callers can pass null to show an untitled page.
     */
    private void setTitleText(String text) {
        if (text != null && !TextUtils.isEmpty(text)) {
            pageTitle.setText(text);
        } else {
            pageTitle.setText("");
        }
    }

    /**
     * Launched for a result with request code 3000. hideWait sets RESULT_OK at every back step, so
     * RESULT_OK is in place whenever a back step ends up closing the activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AccountActivity.class);
        activity.startActivityForResult(intent, 3000);
    }

    @Override
    public void onPaymentMethodAction(String url, Boolean isAdd) {
        // The presenter is called only when a customer model with a non-empty phone number exists.
        // Otherwise a generic error is shown and the method returns.
        if (userRepository.getCustomerModel() == null || userRepository.getCustomerModel().getPhoneNumber() == null || userRepository.getCustomerModel().getPhoneNumber().isEmpty()) {
            showErrorMessage(R.string.error_title_generic, -1);
            return;
        }

        // The credit sent to the presenter is always 0 on this path.
        Float credit = 0f;
        String phoneNumber = userRepository.getCustomerModel().getPhoneNumber();
        accountPresenter.showAccountDetails(url, phoneNumber, isAdd, credit);
    }

    @Override
    public void showRechargeOptions(CreditCardInfo creditCardInfo) {
        // If the payment methods page is already on top, it is updated in place, so a second copy
        // is not pushed onto the back stack.
        if (getCurrentFragment() instanceof AccountPaymentMethodsFragment) {
            updatePaymentMethods(creditCardInfo);
        } else {
            AccountPaymentMethodsFragment addPaymentFromAccountFragment = new AccountPaymentMethodsFragment();
            addPaymentFromAccountFragment.setPaymentMethod(creditCardInfo);
            replaceFragment(addPaymentFromAccountFragment, "ACCOUNT_PAYMENT_METHODS_FRAG");
            setTitleResource(addPaymentFromAccountFragment.getTitleRes());
            setToolbarMode(false);
        }

    }

    @Override
    public void onTermsConditionsClick() {
        accountPresenter.navigateBack();
    }

    @Override
    public void onBarcodeScanned(String serial) {
        accountPresenter.showBalance(serial);
    }

    @Override
    public void onPhoneNumberDetailsRequested(PhoneAccount phoneAccount) {
        accountPresenter.showAccountInfo(phoneAccount);
    }

    @Override
    public void showAccount(PhoneAccount account) {
        MnpActivity.startWithLeanNumber(this, account);
    }

    @Override
    public void showAccountList(List<PhoneAccount> accountList) {
        // The list is cached even when another page is on top, so the landing page can show it
        // later through hideWait.
        accountItems = accountList;
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof AccountLandingFragment)
            ((AccountLandingFragment) currentFragment).showPhoneNumbers(accountList);
    }

    @Override
    public void onLoadingChanged(boolean reset) {
        // reset=true leads to setLoading2(true) through showOffline, and false leads to
        // setLoading2(false) through showEmptyView.
        if (reset)
            showOffline();
        else
            showEmptyView();
    }

    @Override
    public void onPushClick() {
        accountPresenter.hideProgress();
    }

    @Override
    public void showContent() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof AccountOtpFragment)
            (((AccountOtpFragment) currentFragment)).clearOtp();
    }

    @Override
    public void onConsentsLoaded() {
        accountPresenter.showNoConnection();
    }

    @Override
    public void savePassword(String oldPassword, String newPassword) {
        accountPresenter.showPopup(oldPassword, newPassword);
    }

    /**
     * Records the address as selectedPhoneNumber before pushing, because onCloseClicked,
     * onSubstituteSimJoint, showSerialNumber and hideWait rebuild or retitle from it.
     * customerAddress must not be null, since getAddress is called on it.
     */
    public void showPhoneDetail(CustomerAddress customerAddress, boolean canSeeInvoice, boolean canSChangePayment) {
        selectedPhoneNumber = customerAddress;
        PhoneNumberDetailFragment fragment = PhoneNumberDetailFragment.newInstance(customerAddress, canSeeInvoice, canSChangePayment);
        replaceFragment(fragment, "PHONE_NUBER_DETAIL_FRAG");
        setTitleText(TextFormatUtils.formatPhoneSpaced(customerAddress.getAddress()));
        setToolbarMode(false);
    }

    @Override
    public void onScreenResumed() {
        accountPresenter.showLoading();
    }

    public void cancelSmsRetriever() {
        // Acts only when the repository holds a timer. It cancels that timer and then clears the
        // session. With no timer, nothing happens.
        if (userRepository.getTimer() != null) {
            userRepository.getTimer().cancel();
            userRepository.clearSession();
        }
    }

    @Override
    public void setButtonsEnabled(boolean consentsDataEnabled, boolean consentsProfilingEnabled) {
        Fragment curFrag = getCurrentFragment();
        // Consent switches reach the privacy page only while it is on top.
        if (curFrag instanceof PrivacyConsentFragment)
            ((PrivacyConsentFragment) curFrag).setOptionalConsents(consentsDataEnabled, consentsProfilingEnabled);
    }

    /**
     * The no-argument Handler binds to the calling thread's looper, so this must be called from a
     * thread that has one. After 200 ms the URL is opened and the loader from setLoading2 is
     * turned off in the same step.
     */
    public void openUrlDelayed(String url) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                openUrl(url);

                setLoading2(false);
            }
        }, 200);
    }


    @Override
    public void onGeolocalizationClick() {
        accountPresenter.hideLoading();
    }

    @Override
    public void onPaymentsClick() {
        accountPresenter.showEmptyState();
    }


    @Override
    public void onCloseClicked() {
        // Pops every back-stack entry, leaving only the landing page, and then pushes a fresh
        // detail page. The result is a detail page directly above the landing page, with invoices
        // hidden and payment change allowed. selectedPhoneNumber must already be set, or
        // showPhoneDetail throws on getAddress.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showPhoneDetail(selectedPhoneNumber, false, true);
    }

    @Override
    public void onShowSerialNumber() {


        // The OTP page rises from the bottom with the modal toolbar. hideWait switches back to the
        // arrow layout when it is left.
        AccountOtpFragment accountOtpFragment = new AccountOtpFragment();
        replaceFragmentFromBottom(accountOtpFragment, "ACCOUNT_OTP_FRAG", true);
        setToolbarMode(true);
    }

    @Override
    public void onSaveConsents(boolean group, boolean pay, boolean incoming, boolean outgoing, boolean export, boolean fitness) {
        accountPresenter.setMenuItemsVisibility(group, pay, incoming, outgoing, export, fitness);
    }


    public void reportError(String url) {
        accountPresenter.showEmail(url);

    }

    /**
     * Opens the system app-details settings page for the package named in the literal.
     */
    @Override
    public void showSuccess() {

        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.parse("package:" + "it.homobile.ho"));
        startActivity(i);
    }

    @Override
    public ViewGroup getErrorPageContainer() {
        // Error pages use the same frame that holds the account pages. hideWait calls
        // hideErrorPage before each back step.
        return fragmentContainer;
    }


    public void handleLoginSuccess(String url, boolean allOk, String phoneNumber) {
        accountPresenter.showLink(url);

    }

    @Override
    public void onEmailsChanged(String oldEmail, String newEmail) {
        accountPresenter.showDialog(oldEmail, newEmail);
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    @Override
    public void onResult(AccountPresenter presenter) {
        accountPresenter = presenter;
    }

    @Override
    public void setRefreshing(boolean reset) {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof AccountOtpFragment)
            (((AccountOtpFragment) currentFragment)).setSendButtonEnabled(reset);
    }

    @Override
    public void onPaymentMethodDelete() {
        accountPresenter.showFeedback();
    }

    /**
     * Installs the landing page as the base of the stack. It is committed without addToBackStack,
     * so pops never remove it, and hideWait treats a count of one entry as the last page above it.
     * The toolbar starts with the close icon and no arrow, which is the state hideWait restores
     * when returning here.
     */
    @Override
    protected void initViews() {

        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // If the layout lacks the container, no landing page is installed, but the toolbar setup
        // below still runs.
        if (findViewById(R.id.login_fragment_container) != null) {
            final AccountLandingFragment currentFragment = new AccountLandingFragment();

            setTitleResource(currentFragment.getTitleRes());


            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            // Enter animation 0 means the landing page appears without a slide, and it fades out
            // when it is replaced.
            ft.setCustomAnimations(0, R.anim.fade_out);
            ft.replace(R.id.login_fragment_container, currentFragment, "ACCOUNT_LANDING_FRAG");
            ft.commit();

        }

        backbutton.setVisibility(View.GONE);

        menuButton.setImageDrawable(getResources().getDrawable(R.drawable.close_black));
        menuButton.setVisibility(View.VISIBLE);


    }

    public void confirmLogout() {


        // Save is turned off before the snackbar appears.
        setSaveEnabled(false);

        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);
        builder.setBackgroundColorRes(R.color.white);
        builder.setMessageRes(R.string.msg_confirm_logout);

        // Only a "yes" action is attached, and it calls the presenter's openSettings. Dismissing
        // the snackbar does nothing further here.
        builder.setActionRes(R.string.yes, new MessageSnackbar.ActionListener() {
            @Override
            public void onActionClick(MessageSnackbar snackbar) {
                accountPresenter.openSettings();
            }
        });


        // The snackbar is kept in currentSnackbar, inherited from BaseActivity.
        currentSnackbar = builder.build();
        currentSnackbar.show();
    }

    @Override
    public void showWelcome(String barcode) {

        // Opens the insert page pre-filled with the given barcode, with no title and the arrow
        // layout.
        AccountBarCodeInsertFragment accountSimChangeFragment = AccountBarCodeInsertFragment.newInstance(barcode);

        replaceFragment(accountSimChangeFragment, "ACTIVATION_BARCODE_INSERT_FRAG");
        setTitleText(null);
        setToolbarMode(false);

    }


    @Override
    public void onManualInsertRequested() {

        // Opens the insert page empty, because newInstance receives null instead of a scanned
        // code.
        AccountBarCodeInsertFragment accountSimChangeFragment = AccountBarCodeInsertFragment.newInstance(null);

        replaceFragment(accountSimChangeFragment, "ACTIVATION_BARCODE_INSERT_FRAG");
        setTitleText(null);
        setToolbarMode(false);

        // setSaveEnabled(true) runs 500 ms later on this thread's looper. A setNotifications or
        // setNextBtnEnabled call made within that window is overridden by it.
        new Handler().postDelayed(() -> showBottomBar(), 500);
    }

    @Override
    public void showErrorCode(int code) {
        AccountSimErrorActivity.start(this, code);
    }

    @Override
    public void showAlert(String serial) {
        // The SIM change page is shown without the app bar. onSubstituteSimJoint, onSubstituteSimGeneral and
        // the SimChangeFragment branch of hideWait make it visible again.
        app_bar.setVisibility(View.GONE);
        SimChangeFragment simChangeFragment = new SimChangeFragment();
        // The serial argument is handed to the page through setUrl.
        simChangeFragment.setUrl(serial);
        replaceFragment(simChangeFragment, "SIM_CHANGE_FRAGMENT");
    }

    @Override
    public void onBarcodeConfirmed(String serial) {
        accountPresenter.showTitle(serial);
    }

    public void updatePaymentMethods(CreditCardInfo info) {
        // Does nothing unless the payment methods page is on top.
        if (getCurrentFragment() instanceof AccountPaymentMethodsFragment)
            ((AccountPaymentMethodsFragment) getCurrentFragment()).updatePaymentMethod(info);
    }

    @OnClick(R.id.toolbar_menu_ic)
    public void onCloseClick() {
        hideWait();
    }

    @OnClick(R.id.toolbar_arrow_ic)
    public void onBackClick() {
        hideWait();
    }

    /**
     * System back takes the same path as both toolbar buttons, so the result code, toolbar state
     * and pops are handled in one place.
     */
    @Override
    public void onBackPressed() {
        hideWait();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // Pairs the slide-up opening with the slide-down closing set in onPause.
        overridePendingTransition(R.anim.slide_from_down, R.anim.do_not_move);

        // Builds the component from an AccountModule holding this activity and the app's data
        // component, then injects this activity's members.
        AccountComponentImpl.AccountComponentBuilder accountComponentBuilder = AccountComponentImpl.builder();
        accountComponentBuilder.accountModule(new AccountModule(this));
        accountComponentBuilder.setDataComponent(VodafoneLeanApp.getInstance(this).getDataSource());
        AccountActivityInjector accountComponent = accountComponentBuilder.build();
        accountComponent.injectMembers(this);
    }

    /**
     * A code string arriving through ResultListener is placed in the OTP page if it is on top.
     * Otherwise it is dropped.
     */
    @Override
    public void onError(String otpSms) {
        forwardOtpCode(otpSms);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only intents carrying data are treated as deep links.
        if (intent.getData() != null) {
            handleDeepLink(intent.getData());
        }
    }

    @Override
    protected void onPause() {
        // Set before super.onPause so the closing animation applies to this transition.
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // On every resume, the repository timer is cancelled and the presenter is restarted before
        // super.onResume runs.
        cancelSmsRetriever();

        accountPresenter.start();
        super.onResume();
    }


    @Override
    public void hideRecharge() {
        // Pushes the change-email page with its own title and the arrow layout.
        final AccountChangeEmailFragment currentFragment = new AccountChangeEmailFragment();

        replaceFragment(currentFragment, "ACCOUNT_EMAIL_FRAG");
        setTitleResource(currentFragment.getTitleRes());
        setToolbarMode(false);
    }

    @Override
    public void showRetry() {
        // Pushes the privacy consents page. Its switches are later filled by showPayment and
        // setButtonsEnabled while it stays on top.
        PrivacyConsentFragment privacyConsentFragment = new PrivacyConsentFragment();


        replaceFragment(privacyConsentFragment, "ACCOUNT_PRIVACY_FRAG");
        setTitleResource(privacyConsentFragment.getTitleRes());
        setToolbarMode(false);
    }

    @Override
    public void onSubstituteSimJoint() {
        // Restores the app bar hidden by the SIM change page, then clears the stack. The detail
        // page is rebuilt with invoices visible and payment change off, the opposite flags from
        // onCloseClicked.
        app_bar.setVisibility(View.VISIBLE);
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showPhoneDetail(selectedPhoneNumber, true, false);
    }


    @Override
    public void onNetperformChanged(boolean netperfor) {

        if (netperfor) {
            // Turning this on requires a non-null customer model, because its phone number is read
            // without a check.
            NetPerformHelper.obtain().startWithMsisdn(this, userRepository.getCustomerModel().getPhoneNumber());
        } else {
            NetPerformHelper.obtain().stop();
        }
    }

    @Override
    public void onSimChangeClick() {
        // The scanner page rises from the bottom with the modal toolbar. hideWait returns to the
        // arrow layout when it is left.
        replaceFragmentFromBottom(new AccountBarCodeScannerFragment(), "ACCOUNT_BARCODE_SCANNER_FRAG", true);
        setToolbarMode(true);
    }


    @Override
    public void hideWait() {
        // Runs one back step in this order: set RESULT_OK, close any error page, adjust the
        // toolbar for the page being left, pop through super.onBackPressed, then retitle from the
        // new top page. The count test comes first, so with exactly one entry the landing page is
        // next, whatever page is on top.
        this.setResult(RESULT_OK);
        hideErrorPage(); // an error page shown over this page goes with it

        // Example: landing then payment methods gives a count of 1, so the close icon returns and
        // the arrow hides. Landing, detail, then payment methods gives a count of 2, so the type
        // branches decide instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {

            menuButton.setImageDrawable(getResources().getDrawable(R.drawable.close_black));
            menuButton.setVisibility(View.VISIBLE);

            pageTitle.setVisibility(View.VISIBLE);
            backbutton.setVisibility(View.GONE);
            setSaveEnabled(false);
        } else if (getCurrentFragment() instanceof AccountOtpFragment) {
            setToolbarMode(false);
        } else if (getCurrentFragment() instanceof AccountBarCodeScannerFragment) {
            setToolbarMode(false);
        } else if (getCurrentFragment() instanceof AccountSerialNumberFragment) {
            // The serial number page skips the single pop. onCloseClicked clears the stack and
            // rebuilds the detail page, and the return avoids popping that new page.
            onCloseClicked();
            return;
        } else if (getCurrentFragment() instanceof AccountBarCodeInsertFragment) {
            // The modal toolbar and the SIM change title are set before the pop, so they are in
            // place for the page shown underneath.
            setToolbarMode(true);
            setTitleResource(R.string.account_sim_change);
            setSaveEnabled(false);
        } else if (getCurrentFragment() instanceof SimChangeFragment) {
            app_bar.setVisibility(View.VISIBLE);
            // two extra pops on top of the one done by super.onBackPressed()
            getSupportFragmentManager().popBackStackImmediate();
            getSupportFragmentManager().popBackStackImmediate();
            setTitleResource(R.string.account_sim_change);
        } else if (getCurrentFragment() instanceof AccountSimChangeFragment) {
            // Sets the title to the selected number before the pop, so selectedPhoneNumber must be
            // set. A CountProvider page shown after the pop replaces it.
            setTitleText(TextFormatUtils.formatPhoneSpaced(selectedPhoneNumber.getAddress()));
        }


        // The payment page's snackbar is dismissed before the page leaves.
        if (getCurrentFragment() instanceof AccountPaymentMethodsFragment) {
            (((AccountPaymentMethodsFragment) getCurrentFragment())).dismissSnackbar();
        }

        super.onBackPressed();

        // Runs after the pop so the title matches the page now showing. Pages that are not a
        // CountProvider keep whatever title was set above.
        if (getCurrentFragment() instanceof CountProvider)
            setTitleResource(((CountProvider) getCurrentFragment()).getTitleRes());

        // Passes the cached accountItems, which is null if showAccountList never ran.
        if (getCurrentFragment() instanceof AccountLandingFragment) {
            ((AccountLandingFragment) getCurrentFragment()).showPhoneNumbers(accountItems);
        }
    }


    @Override
    public void onSubstituteSimGeneral() {
        // Restores the app bar first. hideWait then takes one back step, using its
        // SimChangeFragment branch if that page is still on top.
        app_bar.setVisibility(View.VISIBLE);
        hideWait();
    }

    @Override
    public void showEmptyView() {
        setLoading2(false);

    }

    @Override
    public void showOffline() {
        setLoading2(true);

    }

    @Override
    public void showPayment(NotificationFlags consents) {
        Fragment currentFragment = getCurrentFragment();
        // Consent values are applied only while the privacy page is on top.
        if (currentFragment instanceof PrivacyConsentFragment)
            ((PrivacyConsentFragment) currentFragment).setConsents(consents);

    }

    @Override
    public void clearErrors() {
        // opens the notification settings page that matches the running Android version
        Intent intent = new Intent();
        try {

            final int version = Build.VERSION.SDK_INT;
            if (version < Build.VERSION_CODES.KITKAT_WATCH) {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:it.homobile.ho"));
            } else if (version > Build.VERSION_CODES.KITKAT_WATCH && version < Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            } else if (version > Build.VERSION_CODES.N) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            }


        } catch (Exception e) {
            // An exception while building the intent falls back to the app-details page.
            // startActivity is outside the try, so its own failure is not caught.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:it.homobile.ho"));
        }
        startActivity(intent);
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        Log.d("LoginPresenter", "showloader: " + enabled);


        Fragment currentFragment = getCurrentFragment();
        // On a page that provides a progress button, the button animation and the loading dialog
        // are toggled together. On other pages, only a warning is logged and no loader appears.
        if (currentFragment instanceof ProgressButtonProvider) {
            ProgressButtonProvider buttonProvider = (ProgressButtonProvider) currentFragment;
            if (enabled)
                buttonProvider.getProgressButton().startAnimation();
            else if (buttonProvider != null && buttonProvider.getProgressButton() != null) {
                buttonProvider.getProgressButton().stopAnimation();
                // The animation is stopped and then reverted, returning the button to its idle
                // look.
                buttonProvider.getProgressButton().revertAnimation();
            }
            setLoadingDialogVisible(enabled);
        } else {
            Log.w("lean:activity:account", "Current Fragment not implement CircularProgressButtonFragment");
        }
    }

    @Override
    public void setLoadingVisible(boolean charCheck) {

        Fragment currentFragment = getCurrentFragment();
        // Forwards the length-rule state for the new password while the change-password page is on
        // top.
        if (currentFragment instanceof AccountChangePswFragment)
            (((AccountChangePswFragment) currentFragment)).setPasswordHasLengthState(charCheck);
        else Log.i("lean:activity:account", "showPasswordHasChar: " + currentFragment.getClass() +" not implement Login Fragment");

    }


    @Override
    public void setNotifications(boolean showRechargeOptions) {
        Fragment currentFragment = getCurrentFragment();
        // On the insert page, Next follows the flag.
        if (currentFragment instanceof AccountBarCodeInsertFragment)
            (((AccountBarCodeInsertFragment) currentFragment)).setNextEnabled(showRechargeOptions);


        // Save always gets the opposite of the flag on any page, so on the insert page only one of
        // Next and Save is enabled.
        setSaveEnabled(!showRechargeOptions);
    }

    @Override
    public void onAskSimChangeClick() {
        accountPresenter.hideContent();
    }

    @Override
    public void showInvoice(CustomerAddress customerAddress) {
        selectedPhoneNumber = customerAddress;
        // Same steps as showPhoneDetail, but both invoice and payment change are off. It also
        // records selectedPhoneNumber.
        PhoneNumberDetailFragment fragment = PhoneNumberDetailFragment.newInstance(customerAddress, false, false);
        replaceFragment(fragment, "PHONE_NUBER_DETAIL_FRAG");

        setTitleText(TextFormatUtils.formatPhoneSpaced(customerAddress.getAddress()));
        setToolbarMode(false);
    }

    @Override
    public void showNotFound() {
        SplashActivity.start27(this);
    }

    @Override
    public void onChangeEmailClick() {
        accountPresenter.showUnavailable();
    }

    @Override
    public void showBalanceInfo(String title, Float msg, String url) {
        // If clearCache throws, the URL is not opened. The presenter asks to confirm logout
        // instead, and any pending SMS task is cancelled.
        try {
            userRepository.clearCache();
            openUrlDelayed(url);
        } catch (Exception e) {
            accountPresenter.showLogoutConfirm();
            cancelSmsRetriever();
        }

    }

    @Override
    public void onSaveEmail(String newEmail) {
        accountPresenter.showPhoneNumber(newEmail);
    }

    @Override
    public void setNextBtnEnabled(boolean visible) {
        Fragment currentFragment = getCurrentFragment();
        // Enabling Next also turns Save off. Disabling Next leaves Save unchanged.
        if (currentFragment instanceof ProgressButtonProvider) {
            (((ProgressButtonProvider) currentFragment).getProgressButton()).setEnabled(visible);
            if (visible)
                setSaveEnabled(false);

        } else {
            Log.i("lean:activity:account", "setNextBtnEnabled: " + currentFragment.getClass() + " not implement Login Fragment");
        }
    }

    @Override
    public void showSearch() {
        // Pushes the change-password page, whose rule indicators are then driven by
        // setLoadingVisible, setSelected and setChecked.
        final AccountChangePswFragment currentFragment = new AccountChangePswFragment();

        replaceFragment(currentFragment, "ACCOUNT_PSW_FRAG");
        setTitleResource(currentFragment.getTitleRes());
        setToolbarMode(false);

    }


    @Override
    public void onTermsClicked() {

        // Builds the link from a fixed site base plus a string resource and opens it immediately,
        // with no delay or loader change, unlike openUrlDelayed.
        String url = "https://www.operator.example/" + getString(R.string.privacy_information_link);
        openUrl(url);
    }

    @Override
    public void onChangeNumber() {
        accountPresenter.refreshData();
    }

    @Override
    public void onOtpEntered(String service) {
        accountPresenter.showAccountName(service);
    }

    @Override
    public void showTitleText(String isValid) {
        Fragment currentFragment = getCurrentFragment();
        // The value is passed to the change-email page only while it is on top.
        if (currentFragment instanceof AccountChangeEmailFragment)
            ((AccountChangeEmailFragment) currentFragment).setEmail(isValid);
    }


    @Override
    public void setSelected(boolean selected) {

        Fragment currentFragment = getCurrentFragment();
        // Forwards the digit-rule state for the new password. On other pages it logs the page
        // class instead.
        if (currentFragment instanceof AccountChangePswFragment)
            (((AccountChangePswFragment) currentFragment)).setPasswordHasNumberState(selected);
        else Log.i("lean:activity:account", "showPasswordHasChar: " + currentFragment.getClass() +" not implement Login Fragment");

    }

    @Override
    public void onViewReady() {
        accountPresenter.finishScreen();
    }

    @Override
    public void onBarcodeChanged(String serial) {
        accountPresenter.showMessage(serial);
    }

    @Override
    public void onOldPasswordChanged(String password) {
        accountPresenter.showError(password);
    }

    @Override
    public void onNewPasswordsChanged(String password, String confirmpassword) {
        accountPresenter.showInfoDialog(password, confirmpassword);
    }

    @Override
    public void onChangePasswordClick() {
        accountPresenter.showOfferPage();
    }

    @Override
    public void showToast(String serial) {
        // Takes the same steps as showAlert, so the app bar hidden here is restored by the same
        // callbacks and hideWait branch.
        app_bar.setVisibility(View.GONE);
        SimChangeFragment simChangeFragment = new SimChangeFragment();
        simChangeFragment.setUrl(serial);
        replaceFragment(simChangeFragment, "SIM_CHANGE_FRAGMENT");
    }

    @Override
    public void setChecked(boolean isPswLengthValid) {

        Fragment currentFragment = getCurrentFragment();
        // Forwards the character-rule state for the new password while the change-password page is
        // on top.
        if (currentFragment instanceof AccountChangePswFragment)
            (((AccountChangePswFragment) currentFragment)).setPasswordHasCharState(isPswLengthValid);
        else Log.i("lean:activity:account", "showPasswordHasChar: " + currentFragment.getClass() +" not implement Login Fragment");

    }


    @Override
    public void onChangeSim() {


        // Pushes the SIM change page with its fixed title. When it is left, hideWait restores the
        // selected number as the title.
        replaceFragment(new AccountSimChangeFragment(), "ACCOUNT_SIM_CHANGE_FRAG");
        setTitleResource(R.string.account_sim_change);
        setToolbarMode(false);
    }

    @Override
    public void onComplete() {
    }


    @Override
    public void onEmailEntered(String email) {
        accountPresenter.showSubtitle(email);
    }


    @Override
    public void onSendClicked() {
        accountPresenter.hideKeyboard();
    }

    @Override
    public void onCookiesPolicyClicked() {
        String url = "https://www.operator.example/" + getString(R.string.cookies_policy_url);
        openUrl(url);
    }

    @Override
    public void onFitnessClick() {
        // Opens the same system app-details page as showSuccess.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + "it.homobile.ho"));
        startActivity(intent);
    }


    @Override
    public void onPrivacyLoaded() {
        accountPresenter.showCloseButton();
    }

    @Override
    public void showSpinner() {


        // The receiver is registered before the retriever starts, so a broadcast arriving just
        // after the start is not missed.
        smsRetriever = SmsRetriever.getClient(this);

        //Attach SMS listener to BroadcastReceiver

        smsReceiver = new SmsReceiver();
        smsReceiver.setListener(this);
        // Instantiate the filter parameters
        IntentFilter intentFilter = new IntentFilter();
        // Only the SMS Retriever broadcast action reaches this receiver.
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        //Add a action for Broadcast receiver using filter object

        registerReceiver(smsReceiver, intentFilter);

        // Start SMS retriever
        smsRetrieverTask = smsRetriever.startSmsRetriever();

        smsRetrieverTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });

        // A failed start is only printed to the log, and nothing is shown to the user.
        smsRetrieverTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                e.printStackTrace();

            }
        });

    }

    @Override
    public void goToLogin() {
        // commit writes the cleared preferences synchronously, so they are empty before the login
        // screen starts.
        SharedPreferences.Editor editor = getSharedPreferences("UPSELLING_SHOWED_PREF", MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();

        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK makes LoginActivity the root of a fresh task and removes this
        // activity along with the rest of the old task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("LOGIN_CIRCULAR_ANIMATION", "LOGIN_CIRCULAR_ANIMATION");
        startActivity(intent);
    }

    @Override
    public void showSerialNumber(String serial) {
        // Requires selectedPhoneNumber for the title. Leaving this page goes through
        // onCloseClicked in hideWait rather than a single pop.
        replaceFragmentFromBottom(AccountSerialNumberFragment.newInstance(serial), "ACCOUNT_SERIAL_NUMBER_FRAG", true);
        setTitleText(TextFormatUtils.formatPhoneSpaced(selectedPhoneNumber.getAddress()));
        setToolbarMode(true);
        setSaveEnabled(false);
    }

    @Override
    public void onLogoutClick() {
        // Logout is not started here. The user must first confirm through the snackbar.
        confirmLogout();
    }

}
