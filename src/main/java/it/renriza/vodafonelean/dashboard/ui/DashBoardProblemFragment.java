/*
 * Displays a dashboard card for a phone line that is not in its normal state. newInstance stores
 * the PhoneAccount in the arguments bundle, onCreate reads it back into the account field, and
 * initViews picks a title, subtitle and icon from the account's phone number status, so the
 * account must be read before the views are filled. The hosting context must implement
 * DashBoardProblemListener: onAttach stores it, onResume and the fitness link notify it, and
 * onDetach clears it.
 */
package it.renriza.vodafonelean.dashboard.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;


import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.dashboard.DashboardHolder;
import it.renriza.vodafonelean.dashboard.dto.ItemDashboardEnum;
import it.renriza.vodafonelean.data.account.MnpStatusEnum;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.util.concurrent.TimeUnit;
import io.reactivex.functions.Consumer;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * Shows the status of the phone line (offer change pending, suspended or pre-active) with a title, a subtitle and an icon
 */
public class DashBoardProblemFragment extends BaseFragment {

    @BindColor(R.color.counter_circle_gb)
    int colorGb;
    @BindColor(R.color.counter_circle_minutes)
    int colorMinutes;
    @BindColor(R.color.counter_circle_sms)
    int colorSms;
    /**
     * These view fields are assigned by DashBoardProblemFragment_ViewBinding from the inflated
     * layout, and they are null before binding and again after unbind.
     */
    @BindView(R.id.problem_title)
    TextView titleTxt;
    @BindView(R.id.problem_subtitle)
    TextView subtitleTxt;
    @BindView(R.id.problem_icon)
    ImageView iconImg;
    @BindView(R.id.fitnessLink)
    TextView fitnessLink;
    @BindView(R.id.fitnessLayout)
    LinearLayout containerFitness;

    /**
     * Holds the host context cast in onAttach, and is null again after onDetach.
     */
    private DashBoardProblemListener listener;
    /**
     * Comes from the ARG_PHONE_NUMBER argument in onCreate and stays null when the fragment was
     * created without arguments.
     */
    private PhoneAccount account;

    public DashBoardProblemFragment() {
    }

    /**
     * @param account phone's number
     * @return A new instance of fragment DashBoardProblemFragment.
     */
    public static DashBoardProblemFragment newInstance(PhoneAccount account) {
        DashBoardProblemFragment fragment = new DashBoardProblemFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate, and keeping the account in the arguments
        // bundle lets it survive fragment recreation.
        args.putParcelable("ARG_PHONE_NUMBER", account);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // With no account or no status, nothing is set and the views keep what the layout defines.
        if (this.account != null && this.account.getPhoneNumberStatus() != null) {
            Drawable iconDrawable = null;
            // Defaults for a status the switch does not handle: both texts become empty and the
            // icon is cleared with a null drawable.
            String subtitle = "";
            String title = "";
            switch (this.account.getPhoneNumberStatus()) {
                case PREACTIVE:
                    title = getResources().getString(R.string.great);
                    // A missing phone line or a null MNP status is treated like NO_MNP; for
                    // example NO_MNP gives activation_completed_subtitle, while any other non-null
                    // status gives the _mnp variant.
                    MnpStatusEnum mnpStatus = (account.getPhoneLine() != null) ? account.getPhoneLine().getStatus() : null;
                    subtitle = getResources().getString((mnpStatus != null && !mnpStatus.equals(MnpStatusEnum.NO_MNP)) ? R.string.activation_completed_subtitle_mnp : R.string.activation_completed_subtitle);
                    iconDrawable = getResources().getDrawable(R.drawable.ico_ok);
                    break;
                case CHANGING_OFFER:
                    title = getResources().getString(R.string.new_offer_activation_title);
                    subtitle = getResources().getString(R.string.we_will_send_sms_later);
                    iconDrawable = getResources().getDrawable(R.drawable.ico_pending);
                    break;
                case SUSPENDED:
                    title = getResources().getString(R.string.number_blocked);
                    subtitle = getResources().getString(R.string.need_help);
                    iconDrawable = getResources().getDrawable(R.drawable.ico_sospeso);
                    // The fitness link is revealed only when the shared DashboardHolder.items list
                    // contains sportGiga; otherwise containerFitness keeps its layout visibility.
                    if (DashboardHolder.items.contains(ItemDashboardEnum.sportGiga)) {
                        ViewStyleUtils.applyUnlimitedBundleGradient(fitnessLink);
                        // The OR keeps the existing paint flags and adds underlining.
                        fitnessLink.setPaintFlags(fitnessLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        // throttleFirst lets the first click through and drops the rest for 1000
                        // ms, so a double tap calls onFitnessLinkClicked once.
                        RxView.clicks(fitnessLink).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                listener.onFitnessLinkClicked();
                            }
                        });
                        containerFitness.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // These run after the switch, so every status updates all three views together.
            titleTxt.setText(title);
            subtitleTxt.setText(subtitle);
            iconImg.setImageDrawable(iconDrawable);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails at once with a RuntimeException if the host does not implement the
        // listener.
        if (context instanceof DashBoardProblemListener) {
            listener = (DashBoardProblemListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DashBoardProblemListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.account = getArguments().getParcelable("ARG_PHONE_NUMBER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_dashboard_problem);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener drops the fragment's reference to the host once it is detached.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires on every resume, including the first.
        listener.onProblemResumed();
    }

    /**
     * These are the callbacks the host context must provide.
     */
    public interface DashBoardProblemListener {
        void onProblemResumed();
        void onFitnessLinkClicked();
    }
}
