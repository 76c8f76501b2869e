/*
 * Acts as the view of a recharge presenter: the presenter drives it through RechargeView
 * callbacks, and it passes clicks and fragment events back to the presenter. Fragments share one
 * container. The landing fragment sits at the bottom and the invite fragment is pushed above it on
 * the back stack, so landing-only helpers do nothing while another fragment shows. Card payment is
 * a round trip: openRechargeUrl opens the payment URL and remembers the save-card choice, and the
 * return link reaching onNewIntent is matched in handleDeepLink. Back from the arrow or the key
 * goes to the presenter first; the pop itself happens in handleBackNavigation.
 */
package it.renriza.vodafonelean.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.SideMenuItemEnum;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.markers.Marker;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.AutoRechargeSnackbar;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.MessageSnackbar;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.PaymentMethodsSnackbar;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.TwoActionSnackbar;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.VerticalButtonSnackbar;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.recharge.RechargeItem;
import it.renriza.vodafonelean.data.recharge.RechargeTarget;
import it.renriza.vodafonelean.maintenance.MaintenanceActivity;
import it.renriza.vodafonelean.recharge.invitation_complete.RechargeInviteCompleteActivity;
import it.renriza.vodafonelean.recharge.recharge_completed.RechargeCompletedActivity;
import it.renriza.vodafonelean.recharge.recharge_completed.RechargeErrorActivity;
import it.renriza.vodafonelean.recharge.ui.RechargeInviteFragment;
import it.renriza.vodafonelean.recharge.ui.RechargeLandingFragment;
import it.renriza.vodafonelean.recharge.ui.recharge_available.RechargeAvailableFragment;
import it.renriza.vodafonelean.splash.SplashActivity;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Recharge activity.
 * It lets the customer recharge a number or a contact picked from the phonebook.
 * An invitation text message can be sent to the selected contact.
 *
 * @see RechargeView
 * @see RechargePresenter
 * @see RechargeLandingFragment
 */
