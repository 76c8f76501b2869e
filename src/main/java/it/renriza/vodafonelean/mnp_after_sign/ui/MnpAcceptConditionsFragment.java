/*
 * Shows the conditions to accept as a stack of cards and tells the host activity when every card
 * is gone. onCreate reads the credit-transfer flag and the ServiceCodes from the arguments.
 * initViews turns them into two PortabilityRequest cards and hands those to a SwipeStack through
 * ConditionsAdapter. On each card, the accept button removes the card only when
 * request.allAccepted() is true, and the check state of the credit-transfer item is copied into
 * creditTransferChecked. When the last card leaves, onStackEmpty passes an MnpStatus and that flag
 * to the ConditionsListener that the host activity must implement.
 */
package it.renriza.vodafonelean.mnp_after_sign.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ui.TermsStackItem;
import it.renriza.vodafonelean.commons.ui.TinderStackItem;
import it.renriza.vodafonelean.condition.model.PortabilityItem;
import it.renriza.vodafonelean.condition.model.PortabilityRequest;
import it.renriza.vodafonelean.data.mnp_after.MnpStatus;
import it.renriza.vodafonelean.data.mnp_after.ServiceCodes;
import it.renriza.vodafonelean.data.source.consent.OfferSessionState;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import link.fls.swipestack.SwipeStack;

public class MnpAcceptConditionsFragment extends BaseFragment implements SwipeStack.SwipeStackListener {

    @BindView(R.id.swipeStack)
    SwipeStack swipeStack;

    @BindDrawable(R.drawable.check_card)
    Drawable unchecked;

    @BindDrawable(R.drawable.check_true_card)
    Drawable checked;

    /**
     * Holds the cards in stack order, contract card first and number card second; it has exactly
     * two entries once buildConditions has run.
     */
    private List<PortabilityRequest> conditions;
    private ConditionsAdapter conditionsAdapter;

    private static final String ARG_HAS_CREDIT_TRANSFER = "ARG_HAS_CREDIT_TRANSFER";
    private static final String ARG_CONDITIONS = "ARG_CONDITIONS";

    private ConditionsListener listener;
    /**
     * Set in onCreate from ARG_CONDITIONS. It supplies the card texts and the number that
     * onStackEmpty reports.
     */
    private ServiceCodes conditionsData;
    private boolean hasCreditTransfer;
    /**
     * Mirrors the check box of the CREDIT_TRANSFER item. It stays false when hasCreditTransfer is
     * false, because that item is then never built.
     */
    private boolean creditTransferChecked = false;
    private MnpStatus signedConditions;

    /**
     * Builds two cards. The first holds one contract item described by getName(). The second holds
     * the number item described by getCode(), plus a CREDIT_TRANSFER item described by getLabel()
     * only when hasCreditTransfer is true. withCount receives a string resource id, which getView
     * later turns into text. Needs conditionsData, so it must run after onCreate.
     */
    private void buildConditions() {
        conditions = new ArrayList<>();

        PortabilityRequest contractRequest = new PortabilityRequest();
        PortabilityItem.PortabilityItemBuilder contractBuilder = new PortabilityItem.PortabilityItemBuilder();
        contractBuilder.withCount(R.string.mnp_fea_contract);
        contractBuilder.withDescription(conditionsData.getName());
        PortabilityItem contractItem = contractBuilder.build();
        contractRequest.getItems().add(contractItem);
        conditions.add(contractRequest);

        PortabilityRequest numberRequest = new PortabilityRequest();
        PortabilityItem.PortabilityItemBuilder numberBuilder = new PortabilityItem.PortabilityItemBuilder();
        numberBuilder.withCount(R.string.mnp_fea_transfer_number);
        numberBuilder.withDescription(conditionsData.getCode());

        PortabilityItem numberItem = numberBuilder.build();
        numberRequest.getItems().add(numberItem);


        if (hasCreditTransfer) {
            PortabilityItem.PortabilityItemBuilder creditTransferBuilder = new PortabilityItem.PortabilityItemBuilder();
            // getView compares against this code to route the item's check state into
            // creditTransferChecked.
            creditTransferBuilder.withCode("CREDIT_TRANSFER");
            creditTransferBuilder.withCount(R.string.mnp_fea_credit_transfer);
            creditTransferBuilder.withDescription(conditionsData.getLabel());
            creditTransferBuilder.withAccepted(true);
            PortabilityItem creditTransferItem = creditTransferBuilder.build();
            numberRequest.getItems().add(creditTransferItem);
        }
        conditions.add(numberRequest);
    }


