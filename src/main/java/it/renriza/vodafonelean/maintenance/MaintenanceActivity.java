/*
 * Shows a full-screen notice made of a title and a message. The static start methods pass both as
 * intent extras, and string resources fill in when they are absent. onCreate reads the extras once
 * to pick one of two layouts, decide whether the back-to-home button appears, and fill the header
 * text. The button either goes back or reopens the dashboard, and in both cases the screen
 * finishes itself two seconds later.
 */
package it.renriza.vodafonelean.maintenance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;

public class MaintenanceActivity extends BaseActivity {

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    @BindView(R.id.maintenance_header)
    TextView updateTitleTextView;

    /**
     * Not bound with the other views; onCreate looks it up only when the alternative layout is in
     * use, so it stays null otherwise.
     */
    TextView messageTextView;

    @BindView(R.id.btn_back_to_home)
    View backToHome;

    private String title;
    private String message;
    private boolean alternativeLayout = false;
    /**
     * Read from the IS_OTS_FLUX extra in onCreate; when true, the home button makes a plain back
     * step instead of opening the dashboard.
     */
    private boolean otsFlux = false;

    private String joinTitleAndMessage(String title, String message) {
        return title + "\n" + message;
    }

    private void closeActivity() {
        finish();
    }

    public static void start(Context context, String title, String message) {
        MaintenanceActivity.startWithLayout(context, title, message, false);
    }

    public static void startWithLayout(Context context, String title, String message, boolean isAlternativeLayout) {
        Intent i = new Intent(context, MaintenanceActivity.class);
        i.putExtra("TITLE_ARG", title);
        i.putExtra("MESSAGE_ARG", message);
        i.putExtra("ALTERNATIVE_LAYOUT_ARG", isAlternativeLayout);
        context.startActivity(i);
    }

    public static void startWithAction(Context context, String title, String message) {
        MaintenanceActivity.startWithActionAndLayout(context, title, message, false);
    }

    /**
     * Puts the same extras as startWithLayout plus ACTION_ARG, whose presence alone, not its
     * value, makes onCreate show the back-to-home button.
     */
    public static void startWithActionAndLayout(Context context, String title, String message, boolean isAlternativeLayout) {
        Intent i = new Intent(context, MaintenanceActivity.class);
        i.putExtra("TITLE_ARG", title);
        i.putExtra("MESSAGE_ARG", message);
        i.putExtra("ACTION_ARG", "ACTION_ARG");
        i.putExtra("ALTERNATIVE_LAYOUT_ARG", isAlternativeLayout);
        context.startActivity(i);
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @OnClick(R.id.btn_back_to_home)
    public void onBackToHomeClick() {
        Intent i;
        if (otsFlux) {
            super.onBackPressed();
        } else {
            i = new Intent(this, DashBoardActivity.class);
            i.putExtra("LOGIN_HAS_CIRCULAR_ANIM", false);
            i.putExtra("RELOAD_PHONE_DATA", true);
            // CLEAR_TOP closes the activities above an existing dashboard in its task instead of
            // stacking another copy on them.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        // Runs on both branches: the Handler posts to this thread's looper, so the screen finishes
        // two seconds after the tap either way.
        new Handler().postDelayed(this::closeActivity, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();

        if (i.hasExtra("ALTERNATIVE_LAYOUT_ARG")) {
            alternativeLayout = i.getBooleanExtra("ALTERNATIVE_LAYOUT_ARG", false);
            if (alternativeLayout) {
                setContentView(R.layout.activity_maintenance_alternative);
            } else {
                setContentView(R.layout.activity_maintenance);
            }
        } else {
            setContentView(R.layout.activity_maintenance);
        }

        if (i.hasExtra("IS_OTS_FLUX")) {
            if (i.hasExtra("IS_OTS_FLUX")) {
                otsFlux = i.getBooleanExtra("IS_OTS_FLUX", false);
            }
        }

        // Both extras must be present, or both texts come from resources even if one was passed; a
        // null value put by a start method still counts as present.
        if (i.hasExtra("TITLE_ARG") && i.hasExtra("MESSAGE_ARG")) {
            // get message from extras
            title = i.getStringExtra("TITLE_ARG");
            message = i.getStringExtra("MESSAGE_ARG");
        } else {
            // Fallback
            title = getString(R.string.update_app_title);
            message = getString(R.string.update_app_message);
        }

        // For example, startWithAction gives the standard layout with the button visible, start
        // gives it hidden, and the alternative layout always shows it.
        if (i.hasExtra("ACTION_ARG") || alternativeLayout) {
            backToHome.setVisibility(View.VISIBLE);
        } else {
            backToHome.setVisibility(View.GONE);
        }

        // The standard layout puts both texts in one header, joined by a line break; the
        // alternative one splits them across two views.
        if (!alternativeLayout) {
            updateTitleTextView.setText(joinTitleAndMessage(title, message));
        } else {
            messageTextView = findViewById(R.id.maintenance_header_message);
            updateTitleTextView.setText(title);
            messageTextView.setText(message);
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }
}
