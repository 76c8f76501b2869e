/*
 * RecyclerView adapter that shows one row per PushMessageBean, with its title and body, and sends
 * taps on the row container to the listener given through setListener. UPS_WHITE_LIST and
 * STICKER_COUNTDOWN rows get a JSON-extracted body and the icon_clessidra background; all other
 * rows get the icon background the layout had.
 */
package it.renriza.vodafonelean.notification_center.adapter;

import com.jakewharton.rxbinding2.view.RxView;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.data.tutorial.NotificationEnum;
import it.renriza.vodafonelean.util.TextUtils2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    private List<PushMessageBean> notifications;
    private OnNotificationClickListener listener;

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        if (notifications != null)
            return notifications.size();
        else
            return 0;
    }

    public interface OnNotificationClickListener {
        public void onNotificationClick(PushMessageBean item);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(butterknife.R.id.title)
        public TextView title;

        @BindView(R.id.description)
        public TextView description;

        @BindView(R.id.container)
        public View container;

        @BindView(R.id.image_alert)
        public ImageView icon;

        /**
         * Kept from the inflated layout so that onBindViewHolder can restore it on rows that are
         * not of the two special typologies.
         */
        private Drawable defaultIconBackground;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultIconBackground = icon.getBackground();
        }
    }


    public NotificationAdapter(List<PushMessageBean> notifications) {
        this.notifications = notifications;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title.setText(notifications.get(position).getTitle());
        String body = notifications.get(position).getBody();
        // Typology is compared ignoring case against the two enum names.
        if (notifications.get(position).getTypology().equalsIgnoreCase(NotificationEnum.UPS_WHITE_LIST.toString()) ||
                notifications.get(position).getTypology().equalsIgnoreCase(NotificationEnum.STICKER_COUNTDOWN.toString())) {
           body = TextUtils2.Companion.extractJsonField(notifications.get(position).getBody(),false);
           holder.icon.setBackgroundResource(R.drawable.icon_clessidra);
        } else {
           // Holders are recycled, so without this reset a row reused from a special typology
           // would keep the icon_clessidra background.
           holder.icon.setBackground(holder.defaultIconBackground);
        }
        holder.description.setText(body);

        RxView.clicks(holder.container)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS) // discard double tap
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The listener is read at tap time, so setListener may be called after
                        // rows are bound; the position is the one captured when the row was bound.
                        listener.onNotificationClick(notifications.get(position));
                    }
                });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    public void setListener(OnNotificationClickListener listener) {
        this.listener = listener;
    }


}
