/*
 * Shows an invite screen for a recharge target passed in through the fragment arguments, and
 * reports an invite tap to its host activity. The target is read from the Bundle in onCreate,
 * shown by initViews, and handed to the host when the invite view is clicked. The host is captured
 * in onAttach and must implement Listener. It is released in onDetach, so the click path relies on
 * the fragment being attached.
 */
package it.renriza.vodafonelean.recharge.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.recharge.RechargeTarget;
import it.renriza.vodafonelean.util.TextFormatUtils;

public class RechargeInviteFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the target and onCreate reads it back.
     */
    private static final String ARG_CONTACT = "ARG_CONTACT";

    @BindView(R.id.title_name)
    TextView nameTitle;
    @BindView(R.id.name_label)
    TextView nameLabel;
    @BindView(R.id.ho_logo)
    ImageView hoText;

    private RechargeTarget contact;
    private Listener listener;

    /**
     * Puts the target in the arguments rather than a field, so it can be read again in onCreate
     * when the fragment is recreated.
     */
    public static RechargeInviteFragment newInstance(RechargeTarget contact) {

        RechargeInviteFragment fragment = new RechargeInviteFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CONTACT, contact);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills both name views with the same text, preferring the primary value, then the formatted
     * fallback, then the raw fallback. For example, with an empty primary value and a fallback
     * whose formatted form is non-empty, both views show that formatted form. Nothing is set when
     * no target was passed.
     */
    @Override
    protected void initViews() {
        if(contact != null){
            String phone = TextFormatUtils.formatPhoneSpaced(contact.getFallbackValue());
            if(contact.getPrimaryValue() != null && !contact.getPrimaryValue().isEmpty()){
                nameTitle.setText(contact.getPrimaryValue());
                nameLabel.setText(contact.getPrimaryValue());
            } else if(phone != null && !phone.isEmpty()){
                nameTitle.setText(phone);
                nameLabel.setText(phone);
            } else {
                nameTitle.setText(contact.getFallbackValue());
                nameLabel.setText(contact.getFallbackValue());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement Listener, since onInviteClick calls it
        // without a check.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(
                context.toString() + " must implement RechargeInviteFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // contact stays null if no target was stored, and initViews then leaves the views
            // unchanged.
            contact = getArguments().getParcelable(ARG_CONTACT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState,
            R.layout.fragment_recharge_invite);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host so the detached fragment does not keep it.
        listener = null;
    }

    @OnClick(R.id.invite)
    public void onInviteClick(){
        listener.onInvite(contact);
    }

    public interface Listener {
        void onInvite(RechargeTarget contact);
    }
}
