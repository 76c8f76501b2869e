/*
 * Defines a side-menu row with a title, an enum identifying it, an enabled flag and a colour for
 * its disabled state. createViewHolder inflates the row layout, and the holder subscribes to title
 * taps when it is created and forwards them to the adapter's selectItemAt. bindViewHolder then
 * applies the item's state to a holder, which may be a recycled one last bound to another row.
 */
package it.renriza.vodafonelean.commons.ui.menu;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.SideMenuItemEnum;

import java.util.concurrent.TimeUnit;

public class SimpleMenuItem extends MenuItem<SimpleMenuItem.SimpleMenuItemViewHolder> {

    public SideMenuItemEnum itemEnum;
    private String title;
    private int textColor;
    private boolean enabled;
    private int iconResId;

    /**
     * The colour is applied to the title only while the item is disabled; enabled rows are drawn
     * in white.
     */
    public SimpleMenuItem(SideMenuItemEnum itemEnum,String title, boolean enabled, int color) {
        this.itemEnum=itemEnum;
        this.title = title;
        this.enabled = enabled;
        this.textColor = color;
    }


    public SideMenuItemEnum getItemEnum() {
        return itemEnum;
    }

    public void bindViewHolder(SimpleMenuItemViewHolder holder) {

        // A disabled row drops its tap listener, while an enabled row subscribes again only if no
        // listener is attached, so a holder that still has one does not get a second subscription.
        if (!enabled) {
            holder.titleView.setTextColor(textColor);
            holder.titleView.setOnClickListener(null);
        }else{
            holder.titleView.setTextColor(Color.WHITE);
            if (!holder.titleView.hasOnClickListeners()) holder.listenToTitle(); // a view a disabled row had
        }

        if (!holder.titleView.getText().equals(title)) holder.titleView.setText(title);

        // INVISIBLE rather than GONE keeps the marker's space in the layout.
        holder.selectedIcon.setVisibility(isSelected() ? View.VISIBLE : View.INVISIBLE);

        if (iconResId!=-1) holder.titleView.setCompoundDrawablesWithIntrinsicBounds(iconResId,0,0,0);
    }

    @Override
    public SimpleMenuItemViewHolder createViewHolder(ViewGroup parent) {
        View preferRender = LayoutInflater.from(parent.getContext()).inflate(R.layout.sidemenu_simple_item, parent, false);
        return new SimpleMenuItemViewHolder(preferRender);
    }

    static class SimpleMenuItemViewHolder extends MenuAdapter.MenuViewHolder {

        private ImageView selectedIcon;
        private TextView titleView;

        @SuppressLint("CheckResult")
        public SimpleMenuItemViewHolder(View v) {
            super(v);
            ImageView notification = v.findViewById(R.id.sidemenu_notification);
            selectedIcon = v.findViewById(R.id.sidemenu_selected);
            titleView = v.findViewById(R.id.sidemenu_title);
            listenToTitle();
        }

        @SuppressLint("CheckResult")
        void listenToTitle() {
            // Title clicks, at most one per second, select this item
            com.jakewharton.rxbinding2.view.RxView.clicks(titleView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            // getAdapter is set by onCreateViewHolder after this constructor
                            // returns, and the flag and position are read when the tap happens, so
                            // both reflect the adapter's state at that moment.
                            if (getAdapter().isItemClickEnabled()) {
                                getAdapter().selectItemAt(getAdapterPosition());
                            }
                        }
                    });
        }
    }
}
