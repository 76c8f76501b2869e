/*
 * Hosts the APN screen: it puts an ApnFragment in its container and builds a component that
 * injects an ApnPresenter wired back to this activity as its view. Back presses, from the system
 * or the throttled toolbar arrow, go to the presenter, which answers with onFragmentPopped to pop
 * and restore the toolbar and side menu. An intent extra marks an entry from outside; that hides
 * the menu button, locks the side menu and swaps slide animations for fades. A call-permission
 * flow places a phone call when the view asks for it.
 */
package it.renriza.vodafonelean.apn;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.apn.ui.ApnFragment;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.SideMenuItemEnum;
import it.renriza.vodafonelean.commons.markers.Marker;
import it.renriza.vodafonelean.util.PrefKeys;

import java.util.concurrent.TimeUnit;

public class ApnActivity extends BaseActivity implements ApnView, Marker, ApnFragment.ApnFragmentListener {

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;
    @BindView(R.id.page_title)
    TextView pageTitle;
    @BindView(R.id.toolbar_arrow_ic)
    ImageView backbutton;
    @BindView(R.id.toolbar_menu_ic)
    ImageView menuButton;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.apn_fragment_container)
    FrameLayout fragmentContainer;

    /**
     * Set by injection at the end of onCreate or by onResult; it stays null until then, so
     * onResume and the back handlers depend on onCreate having run.
     */
    ApnPresenter presenter;
    /**
     * Makes onResume start the presenter only on the first resume; later resumes skip it.
     */
    private boolean startPending = true;

    /**
     * Read from the intent extra in onCreate; it picks fade over slide animations, hides the menu
     * button and makes every resume mark the session expired.
     */
    private boolean openedFromOutside = false;

    @SuppressLint("MissingPermission")
    private void callCustomerService() {
        // On API 23 and later the check also requests the permission when it is missing, so here
        // the call is only logged and is placed later from onRequestPermissionsResult once
        // granted; older versions call directly because the permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M == true && checkCallPermission() == false)
            Log.i("lean:activity:apn", android.Manifest.permission.CALL_PHONE + ": no permission");
        else
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:555013")));
    }

    // Returns true when already granted; otherwise asks for the permission and returns false.
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkCallPermission() {
        final String permission = android.Manifest.permission.CALL_PHONE;
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, permission)) {
            return true;
        }
        // Must match the code tested in onRequestPermissionsResult.
        final int requestCode = 250;
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return false;
    }

    private void setAppBarVisible(boolean visible) {
        if (visible) {
            appBar.setVisibility(View.VISIBLE);
        } else {
            appBar.setVisibility(View.GONE);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApnActivity.class));
    }

    /**
     * Lets callers pass the flag read in onCreate, e.g. true under PrefKeys.apnActivityExtraKey to
     * open the screen in its outside mode.
     */
    public static void startWithExtras(Context context, Bundle bundle) {
        Intent i = new Intent(context, ApnActivity.class);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    @Override
    public void callPhone() {
        callCustomerService();
    }

    /**
     * A zero resource id clears the title; other ids are resolved through getString.
     */
    public void setPageTitle(int title) {
        if (title == 0)
            pageTitle.setText("");
        else if (getString(title) != null)
            pageTitle.setText(getString(title));
        else
            pageTitle.setText(title);
    }

    @Override
    public ViewGroup getErrorPageContainer() {
        return fragmentContainer;
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected void initViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The fragment is only added when the layout has the container; replace keeps a single
        // ApnFragment under its tag.
        if (findViewById(R.id.apn_fragment_container) != null) {
            ApnFragment firstFragment = new ApnFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // No enter animation; the replaced fragment fades out.
            transaction.setCustomAnimations(0, R.anim.fade_out);
            transaction.replace(R.id.apn_fragment_container, firstFragment, "APN_FRAGMENT_TAG");
            transaction.commit();
        }

        // back arrow clicks, throttled
        RxView.clicks(backbutton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Only the first click in each 1000 ms window reaches here, so a double
                        // tap sends a single back request.
                        presenter.onBackRequested();
                    }
                });

        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move);
    }

    @Override
    public void onFragmentPopped() {
        // Calls the base back handling directly; this class's onBackPressed would send the request
        // to the presenter again, which calls back here without end.
        super.onBackPressed();
        setAppBarVisible(true);
        // Once the back stack reads empty, the menu button and side menu come back and the exit
        // animation mirrors the entry: fade for an outside entry, slide otherwise.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            menuButton.setVisibility(View.VISIBLE);
            unlockSideMenu();

            if (openedFromOutside) {
                overridePendingTransition(R.anim.do_not_move, R.anim.fade_out);
            }
            else {
                overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
            }
        }
    }

    public void hideToolbar() {
    	setLoading2(false);
    }

    public void showToolbar() {
    	setLoading2(true);
    }

    @Override
    public void onBackPressed() {
        // Every back press goes through the presenter, which ends in onFragmentPopped.
        presenter.onBackRequested();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_apn);
        setAdformUser("Supporto-InternetConfig");
        pageTitle.setText(R.string.menu_item_apn);
        backbutton.setVisibility(View.VISIBLE);

        // Missing extras or a missing key leave openedFromOutside false.
        if (getIntent().getExtras() != null) {
            openedFromOutside = getIntent().getExtras().getBoolean(PrefKeys.apnActivityExtraKey, false);
        }
        if (openedFromOutside) {
            menuButton.setVisibility(View.GONE);
            lockSideMenu();
            overridePendingTransition(R.anim.fade_in, R.anim.do_not_move);
        }
        else {
            overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move);
        }

        // The module gets this activity as the presenter's view; build fails if the module or the
        // data source is missing, and inject then stores the presenter in the field.
        ApnComponent component = ApnComponentImpl.builder()
                .setModule(new ApnModule(this))
                .setRepository(VodafoneLeanApp.getInstance(this).getDataSource())
                .build();
        component.inject(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as with a cancelled request, or a denial does nothing; a grant
        // retries the call, which now passes the permission check.
        if (requestCode == 250 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callCustomerService();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectMenuItem(SideMenuItemEnum.APN);
        if (startPending) {
            presenter.start();
            startPending = false;
        }
        if (openedFromOutside) {
            VodafoneLeanApp.setSessionExpired();
        }
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return true;
    }

    @Override
    public void onResult(ApnPresenter data) {
        // A second way to supply the presenter; it replaces whatever injection stored.
        presenter = data;
    }
}
