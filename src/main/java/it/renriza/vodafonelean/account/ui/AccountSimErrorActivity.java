/*
 * A full-screen error page whose subtitle is a string resource id passed in the intent; both close
 * controls finish it. start puts the id under "ERROR_SUBTITLE", and initViews reads it back into
 * errorSubtitle. The screen slides in from below when it opens and slides down when it is paused.
 * The side menu is turned off.
 */
package it.renriza.vodafonelean.account.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;

public class AccountSimErrorActivity extends BaseActivity {

    @BindView(R.id.root_viewgroup) CoordinatorLayout rootViewGroup;
    @BindView(R.id.error_subtitle) TextView errorSubtitle;

    /**
     * errorSubtitlersId must be a string resource id, because initViews passes it to setText(int).
     */
    public static void start(Context context, int errorSubtitlersId) {
        Intent intent  = new Intent(context, AccountSimErrorActivity.class);
        intent.putExtra("ERROR_SUBTITLE", errorSubtitlersId);
        context.startActivity(intent);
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
        // Without the extra, the subtitle keeps the layout's text. The something_wrong default
        // applies only when the extra exists but cannot be read as an int.
        if (getIntent().hasExtra("ERROR_SUBTITLE")) {
            int error_id = getIntent().getIntExtra("ERROR_SUBTITLE", R.string.something_wrong);
            errorSubtitle.setText(error_id);
        }
        // Enter animation: the new screen slides up from below while the previous one stays in
        // place.
        overridePendingTransition(R.anim.slide_from_down, R.anim.do_not_move);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_sim_error);
    }

    @Override protected void onPause() {
        // Set before super.onPause, so leaving the screen uses the slide-down exit animation in
        // place of the default one.
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast);
        super.onPause();
    }

    @OnClick(R.id.close_icon)
    public void onCloseClick() {
        finish();
    }

    @OnClick(R.id.close_btn) public void onCloseBtnClick() { finish(); }
}
