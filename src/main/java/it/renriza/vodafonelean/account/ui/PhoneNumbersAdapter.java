/*
 * Shows a list of PhoneAccount entries as rows of spaced, formatted phone numbers, and reports a
 * tapped row's account to one listener. onCreateViewHolder inflates a row. The view holder binds
 * the row's text view, remembers the row's original background and subscribes to throttled clicks.
 * onBindViewHolder chooses the background and sets the text. The list is stored as given and read
 * on every bind and click. If no listener has been set when a row is tapped, the tap is ignored.
 */
package it.renriza.vodafonelean.account.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class PhoneNumbersAdapter extends  RecyclerView.Adapter<PhoneNumbersAdapter.PhoneNumberViewHolder> {

    private Context context;
    private List<PhoneAccount> phoneNumbers;
    private OnPhoneNumberClickListener listener;


    public PhoneNumbersAdapter(Context context, List<PhoneAccount> phoneNumbers) {
        this.context = context;
        this.phoneNumbers = phoneNumbers;
    }



    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return phoneNumbers != null ? phoneNumbers.size(): 0;
    }



    @Override
    public void onBindViewHolder(PhoneNumberViewHolder viewHolder, int position) {

        // The position comes from the holder rather than the position parameter. Row 0 gets the
        // grey background with rounded top corners.
        if (viewHolder.getAdapterPosition() == 0){
            viewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable
                    .background_grey_corner_top));
        }
        else if (phoneNumbers.size() == 1){
            viewHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable
                    .background_grey_corner_top));
        }
        else {
            // Restoring the remembered default is needed because a holder that once showed row 0
            // can be recycled for another row and would otherwise keep the rounded top background.
            viewHolder.itemView.setBackground(viewHolder.defaultBackground);
        }

        PhoneAccount account = phoneNumbers.get(viewHolder.getAdapterPosition());
        viewHolder.phoneNumber.setText(TextFormatUtils.formatPhoneSpaced(account.getPhoneNumber()));
    }



    @Override
    public PhoneNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.recyclerview_item_phonenumber, parent, false);
        return new PhoneNumberViewHolder(itemView);
    }


    /**
     * The listener can be replaced or set to null at any time; the click handler checks it on
     * every tap.
     */
    public void setOnPhoneNumberClickListener(OnPhoneNumberClickListener listener){
        this.listener = listener;
    }




    class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.phone_number_txt) TextView phoneNumber;
        /**
         * Captured once from the inflated layout, before any bind changes it, so it can be
         * restored on recycled rows.
         */
        Drawable defaultBackground;

        public PhoneNumberViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultBackground = itemView.getBackground();

            // Row clicks, rate-limited to one per second
            RxView.clicks(itemView)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
               .subscribe(new Consumer<Object>(){
                   @Override
                   public void accept(Object o) {
                       // A tap can arrive while the holder is not bound to an adapter position,
                       // for example during removal. In that case getAdapterPosition returns
                       // NO_POSITION and the tap is dropped rather than indexing the list with -1.
                       int position = getAdapterPosition();
                       if (listener != null && position != RecyclerView.NO_POSITION){
                           PhoneAccount selectedNumber = phoneNumbers.get(position);
                           listener.onPhoneNumberClick(selectedNumber);
                       }
                   }
               });
        }
    }


    /**
     * The callback receives the PhoneAccount object from the adapter's list at the tapped
     * position.
     */
    public interface OnPhoneNumberClickListener{
        void onPhoneNumberClick(PhoneAccount selectedNumber);
    }



}
