/*
 * Shows a full-screen error page that callers open with start, optionally passing a string
 * resource for the subtitle. onCreate sets the layout. initViews reads the subtitle extra and sets
 * the slide-up entry animation, while onPause sets the slide-down exit. Both close controls just
 * finish the activity.
 */
package it.renriza.vodafonelean.igm;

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

public class IgmErrorActivity extends BaseActivity {
    @BindView(R.id.error_subtitle)
    TextView errorSubtitle;
    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    public static void start(Context context, int errorSubtitleRes) {
        Intent intent = new Intent(context, IgmErrorActivity.class);
        // -1 means no subtitle: no extra is added, so initViews leaves the layout's own text in
        // place.
        if (errorSubtitleRes != -1) {
            intent.putExtra("ERROR_SUBTITLE", errorSubtitleRes);
        }
        context.startActivity(intent);
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("ERROR_SUBTITLE")) {
            // The fallback string matters only if the extra holds no int, since hasExtra has
            // already confirmed the key is present.
            int errorSubtitleId = getIntent().getIntExtra("ERROR_SUBTITLE", R.string.something_wrong);
            errorSubtitle.setText(errorSubtitleId);
        }
        overridePendingTransition(R.anim.slide_from_down, R.anim.do_not_move);
    }

    @OnClick(R.id.close_btn)
    public void onCloseBtnClick() {
        finish();
    }

    @OnClick(R.id.close_icon)
    public void onCloseClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_sim_error);
    }

    @Override
    protected void onPause() {
        // Runs on every pause, so the page slides down while the screen beneath stays still.
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast);
        super.onPause();
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }
}
