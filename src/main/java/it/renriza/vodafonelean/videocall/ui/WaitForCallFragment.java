/*
 * Shows the waiting screen before a video call. The WaitingTime chooses a description text and,
 * for the timed values, a time label and value; each fades in or out only when its visibility
 * actually changes. Separately, startBackgroundAnimation cycles the root layout through three
 * gradient backgrounds every two seconds and calls the host's onBackgroundTick each cycle. The
 * cycle runs until stopBackgroundAnimation clears the handler's queue, which onDetach does. The
 * host must implement WaitForCallListener.
 */
package it.renriza.vodafonelean.videocall.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.sim_activation.WaitingTime;

public class WaitForCallFragment extends BaseFragment {
    private WaitForCallListener listener;
    /**
     * Each startBackgroundAnimation call creates a new handler here, and stop clears only the
     * callbacks of the handler stored last.
     */
    private Handler handler;
    /**
     * Read from the arguments in onCreate; it is null if the bundle held none.
     */
    private WaitingTime waitingTime;

    @BindView(R.id.waiting_root_layout)
    ViewGroup rootLayout;
    @BindView(R.id.wait_description_label)
    TextView description_label;
    @BindView(R.id.wait_time_label)
    TextView time_label;
    @BindView(R.id.wait_time_value)
    TextView time_value;

    /**
     * These flags hold the visibility the fade logic last applied, starting hidden, so a repeated
     * showWaitTime with the same visibility skips the animation.
     */
    private boolean timeVisible = false;
    private boolean descriptionVisible = false;

    /**
     * Use this factory method to create a new instance of this fragment using the provided
     * parameters.
     *
     * @return A new instance of fragment WaitForCallFragment.
     */
    public static WaitForCallFragment newInstance(WaitingTime waitingTime) {
        WaitForCallFragment fragment = new WaitForCallFragment();
        Bundle args = new Bundle();
        // Stored as Serializable under a fixed key so the fragment framework keeps it across
        // recreation and onCreate can read it back.
        args.putSerializable("ARG_WAITING_TIME", waitingTime);
        fragment.setArguments(args);
        return fragment;
    }

