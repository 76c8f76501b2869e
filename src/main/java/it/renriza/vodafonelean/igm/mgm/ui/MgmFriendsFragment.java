/*
 * Shows the list of friends invited in a campaign, with an invite button whose taps are logged to
 * analytics and passed on to the host activity. The campaign data travels through the fragment
 * arguments: newInstance stores it as a Parcelable, onCreate reads it back into campaignDetail,
 * and initViews uses it to fill the RecyclerView adapter and to decide whether inviting is
 * allowed. The host must implement FriendsFragmentListener, which onAttach checks, and the
 * listener reference is held only until onDetach.
 */
package it.renriza.vodafonelean.igm.mgm.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.mgm.IgmBonusTypeEnum;
import it.renriza.vodafonelean.data.mgm.MgmCanInviteEnum;
import it.renriza.vodafonelean.igm.mgm.adapter.FriendsDetailsAdapter;
import it.renriza.vodafonelean.igm.mgm.model.MgmCampaignData;
import it.renriza.vodafonelean.ribbon.SingletonRibbonUtility;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MgmFriendsFragment extends BaseFragment implements CountProvider {

    /**
     * Callback into the host; onAttach throws unless the attaching context implements it.
     */
    public interface FriendsFragmentListener {
        void onInviteFriends();
    }

    /**
     * These three views are assigned by MgmFriendsFragment_ViewBinding from the inflated layout,
     * so they are null before binding and again after unbind.
     */
    @BindView(R.id.button_invita)
    Button inviteButton;
    @BindView(R.id.friends_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.friends_title)
    TextView friendsTitle;

    private FriendsFragmentListener listener;
    /**
     * Null when the fragment has no arguments; initViews then sets no adapter and leaves the
     * invite button in its inflated state.
     */
    private MgmCampaignData campaignDetail;

    /**
     * The Disposable returned by subscribe is not kept, so the subscription lives as long as the
     * button's click stream; the CheckResult suppression covers that ignored return value.
     */
    @SuppressLint("CheckResult")
    private void setupInviteButton() {
        // Clicks on the invite button are throttled to one per second
        RxView.clicks(inviteButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Tracking needs an attached activity, but the host callback below runs
                    // whether or not the event was logged.
                    if (getActivity() != null) {
                        HashMap<String, Object> map = new HashMap<>();
                        // The campaign id comes from the ribbon singleton; when its message is
                        // empty the event is sent with an empty map.
                        if (!SingletonRibbonUtility.getInstance().getMessage().isEmpty())
                            map.put("campaign_internal_id", SingletonRibbonUtility.getInstance().getMessage());
                        AnalyticsTracker.instance.trackViewWithData(new androidx.core.util.Pair<>("Lean:TantiAmici:ListaAmici:Condividi", map));
                    }
                    listener.onInviteFriends();
                });
    }


    /**
     * The argument key must match the one read in onCreate, or campaignDetail stays null.
     */
    public static MgmFriendsFragment newInstance(final MgmCampaignData mgmCampaignDataAndDetail) {
        MgmFriendsFragment fragment = new MgmFriendsFragment();

        Bundle args = new Bundle();
        args.putParcelable("arg_mgm_campaign_detail_and_counter_model", mgmCampaignDataAndDetail);
        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Page-view tracking uses the same campaign id rule as the share tap but a different page
     * name.
     */
    @Override
    protected androidx.core.util.Pair<String, Map<String, Object>> getTrackingMap() {
        HashMap<String, Object> map = new HashMap<>();
        if (!SingletonRibbonUtility.getInstance().getMessage().isEmpty())
            map.put("campaign_internal_id", SingletonRibbonUtility.getInstance().getMessage());
        return new androidx.core.util.Pair<>("Lean:TantiAmici:Vantaggi:ListaAmici", map);
    }


    @Override
    protected void initViews() {
        setupInviteButton();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        friendsTitle.setText(TextFormatUtils.styleBoldText(getContext(), getString(R.string.mgm_invited_friends)));

        if (campaignDetail != null) {
            // The last argument is true only when the config's bonus map has a non-null entry
            // under the INVITING_MNP name; a non-null campaignDetail must also carry a non-null
            // counter and config, since both are dereferenced here.
            FriendsDetailsAdapter friendsDetailsAdapter = new FriendsDetailsAdapter(getContext(), campaignDetail.getCounter().getFriends(), campaignDetail.getConfig().getBonuses().get(IgmBonusTypeEnum.INVITING_MNP.toString()) != null);
            recyclerView.setAdapter(friendsDetailsAdapter);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // When invites are not allowed the button is made unclickable, unfocusable and
            // disabled; the context check guards the color lookup.
            if (campaignDetail.getCounter().getCanInvite() == MgmCanInviteEnum.MGM_CAN_INVITE_NO && getContext() != null) {
                inviteButton.setClickable(false);
                inviteButton.setFocusable(false);
                inviteButton.setEnabled(false);
                inviteButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        }
    }


    //region ====== LIFECYCLE METHODS ======

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException if the host does not implement the callback
        // interface.
        if (context instanceof FriendsFragmentListener)
            listener = (FriendsFragmentListener) context;
        else
            throw new RuntimeException(context.toString()
                    + " must implement MgmFriendsFragmentListeners");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            campaignDetail = getArguments().getParcelable("arg_mgm_campaign_detail_and_counter_model");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_mgm_friends);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment does not keep the activity after detaching.
        listener = null;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    //endregion


    @Override
    public int getTitleRes() {
        return R.string.menu_item_mgm;
    }
}
