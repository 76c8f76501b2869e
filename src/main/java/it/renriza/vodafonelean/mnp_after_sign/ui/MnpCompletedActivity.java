/*
 * Shows the closing confirmation with part of its message in bold, and leads back to the
 * dashboard. start opens it with no extras. onCreate sets the layout, then restyles the message
 * the layout already holds. The back-to-home button starts DashBoardActivity with its task cleared
 * above it, and finishes this screen two seconds later.
 */
package it.renriza.vodafonelean.mnp_after_sign.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.util.TextFormatUtils;

public class MnpCompletedActivity extends BaseActivity {

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    @BindView(R.id.msg_mnp_success_message)
    TextView mnpCompletedMessageTextView;

    /**
     * Takes the text the layout put in the TextView and passes it to TextFormatUtils with the
     * app's bold font and the msg_mnp_success_message_number string, so that substring is set in
     * bold. It needs the layout, so it runs after setContentView.
     */
    private void updateMessage() {
        String msg = mnpCompletedMessageTextView.getText().toString();
        String part = getString(R.string.msg_mnp_success_message_number);
        // The cast assumes the application object is a VodafoneLeanApp.
        SpannableStringBuilder ssb = TextFormatUtils.applyTypefaceToSubstrings(msg, ((VodafoneLeanApp) getApplication()).getBoldFont(), part);
        mnpCompletedMessageTextView.setText(ssb);
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    public static void start(Context mActivity) {
        Intent intent = new Intent(mActivity, MnpCompletedActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected void initViews() {
        // Slides this screen in from the right while the previous screen stays still.
        overridePendingTransition(R.anim.slide_from_right_fast, R.anim.do_not_move);
    }

    @OnClick(R.id.btn_back_to_home)
    public void onBackToHomeClick(){
        Intent intent = new Intent(this,DashBoardActivity.class);
        intent.putExtra("LOGIN_HAS_CIRCULAR_ANIM", false );
        intent.putExtra("RELOAD_PHONE_DATA",true);
        // CLEAR_TOP removes any activities above an existing DashBoardActivity. The extras ask the
        // dashboard to skip its circular animation and to reload phone data.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish runs 2000 ms after the dashboard is started, not straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },2000);
    }


    @Override
    protected String getAnalyticsScreenName() {
        return "Lean:MnpPostumaThankYouPage";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getIntent().getExtras();
        super.onCreate(savedInstanceState);
        // updateMessage reads this layout's text, so it has to come after this call.
        setContentView(R.layout.activity_mnp_completed);
        updateMessage();
    }

}
