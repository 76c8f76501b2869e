/*
 * Hosts a step-by-step number porting flow inside one fragment container, with pages for welcome,
 * phone number entry or choice, operator and cost check, contract type, document photos and
 * confirmation. Each page reports to this activity through its listener interface. The activity
 * passes the input to the presenter, which answers through the MnpView methods. Those methods swap
 * pages or update the current page's button and loader. The porting data lives in the presenter
 * and is saved into the instance state, so a recreated activity goes on with it.
 */
package it.renriza.vodafonelean.mnp_after;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.mnp_after.PortingData;
import it.renriza.vodafonelean.data.offer.Offer;
import it.renriza.vodafonelean.data.sim_activation.OloOperatorModel;
import it.renriza.vodafonelean.mnp_after.ui.InsertPhoneNumberFragment;
import it.renriza.vodafonelean.mnp_after.ui.MnpAfterErrorMessageFragment;
import it.renriza.vodafonelean.mnp_after.ui.MnpConfirmationFragment;
import it.renriza.vodafonelean.mnp_after.ui.MnpOwnerCourtesyPageFragment;
import it.renriza.vodafonelean.mnp_after.ui.MnpSelectPhoneNumberFragment;
import it.renriza.vodafonelean.mnp_after.ui.MnpSimInfoFragment;
import it.renriza.vodafonelean.mnp_after.ui.MnpTelephoneOperatorFragment;
import it.renriza.vodafonelean.mnp_after.ui.MnpUploadPicsFragment;
import it.renriza.vodafonelean.mnp_after.ui.MnpWelcomePageFragment;
import it.renriza.vodafonelean.mnp_after.ui.SelectContractTypeFragment;
import it.renriza.vodafonelean.mnp_after_sign.MnpSignActivity;
import it.renriza.vodafonelean.sim_activation.ui.SelectTelephoneOperatorFragment;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the step pages' listener interfaces so their input arrives here, and MnpView so the
 * presenter can drive the screen.
 */
public class MnpActivity extends BaseActivity implements MnpView, InsertPhoneNumberFragment.InsertPhoneNumberListener, SelectTelephoneOperatorFragment.TelephoneOperatorListener, SelectContractTypeFragment.SelectContractTypeInteractionListener, MnpAfterErrorMessageFragment.CloseListener, MnpSelectPhoneNumberFragment.PhoneNumberSelectListener, MnpWelcomePageFragment.MnpWelcomePageFragmentListener, MnpUploadPicsFragment.MnpUploadPicsFragmentListener, MnpSimInfoFragment.MnpSimInfoFragmentListener, MnpConfirmationFragment.ConfirmationListener {

    @BindView(R.id.toolbar_arrow_ic)
    ImageView imgBack;

    @BindView(R.id.toolbar_menu_ic)
    ImageView imgBurgerMenu;

    @BindView(R.id.page_title)
    TextView txtTitle;

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    /**
     * Assigned in onResult; onCreate's restore branch, onSaveInstanceState and onDestroy all call
     * it, so it has to be set by then.
     */
    MnpPresenter presenter;

