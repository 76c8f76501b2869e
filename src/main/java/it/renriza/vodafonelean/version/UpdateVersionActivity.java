/*
 * Shows a screen asking the user to update the app, with a title and message taken from the
 * launching intent, and a button that opens the app's store listing. Callers open it through
 * start, which puts both texts under the same keys onCreate reads back. If either text is missing,
 * onCreate uses both default string resources instead. initViews wires the button to openStore
 * through a throttled click stream.
 */
package it.renriza.vodafonelean.version;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class UpdateVersionActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and onCreate.
     */
    public static final String TITLE_ARG = "TITLE_ARG";
    public static final String MESSAGE_ARG = "MESSAGE_ARG";

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;
    @BindView(R.id.update_message)
    TextView updateMessageTextView;

    @BindView(R.id.update_header)
    TextView updateTitleTextView;

    @BindView(R.id.update_button)
    TextView updateButton;

    private String title;
    private String message;

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_version);

        final Intent intent = getIntent();
        // The defaults replace both texts when either extra is absent, so a caller that supplies
        // only a title still sees the default title.
        if (!intent.hasExtra(TITLE_ARG) || !intent.hasExtra(MESSAGE_ARG)) {
            title = getString(R.string.update_app_title);
            message = getString(R.string.update_app_message);
        }
        else {
            title = intent.getStringExtra(TITLE_ARG);
            message = intent.getStringExtra(MESSAGE_ARG);
        }
        updateTitleTextView.setText(title);
        updateMessageTextView.setText(message);
    }

    /**
     * Tries the store app's market scheme first and falls back to the Play Store web page only
     * when no activity can handle that intent.
     */
    private void openStore() {
        final String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (final ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                              Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Starts the screen from any Context, passing both texts as extras.
     */
    public static void start(final Context ctx, final String title, final String message) {
        final Intent i = new Intent(ctx, UpdateVersionActivity.class);
        i.putExtra(TITLE_ARG, title);
        i.putExtra(MESSAGE_ARG, message);
        ctx.startActivity(i);
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    protected void initViews() {
        // throttleFirst lets through the first tap in each 1000 ms window, so taps at 0, 400 and
        // 1100 ms open the store twice.
        RxView.clicks(updateButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(final Object o) {
                openStore();
            }
        });
    }
}
