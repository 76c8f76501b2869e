/*
 * Hosts the support screen. onCreate inflates the layout and has the component inject a presenter,
 * and initViews places the landing fragment and takes the toolbar title from it. User actions are
 * forwarded to the presenter: the back arrow, system back, side menu choices, account changes and
 * searches from the landing fragment. The presenter calls back through SupportView to open URLs,
 * close the screen or go back. onDestroy lets the presenter drop its pending work before the
 * activity is torn down.
 */
package it.renriza.vodafonelean.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.SideMenuItemEnum;
import it.renriza.vodafonelean.commons.markers.Marker;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.menu.model.MenuItem;
import it.renriza.vodafonelean.support.ui.SupportLandingFragment;

public class SupportActivity extends BaseActivity implements
        SupportView,
        SupportLandingFragment.SupportLandingFragmentListener, Marker {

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

    /**
     * Resource id 0 clears the title, and any other id is resolved through getString and shown.
     */
    private void setPageTitle(int res) {
        if (res == 0) {
            pageTitle.setText("");
        } else {
            String t = getString(res);
            if (t != null) {
                pageTitle.setText(getString(res));
            } else {
                pageTitle.setText(res);
            }
        }
    }

    /**
     * Set by SupportActivityInjector during onCreate and possibly replaced through onResult. Every
     * handler below assumes it is non-null.
     */
    SupportPresenter presenter;

    public static void start(Context activity) {
        Intent intent = new Intent(activity, SupportActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void close() {
        finish();
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected void initViews() {
        // The landing fragment is added only when the layout contains the container; otherwise the
        // title is left untouched.
        if (findViewById(R.id.support_fragment_container) != null) {

            SupportLandingFragment landingFragment = new SupportLandingFragment();

            //Begins the fragment transaction
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // No enter animation is used, and the outgoing fragment fades out.
            ft.setCustomAnimations(0, R.anim.fade_out);
            ft.replace(R.id.support_fragment_container, landingFragment, "SUPPORT_LANDING_TAG");
            ft.commit();

            // The title is read from the new fragment instance directly, so it is set even though
            // the commit has not run yet.
            int res = landingFragment.getTitleRes();
            setPageTitle(res);
        }
        backbutton.setVisibility(View.VISIBLE);
        overridePendingTransition(R.anim.slide_from_left_fast, R.anim.do_not_move);

    }

    @Override
    protected boolean isSideMenuEnabled() {
        return true;
    }

    @Override
    public void handleBack() {
        super.onBackPressed();
        // Checked after the default back handling: once no back stack entries are left, the
        // slide-out animation is applied.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_left_fast);
        }
    }

    @Override
    public void onAccountSelected(PhoneAccount phoneAccount) {
        super.onAccountSelected(phoneAccount);
        presenter.onAccountSelected(phoneAccount);
    }

    @Override
    public void onSectionSelected(MenuItem menuItem) {
        presenter.onMenuItemSelected(menuItem);
    }

    @OnClick(R.id.toolbar_arrow_ic)
    public void onBackClick(){
        presenter.onBack();
    }

    /**
     * System back goes through the presenter instead of the default handling. The presenter calls
     * handleBack, which runs the default behaviour.
     */
    @Override
    public void onBackPressed() {
        presenter.onBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAdformUser("Supporto");
        setContentView(R.layout.activity_support);
        // Injection runs after setContentView and builds a fresh component on each onCreate, with
        // this activity as the SupportView.
        DaggerSupportComponent.builder()
                .setSupportModule(new SupportModule(this))
                .setDataComponent(VodafoneLeanApp.getInstance(this).getDataSource())
                .build()
                .injectMembers(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        selectMenuItem(SideMenuItemEnum.SUPPORT);
    }

    @Override
    protected void onDestroy() {
        // The presenter clears its subscriptions before the base class tears the activity down, so
        // pending results are not delivered afterwards.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSearchSubmitted(String url) {
        // Search text from the landing fragment goes to the presenter, which resolves an SSO URL
        // and opens it.
        presenter.requestSso(url);
    }

    @Override
    public void onResult(SupportPresenter data) {
        // Replaces the injected presenter with the one delivered through the SupportView callback.
        presenter = data;
    }
}