    //region lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, waitingTime stays null and initViews shows nothing.
        if (getArguments() != null) {
            waitingTime = (WaitingTime) getArguments().getSerializable("ARG_WAITING_TIME");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_wait_for_call);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WaitForCallListener) {
            listener = (WaitForCallListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement WaitForCallListener");
        }
    }

    @Override
    public void onDetach() {
        // Stopping before the listener is cleared removes pending ticks, so no tick reaches
        // onBackgroundTick after the host reference is gone.
        stopBackgroundAnimation();
        super.onDetach();
        listener = null;
    }
    //endregion

    //region UI
    @Override
    protected void initViews() {
        // Applies the creation-time value once the bound views exist. Later updates come through
        // showWaitTime directly.
        if (waitingTime != null) {
            showWaitTime(waitingTime);
        }
    }

    public void startBackgroundAnimation() {
        final int[] drawables = {
                R.drawable.background_gradient_green,
                R.drawable.background_gradient_red,
                R.drawable.background_gradient
        };
        // The Handler is bound to the looper of the calling thread, and everything posted to it
        // runs there.
        handler = new Handler();
        // Single-element arrays let the anonymous runnables change the indices, because captured
        // locals must be effectively final.
        final int[] fromIndex = {0};
        final int[] toIndex = {1};
        // The outer runnable runs once after 0 ms and passes the real work to the UI thread. From
        // then on, the inner runnable reposts itself every 2000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cycle through the gradient backgrounds
                        Resources resources = getResources();
                        // Each tick builds a two-layer drawable from the current index pair and
                        // switches from the first layer to the second over 2000 ms. This matches
                        // the repost delay, so one transition ends as the next begins.
                        final TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
                                resources.getDrawable(drawables[fromIndex[0]]),
                                resources.getDrawable(drawables[toIndex[0]])
                        });

                        //Crossfade disabled
                        transition.setCrossFadeEnabled(false);

                        //Set the transition as background
                        rootLayout.setBackgroundDrawable(transition);

                        //Start the transition with a duration of 2000 ms
                        transition.startTransition(2000);

                        //Increase ids
                        fromIndex[0]++;
                        // With three drawables the pairs run (0,1), (1,2), (2,0), then (0,1)
                        // again. toIndex reaches 3 after the second tick and wraps to 0; fromIndex
                        // reaches 3 after the third tick and wraps.
                        toIndex[0]++;
                        //Reset ids if they are at the end of the resources list
                        if (toIndex[0] == drawables.length)
                            toIndex[0] = 0;
                        if (fromIndex[0] == drawables.length)
                            fromIndex[0] = 0;

                        // Reposting this inner runnable keeps the chain going without the outer
                        // runnable, and removeCallbacksAndMessages in stop breaks it.
                        handler.postDelayed(this, 2000); // Do it again in 2 seconds

                        // Notify the listener on every tick
                        listener.onBackgroundTick();
                    }
                });
            }
        }, 0); // fire instantly
    }

    public void stopBackgroundAnimation() {
        // The handler is null before the first start. Passing null removes every pending runnable
        // of the stored handler, including a first post that has not run yet.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    public void showWaitTime(WaitingTime waitingTime) {
        // Each case sets the description string and, for timed values, the time string, then sets
        // visibility. DOCUMENTS, OPERATOR and UNDEFINED hide the time views and show only the
        // description. A null argument throws NullPointerException at the switch.
        switch (waitingTime) {
            case ONEHOUR:
                if (description_label != null)
                    description_label.setText(getResources().getString(R.string.if_you_prefer_choose_another_moment));
                if (time_value != null)
                    time_value.setText(getString(R.string.one_hour));
                setTimeVisible(true);
                setDescriptionVisible(true);
                break;
            case FOURTYFIVEMINUTES:
                if (description_label != null)
                    description_label.setText(getResources().getString(R.string.if_you_prefer_choose_another_moment_wo_close));
                if (time_value != null)
                    time_value.setText(getString(R.string.thirtyfive_minutes));
                setTimeVisible(true);
                setDescriptionVisible(true);
                break;
            case FIFTEENMINUTES:
                if (description_label != null)
                    description_label.setText(getResources().getString(R.string.dont_close_app));
                if (time_value != null)
                    time_value.setText(getString(R.string.fifteen_minutes));
                setTimeVisible(true);
                setDescriptionVisible(true);
                break;
            case FIVEMINUTES:
                if (description_label != null)
                    description_label.setText(getResources().getString(R.string.dont_close_app));
                if (time_value != null)
                    time_value.setText(getString(R.string.five_minutes));
                setTimeVisible(true);
                setDescriptionVisible(true);
                break;
            case THREEMINUTES:
                if (description_label != null)
                    description_label.setText(getResources().getString(R.string.some_minutes_and_start_your_videocall));
                if (time_value != null)
                    time_value.setText(getString(R.string.two_minutes));
                setTimeVisible(true);
                setDescriptionVisible(true);
                break;
            case ONEMINUTE:
                if (description_label != null)
                    description_label.setText(getResources().getString(R.string.one_minute_and_start_your_videocall));
                if (time_value != null)
                    time_value.setText(getString(R.string.one_minute));
                setTimeVisible(true);
                setDescriptionVisible(true);
                break;
            case LESSTHANMINUTE:
                if (description_label != null)
                    description_label.setText(getResources().getString(R.string.one_minute_and_start_your_videocall));
                if (time_value != null)
                    time_value.setText(getString(R.string.less_minute));
                setTimeVisible(true);
                setDescriptionVisible(true);
                break;
            case DOCUMENTS:
                if (description_label != null)
                    description_label.setText(getResources().getString(R.string.operator_will_verify_decuments));
                setTimeVisible(false);
                setDescriptionVisible(true);
                break;
            case OPERATOR:
                if (description_label != null)
                    description_label.setText(getResources().getString(R.string.take_your_documents));
                setTimeVisible(false);
                setDescriptionVisible(true);
                break;
            case UNDEFINED:
                if (description_label != null)
                    description_label.setText(getResources().getString(R.string.videocall_stay_here));
                setTimeVisible(false);
                setDescriptionVisible(true);
                break;
        }
    }

    private void setTimeVisible(boolean isVisible) {
        // Runs only when the requested state differs from the stored flag, so a repeated call
        // neither restarts the fade nor touches the views.
        if ((!timeVisible && isVisible) || (timeVisible && !isVisible)) {
            timeVisible = isVisible;
            // Loads fade_in when showing and fade_out when hiding. The same Animation instance is
            // started on both views, so they fade together.
            Animation animation = AnimationUtils.loadAnimation(getContext(), isVisible ? R.anim.fade_in : R.anim.fade_out);
            if (time_value != null) time_value.startAnimation(animation);
            if (time_label != null) time_label.startAnimation(animation);
            // INVISIBLE rather than GONE keeps the space of the time views, so the layout does not
            // shift when they hide.
            if (time_value != null) time_value.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            if (time_label != null) time_label.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void setDescriptionVisible(boolean isVisible) {
        // Uses the same change-only guard as setTimeVisible, with its own flag.
        if ((!descriptionVisible && isVisible) || (descriptionVisible && !isVisible)) {
            descriptionVisible = isVisible;
            Animation animation = AnimationUtils.loadAnimation(getContext(), isVisible ? R.anim.fade_in : R.anim.fade_out);
            if (description_label != null) {
                description_label.startAnimation(animation);
                description_label.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
    //endregion

    @Override
    protected String getTrackingPageName() {
        // Fixed page name returned to the base class to identify this screen for tracking.
        return "Attivazione:AttesaVideochiamata";
    }


    /**
     * The host implements this to receive onBackgroundTick: once immediately and then every 2000
     * ms while the background cycle runs.
     */
    public interface WaitForCallListener {
        void onBackgroundTick();
    }
}
