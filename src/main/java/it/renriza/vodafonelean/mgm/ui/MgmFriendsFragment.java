/*
 * Shows the list of invited friends carried in a campaign model, which arrives as a parcelable
 * fragment argument, and offers an invite button. Clicks on that button are throttled, tracked
 * through the hosting BaseActivity and then passed to the host through FriendsFragmentListener.
 * The host must implement that listener by onAttach, and the reference is dropped again on detach.
 * A back-press callback pops the navigation back stack; it is registered in onStart and removed in
 * onStop or after it runs once. The NavController it uses is looked up in onCreate, before onStart
 * can register the callback.
 */
package it.renriza.vodafonelean.mgm.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CommonsListener;
import it.renriza.vodafonelean.data.mgm.MgmCanInviteEnum;
import it.renriza.vodafonelean.mgm.MgmActivity;
import it.renriza.vodafonelean.mgm.adapter.FriendsDetailsAdapter;
import it.renriza.vodafonelean.mgm.models.MgmCampaignDetailAndCounterModel;
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility;
import it.renriza.vodafonelean.util.PriceFormatter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MgmFriendsFragment extends BaseFragment implements CommonsListener {
    private FriendsFragmentListener listener;
    private MgmCampaignDetailAndCounterModel campaignModel;
    private NavController navController;

    @BindView(R.id.button_invita)
    Button inviteButton;
    @BindView(R.id.friends_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.friends_title)
    TextView friendsTitle;

    /**
     * Created enabled. On back it pops the NavController stack and unregisters itself, so later
     * back presses are not handled here until onStart adds it again.
     */
    private OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            navController.popBackStack();
            backPressedCallback.remove();
        }
    };

    @SuppressLint("CheckResult")
    private void setupInviteButton() {
        // throttleFirst lets the first click through and drops any further clicks for the next
        // 1000 ms, so a double tap invites once. The cast to BaseActivity assumes the host extends
        // it. The listener is notified after tracking whether or not an activity was attached.
        RxView.clicks(inviteButton).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (getActivity() != null) {
                    HashMap<String, Object> params = new HashMap<>();

                    // The campaign tag goes into the event parameters only when it is non-empty;
                    // otherwise the map is sent empty.
                    if (!SingletonRibbonUtility.getInstance().getIcmp().isEmpty())
                        params.put("icmp", SingletonRibbonUtility.getInstance().getIcmp());

                    ((BaseActivity) getActivity()).trackEvent(new Pair<>("Lean:TantiAmici:ListaAmici:Condividi", params));
                }

                listener.onInviteClicked();
            }
        });
    }

    /**
     * Screen-view name and parameters that the base fragment uses for tracking, with the same
     * optional icmp entry as the share event.
     */
    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        HashMap<String, Object> params = new HashMap<>();

        if (!SingletonRibbonUtility.getInstance().getIcmp().isEmpty())
            params.put("icmp", SingletonRibbonUtility.getInstance().getIcmp());

        return new Pair<>("Lean:TantiAmici:Vantaggi:ListaAmici", params);
    }

    @Override
    protected void initViews() {
        setupInviteButton();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        friendsTitle.setText(PriceFormatter.format(getContext(), getString(R.string.mgm_invited_friends)));

        // The list and the invite check both depend on the model that onCreate read from the
        // arguments. Without it, only the title and layout manager are set and the button keeps
        // its default state.
        if (campaignModel != null) {
            FriendsDetailsAdapter adapter = new FriendsDetailsAdapter(getContext(), campaignModel.getMgmCounterModel().getFriendDetails());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // Only the explicit cannot-invite value disables the button, and any other value
            // leaves it active. The context check is there because ContextCompat.getColor needs a
            // context.
            if (campaignModel.getMgmCounterModel().getCanInvite() == MgmCanInviteEnum.MGM_CAN_INVITE_NO && getContext() != null) {
                // Clickable, focusable and enabled are all cleared so the button ignores taps and
                // keyboard focus. Its text is forced white afterwards.
                inviteButton.setClickable(false);
                inviteButton.setFocusable(false);
                inviteButton.setEnabled(false);

                inviteButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        }
    }

    // -------------
    // Childfragment methods
    // -------------
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A host that does not implement the listener fails right at attach, instead of failing
        // later on the first click.
        if (context instanceof MgmFriendsFragment.FriendsFragmentListener) {
            listener = (MgmFriendsFragment.FriendsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement MgmFriendsFragmentListeners");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The key has to match the one the sender used. With no arguments, or a missing key,
            // campaignModel stays null.
            campaignModel = (MgmCampaignDetailAndCounterModel) getArguments().getParcelable("arg_mgm_campain_detail_and_counter_model");
        }

        navController = NavHostFragment.findNavController(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_mgm_friends);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the host activity reference once the fragment is no longer attached.
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // addCallback is used without a lifecycle owner, so nothing removes the callback
        // automatically; onStop does that by hand.
        requireActivity().getOnBackPressedDispatcher().addCallback(backPressedCallback);
    }

    @Override
    public void onStop() {
        // Removed before the superclass stops, so a stopped fragment never handles back presses.
        backPressedCallback.remove();
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The page title is set only when the host is MgmActivity; other hosts keep their own
        // title.
        if (getActivity() instanceof MgmActivity) {
            ((MgmActivity) getActivity()).setPageTitle(getTitleResId());
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.menu_item_mgm;
    }

    // -------------
    // Interface
    // -------------
    public interface FriendsFragmentListener {
        void onInviteClicked();
    }
}
