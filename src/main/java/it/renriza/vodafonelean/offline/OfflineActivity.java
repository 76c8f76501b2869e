/*
 * Full-screen offline notice that hands its button and back key to a presenter. onCreate sets the
 * layout, builds the Dagger component with this activity as the view, and injects the presenter.
 * It then wires throttled button clicks to onRetry. The presenter answers retry by asking the
 * activity to open APN settings, and back press by asking it to close, which runs the default back
 * handling.
 */
package it.renriza.vodafonelean.offline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.apn.ApnActivity;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.markers.Marker;
import it.renriza.vodafonelean.util.PrefKeys;

import java.util.concurrent.TimeUnit;
import io.reactivex.functions.Consumer;
import com.jakewharton.rxbinding2.view.RxView;

public class OfflineActivity extends BaseActivity implements OfflineView, Marker {
    /**
     * These view fields are assigned by OfflineActivity_ViewBinding's constructor and set back to
     * null by its unbind.
     */
    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    @BindView(R.id.content_layout)
    ConstraintLayout contentLayout;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.message_textview)
    TextView messageTextView;

    @BindView(R.id.button)
    Button button;

    /**
     * Null until onCreate injects it or onResult delivers one; onBackPressed and the click handler
     * both dereference it, so injection must come first.
     */
    OfflinePresenter presenter;

    @Override
    public void onResult(OfflinePresenter data) {
        presenter = data;
    }

    @Override
    public void openApnSettings() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(PrefKeys.apnActivityExtraKey, true);
        ApnActivity.startWithExtras(this, bundle);
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.fade_in_fast, R.anim.do_not_move);
    }

    @Override
    public void closeScreen() {
        // Calls the framework's back handling, which onBackPressed below replaces, so the screen
        // closes only when the presenter asks for it.
        super.onBackPressed();
    }

    // Back navigation is decided by the presenter
    @Override
    public void onBackPressed() {
        presenter.handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);

        DaggerOfflineComponent.Builder builder = DaggerOfflineComponent.builder();
        builder.module(new OfflineModule(this));
        builder.dataSource(VodafoneLeanApp.getInstance(this).getDataSource());
        builder.build().inject(this);

        // Clicks are throttled to one per second
        RxView.clicks(button).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                presenter.onRetry();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start() skips launching while the application class reports the session expired, and
        // this setter is called each time the screen resumes.
        VodafoneLeanApp.setSessionExpired();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public static void start(Context source) {
        if(VodafoneLeanApp.isSessionExpired()) return;

        Intent intent = new Intent(source, OfflineActivity.class);
        // CLEAR_TASK with NEW_TASK removes the task's existing activities, leaving this screen
        // alone in it; NEW_TASK also lets a non-activity Context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        source.startActivity(intent);
    }
}
