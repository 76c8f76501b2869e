/*
 * Runs the video identification flow as the view side of a presenter, which reaches it through
 * setPresenter. One container shows the waiting, connecting, success and failure fragments, and
 * the presenter switches between them with the show methods. A second container holds
 * topSdkFragment, which startTopSdk creates. Visibility swaps between the two containers as the
 * flow moves from connecting to a result. Fragment callbacks such as retry, cancel, start and link
 * clicks are passed on to the presenter, and the back key is ignored.
 */
package it.renriza.vodafonelean.videocall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import it.a.a.a_2;
import it.a.a.e.b_2;
import it.a.a.e.c_2;
import it.a.a.f;
import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.accept_conditions.AcceptConditionsActivity;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.data.model.AcceptCondition;
import it.renriza.vodafonelean.data.sim_activation.WaitingTime;
import it.renriza.vodafonelean.sim_activation.SimActivationActivity;
import it.renriza.vodafonelean.sim_activation.ui.MessagePageActivity;
import it.renriza.vodafonelean.videocall.ui.ConnectingFragment;
import it.renriza.vodafonelean.videocall.ui.IdentificationFailedFragment;
import it.renriza.vodafonelean.videocall.ui.IdentificationNetworkFailedFragment;
import it.renriza.vodafonelean.videocall.ui.IdentificationSuccessFragment;
import it.renriza.vodafonelean.videocall.ui.WaitForCallFragment;

import java.util.HashMap;
import java.util.List;

public class VideoCallActivity extends BaseActivity implements VideoCallContract.VideoCallView, ConnectingFragment.ConnectingListener, IdentificationFailedFragment.IdentificationFailedListener, IdentificationNetworkFailedFragment.IdentificationNetworkFailedListener, IdentificationSuccessFragment.IdentificationSuccessListener, WaitForCallFragment.WaitForCallListener {

    @BindView(R.id.root_viewgroup)
    CoordinatorLayout rootViewGroup;
    @BindView(R.id.root_layout_videocall)
    FrameLayout rootLayout;
    @BindView(R.id.videocall_fragment_container)
    FrameLayout videoCallFragContainer;
    @BindView(R.id.videocall_topsdk_fragment_container)
    FrameLayout topSdkFragContainer;

    /**
     * Set through setPresenter and used from onResume onward and by every forwarded callback.
     */
    VideoCallContract.VideoCallPresenter presenter;
    /**
     * Decoded from the ordinal extra in onCreate; null when the extra is missing or is -1.
     */
    private WaitingTime waitingTime;
    /**
     * Created by startTopSdk; finishTopSdk uses it without a check, so startTopSdk must run first,
     * while onDestroy checks for null.
     */
    private f topSdkFragment;

    public static void start(Context context, WaitingTime waitingTime) {
        Intent starter = new Intent(context, VideoCallActivity.class);
        // Only the ordinal travels in the Intent, with -1 standing for a null waiting time.
        starter.putExtra("ARG_WAITING_TIME", (waitingTime != null) ? waitingTime.ordinal() : -1);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("ARG_WAITING_TIME")) {
            // The int extra comes back boxed as an Integer, so the cast succeeds; an ordinal past
            // the enum's constants would throw on the values() lookup.
            int time = (Integer) getIntent().getSerializableExtra("ARG_WAITING_TIME");
            waitingTime = (time >= 0) ? WaitingTime.values()[time] : null;
        }

