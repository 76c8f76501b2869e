/*
 * Shows condition groups as a stack of cards. newInstance stores two flags and a copy of the
 * documents list in the arguments, and onCreate reads them back. initViews attaches a StackAdapter
 * over the documents to the SwipeStack. Each card lists its group's items as ConditionViews:
 * toggling one writes the state into the item and enables the card's text view when the group is
 * valid. Tapping that text view while the group is valid swipes the top card right. When no cards
 * remain, onStackEmpty tells the host through TermsConditionStackListener.
 */
package it.renriza.vodafonelean.accept_conditions.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ui.ConditionView;
import it.renriza.vodafonelean.data.model.ConditionGroup;
import it.renriza.vodafonelean.data.model.ConditionItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import link.fls.swipestack.SwipeStack;

public class AcceptConditionsStackFragment extends BaseFragment implements SwipeStack.SwipeStackListener {

    private static final String ARG_IS_RECHARGEABLE = "ARG_IS_RECHARGEABLE";
    private boolean isRechargeable;
    private static final String ARG_IS_MNP = "IS_MNP_ARGS";
    private boolean isMnp;
    private static final String ARG_DOCUMENTS_LIST = "DOCUMENTS_LIST_ARGS";
    /**
     * One card per group, in list order.
     */
    private List<ConditionGroup> documents;


    public static AcceptConditionsStackFragment newInstance(boolean isMnp , boolean isRechargeable, List<ConditionGroup> documents) {
        AcceptConditionsStackFragment fragment = new AcceptConditionsStackFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_MNP, isMnp);
        args.putBoolean(ARG_IS_RECHARGEABLE, isRechargeable);
        // The copy is needed because putParcelableArrayList takes an ArrayList, and it keeps later
        // changes to the caller's list out of the arguments.
        List<ConditionGroup> list = new ArrayList<>(documents);
        args.putParcelableArrayList(ARG_DOCUMENTS_LIST, (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.swipeStack)
    SwipeStack swipeStack;

    private StackAdapter adapter;

    private TermsConditionStackListener listener;


    @Override
    protected String getTrackingPageName() {
        return "Attivazione:Firme";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both flags keep their default false and documents stays null.
        if (getArguments() != null) {
            isMnp = getArguments().getBoolean(ARG_IS_MNP);
            isRechargeable = getArguments().getBoolean(ARG_IS_RECHARGEABLE);
            documents = getArguments().getParcelableArrayList(ARG_DOCUMENTS_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_accept_condition_stack);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener; any other host makes attach fail with a
        // RuntimeException.
        if(context instanceof TermsConditionStackListener)
            listener = (TermsConditionStackListener) context;
        else throw new RuntimeException(context.toString()+" must implement TermsConditionStackListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    // SETUP

    @Override
    protected void initViews() {
        adapter = new StackAdapter(documents);
        swipeStack.setAdapter(adapter);
        swipeStack.setListener(this);
        // The stack is disabled. Cards advance through swipeTopViewToRight, called from each
        // card's text view click handler.
        swipeStack.setEnabled(false);
    }

    @Override
    public void onStackEmpty() {
        // Reached after the last card leaves the stack. The listener is non-null only between
        // onAttach and onDetach.
        listener.onStackFinished();
    }

    /**
     * There is no action per swiped card; only the empty stack is reported.
     */
    @Override
    public void onViewSwipedToLeft(int position) {

    }

    @Override
    public void onViewSwipedToRight(int position) {

    }


    public interface TermsConditionStackListener {
        void onStackFinished();
    }

    public class StackAdapter extends BaseAdapter {

        /**
         * The same list object as documents, not a copy, so setChecked changes the items the
         * fragment holds.
         */
        private List<ConditionGroup> cards;

        public StackAdapter(List<ConditionGroup> list) {
            this.cards = list;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        public ConditionGroup getCard(int position) {
            return cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public Object getItem(int position) {
            return getCard(position);
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {

            // Inflates a new card only when no reusable view is passed in.
            if (contentView == null) {
                LayoutInflater li = getActivity().getLayoutInflater();
                contentView = li.inflate(R.layout.swipestack_card, parent, false);
            }
            // Declared final so the click and check listeners below can capture it.
            final ConditionGroup conditionGroup = cards.get(position);

            final TextView textView = (TextView) contentView.findViewById(R.id.accept_condition_textview);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while the group is not valid does nothing, so the card stays on top.
                    if (conditionGroup.isValid())
                        swipeStack.swipeTopViewToRight();
                }
            });

            ViewGroup linearLayout = (ViewGroup) contentView.findViewById(R.id.layout_condition_container);

            List<ConditionView> views = new LinkedList<>();
            // Adds one ConditionView per item to the container, in getItems order.
            for (final ConditionItem item : conditionGroup.getItems()) {

                ConditionView conditionView = new ConditionView(getActivity(), item.getTitle(), item.getDescription(), false);
                views.add(conditionView);
                conditionView.setListener(new ConditionView.ConditionViewListener() {
                    @Override
                    public void onCheckedChange(boolean checked) {
                        // The checked state is stored in the item first, so isValid sees it before
                        // the text view is enabled or disabled.
                        item.setChecked(checked);
                        textView.setEnabled(conditionGroup.isValid());
                    }
                });
                linearLayout.addView(conditionView);
            }

            return contentView;
        }

    }

}
