/*
 * Full-screen error page for the sticker flow that shows an optional subtitle. It slides up from
 * the bottom when shown and slides down when leaving, and both its close icon and its retry button
 * simply finish it.
 */
package it.renriza.vodafonelean.stickers;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;

public class StickerErrorActivity extends BaseActivity {

    @BindView(R.id.error_subtitle)
    TextView errorSubtitle;

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("ERROR_SUBTITLE"))
            errorSubtitle.setText(getIntent().getIntExtra("ERROR_SUBTITLE", R.string.something_wrong));

        overridePendingTransition(R.anim.slide_from_down, R.anim.do_not_move);
    }

    @OnClick(R.id.close_icon)
    public void onCloseClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_error);
    }

    @Override
    protected void onPause() {
        // Applies the slide-down exit whenever the activity pauses, whether it is closed or
        // covered by another screen.
        overridePendingTransition(R.anim.do_not_move, R.anim.slide_to_down_fast);
        super.onPause();
    }

    @OnClick(R.id.retry_btn)
    public void onRetryBtnClick() {
        finish();
    }

}