    /**
     * Set in onCreate from the extra the activity was started with; proceedAfterSelection checks
     * hasLeanNumber first, so a single known number wins over the list.
     */
    private boolean hasLeanNumber = false;
    private boolean hasMoreNumbers = false;
    private PhoneAccount leanNumber;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; every pick ends in onImagePickResult.
     */
    ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onImagePickResult(result));

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.mnp_fragment_container);
    }

    @Override
    public void onResult(MnpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void submitPhoneNumber(String phone) {
        presenter.submitPhoneNumber(phone);
    }

    /**
     * Chooses the step after the welcome page. With a single number it saves that account and goes
     * straight to phone number entry. With several it shows the chooser, fed by the LIST_NUMBERS
     * extra. With neither extra it does nothing.
     */
    public void proceedAfterSelection() {
        if (hasLeanNumber) {
            setLoading(true);

            presenter.saveMnpAccount(leanNumber);

            showMnpSent();
        } else if (hasMoreNumbers) {
            // having more than just one number on the account
            Fragment phoneNumberFrag = MnpSelectPhoneNumberFragment.newInstance(getIntent().getExtras().getParcelableArrayList("LIST_NUMBERS") );
            replaceFragment(phoneNumberFrag, "MNP_SELECT_PHONE_NUMBER");
        }
    }

    public void showUploadPics() {
        Fragment uploadPicsFragment = MnpUploadPicsFragment.createWithAutoAdvance(false);
        replaceFragment(uploadPicsFragment, "UPLOAD_PICS_FRAG");
    }

    @Override
    public void onContractTypeSelected(boolean isRechargeable) {
        // The contract choice is stored in the presenter before the upload page takes over the
        // container.
        presenter.setAccepted(isRechargeable);
        // going to upload-pics page
        showUploadPics();
    }

    @Override
    public void showPrepaidCost(float cost) {
        // Only the operator page gets the cost details and its verify button back; on any other
        // page only the loader is hidden.
        Fragment currentFragment = getCurrentFragment();
        if(currentFragment instanceof MnpTelephoneOperatorFragment) {
            MnpTelephoneOperatorFragment fragment = (MnpTelephoneOperatorFragment) currentFragment;

            fragment.showVerifyButton();
            fragment.getProgressButton().setVisibility(View.GONE);
            fragment.stopVerifyButtonLoading();

            String formattedCost = TextFormatUtils.formatFloorIntPlain(cost);
            // The formatted cost is shown on its own and also inserted into the mnp_advise_message
            // text.
            String formattedBonusMsg = getString(R.string.mnp_advise_message, formattedCost);

            fragment.showCostDetails(formattedCost, formattedBonusMsg);
        }

        setProgressVisible(false);
    }

    @Override
    public void setOperatorLoading(boolean isLoading) {
        Log.d("activity:mnp", "showloader: " + isLoading);
        Fragment currentFragment = getCurrentFragment();
        // Unlike setProgressVisible, the loading dialog is left untouched when another page is
        // showing.
        if(!(currentFragment instanceof MnpTelephoneOperatorFragment)) {
            Log.w("activity:mnp", "Current Fragment not implement CircularProgressButtonFragment");
        } else {
            MnpTelephoneOperatorFragment selectTelephoneOperatorFragment = (MnpTelephoneOperatorFragment) currentFragment;

            if (isLoading) {
                selectTelephoneOperatorFragment.showVerifyButtonAfterLoading();
            } else {
                selectTelephoneOperatorFragment.stopVerifyButtonLoading();
            }

            setLoadingDialogVisible(isLoading);
        }
    }

    @Override
    public void showOfferDialog(OloOperatorModel oloOperatorModel, Offer offer) {
        Fragment currentFragment = getCurrentFragment();
        if(currentFragment instanceof MnpTelephoneOperatorFragment) {
            MnpTelephoneOperatorFragment selectTelephoneOperatorFragment = (MnpTelephoneOperatorFragment) currentFragment;

            selectTelephoneOperatorFragment.showVerifyButtonAfterLoading();
            selectTelephoneOperatorFragment.getProgressButton().setVisibility(View.GONE);
            selectTelephoneOperatorFragment.stopVerifyButtonLoading();
        }

        setProgressVisible(false);

        // The wrong-operator text takes the offer's priority and image URL as its two format
        // arguments; confirming from the snackbar still saves the operator through
        // onWrongOperatorConfirm.
        String msg = String.format(getString(R.string.mnp_wrong_operator_title), String.valueOf(offer.getPriority()), offer.getImageUrl());
        showSnackbarWithButton(msg, null, getString(R.string.mnp_wrong_operator_button), snackbar -> onWrongOperatorConfirm(oloOperatorModel, snackbar));
    }

    private void onWrongOperatorConfirm(OloOperatorModel oloOperatorModel, MessageSnackbar snackbar) {
        presenter.onOperatorSaved(oloOperatorModel);
        snackbar.dismiss();
    }

    @Override
    public void onOperatorSelected(OloOperatorModel operator) {
        presenter.onOperatorSelected(operator);
    }

    @Override
    public void clearMsisdnError() {
        Fragment currentFragment = getCurrentFragment();

        if(currentFragment instanceof InsertPhoneNumberFragment) {
            InsertPhoneNumberFragment fragment = (InsertPhoneNumberFragment) currentFragment;
            fragment.updatePhoneMaxLength();
        }
    }

    @Override
    public void showOperators(HashMap<String, OloOperatorModel> operators) {
        // The operator page gets the map the presenter passed in and becomes the next back stack
        // entry.
        Fragment operatorFrag = MnpTelephoneOperatorFragment.createWithOperators(operators);
        replaceFragment(operatorFrag, "MNP_OPERATOR_FRAG");
    }

    @Override
    public void onWelcomeNextClicked() {
        // Picks the next step first, then sets the back arrow icon, replacing any close icon set
        // by onResumeRequested.
        proceedAfterSelection();
        showBackArrowIcon();
    }

    @Override
    public void onOperatorConfirmed(OloOperatorModel operator) {
        presenter.checkOperationCost(operator);
    }

    /**
     * Each page shown through here slides in from the right and is added to the back stack, so
     * Back or the toolbar arrow returns to the previous page with the reverse slide.
     * commitAllowingStateLoss lets a presenter callback change the page even after the state has
     * been saved, but such a change is not kept if the activity is recreated.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
        fragmentTransaction.replace(R.id.mnp_fragment_container, fragment, tag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Leaves only the arrow image in the toolbar; showBackArrowIcon and onResumeRequested later
     * switch its drawable.
     */
    private void showBackArrowToolbar() {
        imgBack.setVisibility(View.VISIBLE);
        imgBurgerMenu.setVisibility(View.GONE);
        txtTitle.setVisibility(View.GONE);
    }

    public static void startWithLeanNumber(Context context, PhoneAccount leanNumber) {
        Intent intent = new Intent(context, MnpActivity.class);
        intent.putExtra("ARG_LEAN_NUMBER", leanNumber);
        context.startActivity(intent);
    }

    /**
     * The list travels in a Bundle merged into the extras, and proceedAfterSelection reads it back
     * from there under LIST_NUMBERS.
     */
    public static void startWithNumberList(Context context, ArrayList<PhoneAccount> numbers) {
        Intent intent = new Intent(context, MnpActivity.class);
        intent.putExtra("HAS_MORE_NUMBERS", true);
        Bundle b = new Bundle();
        b.putParcelableArrayList("LIST_NUMBERS", numbers);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @OnClick(R.id.toolbar_arrow_ic)
    public void onBackArrowClick() {
        onBackPressed();
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Saving is switched off before the page is left, and leaving the owner courtesy page also
        // brings the app bar back.
        setSaveEnabled(false);
        if(getCurrentFragment() instanceof MnpOwnerCourtesyPageFragment) {
            findViewById(R.id.app_bar).setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
    }

    public void showBackArrowIcon() {
        imgBack.setImageDrawable(getDrawable(R.drawable.back_black));
        imgBack.setContentDescription(getString(R.string.indietro));
    }

    @Override
    protected void initViews() {
        showBackArrowToolbar();
    }

    @Override
    public void showDocumentsUploaded() {
        Fragment confirmationFragment = MnpConfirmationFragment.newInstance();
        replaceFragment(confirmationFragment, "MNP_CONF_FRAG");
    }

    @Override
    public void onConfirmClicked() {
        presenter.openSummary();
    }

    @Override
    public void showOperatorAlreadyAdded() {
        // Reuses the error page and its EXPIRED_DOCUMENT_FRAG tag with the blocked-operator texts;
        // unlike showEmptyState, it goes through replaceFragment and so onto the back stack.
        Fragment fragment = MnpAfterErrorMessageFragment.newInstance(R.string.mnp_selected_blocked_olo_title, R.string.mnp_selected_blocked_olo_msg);
        replaceFragment(fragment, "EXPIRED_DOCUMENT_FRAG");
    }

    @Override
    public void onCloseBtnClick() {
        // Closing the error page is a back press, so a page shown by showOperatorAlreadyAdded
        // returns to the step under it.
        onBackPressed();
    }

    @Override
    public void showCreditWarning(Float leftToRecharge) {
        // Resets the operator page as the other cost results do and disables saving. It then shows
        // a swipe-dismissable snackbar with the amount still to recharge in Italian currency
        // format.
        Fragment currentFragment = getCurrentFragment();
        if(currentFragment instanceof MnpTelephoneOperatorFragment) {
            MnpTelephoneOperatorFragment selectTelephoneOperatorFragment = (MnpTelephoneOperatorFragment) currentFragment;

            selectTelephoneOperatorFragment.showVerifyButtonAfterLoading();
            selectTelephoneOperatorFragment.getProgressButton().setVisibility(View.GONE);
            selectTelephoneOperatorFragment.stopVerifyButtonLoading();
        }

        setProgressVisible(false);
        setSaveEnabled(false);


        String msg = getString(R.string.credit_left_to_restart_message, TextFormatUtils.formatCurrencyItalian(leftToRecharge));
        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(this);
        builder.setTitleRes(R.string.not_enough_credit_for_operation);
        builder.setMessage(msg);
        builder.setSwipeToDismiss(true);
        currentSnackbar = builder.build();
        currentSnackbar.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mnp);
        // Builds the injection component from the app's data source and injects this activity; it
        // runs before the restore branch below, which already calls the presenter.
        MnpAfterComponent.builder().mnpModule(new MnpModule(this)).sourceComponent(VodafoneLeanApp.getInstance(this).getDataSource()).build().inject(this);
        // Pairs with onPause, which plays the reverse slide down when the screen leaves.
        overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move);

        Intent i = getIntent();
        // Each of the two static starters sets only one of these extras.
        hasLeanNumber = i.hasExtra("ARG_LEAN_NUMBER");
        hasMoreNumbers  = i.hasExtra("HAS_MORE_NUMBERS");
        if (hasLeanNumber) {
            leanNumber = i.getParcelableExtra("ARG_LEAN_NUMBER");
        }

        // Only on first launch is the welcome page placed directly, with no back stack entry;
        // after recreation the fragment manager brings back the page that was showing.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
            Fragment welcomePageFrag = MnpWelcomePageFragment.createWithAutoAdvance(true);
            fragmentTransaction.replace(R.id.mnp_fragment_container, welcomePageFrag, "WELCOME_PAGE_FRAG");
            fragmentTransaction.commit();
        } else {
            // The restored step goes on with the porting data built before the recreation.
            presenter.restorePortingData(savedInstanceState.getParcelable("MNP_DATA"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate's restore branch reads.
        outState.putParcelable("MNP_DATA", presenter.getPortingData());
    }

    @Override
    public void setProgressVisible(boolean visible) {
        Fragment currentFragment = getCurrentFragment();
        Log.d("activity:mnp", "showloader: " + visible);

        // Only pages that provide a progress button take part; for any other page both the button
        // and the loading dialog are left as they are.
        if(!(currentFragment instanceof ProgressButtonProvider)) {
            Log.w("activity:mnp", "Current Fragment not implement CircularProgressButtonFragment");
        } else {
            ProgressButtonProvider progressButtonFragment = (ProgressButtonProvider) currentFragment;
            if (visible) {
                progressButtonFragment.getProgressButton().startAnimation();
            } else if (progressButtonFragment != null && progressButtonFragment.getProgressButton() != null) {
                progressButtonFragment.getProgressButton().stopAnimation();
                progressButtonFragment.getProgressButton().revertAnimation();
            }
            setLoadingDialogVisible(visible);
        }
    }

    @Override
    public void showEmptyState() {
        // Unlike replaceFragment, this swap has no animation and records no back stack entry.
        MnpAfterErrorMessageFragment fragment = MnpAfterErrorMessageFragment.newInstance( R.string.mnp_expired_document_title, R.string.mnp_expired_document_msg);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.mnp_fragment_container, fragment, "EXPIRED_DOCUMENT_FRAG");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast);
        super.onPause();
    }

    @Override
    public void showOperatorAdded(String operatorName) {
        Fragment fragment = SelectContractTypeFragment.createWithOloDescription(operatorName);
        replaceFragment(fragment, "CONTRACT_TYPE_FRAG");
    }

    @Override
    public void onPhoneNumberChanged(String number) {
        presenter.onMsisdnChanged(number);
        // Any edit of the number enables saving again; onBackPressed and showCreditWarning turn it
        // off.
        setSaveEnabled(true);
    }

    @Override
    public void onOperatorChanged(OloOperatorModel operator) {
        // A change in the operator list is only verified; onOperatorSelected and
        // onOperatorConfirmed call other presenter methods for selection and the cost check.
        presenter.verifyOperator(operator);
    }

    @Override
    public void hideOperatorSelection() {
        Fragment currentFragment = getCurrentFragment();

        if(currentFragment instanceof MnpTelephoneOperatorFragment) {
            MnpTelephoneOperatorFragment fragment = (MnpTelephoneOperatorFragment) currentFragment;
            fragment.stopVerifyButtonLoading();
            // Reverses the cost paths above: the progress button becomes visible and the verify
            // button is hidden.
            fragment.getProgressButton().setVisibility(View.VISIBLE);
            fragment.hideVerifyButton();
        }

        setProgressVisible(false);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        Fragment currentFragment = getCurrentFragment();
        // Pages without a progress button, or whose button is null, ignore the call apart from the
        // log line.
        if(!(currentFragment instanceof ProgressButtonProvider)) {
            Log.i("activity:mnp", "setNextBtnEnabled: " + currentFragment.getClass() + " not implement CircularProgressButtonFragment");
        } else {
            ProgressButtonProvider progressButtonFragment = (ProgressButtonProvider) currentFragment;
            if (progressButtonFragment.getProgressButton() != null) {
                progressButtonFragment.getProgressButton().setEnabled(enabled);
            }
        }
    }

    @Override
    public void showSummary(PortingData data) {
        // Leaves the fragment flow for the signing activity and hands it the porting data.
        MnpSignActivity.launch(this, data);
    }


    @Override
    public void onSimInfoClicked() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        // The SIM info page slides up from the bottom instead of in from the right, but is still a
        // back stack entry, so Back returns to the page before it.
        fragmentTransaction.setCustomAnimations(R.anim.slide_from_down, R.anim.fade_out_fast, R.anim.fade_in_slow, R.anim.slide_to_down_fast);
        Fragment simInfoFrag = MnpSimInfoFragment.createWithAutoAdvance(true);
        fragmentTransaction.replace(R.id.mnp_fragment_container, simInfoFrag, "SIM_INFO_FRAG");
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onResumeConfirmation() {
        imgBack.setVisibility(View.GONE);
    }

    @Override
    public void showMnpSent() {
        // Opens the phone number entry page as the next back stack entry; proceedAfterSelection
        // also calls this directly in the single-number case.
        Fragment insertPhoneFrag = InsertPhoneNumberFragment.newInstance(false);
        replaceFragment(insertPhoneFrag, "INSERT_NUM_FRAG");
    }

    @Override
    public void onNextClicked() {
        // open phone gallery to obtain pics
        Intent chooseIntent = new Intent();
        // Asks for any image type with multiple selection allowed; onImagePickResult reads the
        // picks from the ClipData in the order returned, as front then back.
        chooseIntent.setType("image/*");
        chooseIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        chooseIntent.setAction(Intent.ACTION_GET_CONTENT);

        pickImageLauncher.launch(chooseIntent);
    }

    @Override
    public void onResumeRequested() {
        // Switches the arrow to a close icon; onWelcomeNextClicked and onPhoneNumberSelected
        // switch it back through showBackArrowIcon.
        imgBack.setImageDrawable(getDrawable(R.drawable.close_black));
        // The X closes the porting: on the welcome page Back finishes the screen.
        imgBack.setContentDescription(getString(R.string.close));
    }

    @Override
    public void onPhoneNumberSelected(PhoneAccount accountNumber) {
        // The chosen account goes to the presenter, and the toolbar shows the back arrow again.
        presenter.submitMnp(accountNumber);
        showBackArrowIcon();
    }

    /**
     * Each of the three snackbar actions dismisses its message and reopens the gallery picker.
     */
    private void onTooManyPicsRetry(MessageSnackbar snackbar) {
        snackbar.dismiss();
        onNextClicked();
    }

    private void onNotEnoughPicsOk(MessageSnackbar snackbar) {
        snackbar.dismiss();
        onNextClicked();
    }

    private void onUploadErrorRetry(MessageSnackbar snackbar) {
        snackbar.dismiss();
        onNextClicked();
    }

    /**
     * Needs exactly two images: the first is the front, the second the back. More than two shows a
     * too-many message. No clip data shows a not-enough message. Anything thrown, including a
     * one-item clip, hides the loader and shows the upload error. A cancelled pick does nothing.
     */
    private void onImagePickResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent intent = result.getData();
                // A RESULT_OK with no data Intent shows no message and starts no upload.
                if (intent != null) {
                    if (intent.getClipData() != null) {
                        //clipData available
                        if(intent.getClipData().getItemCount()>2){
                            // more than two images are selected
                            showSnackbarWithAction(
                                    R.string.mnp_upload_pics_bottom_message_too_many_pics_title,
                                    R.string.mnp_upload_pics_bottom_message_too_many_pics_description,
                                    R.string.retry,
                                    this::onTooManyPicsRetry
                            );
                        } else {
                            // two images selected(otherwise it goes to catch)
                            Uri front = intent.getClipData().getItemAt(0).getUri();
                            Uri back = intent.getClipData().getItemAt(1).getUri();

                            presenter.uploadDocuments(this, front, back);
                        }
                    } else {
                        // clipData unavailable => only one item only
                        showSnackbarWithAction(
                                R.string.mnp_upload_pics_bottom_message_not_enough_pics_title,
                                R.string.mnp_upload_pics_bottom_message_not_enough_pics_description,
                                R.string.ok,
                                this::onNotEnoughPicsOk
                        );
                    }
                }
            } catch (Exception e) {
                Log.d("activity:mnp", "Error in uploading pics: " + e.getMessage());
                // The loader is turned off only on this error path; the too-many and not-enough
                // messages leave it as it is.
                setLoading2(false);
                showSnackbarWithAction(
                        R.string.mnp_upload_pics_bottom_message_error_title,
                        R.string.mnp_upload_pics_bottom_message_error_description,
                        R.string.retry,
                        this::onUploadErrorRetry
                );
            }
        }
    }
}
