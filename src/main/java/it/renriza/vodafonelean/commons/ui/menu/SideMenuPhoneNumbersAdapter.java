/*
 * RecyclerView adapter that lists phone accounts, one formatted number per row. It keeps the list
 * passed in by reference, and updatePhoneNumbers replaces that list's contents in place, so the
 * list must be mutable. Each row holder subscribes to its own clicks when it is created, throttled
 * to one per second. It reports the holder's current adapter position to the single item click
 * listener.
 */
package it.renriza.vodafonelean.commons.ui.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SideMenuPhoneNumbersAdapter extends RecyclerView.Adapter<SideMenuPhoneNumbersAdapter.PhoneNumberViewHolder> {

    private List<PhoneAccount> phoneNumbers;
    private OnItemClickListener itemClickListener;

    public SideMenuPhoneNumbersAdapter(List<PhoneAccount> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return phoneNumbers != null ? phoneNumbers.size() : 0;
    }

    @Override
    public void onBindViewHolder(PhoneNumberViewHolder holder, int position) {
        // Uses the holder's adapter position rather than the position argument.
        PhoneAccount phoneAccount = this.phoneNumbers.get(holder.getAdapterPosition());
        holder.phoneNumber.setText(TextFormatUtils.formatPhoneSpaced(phoneAccount.getPhoneNumber()));
    }

    @Override
    public PhoneNumberViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerview_item_sidemenu_phonenumber, viewGroup, false);

        return new PhoneNumberViewHolder(view);
    }

    /**
     * Receives the clicked row's adapter position.
     */
    public interface OnItemClickListener{

        public void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void updatePhoneNumbers(List<PhoneAccount> newPhoneNumbers) {
        // The list is cleared before addAll, so passing this adapter's own list would leave it
        // empty.
        this.phoneNumbers.clear();
        this.phoneNumbers.addAll(newPhoneNumbers);
        // A full refresh; no per-item change events are sent.
        notifyDataSetChanged();
    }

    /**
     * A non-static inner class, so the click handler reads the adapter's itemClickListener when
     * the click happens. A listener set after rows exist still gets the clicks.
     */
    class PhoneNumberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.phone_number_txt)
        TextView phoneNumber;

        public PhoneNumberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Subscribing here, not in onBindViewHolder, gives each holder one subscription
            // however many times it is rebound.
            com.jakewharton.rxbinding2.view.RxView.clicks(itemView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
