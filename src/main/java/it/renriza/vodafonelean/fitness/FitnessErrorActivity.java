/*
 * Full-screen error page for the fitness flow. startWithError launches it with an optional
 * subtitle string resource. Once the views are bound, initViews swaps in that subtitle and sets
 * the entry animation, and onPause sets the exit animation. Both close controls simply finish the
 * activity.
 */
package it.renriza.vodafonelean.fitness;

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

/**
 * Activity used to show an error feedback
 */
public class FitnessErrorActivity extends BaseActivity {

    /**
     * Intent extra key; the extra is present only when a real resource id was passed.
     */
    private static final String ERROR_SUBTITLE = "ERROR_SUBTITLE";

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    @BindView(R.id.error_subtitle)
    TextView errorSubtitle;

    /**
     * Shows an error feedback
     *
     * @param context the context
     * @param subtitle the subtitle string resource, -1 for none
     */
    public static void startWithError(Context context, int subtitle) {
        Intent errorActivity = new Intent(context, FitnessErrorActivity.class);
        // -1 is the sentinel for no subtitle, so no extra is added and the layout's own subtitle
        // text stays as it is.
        if (subtitle != -1) {
            errorActivity.putExtra(ERROR_SUBTITLE, subtitle);
        }
        context.startActivity(errorActivity);
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    @OnClick(R.id.close_icon)
    public void onCloseClick () {
        finish();
    }

    @OnClick(R.id.close_btn)
    public void onCloseBtnClick () {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the SIM error layout, which must contain the root_viewgroup, error_subtitle,
        // close_icon and close_btn views the bindings look for.
        setContentView(R.layout.activity_account_sim_error);
    }

    @Override
    protected void initViews() {
        // The fallback in getIntExtra can only matter if the extra has the wrong type, because
        // hasExtra already guarantees the key is present.
        if (getIntent().hasExtra(ERROR_SUBTITLE)) {
            errorSubtitle.setText(getIntent().getIntExtra(ERROR_SUBTITLE, R.string.something_wrong));
        }
        // The entry pairs slide_from_down for this screen with do_not_move for the one beneath it.
        overridePendingTransition(R.anim.slide_from_down, R.anim.do_not_move);
    }

    @Override
    protected void onPause() {
        // Set before super.onPause so that the closing transition slides this screen down while
        // the screen underneath stays still.
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast);
        super.onPause();
    }

}
