/*
 * Shows the screen reached after the session has expired, with one button that asks the presenter
 * to fetch the account again. onCreate inflates the layout and builds a Dagger component from the
 * app's data component and a module holding this activity as the view, which fills the presenter
 * field. Button clicks reach presenter.retryLogin, and the presenter answers through showLoader
 * and one of the two navigate methods: login opens a fresh login task, while the dashboard path
 * starts the dashboard and finishes this screen later.
 */
package it.renriza.vodafonelean.session_expired;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.login.LoginActivity;
import it.renriza.vodafonelean.session_expired.di.DaggerSessionExpiredComponent;
import it.renriza.vodafonelean.session_expired.di.SessionExpiredModule;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class SessionExpiredActivity extends BaseActivity implements SessionExpiredView  {


    /**
     * Filled by SessionExpiredActivity_ViewBinding and handed to the base class as the root
     * container.
     */
    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    @BindView(R.id.btn_gotologin)
    CircularProgressButton buttonRetry;


    /**
     * Set either by the component through SessionExpiredInjector or by onResult; the click handler
     * calls it with no null check, so it must be set before the first click.
     */
    SessionExpiredPresenter presenter;

    /**
     * Lets a caller hand the presenter over directly, as a second route besides injection.
     */
    @Override
    public void onResult(SessionExpiredPresenter data)
    {
        presenter = data;
    }

    private void closeScreen()
    {
        finish();
    }

    @Override
    protected ViewGroup getRootContainer()
    {
        return rootViewGroup;
    }

    /**
     * Starts the Session Expired screen in a new, cleared task.
     * @param context
     */
    public static void start(Context context)
    {
        // The two flags make this activity the root of a new task and drop every activity already
        // in that task, so this screen is left alone there.
        Intent intent = new Intent(context, SessionExpiredActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initViews()
    {
        // Slides this screen up from below while the previous screen's animation keeps it still.
        overridePendingTransition(R.anim.slide_from_down_fast, R.anim.do_not_move);

        // throttleFirst passes only the first click in each 1000 ms window, so a double tap starts
        // one retry rather than two. The subscription is not kept, which is why the lint result
        // check is suppressed.
        RxView.clicks(buttonRetry)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        presenter.retryLogin();
                    }
                });
    }

    @Override
    public void showLoader(boolean visible) {
        Log.d("LoginPresenter", "showloader: " + visible);
        if( visible)
        {
            buttonRetry.startAnimation();
        }
        else
        {
            // Stopping and then reverting takes the button back from its progress state to its
            // starting look, ready for another try.
            buttonRetry.stopAnimation();

            buttonRetry.revertAnimation();

        }
        // Drives the base class loading dialog together with the button animation.
        setLoadingDialogVisible(visible);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_expired);

        // Both setters must be called before build, which throws otherwise; inject then stores the
        // presenter in the field above.
        DaggerSessionExpiredComponent.SessionExpiredComponentBuilder componentBuilder = DaggerSessionExpiredComponent.builder();
        componentBuilder.setAppComponent(VodafoneLeanApp.getInstance(this).getDataSource());
        componentBuilder.setModule(new SessionExpiredModule(this));
        componentBuilder.build().inject(this);
    }

    @Override
    protected boolean isSideMenuEnabled()
    {
        return false;
    }

    @Override
    public void onBackPressed()
    {
        // Back navigation is disabled on this screen
    }

    @Override
    public void navigateToLogin()
    {
        // Passo al login
        LoginActivity.startLoginNewTask(this, false);
    }

    @Override
    public void navigateToDashboard()
    {
        DashBoardActivity.startWithCircularAnim(this, false, true);
        // Close this screen a few seconds after the dashboard has been started
        new Handler().postDelayed(this::closeScreen, 5000);

    }
}
