/*
 * Lists the given phone accounts and reports the one the user taps. newInstance stores the list in
 * the arguments, onCreateView reads it into phoneNumbers, and initViews gives it to a RecyclerView
 * adapter whose rows call back to the host activity through PhoneNumberSelectListener. The
 * listener is set in onAttach, which throws if the host does not implement it, and the inner
 * adapter reaches it through the enclosing fragment.
 */
package it.renriza.vodafonelean.mnp_after.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.account.PhoneAccount;

import java.util.ArrayList;

public class MnpSelectPhoneNumberFragment extends BaseFragment {
    private PhoneNumberSelectListener listener;

    /**
     * Read from the arguments that newInstance fills, so a fragment the system recreates lists
     * the lines again.
     */
    private ArrayList<PhoneAccount> phoneNumbers = new ArrayList<>();

    @BindView(R.id.recycler_view_numbers)
    RecyclerView listNumbers;

    public interface PhoneNumberSelectListener {
        void onPhoneNumberSelected(PhoneAccount numberDetail);
    }

    public static MnpSelectPhoneNumberFragment newInstance(ArrayList<PhoneAccount> phoneNumbers) {
        Bundle args = new Bundle();
        MnpSelectPhoneNumberFragment fragment = new MnpSelectPhoneNumberFragment();
        // The list is kept in the Bundle, which the system hands back when it recreates the
        // fragment.
        args.putParcelableArrayList("LIST_NUMBERS", phoneNumbers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // The adapter is given this same list object, not a copy.
        MnpSelectPhoneNumberFragment.PhoneNumberAdapter phoneNumberAdapter = new MnpSelectPhoneNumberFragment.PhoneNumberAdapter(this.phoneNumbers);
        this.listNumbers.setAdapter(phoneNumberAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof MnpSelectPhoneNumberFragment.PhoneNumberSelectListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement MnpSelectPhoneNumberListener");
        }
        listener = (MnpSelectPhoneNumberFragment.PhoneNumberSelectListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Replaces the empty default each time the view is created; it relies on the arguments
        // that newInstance sets.
        phoneNumbers = getArguments().getParcelableArrayList("LIST_NUMBERS");
        return super.inflateAndBind(inflater, container, savedInstanceState,
                R.layout.fragment_mnp_select_phone_number);
    }

    /**
     * An inner, non-static class, so onItemClick can reach the fragment's listener.
     */
    public class PhoneNumberAdapter extends RecyclerView.Adapter<MnpSelectPhoneNumberFragment.PhoneNumberAdapter.PhoneNumberViewHolder> {
        private ArrayList<PhoneAccount> phoneNumbers;

        private void onItemClick(int position, View v) {
            // Takes the account at the position captured when the row was bound and passes it to
            // the host.
            listener.onPhoneNumberSelected(this.phoneNumbers.get(position));
        }

        public PhoneNumberAdapter(ArrayList<PhoneAccount> phoneNumbers) {
            this.phoneNumbers = phoneNumbers;
        }

        @Override
        public MnpSelectPhoneNumberFragment.PhoneNumberAdapter.PhoneNumberViewHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.mnp_phone_number_item, parent, false);
            return new MnpSelectPhoneNumberFragment.PhoneNumberAdapter.PhoneNumberViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(MnpSelectPhoneNumberFragment.PhoneNumberAdapter.PhoneNumberViewHolder holder, int position) {
            // A null entry gets no number text, while its row still receives a click listener
            // below.
            if (this.phoneNumbers.get(position) != null) {
                holder.numberView.setText(this.phoneNumbers.get(position).getPhoneNumber());
            }
            // The listener is set again on every bind, so a recycled row reports the position it
            // now shows.
            holder.containerView.setOnClickListener(v -> onItemClick(position, v));

        }

        @Override
        public int getItemCount() {
            // Row count follows the list; an empty list shows no rows.
            return phoneNumbers.size();
        }

        /**
         * Finds the number text and the clickable container once per row view, so each bind skips
         * the view-tree search.
         */
        public class PhoneNumberViewHolder extends RecyclerView.ViewHolder {
            final TextView numberView;
            final ConstraintLayout containerView;

            public PhoneNumberViewHolder(View itemView) {
                super(itemView);
                this.numberView = (TextView) itemView.findViewById(R.id.number_detail);
                this.containerView = (ConstraintLayout) itemView.findViewById(R.id.container_item);
            }
        }
    }
}
