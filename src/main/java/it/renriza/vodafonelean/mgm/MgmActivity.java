/*
 * Runs the member-get-member flow. onCreate builds the Dagger component, injects this activity and
 * starts the presenter, which then drives the screen through the MgmScreen callbacks. When the
 * presenter delivers campaign detail, the activity keeps it in a field, gives it to the share
 * adapter, and passes it as arguments into a navigation graph that opens on the landing fragment.
 * The fragments report their clicks back through the listener interfaces. A bottom sheet lists
 * share targets built from installed apps plus SMS and e-mail fallbacks, and navigateTo,
 * onShareStarted and navigateBack close it first when it is expanded.
 */
package it.renriza.vodafonelean.mgm;

import androidx.core.content.ContextCompat;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.SideMenuItemEnum;
import it.renriza.vodafonelean.commons.presenter.SharePresenter;
import it.renriza.vodafonelean.commons.ui.ErrorPageView;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.igm.mgm.model.ShareOption;
import it.renriza.vodafonelean.mgm.adapter.ShareAdapter;
import it.renriza.vodafonelean.mgm.models.MgmCampaignDetailAndCounterModel;
import it.renriza.vodafonelean.mgm.ui.MgmFriendsFragment;
import it.renriza.vodafonelean.mgm.ui.MgmLandingFragment;
import it.renriza.vodafonelean.mgm.ui.MgmMoreFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MgmActivity extends BaseActivity implements MgmScreen, SharePresenter, MgmLandingFragment.LandingFragmentListener, MgmMoreFragment.MgmMoreFragmentListener, MgmFriendsFragment.FriendsFragmentListener, ShareAdapter.ShareListener {

    @BindView(R.id.root_viewgroup)
    ViewGroup rootViewGroup;

    @BindView(R.id.page_title)
    TextView pageTitle;

    @BindView(R.id.toolbar_arrow_ic)
    ImageView backbutton;

    @BindView(R.id.toolbar_menu_ic)
    ImageView menuButton;

    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.mgm_nav_host_fragment)
    View mgmNavHostView;

    @BindView(R.id.toolbar_close_ic)
    ImageView closeButton;

    @BindView(R.id.bottomsheet_background)
    View bottomsheetBackground;

    @BindView(R.id.bottomsheet_share)
    FrameLayout bottomSheetShare;

    @BindView(R.id.bottomsheet_share_close)
    View bottomsheetCloseButton;

    @BindView(R.id.bottomsheet_share_recyclerview)
    RecyclerView recyclerView;

    private NavController navController;
    private ShareAdapter shareAdapter;
    /**
     * Stays null until initViews runs, so every method that touches the sheet outside initViews
     * and setupBottomSheet checks it for null first.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Stays null until the presenter calls setCampaignDetail; createArguments copies whatever it
     * holds at call time.
     */
    private MgmCampaignDetailAndCounterModel campaignDetail;

    MgmPresenter presenter;

    /**
     * Launches the screen with a plain intent that carries no extras, so all data comes from the
     * presenter after onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MgmActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created here rather than in initViews so it already exists when a presenter callback such
     * as setCampaignDetail or showShareSheet reaches it.
     */
    public MgmActivity() {
        this.shareAdapter = new ShareAdapter();
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return true;
    }

    /**
     * Forwards the loaded account straight to the presenter and keeps no copy here.
     */
    public void onAccountLoaded(AccountInfo userAccount) {
        this.presenter.onAccountLoaded(userAccount);
    }

    /**
     * Builds a fresh bundle on each call, so each destination gets the campaign detail current at
     * navigation time; before setCampaignDetail the parcelable is null.
     */
    private Bundle createArguments() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_mgm_campain_detail_and_counter_model", this.campaignDetail);
        return bundle;
    }

    /**
     * Does a linear scan over every installed application (flags 0) and compares package names
     * exactly. It returns the first match, or null when nothing matches, and loadShareTargets
     * takes that null as not installed.
     */
    public ApplicationInfo findInstalledApplication(String uri) {
        for (ApplicationInfo info : this.getPackageManager().getInstalledApplications(0)) {
            if (info.packageName.equals(uri)) {
                return info;
            }
        }
        return null;
    }

    private void loadShareTargets() {
        // The candidate package ids come from an array resource, so the order of the sheet entries
        // follows that array.
        List<String> packageNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.share_packages_name)));
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_launcher);
        for (String packageNameString : packageNames) {
            // The drawable is reset to the launcher icon on each pass, so an installed app with no
            // dedicated icon never inherits the previous entry's icon.
            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_launcher);
            ApplicationInfo info = findInstalledApplication(packageNameString);
            if (info != null) {
                if (packageNameString.equalsIgnoreCase(getString(R.string.app_id_whatsapp))) {
                    drawable = ContextCompat.getDrawable(this, R.drawable.ic_whatsapp);
                } else if (packageNameString.equalsIgnoreCase(getString(R.string.app_id_messenger))) {
                    drawable = ContextCompat.getDrawable(this, R.drawable.ic_messenger);
                } else if (packageNameString.equalsIgnoreCase(getString(R.string.app_id_gmail))) {
                    drawable = ContextCompat.getDrawable(this, R.drawable.ic_gmail);
                } else if (packageNameString.equalsIgnoreCase(getString(R.string.app_id_telegram))) {
                    drawable = ContextCompat.getDrawable(this, R.drawable.ic_telegram);
                } else if (packageNameString.equalsIgnoreCase(getString(R.string.app_id_twitter))) {
                    drawable = ContextCompat.getDrawable(this, R.drawable.ic_twitter);
                }
                // An installed app is listed under the label the package manager reports for it.
                // For example, an installed WhatsApp id gets the WhatsApp drawable and that label,
                // while any other installed id keeps the launcher icon.
                this.shareAdapter.addShareItem(getPackageManager().getApplicationLabel(info).toString(), drawable, packageNameString);
                continue;
            }
            // Not installed: only the SMS and e-mail entries are still offered
            String campaignName;
            String packageName = packageNameString;
            if (packageNameString.equalsIgnoreCase(getString(R.string.app_id_sms))) {
                // The SMS entry is listed only when the device reports a default SMS app, and it
                // stores that app's package instead of the configured id.
                if (Telephony.Sms.getDefaultSmsPackage(this) != null) {
                    campaignName = "SMS";
                    drawable = ContextCompat.getDrawable(this, R.drawable.ic_sms);
                    packageName = Telephony.Sms.getDefaultSmsPackage(this);
                } else {
                    campaignName = "";
                }
            } else if (packageNameString.equalsIgnoreCase(getString(R.string.app_id_email))) {
                campaignName = "Email";
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_email);
            } else {
                campaignName = "";
            }
            // An empty name marks the entry as skipped, which covers any uninstalled id other than
            // SMS or e-mail, and SMS when there is no default app.
            if (!campaignName.isEmpty()) {
                this.shareAdapter.addShareItem(campaignName, drawable, packageName);
            }
        }
    }

    /**
     * Closes an expanded sheet and its dimmed background before navigating, so the sheet is not
     * left over the new destination.
     */
    private void navigateTo(int destination, Bundle bundle) {
        if (this.bottomSheetBehavior != null && this.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            hideBottomSheet(this.bottomSheetBehavior);
            this.bottomsheetBackground.setVisibility(View.INVISIBLE);
        }
        this.navController.navigate(destination, bundle);
    }


    @Override
    public void onCircularStateChanged(boolean completingFriendAttemptCounter) {
        String jsonCounter;
        try {
            // Serializes the flag together with the customer's phone number as JSON through Gson
            // and saves it via saveUserIdentifier. Any exception while building or saving is
            // caught and dropped, with no feedback to the user.
            ShareOption counter = new ShareOption(completingFriendAttemptCounter, userRepository.getCustomerModel().getPhoneNumber());
            jsonCounter = new Gson().toJson(counter);
            userRepository.saveUserIdentifier(jsonCounter);
        } catch (Exception e) {

        }
    }

    @Override
    public ViewGroup getErrorPageContainer() {
        // Hands back the nav host view cast to ViewGroup as the container for error pages; the
        // cast throws ClassCastException if the layout ever puts a non-group view under that id.
        return (ViewGroup) this.mgmNavHostView;
    }

    @Override
    protected ViewGroup getRootContainer() {
        return this.rootViewGroup;
    }

    /**
     * Wires the adapter to this listener before loading targets, then creates the bottom sheet
     * behavior. The behavior is created before setupBottomSheet because the callback and click
     * handlers reference it.
     */
    @Override
    protected void initViews() {
        this.backbutton.setVisibility(View.VISIBLE);
        this.shareAdapter.setListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.shareAdapter);
        // Scrolling is left to the enclosing sheet instead of the list.
        this.recyclerView.setNestedScrollingEnabled(false);
        this.bottomSheetBehavior = BottomSheetBehavior.from(this.bottomSheetShare);
        loadShareTargets();
        setupBottomSheet();
    }

    /**
     * The Disposables returned by both subscribe calls are not kept, which is what the suppressed
     * lint check reports.
     */
    @SuppressLint("CheckResult")
    private void setupBottomSheet() {
        this.bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // The sheet cannot be dragged away, only closed explicitly
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    MgmActivity.this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    MgmActivity.this.bottomsheetBackground.setVisibility(View.VISIBLE);
                }
            }
        });
        // throttleFirst passes the first click and ignores any further clicks in the next 1000 ms,
        // so a double tap cannot close the sheet twice.
        RxView.clicks(this.bottomsheetCloseButton).throttleFirst((long) 1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                MgmActivity.this.hideBottomSheet(MgmActivity.this.bottomSheetBehavior);
                MgmActivity.this.bottomsheetBackground.setVisibility(View.INVISIBLE);
            }
        });
        // A tap anywhere on the sheet container closes it as well, not just the close button.
        RxView.clicks(this.bottomSheetShare).throttleFirst((long) 1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                MgmActivity.this.hideBottomSheet(MgmActivity.this.bottomSheetBehavior);
                MgmActivity.this.bottomsheetBackground.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void showShareSheet(String referralCode) {
        // Before initViews the behavior is null: the sheet is not shown, but the referral code is
        // still handed to the adapter.
        if (this.bottomSheetBehavior != null) {
            this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            this.bottomsheetBackground.setVisibility(View.VISIBLE);
        }
        this.shareAdapter.setReferralCode(referralCode);
    }

    @Override
    public void navigateBack() {
        // Back first closes an expanded sheet and does nothing else; only when the sheet is absent
        // or not expanded does it fall through to the default back handling.
        if (this.bottomSheetBehavior == null || this.bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            super.onBackPressed();
            // When this returns 0, the menu button is shown again and the side menu unlocked.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                this.menuButton.setVisibility(View.VISIBLE);
                unlockSideMenu();
                // Uses the same slide-out pair as abortMgm, which mirrors the slide-in set in
                // onCreate.
                overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
                return;
            }
            return;
        }
        hideBottomSheet(this.bottomSheetBehavior);
        this.bottomsheetBackground.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void abortMgm() {
        finish();
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
    }

    private void setupNavigation() {
        try {
            // Any failure from setGraph through navigate lands in the catch and shows the error
            // page instead of a half-built flow.
            this.navController.setGraph(R.navigation.mgm_nav_graph);
            Bundle bundle = createArguments();
            // Adds the tutorial-completed flag from the repository to the campaign arguments for
            // the landing fragment.
            bundle.putBoolean("arg_mgm_completed_second_attempt", userRepository.isTutorialCompleted());
            // Pops any landing entry, inclusive, before navigating to it, so repeated calls leave
            // one landing destination that carries the newest arguments.
            this.navController.popBackStack(R.id.mgmLandingFragment, true);
            this.navController.navigate(R.id.mgmLandingFragment, bundle);
        } catch (Exception exception) {
            showError(Integer.valueOf(R.drawable.ico_no), Integer.valueOf(R.string.ops), Integer.valueOf(R.string.ops_error), new ErrorPageView.OnRetryListener() {
                @Override
                public void onRetry() {
                    // Retry restarts the presenter from the beginning, which leads back here
                    // through setCampaignDetail, and then removes the error page.
                    MgmActivity.this.presenter.start();
                    MgmActivity.this.hideErrorPage();
                }
            });
        }
    }

    @Override
    public void setCampaignDetail(MgmCampaignDetailAndCounterModel campaignDetail) {
        // The field must be set before setupNavigation, because createArguments reads it to build
        // the landing bundle.
        this.campaignDetail = campaignDetail;
        this.shareAdapter.setCampaignModel(campaignDetail);
        setupNavigation();
    }

    public void setPageTitle(int titleResourceId) {
        if (this.pageTitle != null) {
            // A resource id of 0 clears the title rather than looking up a string.
            if (titleResourceId == 0) {
                this.pageTitle.setText("");
            } else if (getString(titleResourceId) != null) {
                this.pageTitle.setText(getString(titleResourceId));
            } else {
                this.pageTitle.setText(titleResourceId);
            }
        }
    }

    @Override
    public void setPresenter(MgmPresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({it.homobile.ho.R.id.toolbar_arrow_ic})
    public void onToolbarBackButtonClick() {
        this.presenter.onBackPressed();
    }

    @OnClick({it.homobile.ho.R.id.toolbar_close_ic})
    public void onToolbarCloseButtonClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        this.presenter.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mgm);
        // setContentView must run first, since the nav host fragment is looked up by its id in the
        // layout just inflated.
        this.navController = Navigation.findNavController(this, R.id.mgm_nav_host_fragment);
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move);
        setPageTitle(R.string.menu_item_mgm);
        DaggerMgmComponent.Builder builder = DaggerMgmComponent.builder();
        builder.mgmModule(new MgmModule(this));
        builder.appComponent(VodafoneLeanApp.get(this).getAppComponent());
        // Injection has to finish before the next line, because presenter.start is called on the
        // field right away.
        builder.build().inject(this);
        this.presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the IGM side-menu item as selected each time the screen comes back to the
        // foreground.
        selectMenuItem(SideMenuItemEnum.IGM);
    }

    @Override
    public void onInviteClicked() {
        // Passes the customer id and phone number from the user repository so the presenter can
        // load the referral code.
        this.presenter.loadReferralCode(userRepository.getCurrentAccount().getCustomerId(), userRepository.getCustomerModel().getPhoneNumber());
    }

    @Override
    public void onInvitedFriendsClicked() {
        // Friends navigation is ignored until campaign detail has arrived, because that fragment's
        // arguments carry it.
        if (this.campaignDetail != null) {
            navigateTo(R.id.action_mgmLandingFragment_to_mgmFriendsFragment, createArguments());
        }
    }

    @Override
    public void onReadMoreClicked() {
        navigateTo(R.id.action_mgmLandingFragment_to_mgmMoreFragment, createArguments());
    }

    @Override
    public void onShareStarted() {
        if (this.bottomSheetBehavior != null && this.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            hideBottomSheet(this.bottomSheetBehavior);
            this.bottomsheetBackground.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTermsClicked() {
        // Appends a string resource to a fixed base address and opens the result through openUrl.
        String url = "https://www.telco.example/" + getString(R.string.mgm_condizioni_generali);
        openUrl(url);
    }
}
