/*
 * Shows one phone line's SIM details (status, type, PUK, expiry) and three accordions (PUK,
 * serial, SIM change), and forwards the actions on them to the host through
 * PhoneNumberDetailListener. onCreate reads the details and two entry flags from the arguments,
 * and initViews renders them once the views exist; showSimDetail can replace the details later.
 * Each accordion has a collapsed flag and an animating flag. A header tap toggles its own panel
 * and collapses the other two. The icon rotation sets the animating flag, and while it is set,
 * expand and collapse calls on that accordion return early. The static ReplaceSimState status
 * decides whether the SIM-change section is shown and with which text.
 */
package it.renriza.vodafonelean.account.ui;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.account.ReplaceSimState;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.account.CustomerAddress;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PhoneNumberDetailFragment extends BaseFragment {

    /**
     * The host must implement these callbacks; onAttach casts the context to this type.
     */
    public interface PhoneNumberDetailListener {
        void onShowSerialNumber();
        void onChangeNumber();
        void onChangeSim();
    }

    /**
     * Each panel's animation duration is set to 400 ms in initViews.
     */
    @BindView(R.id.pukExpandableLayout) ExpandableLayout pukExpandableLayout;
    @BindView(R.id.serialExpandableLayout) ExpandableLayout serialExpandableLayout;
    @BindView(R.id.simChangeExpandableLayout) ExpandableLayout simChangeExpandableLayout;

    /**
     * The PUK arrow: rotated to -180 degrees when its panel is open and back to 0 when closed.
     */
    @BindView(R.id.puk_accordion_icon) ImageView accordionIcon;
    @BindView(R.id.serial_accordion_icon) ImageView serialAccordionIcon;
    @BindView(R.id.sim_change_accordion_icon) ImageView simChangeAccordionIcon;

    @BindView(R.id.sim_state_txt) TextView simStatusTxt;
    @BindView(R.id.sim_type_txt) TextView simTypeTxt;
    @BindView(R.id.puk_txt) TextView pukTxt;
    @BindView(R.id.sim_expiration_txt) TextView simExpirationTxt;

    @BindView(R.id.change_number_card) CardView changeNumberCard;

    @BindView(R.id.show_sim_serial_cta) Button showSimSerialCta;

    @BindView(R.id.sim_change_cta) Button changeSimCta;

    @BindView(R.id.sim_change_info_1) TextView sim_change_info_1;

    @BindView(R.id.sim_change_layout) View sim_change_layout;

    @BindView(R.id.bottom_divider_sim_change) View bottom_divider_sim_change;

    /**
     * Shown in place of any detail value that is null.
     */
    @BindString(R.string.not_available) String notAvailableString;

    private PhoneNumberDetailListener interactionListener;

    /**
     * The last details shown: set from the arguments in onCreate or by showSimDetail, and rendered
     * by initViews when not null.
     */
    private CustomerAddress simDetail;

    /**
     * The collapsed flags start true, so the first tap on a header expands it. Each animating flag
     * is true from the start callback of its icon rotation until the end callback.
     */
    private boolean pukAnimating = false;
    private boolean pukCollapsed = true;
    private boolean serialAnimating = false;
    private boolean serialCollapsed = true;
    private boolean simChangeAnimating = false;
    private boolean simChangeCollapsed = true;

    /**
     * Entry flags from newInstance. Each is cleared once initViews has opened its accordion, so a
     * later initViews on the same instance does not open it again.
     */
    private boolean comeFromSimChange = false;
    private boolean comeFromSerialNumber = false;

    /**
     * Only the start and end callbacks change pukAnimating; the serial and SIM-change listeners
     * below do the same for their own flags.
     */
    private Animator.AnimatorListener pukAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            pukAnimating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        @Override
        public void onAnimationStart(Animator animator) {
            pukAnimating = true;
        }
    };

    private Animator.AnimatorListener serialAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            serialAnimating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        @Override
        public void onAnimationStart(Animator animator) {
            serialAnimating = true;
        }
    };

    private Animator.AnimatorListener simChangeAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            simChangeAnimating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        @Override
        public void onAnimationStart(Animator animator) {
            simChangeAnimating = true;
        }
    };

    /**
     * If both flags are true, only the SIM-change accordion opens, because initViews checks that
     * flag first.
     */
    public static PhoneNumberDetailFragment newInstance(CustomerAddress simDetailModel,
                                                        boolean comeFromSimChange,
                                                        boolean comeFromSerialNumber) {
        PhoneNumberDetailFragment fragment = new PhoneNumberDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("simDetailModel", simDetailModel);
        args.putBoolean("comeFromSimChange", comeFromSimChange);
        args.putBoolean("comeFromSerialNumber", comeFromSerialNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment; its state comes
     * back through the arguments that onCreate reads.
     */
    public PhoneNumberDetailFragment() {

    }

    /**
     * Needs bound views and a non-null newSimDetail. It writes the text views directly, and any
     * getter that returns null shows notAvailableString.
     */
    public void showSimDetail(CustomerAddress newSimDetail) {
        simDetail = newSimDetail;

        // The status text comes from getStreetNumber, the type from getCity and the PUK from
        // getStreet.
        simStatusTxt.setText(simDetail.getStreetNumber() != null ? simDetail.getStreetNumber() :
                notAvailableString);
        simTypeTxt.setText(simDetail.getCity() != null ? simDetail.getCity() : notAvailableString);
        pukTxt.setText(simDetail.getStreet() != null ? simDetail.getStreet() : notAvailableString);
        String datestring;
        if (simDetail.getExpiryDate() != null) {
            datestring = TextFormatUtils.formatShortDate(simDetail.getExpiryDate());
            simExpirationTxt.setText(datestring);
        } else {

            simExpirationTxt.setText(notAvailableString);
        }
        // The change-number card appears only when isPrimary is true and is removed from the
        // layout otherwise.
        if(simDetail.isPrimary()) {
            changeNumberCard.setVisibility(View.VISIBLE);
        } else {
            changeNumberCard.setVisibility(View.GONE);
        }
    }


    /**
     * The collapsed flag picks the direction. While the PUK rotation is running, either call
     * returns without changing anything.
     */
    public void togglePukAccordion() {
        if (pukCollapsed) {
            expandPuk();
        } else {
            collapsePuk();
        }
    }

    public void toggleSerialAccordion() {
        if (serialCollapsed) {
            expandSerial();
        } else {
            collapseSerial();
        }
    }

    public void toggleSimChangeAccordion() {
        if (simChangeCollapsed) {
            expandSimChange();
        } else {
            collapseSimChange();
        }
    }

    @Override
    protected void initViews() {
        trackAdformPage("DatiSIM");

        // A null status leaves the three SIM-change views as inflated. enabled and
        // partially_enabled both show them, and partially_enabled also swaps the info text for a
        // bold-styled not-available string. Any other value hides them.
        if (ReplaceSimState.replaceSimStatus != null) {
            switch (ReplaceSimState.replaceSimStatus) {
                case enabled: {
                    sim_change_layout.setVisibility(View.VISIBLE);
                    simChangeExpandableLayout.setVisibility(View.VISIBLE);
                    bottom_divider_sim_change.setVisibility(View.VISIBLE);
                    break;
                }
                case partially_enabled: {
                    sim_change_layout.setVisibility(View.VISIBLE);
                    simChangeExpandableLayout.setVisibility(View.VISIBLE);
                    bottom_divider_sim_change.setVisibility(View.VISIBLE);
                    sim_change_info_1.setText(TextFormatUtils.styleBoldText(getContext(), getString(R.string.account_serial_info2_replace_sim_not_available)));
                    break;
                }
                default: {
                    sim_change_layout.setVisibility(View.GONE);
                    simChangeExpandableLayout.setVisibility(View.GONE);
                    bottom_divider_sim_change.setVisibility(View.GONE);
                }
            }
        }

        // Matches the 400 ms icon rotation used in expand and collapse, so the arrow and its panel
        // move together.
        pukExpandableLayout.setDuration(400);
        serialExpandableLayout.setDuration(400);
        simChangeExpandableLayout.setDuration(400);

        // Details from the arguments are rendered here, after the views exist.
        if (simDetail != null) {
            showSimDetail(simDetail);
        }

        // clicks are throttled to one per second
        RxView.clicks(changeSimCta)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> onChangeSimClick(o));

        // Same one-second throttle: taps at 0, 500 and 1100 ms forward the first and third taps.
        RxView.clicks(showSimSerialCta)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> onShowSerialClick(o));

        // Goes through the header click handler, so the other two collapse calls run too; they
        // return early here because every accordion starts collapsed.
        if (comeFromSimChange) {
            onSimChangeAccordionClick();
            comeFromSimChange = false;
        } else if (comeFromSerialNumber) {
            onSerialAccordionClick();
            comeFromSerialNumber = false;
        }
    }

    /**
     * Returns early while the rotation is running or when the panel is already closed. That makes
     * the calls from the other headers' handlers harmless when this panel is closed.
     */
    public void collapsePuk() {
        if (pukAnimating) {
            return;
        }

        if (pukCollapsed) {
            return;
        }

        // The flag is set before the animation starts, so a toggle sees the new state even before
        // the rotation ends.
        pukCollapsed = true;
        accordionIcon.animate().rotation(0.0f)
                .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(pukAnimatorListener)
                .start();
        pukExpandableLayout.collapse();
    }

    public void collapseSerial() {
        if (serialAnimating) {
            return;
        }

        if (serialCollapsed) {
            return;
        }

        serialCollapsed = true;
        serialAccordionIcon.animate().rotation(0.0f)
                .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(serialAnimatorListener)
                .start();
        serialExpandableLayout.collapse();
    }

    /**
     * Throws a RuntimeException at attach time when the host does not implement
     * PhoneNumberDetailListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PhoneNumberDetailListener) {
            interactionListener = (PhoneNumberDetailListener) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement PhoneNumberDetailInteractionListener");
        }
    }

    @OnClick(R.id.change_number_card)
    public void onChangeNumberCardView() {

        interactionListener.onChangeNumber();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key is read only if present. A missing key leaves the field default: null details,
        // false flags.
        if (getArguments() != null) {
            if (getArguments().containsKey("simDetailModel")) {
                simDetail = getArguments().getParcelable("simDetailModel");
            }
            if (getArguments().containsKey("comeFromSimChange")) {
                comeFromSimChange = getArguments().getBoolean("comeFromSimChange");
            }
            if (getArguments().containsKey("comeFromSerialNumber")) {
                comeFromSerialNumber = getArguments().getBoolean("comeFromSerialNumber");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, savedInstanceState,
                R.layout.fragment_account_phonenumberdetails);
    }

    /**
     * Example: with serial open, a PUK tap expands PUK, collapseSerial closes serial, and
     * collapseSimChange returns early because that panel is already collapsed.
     */
    @OnClick(R.id.puk_accordion_clickable)
    public void onPukAccordionClick() {
        togglePukAccordion();
        collapseSerial();
        collapseSimChange();
    }

    @OnClick(R.id.serial_accordion_clickable)
    public void onSerialAccordionClick() {
        toggleSerialAccordion();
        collapsePuk();
        collapseSimChange();
    }

    @OnClick(R.id.sim_change_accordion_clickable)
    public void onSimChangeAccordionClick() {
        toggleSimChangeAccordion();
        collapsePuk();
        collapseSerial();
    }

    public void collapseSimChange() {
        if (simChangeAnimating) {
            return;
        }

        if (simChangeCollapsed) {
            return;
        }

        simChangeCollapsed = true;
        simChangeAccordionIcon.animate().rotation(0.0f)
                .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(simChangeAnimatorListener)
                .start();
        simChangeExpandableLayout.collapse();
    }

    /**
     * Unlike collapsePuk, it does not check the collapsed flag. The toggle methods call it only
     * when the panel is collapsed.
     */
    public void expandPuk() {
        if (pukAnimating) {
            return;
        }

        pukCollapsed = false;
        // The rotation is absolute, so repeated expands keep the arrow at -180 degrees and do not
        // add to it.
        accordionIcon.animate().rotation(-180.0f)
                .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(pukAnimatorListener)
                .start();
        pukExpandableLayout.expand();
    }

    public void expandSerial() {
        if (serialAnimating) {
            return;
        }

        serialCollapsed = false;
        serialAccordionIcon.animate().rotation(-180.0f)
                .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(serialAnimatorListener)
                .start();
        serialExpandableLayout.expand();
    }

    public void expandSimChange() {
        if (simChangeAnimating) {
            return;
        }

        simChangeCollapsed = false;
        simChangeAccordionIcon.animate().rotation(-180.0f)
                .setInterpolator(new net.cachapa.expandablelayout.util.FastOutSlowInInterpolator())
                .setDuration(400)
                .setListener(simChangeAnimatorListener)
                .start();
        simChangeExpandableLayout.expand();
    }

    /**
     * Forwards a throttled serial-button tap to the host.
     */
    private void onShowSerialClick(Object therealJollyMonster) {
        interactionListener.onShowSerialNumber();
    }

    /**
     * Forwards a throttled SIM-change tap to the host.
     */
    private void onChangeSimClick(Object theOtherRealJollyMonster) {
        interactionListener.onChangeSim();
    }

    /**
     * The tracking page name for this screen, returned through the BaseFragment hook.
     */
    @Override protected String getTrackingPageName() {
        return "Lean:GestioneAccount:DettaglioSim";
    }
}