    /**
     * Puts both values in the argument bundle, so onCreate can read them back even after the
     * fragment is recreated; ServiceCodes must be Parcelable for putParcelable.
     */
    public static MnpAcceptConditionsFragment newInstance(boolean hasCreditTransfer, ServiceCodes conditionsData) {
        MnpAcceptConditionsFragment fragment = new MnpAcceptConditionsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_HAS_CREDIT_TRANSFER, hasCreditTransfer);
        args.putParcelable(ARG_CONDITIONS, conditionsData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after the last card leaves the stack. The number set on MnpStatus is getName(), the
     * same value the contract card shows.
     */
    @Override
    public void onStackEmpty() {
        signedConditions = new MnpStatus();
        signedConditions.setNumber(conditionsData.getName());
        listener.onConditionsAccepted(signedConditions, creditTransferChecked);
    }

    /**
     * Order matters: the list must exist before the adapter wraps it, and setting the listener is
     * what lets onStackEmpty run. The stack is disabled once set up, and cards are removed from
     * code through swipeTopViewToLeft in each card's accept button.
     */
    @Override
    protected void initViews() {
        buildConditions();
        conditionsAdapter = new ConditionsAdapter(conditions);
        swipeStack.setAdapter(conditionsAdapter);
        swipeStack.setListener(this);
        swipeStack.setEnabled(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once if the host does not implement ConditionsListener, since onStackEmpty
        // calls the listener without a null check.
        if (context instanceof ConditionsListener) {
            listener = (ConditionsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement TermsConditionStackListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hasCreditTransfer = getArguments().getBoolean(ARG_HAS_CREDIT_TRANSFER);
            conditionsData = getArguments().getParcelable(ARG_CONDITIONS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_mnp_accept_condition);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to the activity.
        listener = null;
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:MnpPostumaFirme";
    }

    @Override
    public void onViewSwipedToLeft(int position) {
    }

    @Override
    public void onViewSwipedToRight(int position) {
    }

    /**
     * Serves one card per PortabilityRequest; the item id of each card is its position.
     */
    public class ConditionsAdapter extends BaseAdapter {
        private List<PortabilityRequest> conditions;

        public ConditionsAdapter(List<PortabilityRequest> conditions) {
            this.conditions = conditions;
        }

        @Override
        public PortabilityRequest getItem(int position) {
            return conditions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return conditions.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates a card only when SwipeStack has no view to pass back for reuse.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.swipestack_card, parent, false);
            }
            PortabilityRequest request = conditions.get(position);


            TextView btn = convertView.findViewById(R.id.accept_condition_textview);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is ignored until every item of this card is accepted. Only then is
                    // the shared session flag set and the top card swiped left.
                    if (request.allAccepted()) {
                        OfferSessionState.getInstance().setTutorialShown(true);
                        swipeStack.swipeTopViewToLeft();
                    }
                }
            });
            ViewGroup conditionContainer = convertView.findViewById(R.id.layout_condition_container);
            List<TermsStackItem> termItems = new LinkedList<>();

            // Adds one TermsStackItem per item, unchecked at first. Each check change stores the
            // item's ready state and re-evaluates the button through allAccepted. On a number card
            // with two items, the button's state is recomputed from both items every time either
            // box changes.
            for (final PortabilityItem item : request.getItems()) {
                // getCount holds the string resource id set with withCount, so it is resolved to
                // text here.
                final String label = getResources().getString((item.getCount()));
                TermsStackItem stackItem = new TermsStackItem(getActivity(), label, item.getDescription(), false);
                termItems.add(stackItem);
                stackItem.setListener(new TinderStackItem.CheckedListener() {
                    @Override
                    public void onChecked(boolean isChecked) {
                            item.setReady(isChecked);
                            btn.setEnabled(request.allAccepted());
                            // The null check comes first because only the credit-transfer item is
                            // built with a code.
                            if (item.getCode() != null && item.getCode().equals("CREDIT_TRANSFER"))
                                creditTransferChecked = isChecked;

                    }
                });

                conditionContainer.addView(stackItem);
            }
            return convertView;
        }

    }


    /**
     * Implemented by the host activity. Its second argument carries creditTransferChecked: whether
     * the user ticked the credit-transfer item, not merely whether it was offered.
     */
    public interface ConditionsListener {
        void onConditionsAccepted(MnpStatus signed, boolean hasCreditTransfer);
    }

}