        setContentView(R.layout.activity_video_call);
        // The Dagger component is built from a module holding this activity plus the app
        // component, then injects this activity's fields.
        DaggerVideoCallComponent.builder()
                .videoCallModule(new VideoCallModule(this))
                .appComponent(VodafoneLeanApp.getInstance(this).getDataSource())
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // The waiting fragment is added with only an exit fade. It also receives the waiting time
        // directly through newInstance.
        if (findViewById(R.id.videocall_fragment_container) != null) {
            WaitForCallFragment detailFragment = WaitForCallFragment.newInstance(waitingTime);
            getSupportFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.fade_out)
                    .add(R.id.videocall_fragment_container, detailFragment, "WAIT_4_CALL_FRAG").commit();
            if (waitingTime != null) {
                updateWaitingTime(waitingTime);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected ViewGroup getRootContainer() {
        return rootViewGroup;
    }

    @Override
    public void setPresenter(VideoCallContract.VideoCallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean isSideMenuEnabled() {
        return false;
    }

    /**
     * Left empty so the back key can neither leave the activity nor pop the fragments showFragment
     * puts on the back stack.
     */
    @Override
    public void onBackPressed() {
        //Do nothing
    }

    @Override
    public void showAcceptConditions(List<AcceptCondition> conditionList) {
        AcceptConditionsActivity.launch(this, conditionList);
        //Finish this
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                VideoCallActivity.this.finish();
            }
        }, 3000);
    }

    @Override
    public void stopWaitAnimation() {
        // Only a WaitForCallFragment can stop the animation; another fragment is just logged, and
        // an empty container does nothing.
        Fragment activeFragment = findCurrentFragment();
        if (activeFragment instanceof WaitForCallFragment) {
            ((WaitForCallFragment) activeFragment).stopBackgroundAnimation();
        } else if (activeFragment != null) {
            Log.i("VIDEO_CALL_TAG", "stopGradientTransitions: " + activeFragment.getClass() + " isn't WaitForCallFragment");
        }
    }

    @Override
    public void onStartRequested() {
        presenter.startIdentification();
    }

    @Override
    public void resumeWaitAnimation() {
        Fragment activeFragment = findCurrentFragment();
        if (activeFragment instanceof WaitForCallFragment) {
            ((WaitForCallFragment) activeFragment).startBackgroundAnimation();
        } else if (activeFragment != null) {
            Log.i("VIDEO_CALL_TAG", "stopGradientTransitions: " + activeFragment.getClass() + " isn't WaitForCallFragment");
        }
    }

    public void updateWaitingTime(WaitingTime time) {
        Fragment activeFragment = findCurrentFragment();
        // Any other fragment in the container silently ignores the new waiting time.
        if (activeFragment instanceof WaitForCallFragment) {
            ((WaitForCallFragment) activeFragment).showWaitTime(time);
        }
    }

    @Override
    public void openStoreLocator() {
        // Opens the link in the store_locator_link string resource with an ACTION_VIEW intent.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.store_locator_link)));
        startActivity(i);
    }

    @Override
    public void showIdentificationSuccess() {
        showFragment(IdentificationSuccessFragment.newInstance(), "IDENTIFICATION_SUCCESS_FRAG");

        // Result screens bring the fragment container back and hide the other one with INVISIBLE,
        // which keeps its layout space.
        videoCallFragContainer.setVisibility(View.VISIBLE);
        topSdkFragContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onConnectingComplete() {
        // The reverse swap: GONE removes the fragment container from layout so the topSdk
        // container is the only content shown.
        videoCallFragContainer.setVisibility(View.GONE);
        topSdkFragContainer.setVisibility(View.VISIBLE);

        Fragment activeFragment = findCurrentFragment();
        if (activeFragment instanceof ConnectingFragment) {
            ((ConnectingFragment) activeFragment).hideConnecting();
        }
    } //TOP SDK

    @Override
    public void startTopSdk(String token, String client) {
        // A new fragment is made on every call, replacing any earlier reference.
        topSdkFragment = new f();
        Bundle b = new Bundle();
        /* All'interno del topSdkFragment si dovrà specificare l'ambiente di utilizzo dell'SDK */
        if ("prod".equalsIgnoreCase("PROD")) {
            b.putString("TOP_ENV", a_2.PROD.toString());
        } else {
            b.putString("TOP_ENV", a_2.TEST.toString());
        }
        topSdkFragment.setArguments(b);

        // commitNow attaches the fragment synchronously, so it is in place before method a is
        // called on it.
        getSupportFragmentManager().beginTransaction().add(R.id.videocall_topsdk_fragment_container, topSdkFragment).commitNow();
        // The first callback forwards to onTopSdkResult and the second to onTopSdkError; each logs
        // the "result" entry when the map has one.
        topSdkFragment.a(null, token, client, new b_2() {
            @Override
            public void a(HashMap<String, Object> map) {
                if (map.containsKey("result")) {
                    Log.d("mainActivity", "start SUCCESS | RESULT_INFOCERT:" + map.get("result"));
                }

                presenter.onTopSdkResult(map);
            }

            @Override
            public void b(HashMap<String, Object> map) {
                if (map.containsKey("result")) {
                    Log.e("MainActivity", "Error: " + map.get("result"));
                }
                presenter.onTopSdkError(map);
            }
        });
    }

    @Override
    public void finishTopSdk() {
        // The first callback forwards to onTopSdkFinished; the second is ignored.
        topSdkFragment.a(new c_2() {
            @Override
            public void a(HashMap<String, Object> map) {
                presenter.onTopSdkFinished(map);
            }

            @Override
            public void b(HashMap<String, Object> map) {
            }
        });
    }

    @Override
    public void showIdentificationFailed() {
        showFragment(new IdentificationFailedFragment(), "IDENTIFICATION_FAILED_FRAG");

        videoCallFragContainer.setVisibility(View.VISIBLE);
        topSdkFragContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNetworkFailed() {
        showFragment(new IdentificationNetworkFailedFragment(), "IDENTIFICATION_NETWORK_FAILED_FRAG");

        videoCallFragContainer.setVisibility(View.VISIBLE);
        topSdkFragContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showConnecting() {
        // Unlike the result screens, this changes no container visibility.
        showFragment(ConnectingFragment.newInstance(), "CONNECTING_FRAG");
    }

    private void showFragment(Fragment fragment, String tag) {
        // The four animations are enter, exit, pop-enter and pop-exit, in that order. Each screen
        // goes on the back stack, and the commit runs asynchronously.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_from_down, R.anim.do_not_move, R.anim.fade_in_slow, R.anim.slide_to_down_fast)
                .replace(R.id.videocall_fragment_container, fragment, tag).addToBackStack((String) null).commit();
    }

    @Override
    public void showLoader(boolean show) {
        Log.d("VIDEO_CALL_TAG", "showloader: " + show);
        Fragment activeFragment = findCurrentFragment();

        // Only fragments offering a progress button can show the loader. Showing starts the button
        // animation, while hiding stops it and reverts the button to its normal shape. setLoading
        // runs in both cases.
        if (activeFragment instanceof ProgressButtonProvider) {
            ProgressButtonProvider circularFragment = (ProgressButtonProvider) activeFragment;
            if (show) {
                circularFragment.getProgressButton().startAnimation();
            } else if (circularFragment != null && circularFragment.getProgressButton() != null) {
                circularFragment.getProgressButton().stopAnimation();
                circularFragment.getProgressButton().revertAnimation();
            }
            setLoading(show);
        } else {
            Log.w("VIDEO_CALL_TAG", "Current Fragment not implement CircularProgressButtonFragment");
        }
    }

    private Fragment findCurrentFragment() {
        // Returns the fragment now in the main container, or null when it is empty.
        return getSupportFragmentManager().findFragmentById(R.id.videocall_fragment_container);
    }

    @Override
    public void onRetryIdentification() {
        presenter.retryIdentification();
    }

    @Override
    public void onConnectionRetry() {
        presenter.retryConnection();
    }

    @Override
    public void onWaitCanceled() {
        presenter.cancelWait();
    }

    @Override
    public void showMessagePage(int title, int message, int icon) {
        new MessagePageActivity.Builder()
                .setTitle(getString(title)).setSubtitle(getString(message)).setIconRes(icon)
                .setHasBackButton(true)
                .build(this);
        //Finish this
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                VideoCallActivity.this.finish();
            }
        }, 3000);
    }

    @Override
    public void openSimActivation() {
        SimActivationActivity.launch(this);
    }

    @Override
    public void onTopSdkClosed() {
    }

    @Override
    protected void onDestroy() {
        // The fragment is only stopped if startTopSdk created it; the stop listener just logs.
        if (topSdkFragment != null) {
            topSdkFragment.a((f.StopListener) map -> onTopSdkStopped(map));
        }
        super.onDestroy();
    }

    /**
     * The failed screens' link retries: the identification, or the connection after a network
     * failure.
     */
    @Override
    public void onLinkClicked() {
        if (findCurrentFragment() instanceof IdentificationNetworkFailedFragment) {
            onConnectionRetry();
        } else {
            onRetryIdentification();
        }
    }

    @Override
    public void onNextClicked() {
        // Opens the next activity without finishing this one.
        openSimActivation();
    }

    /**
     * Each turn of the waiting animation asks for the call; the presenter starts it once.
     */
    @Override
    public void onBackgroundTick() {
        onStartRequested();
    }

    private static void onTopSdkStopped(HashMap map) {
        Log.i("VIDEO_CALL_TAG", "Top Mobile Sdk Stopped");
    }
}