public class RechargeActivity extends BaseActivity implements RechargeView, RechargeLandingFragment.RechargeLandingFragmentListener,
        RechargeAvailableFragment.Listener, RechargeInviteFragment.Listener, Marker {

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;
    @BindView(R.id.page_title)
    TextView pageTitle;
    @BindView(R.id.toolbar_arrow_ic)
    ImageView backbutton;
    @BindView(R.id.toolbar_menu_ic)
    ImageView menuButton;
    @BindView(R.id.recharge_fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Injected in onCreate before the first presenter.start call, so any use earlier than that
     * finds it null; onResult can swap in another instance.
     */
    @Inject
    RechargePresenter presenter;

    /**
     * Built on the first showRechargeSuccess call and kept, so later success callbacks in the same
     * activity instance start no further completion screen.
     */
    private Intent completedIntent;
    /**
     * Last contact chosen, set by readContactFromIntent and by showRechargeUnavailable.
     */
    private RechargeTarget selectedContact;

    /**
     * Holds the save-card flag between opening the payment URL in scheduleCustomTabResult and the
     * return link in handleDeepLink; null means no payment is waiting for its success link.
     */
    private Bundle pendingCustomTabArgs;



    /**
     * Reads the picked phone entry from the contact picker result, reduces its number to a bare
     * national form and passes the name-plus-number target to the presenter for recharge
     * selection.
     */
    private void readContactFromIntent(Intent data) {
        Cursor cursor = null;
        try {

            Uri uri = data.getData();
            cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

            String phoneNumber = cursor.getString(phoneIndex);
            String name = cursor.getString(nameIndex);
            // Spaces and every "+39" are removed, so "+39 333 123 4567" becomes "3331234567".
            String purePhone = phoneNumber.replace(" ", "").replace("+39", "").trim();
            // Handles the other international form: "0039 333 1234567" has become "00393331234567"
            // above and loses its leading "0039" here, giving "3331234567".
            if (purePhone.startsWith("0039")) {
                purePhone = purePhone.replaceFirst("0039", "");
            }

            RechargeTarget.Builder builder = new RechargeTarget.Builder();
            // The name is the primary value and the cleaned number the fallback; sendInvitationSms
            // texts the fallback value.
            builder.setPrimaryValue(name);
            builder.setFallbackValue(purePhone);
            selectedContact = builder.build();

            presenter.showRechargeSelection(selectedContact);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in every case, including when reading failed halfway.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Opens the standard flow: without the extra, onRechargeLandingViewCreated loads the selected recharge
     * through the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the screen aimed at a given number: onRechargeLandingViewCreated finds the extra and
     * hands the number to the landing fragment instead of asking the presenter for the saved
     * recharge.
     */
    public static void startWithNumber(Context context, String relatedTo) {
        Intent intent = new Intent(context, RechargeActivity.class);
        // The key must match the one onRechargeLandingViewCreated checks and reads.
        intent.putExtra("related_phone_number", relatedTo);
        context.startActivity(intent);
    }


    /**
     * Returns the fragment most recently added to the container, which after replaceFragment is
     * the pushed fragment even though the landing one is still attached, only hidden.
     */
    private Fragment getRechargeFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.recharge_fragment_container);
    }

    /**
     * Null whenever the top fragment is something else, such as the invite fragment; callers then
     * skip their update.
     */
    private RechargeLandingFragment getLandingFragment() {
        Fragment fragment = getRechargeFragment();
        if(fragment instanceof RechargeLandingFragment) {
            return (RechargeLandingFragment) fragment;
        }

        return null;
    }

    /**
     * Undoes one navigation level: restores the normal toolbar when leaving the invite fragment,
     * pops through the platform back handling, and once the back stack is empty re-enables the
     * menu and side menu.
     */
    private void handleBackNavigation() {
        if(getRechargeFragment() instanceof RechargeInviteFragment) {
            setInviteMode(false);
        }

        // Calls the superclass directly because this class's own onBackPressed only notifies the
        // presenter.
        super.onBackPressed();

        // Checked after the pop: zero entries means no pushed fragment remains, so menu access
        // returns and the slide-out transition is applied.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            menuButton.setVisibility(View.VISIBLE);
            unlockSideMenu();
            overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
        }

        hideHeader();
    }



    /**
     * Pushes a fragment above the current one rather than replacing it. The current fragment is
     * only hidden, keeps its state and is shown again when the back-stack entry is popped. The new
     * one slides in from the bottom and slides down on pop.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_from_down_fast, R.anim.do_not_move, R.anim.do_not_move, R.anim.slide_to_down_fast);
        // Expects a fragment already in the container, normally the landing fragment added in
        // initViews.
        transaction.hide(getRechargeFragment());
        transaction.add(R.id.recharge_fragment_container,  fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Matches the payment return link by scheme prefix and by an allOk or allKo marker anywhere in
     * the string.
     */
    private void handleDeepLink(Uri data) {
        String host = data.getHost();
        String dataString = data.toString();

        if(dataString.startsWith("exampleapp://") && dataString.contains("allOk")) {
            // A success link counts only while a payment is pending. The saved flag is consumed
            // and cleared, so a repeated link does nothing more. Without pending args the success
            // link falls through and is ignored unless it also contains allKo.
            if(pendingCustomTabArgs != null) {
                onPaymentCompleted(dataString, pendingCustomTabArgs.getBoolean("CUSTOM_TAB_ARG_ISSAVECARDENABLED", false));
                pendingCustomTabArgs = null;
                return;
            }
        }
        // A failure link is only reported to the presenter for tracking, pending args or not, and
        // pendingCustomTabArgs is left as it is.
        if(dataString.startsWith("exampleapp://") && dataString.contains("allKo")) {
            onPaymentFailed(dataString);
        }
    }

    public void onPaymentFailed(String dataString) {
        presenter.trackPaymentUrl(dataString);
    }

    private void onLoginRequested(MessageSnackbar snackbar) {
        openLogin();
    }


    /**
     * Texts the invitation string resource to the target's fallback number through the default
     * SmsManager.
     */
    private void sendInvitationSms(RechargeTarget target) {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(target.getFallbackValue(), null, getResources().getString(R.string.ho_invitation_sms_new), null, null);
            // Confirmation follows the hand-off to SmsManager, not delivery, as no sent or
            // delivery intents are passed.
            presenter.showConfirmation();
        } catch (Exception exception) {
            // Any exception, such as a missing SMS permission, shows the load error instead.
            exception.printStackTrace();
            presenter.showLoadError();
        }
    }

    /**
     * Invite mode hides the menu icon and title and turns the back arrow into a close icon; false
     * restores both. handleBackNavigation resets it when the invite fragment is popped.
     */
    private void setInviteMode(boolean invite) {
        if(invite) {
            menuButton.setVisibility(View.GONE);
            pageTitle.setVisibility(View.GONE);
            backbutton.setImageDrawable(getResources().getDrawable(R.drawable.close_black));
        } else {
            menuButton.setVisibility(View.VISIBLE);
            pageTitle.setVisibility(View.VISIBLE);
            backbutton.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
        }
    }

    private void setPageTitleRes(int titleRes) {
        // Zero means no title and clears the text.
        if (titleRes == 0) {
            pageTitle.setText("");
        } else {
            if(getString(titleRes) != null) {
                pageTitle.setText(getString(titleRes));
            } else {
                pageTitle.setText(titleRes);
            }
        }
    }


    /**
     * Confirmation sheet for deleting the card: its only action refreshes the catalog and closes
     * the sheet.
     */
    private void showDeleteCardDialog() {
        PaymentMethodsSnackbar.Builder builder = new PaymentMethodsSnackbar.Builder(this);
        builder.setButtonRes(R.string.payments_methods_delete, new PaymentMethodsSnackbar.ActionListener() {
            @Override
            public void onAction(PaymentMethodsSnackbar snackbar) {
                presenter.refreshCatalog();
                snackbar.dismiss();
            }
        });
        builder.setTitle(getString(R.string.payments_methods_delete_title));
        builder.setMessage(getString(R.string.payments_methods_delete_message));
        builder.setSwipeable(true);

        builder.create().show();

    }

    /**
     * Sheet with two card actions. Changing the method dismisses the sheet and asks the presenter
     * to retry the recharge; deleting dismisses it and opens the delete confirmation.
     */
    private void showAutorechargeOptions(final CreditCardInfo creditCardInfo) {
        TwoActionSnackbar.Builder builder = new TwoActionSnackbar.Builder(this);
        builder.setFirstAction(R.drawable.icon_autorecharge_card, getResources().getString(R.string.tooltip_autorecharge_change_method), new TwoActionSnackbar.ActionListener() {
            @Override
            public void onAction(TwoActionSnackbar snackbar) {
                snackbar.dismiss();
                presenter.retryRecharge();
            }
        });
        builder.setSecondAction(R.drawable.icon_autorecharge_trash, getResources().getString(R.string.tooltip_autorecharge_delete_method), new TwoActionSnackbar.ActionListener() {
            @Override
            public void onAction(TwoActionSnackbar snackbar) {
                snackbar.dismiss();
                showDeleteCardDialog();
            }
        });

        builder.setSwipeable(true);
        builder.create().show();
    }

    /**
     * Casts without checking, so it must only run while the landing fragment is on top; both
     * callers check that first.
     */
    private void updateLandingState(boolean enabled) {
        ((RechargeLandingFragment)getRechargeFragment()).setSwipeVisible(enabled);
    }


    @Override
    public void onPayWithOtherClick(CreditCardInfo creditCardInfo) {
        presenter.onChargingCutSelected(creditCardInfo);
    }

    @Override
    public void showChargingCutsInfo() {
        RechargeLandingFragment landingFragment = getLandingFragment();
        if(landingFragment != null) {
            landingFragment.animateSwipeLayout();
        }
    }

    /**
     * The message is not shown; submitting only disables saving.
     */
    @Override
    public void onPhoneNumberSubmitted(String errorMsg) {
        setSaveEnabled(false);
    }

    @Override
    public void onRechargeConfirmed(RechargeTarget target, RechargeItem cutsMdl, boolean saveCut) {
        presenter.startRecharge(target, cutsMdl, saveCut);
    }


    /**
     * Offers two ways on after the presenter refuses the current recharge, saving the card or not,
     * each passed as the flag to rechargeWithCard.
     */
    @Override
    public void showRechargeNotAllowed() {
        // Loading is cleared first so the spinner does not stay on while the choice is pending.
        setLoading(false);
        setSaveEnabled(false);

        VerticalButtonSnackbar.Builder builder = new VerticalButtonSnackbar.Builder(this);
        builder.setMessageRes(R.string.tooltip_autorecharge_save_paymet_method);
        builder.setSwipeable(true);

        builder.setThirdAction(new VerticalButtonSnackbar.ActionListener() {
            @Override
            public void onAction(VerticalButtonSnackbar snackbar) {

            }
        });

        builder.setSecondButton(R.string.tooltip_autorecharge_save_paymet_voice_save, true, new VerticalButtonSnackbar.ActionListener() {
            @Override
            public void onAction(VerticalButtonSnackbar snackbar) {
                presenter.rechargeWithCard(true);
            }
        });

        builder.setFirstButton(R.string.tooltip_autorecharge_save_paymet_voice_not_save, true, new VerticalButtonSnackbar.ActionListener() {
            @Override
            public void onAction(VerticalButtonSnackbar snackbar) {
                presenter.rechargeWithCard(false);
            }
        });

        builder.create().show();

    }

    @Override
    public void onRechargeSuccess() {
        presenter.start();
    }

    @Override
    public void showRechargeConfirmationDialog(String phoneNumber, int amount, CreditCardInfo creditCard) {

        String rechargeValue = TextFormatUtils.formatFloorIntPlain(amount);

        //creo il model da passare al componente:
        AutoRechargeSnackbar.Builder builder = new AutoRechargeSnackbar.Builder(RechargeActivity.this);
        builder.setPhoneNumber(phoneNumber);
        builder.setPaymentMethod(creditCard.getCardType().name());
        builder.setCardNumber(creditCard.getHolderName());
        builder.setCardMasked(creditCard.isPaypal());
        builder.setPaymentEditable(creditCard.getVerified());
        // The cost label is the amount formatted by TextFormatUtils followed by the euro string
        // resource.
        builder.setCostAmount(rechargeValue + getString(R.string.euro));
        builder.setCostLabel(getResources().getString(R.string.payments_methods_recharge_cost_bottom_snackbar));
        // Confirm dismisses the sheet before the one-click recharge starts. This listener ignores
        // payment-method clicks, which the separate listener below handles.
        builder.setButtonRes(R.string.fast_recharge_confirm_button,
                new AutoRechargeSnackbar.Listener() {
                    @Override
                    public void onButtonClick(AutoRechargeSnackbar snackbar) {
                        snackbar.dismiss();
                        presenter.rechargeWithOneClick();
                    }

                    @Override
                    public void onPaymentMethodClick(AutoRechargeSnackbar snackbar) {

                    }
                });
        // Tapping the payment method swaps this sheet for the card options sheet.
        builder.setPaymentListener(new AutoRechargeSnackbar.Listener() {
            @Override
            public void onPaymentMethodClick(AutoRechargeSnackbar snackbar) {
                snackbar.dismiss();
                showAutorechargeOptions(creditCard);
            }

            @Override
            public void onButtonClick(AutoRechargeSnackbar snackbar) {

            }
        });

        // Swipe dismissal is off, so a swipe cannot close the sheet; its actions do.
        builder.setSwipeToDismiss(false);
        AutoRechargeSnackbar autoRechargeSnackbar = builder.build();

        autoRechargeSnackbar.show();
    }

    /**
     * Passes the recharge list to the landing fragment; if another fragment is on top the list is
     * dropped and only logged.
     */
    @Override
    public void showRechargeItems(List<RechargeItem> cuts) {
        Fragment fragment = getRechargeFragment();
        if(fragment instanceof RechargeLandingFragment) {
            RechargeLandingFragment landingFragment = (RechargeLandingFragment) fragment;
            landingFragment.showRechargeCards(cuts);
        } else {
            Log.i("activity:recharge", "loadRechargeCuts: " + fragment.getClass() + " not implement RechargeLandingFragment");
        }
    }


    /**
     * Decides whether a typed number belongs to the signed-in account by exact match against the
     * trimmed input. For example, " 3331234567 " matches an account number "3331234567" and lets
     * the presenter load that number's data. Any other number hides the landing swipe area.
     */
    @Override
    public void onPhoneNumberChanged(String relatedToNumber) {

            boolean isMyNumber = false;

            // Each level may be null; with no account data the number is treated as not the
            // user's.
            if (userRepository != null
                    && userRepository.getCurrentAccount() != null
                    && userRepository.getCurrentAccount().getPhoneNumbers() != null) {
                // The loop keeps going after a match; empty or null stored numbers never match.
                for (PhoneAccount number : userRepository.getCurrentAccount().getPhoneNumbers()) {
                    if (relatedToNumber != null && number != null && number.getPhoneNumber() != null
                            && !number.getPhoneNumber().isEmpty()
                            && number.getPhoneNumber().equals(relatedToNumber.trim())) {
                        isMyNumber = true;
                    }
                }
            }

            // Both branches need the landing fragment on top; with another fragment showing
            // nothing happens.
            if (isMyNumber && getRechargeFragment() instanceof RechargeLandingFragment) {
                presenter.onLeanNumberChanged(relatedToNumber);
            } else if(!isMyNumber && getRechargeFragment() instanceof RechargeLandingFragment)
                updateLandingState(false);

    }


    @Override
    public void onInvite(RechargeTarget target) {
        presenter.showRechargeDetails(target);
    }

    @Override
    public ViewGroup getErrorPageContainer() {
        return fragmentContainer;
    }

    /**
     * Opens the payment URL after a 200 ms delay on a Handler bound to the calling thread's
     * looper, then stops the loading state and stores the save-card flag for handleDeepLink.
     */
    public void scheduleCustomTabResult(String paymentUrl, boolean isSaveCardEnabled) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                openUrl(paymentUrl);
                setLoading(false);

                //save state:
                pendingCustomTabArgs = new Bundle();
                pendingCustomTabArgs.putBoolean("CUSTOM_TAB_ARG_ISSAVECARDENABLED", isSaveCardEnabled);

            }
        }, 200);
    }



    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    public void showAvailableRecharges() {
        RechargeLandingFragment landingFragment = getLandingFragment();
        if(landingFragment != null) {
            landingFragment.hideSaveCard();
        }
    }

    @Override
    public void showCardError() {
        RechargeLandingFragment landingFragment = getLandingFragment();
        if(landingFragment != null) {
            landingFragment.collapseSwipeLayout();
        }
    }

    @Override
    public void showRechargeReview(CreditCardInfo mdl, String phoneNumber) {
        showChargingCutDetail(mdl, phoneNumber);
    }

    public void onPaymentCompleted(String url, boolean isSaveCardEnabled) {
        presenter.checkTopUpCard(url, isSaveCardEnabled);
    }

    @Override
    public void onContactsClick() {
        presenter.onRefresh();
    }

    @Override
    public void onRechargeLandingViewCreated() {

        if (getIntent().hasExtra("related_phone_number")) {
            //se provengo dalla relazione con un numero contraente
            //deleghiamo la ricarica al landing fragment
            Fragment landing = getRechargeFragment();
            if (landing instanceof RechargeLandingFragment) {
                ((RechargeLandingFragment) landing).setPhoneNumber(getIntent().getStringExtra("related_phone_number"));
            }
        } else {
            //inizio la ricarica con il flow standard (caso default)
            //carico l'autoricarica selezionata dal suo stato:
            presenter.loadSelectedRecharge();
        }
    }


    /**
     * Puts a fresh landing fragment in the container, replacing whatever is there, and takes the
     * page title from it; onNewIntent runs this again on a refresh request.
     */
    @Override
    protected void initViews() {

        // The landing fragment is added only when the container is in the layout.
        if (findViewById(R.id.recharge_fragment_container) != null) {
            RechargeLandingFragment landingFragment = new RechargeLandingFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(0, R.anim.fade_out);
            // The tag names the landing fragment, though lookups in this class go by container id.
            transaction.replace(R.id.recharge_fragment_container, landingFragment, "RECHARGE_LANDING_TAG");
            transaction.commit();
            // getTitleRes is called before the asynchronous commit attaches the fragment, so it
            // must not depend on the fragment being attached.
            setPageTitleRes(landingFragment.getTitleRes());
        }
        backbutton.setVisibility(View.VISIBLE);
        // Entry transition: slides in from the left while the previous screen stays still.
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move);
    }

    public void restartPresenter() {
        presenter.start();
    }

    /**
     * Guest mode: the current account exists and its email is verified.
     */
    @Override
    public boolean isGuestMode() {
        AccountInfo mainAccount = userRepository.getCurrentAccount();
        return (mainAccount != null && mainAccount.getEmailVerified());
    }

    @Override
    public void showTopUpSuccess() {
        RechargeLandingFragment landingFragment = getLandingFragment();
        if(landingFragment != null) {
            landingFragment.showSaveCard();
        }
    }


    @Override
    protected boolean isSideMenuEnabled() {
        return true;
    }

    /**
     * Opens the active offer screen in its autorecharge mode with the card. The phone number extra
     * is added only when non-empty, so otherwise the target screen finds it absent.
     */
    @Override
    public void showChargingCutDetail(CreditCardInfo cutsMdl, String phoneNumber) {
        Intent intent = new Intent(getApplicationContext(), ActiveOfferActivity.class);
        intent.putExtra("EXTRA_IS_OPENED_BY_AUTORECHARGE", true);
        intent.putExtra("EXTRA_IS_OPENED_BY_AUTORECHARGE_CREDIT_CARD_OBJ", cutsMdl);
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            intent.putExtra("EXTRA_PHONENUMBER", phoneNumber);
        }
        startActivity(intent);
    }




    /**
     * Asks for confirmation showing the target's display value; only the yes action sends the SMS,
     * then closes the sheet.
     */
    public void showInviteConfirmation(final RechargeTarget target) {
        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(RechargeActivity.this);
        builder.setActionRes(R.string.yes, new MessageSnackbar.ActionListener() {
            @Override
            public void onActionClick(MessageSnackbar snackbar) {
                sendInvitationSms(target);
                snackbar.dismiss();
            }
        });
        builder.setMessage(getResources().getString(R.string.invitation_are_you_sure, target.getValue()));
        builder.setSwipeToDismiss(true);
        builder.build().show();
    }

    @Override
    public void showSelectedRecharge(RechargeTarget rechargeTarget) {
        showInviteConfirmation(rechargeTarget);
    }

    @Override
    public void showPaymentRedirect() {
        RechargeErrorActivity.startError(this);
    }

    /**
     * Disables saving and shows a centered sheet whose action opens login; the sheet is stored in
     * currentSnackbar, a field of the base class.
     */
    @Override
    public void showEmptyState() {

        setSaveEnabled(false);

        MessageSnackbar.Builder builder = new MessageSnackbar.Builder(RechargeActivity.this);
        builder.setMessageRes(R.string.tooltip_title_no_access);
        builder.setGravity(Gravity.CENTER);
        builder.setSwipeToDismiss(true);
        builder.setActionRes(R.string.tooltip_button_accedi, snackbar -> onLoginRequested(snackbar));

        currentSnackbar = builder.build();
        currentSnackbar.show();
    }


    /**
     * Stops loading and, when the repository holds a timer, cancels it and clears the session;
     * with no timer the session is left alone. Runs on every onResume.
     */
    public void cancelPendingRecharge() {

        setLoading(false);

        if(userRepository.getTimer() != null) {
            userRepository.getTimer().cancel();
            userRepository.clearSession();
        }

    }


    /**
     * Dismissing the error page is handled as one back step through handleBackNavigation.
     */
    @Override
    public void hideErrorPage() {
        handleBackNavigation();
    }


    @Override
    public void openRechargeUrl(RechargeTarget contact, RechargeItem mdl, String url, boolean saveCard) {

        try {
            // Clears the repository cache before the payment page opens; if either step throws,
            // the error is shown and the pending state is cancelled.
            userRepository.clearCache();
            scheduleCustomTabResult(url, saveCard);
        } catch (Exception e) {
            presenter.showLoadError();
            cancelPendingRecharge();
        }
    }

    @Override
    public void showCardSection() {
        RechargeLandingFragment landingFragment = getLandingFragment();
        if(landingFragment != null) {
            landingFragment.resetToDefaultLayout();
        }
    }

    /**
     * Uses the top fragment's progress button when it offers one, together with the loading
     * dialog, and falls back to the activity-wide loading state otherwise.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        Log.d("LoginPresenter", "showloader: "+visible);
        Fragment fragment = getRechargeFragment();
        if(fragment instanceof ProgressButtonProvider) {
            ProgressButtonProvider progressButtonProvider = (ProgressButtonProvider) fragment;
            if(visible) {
                progressButtonProvider.getProgressButton().startAnimation();
            } else if(progressButtonProvider != null && progressButtonProvider.getProgressButton() != null) {
                progressButtonProvider.getProgressButton().stopAnimation();
                progressButtonProvider.getProgressButton().revertAnimation();
            }
            setLoadingDialogVisible(visible);
        } else {
            setLoading(visible);
            Log.w("activity:recharge", "Current Fragment not implement CircularProgressButtonFragment");
        };
    }



    /**
     * Lets the base class switch accounts first, then tells the presenter to reload for the new
     * account.
     */
    @Override
    public void onAccountSelected(PhoneAccount account) {
        super.onAccountSelected(account);
        presenter.onAccountChanged(account);
    }


    @Override
    public void showNoAccount() {
        SplashActivity.start(this);
    }


    /**
     * Launches the system picker over phone data rows with request code 100; onActivityResult
     * hands the result to readContactFromIntent.
     */
    @Override
    public void showLoadingState() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 100);
    }


    @Override
    public void onAutorechargeClick() {
        presenter.checkPaymentStatus();
    }

    @Override
    public void showRechargeConfirm(RechargeTarget target) {
        RechargeInviteCompleteActivity.start(this, target);
    }


    /**
     * Dispatches by request code, only for RESULT_OK; any other result, whatever the request, is
     * just logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Contact picker result started by showLoadingState.
                case 100:
                    readContactFromIntent(data);
                    break;

                case 13:
                    // The deleted flag defaults to false when the extra is missing.
                    Boolean isDeleted = data.getBooleanExtra("ARG_IS_DELETED", false);
                    presenter.onPaymentCardChecked(isDeleted);
                    break;

                case 3000:
                    // Restarts the presenter only if the landing fragment is on top.
                    if(getRechargeFragment() instanceof RechargeLandingFragment) {
                        restartPresenter();
                    }
                    break;
            }


        } else {
            Log.e("MainActivity", "Failed to pick contact");
        }
    }




    /**
     * This is the click listener for the {@code R.id.toolbar_arrow_ic} view.
     */
    @OnClick(R.id.toolbar_arrow_ic)
    public void onBackClick() {
        // Closing is decided by the presenter, as for the system back key below.
        presenter.onCloseClicked();
    }



    /**
     * This is the default system called when back button is pressed.
     */
    @Override
    public void onBackPressed() {
        // Does not pop by itself; the pop happens in handleBackNavigation.
        presenter.onCloseClicked();
    }



    /**
     * Instantiates the recharge component and the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAdformUser("Ricarica");
        setContentView(R.layout.activity_recharge);

        // Builds the component with this activity as the view and the app-wide data source and
        // fills the presenter field; this must happen before presenter.start below.
        DaggerRechargeComponent
                .builder()
                .withPresenterModule(new RechargePresenterModule(this))
                .withSourceComponent(VodafoneLeanApp.get(this).getDataSource())
                .build()
                .inject(this);

        presenter.start();
    }


    /**
     * A refresh extra restarts the presenter and rebuilds the landing fragment; otherwise a data
     * URI is treated as the payment return link. The platform delivers onNewIntent before
     * onResume, so the link is handled before cancelPendingRecharge runs.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        boolean isRefresh = intent.getBooleanExtra("extra_refresh", false);
        if(isRefresh) {
            presenter.start();
            initViews();
        } else if(intent.getData() != null) {
            handleDeepLink(intent.getData());
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        selectMenuItem(SideMenuItemEnum.TOPUP);
        // Every return to the screen stops loading and cancels any session timer.
        cancelPendingRecharge();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void hideCardForm() {
        RechargeLandingFragment landingFragment = getLandingFragment();
        if(landingFragment != null) {
            landingFragment.setTopUpButtonText();
        }
    }



    @Override
    public void showServerError(String message, String details) {
        MaintenanceActivity.startWithAction(RechargeActivity.this, message, details);
        finish();
    }

    /**
     * Prefills the landing fragment with the target; ignored if another fragment is on top.
     */
    @Override
    public void showRechargeOption(RechargeTarget target) {
        Fragment fragment = getRechargeFragment();
        if(fragment instanceof RechargeLandingFragment) {
            ((RechargeLandingFragment) fragment).setPrefilledContact(target);
        }
    }

    /**
     * With a phone number the landing fragment gets both card and number, without one only the
     * card; showChargingCutsList takes the second path by passing null.
     */
    @Override
    public void showChargingCutForNumber(CreditCardInfo cutsMdl, String phoneNumber) {
        RechargeLandingFragment landingFragment = getLandingFragment();
        if(landingFragment != null) {
            if(phoneNumber != null && !phoneNumber.isEmpty()) {
                landingFragment.updateRechargeData(cutsMdl, phoneNumber);
            } else {
                landingFragment.updateCardInfo(cutsMdl);
            }

        }

        // Runs only when the landing fragment is current, as the precondition of updateLandingState
        // requires.
        if(landingFragment != null) {
            updateLandingState(true);
        }

    }


    /**
     * Switches the toolbar to invite mode, remembers the contact and pushes the invite fragment;
     * backing out resets the toolbar in handleBackNavigation.
     */
    @Override
    public void showRechargeUnavailable(RechargeTarget contact) {
        setInviteMode(true);
        selectedContact = contact;
        replaceFragment(RechargeInviteFragment.newInstance(contact), "RECHARGE_INVITE_TAG");
    }

    @Override
    public void showChargingCutsList(CreditCardInfo cutsMdl) {
        showChargingCutForNumber(cutsMdl, null);
    }

    @Override
    public void showAccountUpdate() {
        // Finishes with the same slide-out used when the back stack empties.
        finish();
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
    }


    @Override
    public void showRechargeSuccess(CreditCardInfo cutsMdl,
                                    RechargeTarget contact, RechargeItem mdl,
                                    boolean isCardSaved) {
        if (completedIntent == null) {
            completedIntent = new Intent(this, RechargeCompletedActivity.class);
            completedIntent.putExtra("ARG_CONTACT_MODEL", contact);
            completedIntent.putExtra("ARG_RECHARGE_MODEL", mdl);
            completedIntent.putExtra("ARG_CREDIT_CARD_MODEL", cutsMdl);
            completedIntent.putExtra("ARG_PAYMENT_SAVED", isCardSaved);
            // The flow key is copied from this activity's launch intent and is null when that
            // intent has none.
            completedIntent.putExtra("ARG_RECHARGE_FLOW", getIntent().getStringExtra("ARG_RECHARGE_FLOW"));
            startActivity(completedIntent);
        }
    }

    @Override
    public void onResult(RechargePresenter data) {
        // Replaces the injected presenter with the given one.
        presenter = data;
    }
}
