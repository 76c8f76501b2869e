/*
 * Renders service offers as rows, each with a title, a description, an on/off switch and a nested
 * list of its child offers. Each nested list is built with a fresh instance of this same adapter.
 * setOffers splits a flat list: offers without a parent become rows, and the whole list is kept so
 * each bind can pick the children whose parent id matches the row's offer id. The switch reflects
 * the offer's active, pending and failed states, and user toggles go to the shared
 * SwitchChangeListener. An offer's label is used as its row's background colour and is written
 * back during binding.
 */
package it.renriza.vodafonelean.active_offer.ui.setting_services;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.offer.ProductInfo;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class SettingServicesAdapter extends RecyclerView.Adapter<SettingServicesAdapter.SettingServicesViewHolder> {
    
    private Context context;
    private List<ProductInfo> items;
    private SwitchChangeListener changeListener;
    /**
     * The full flat list, children included, searched on each bind for a row's sub-offers. It
     * stays empty in nested adapters, so their rows get no further nesting.
     */
    private List<ProductInfo> offers;
    /**
     * Holds only the nested adapter built by the latest bind; earlier ones stay attached to their
     * own rows.
     */
    private SettingServicesAdapter subsectionAdapter;
    @BindDrawable(R.drawable.select_on)
    Drawable switchOnDrawable;
    @BindDrawable(R.drawable.toggle_x)
    Drawable switchOffDrawable;
    
    public SettingServicesAdapter(Context ctx) {
        context = ctx;
        items = new LinkedList<>();
        offers = new LinkedList<>();
    }

    public void setListener (SwitchChangeListener listener) {
        this.changeListener = listener;
    }

    private void setSwitchChecked (SwitchButton switchButton, boolean checked) {
        if (checked) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
    }

    /**
     * Picks the thumb image for the given state; the drawable is loaded from resources on every
     * call.
     */
    private void setSwitchThumb (SwitchButton switchButton, boolean checked) {
        if (checked) {
            switchButton.setThumbDrawable(context.getResources().getDrawable(R.drawable.select_on));
        } else {
            switchButton.setThumbDrawable(context.getResources().getDrawable(R.drawable.toggle_x));
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size(): 0;
    }

    /**
     * Returns the live list, so callers see toggled selections and later additions.
     */
    public List<ProductInfo> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(SettingServicesViewHolder holder, int position) {
        // Reads the holder's current adapter position rather than the passed one, and the same
        // position drives the colour choice below.
        ProductInfo offer = items.get(holder.getAdapterPosition());

        // The label doubles as the background colour. With no label yet, rows alternate by
        // position: position 2 gets a rounded #F6F7F8 background and position 3 plain white. The
        // choice is saved into the label, so a recycled row gets the same colour and children can
        // inherit it.
        if (offer.getLabel() == null) {
            if (holder.getAdapterPosition() % 2 == 0) {
                ViewStyleUtils.setRoundedBackgroundWithElevation(holder.itemBackground, "#F6F7F8", "#F6F7F8", 0);
                offer.setLabel("#F6F7F8");
            } else {
                holder.itemBackground.setBackgroundColor(context.getResources().getColor(R.color.white));
                offer.setLabel("#FFFFFF");
            }
        } else if (!offer.getLabel().equals("#FFFFFF")){
            ViewStyleUtils.setRoundedBackgroundWithElevation(holder.itemBackground, offer.getLabel(), offer.getLabel(), 0);
        } else {
            holder.itemBackground.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        if (holder.titleText != null) holder.titleText.setText(offer.getProductName());
        if (holder.subtitleText != null) holder.subtitleText.setText(offer.getDescription());
        if (holder.circularProgressButtonCustom != null) {
            // The listener is removed before the switch is reset, so the setChecked calls below
            // don't report a toggle. The reset also clears state left over from a recycled row.
            holder.circularProgressButtonCustom.setOnCheckedChangeListener(null);
            holder.circularProgressButtonCustom.setEnabled(true);
            holder.circularProgressButtonCustom.setClickable(true);
            holder.circularProgressButtonCustom.setFocusable(true);
            holder.circularProgressButtonCustom.setAlpha(1f);
            setSwitchChecked(holder.circularProgressButtonCustom, false);
            setSwitchThumb(holder.circularProgressButtonCustom, false);
            if (offer.isActive()) {
                setSwitchChecked(holder.circularProgressButtonCustom, true);
                setSwitchThumb(holder.circularProgressButtonCustom, true);
            } else if (offer.isActivating() || offer.isDeactivating()) {
                holder.circularProgressButtonCustom.setEnabled(false);

                if (offer.isActivating()) {
                    setSwitchChecked(holder.circularProgressButtonCustom, false);
                    setSwitchThumb(holder.circularProgressButtonCustom, false);
                    holder.subtitleText.setText(context.getResources().getString(R.string.activating_service));
                }

                if (offer.isDeactivating()) {
                    setSwitchChecked(holder.circularProgressButtonCustom, true);
                    setSwitchThumb(holder.circularProgressButtonCustom, true);
                    holder.subtitleText.setText(context.getResources().getString(R.string.deactivationg_service));
                }
            } else if (offer.isActivateNewOfferFailed() || offer.isDeactivateOldOfferFailed()) {
                holder.circularProgressButtonCustom.setEnabled(false);

                if (offer.isActivateNewOfferFailed()) {
                    setSwitchChecked(holder.circularProgressButtonCustom, false);
                    setSwitchThumb(holder.circularProgressButtonCustom, false);
                    holder.subtitleText.setText(context.getResources().getString(R.string.activating_ko_service));
                }

                if (offer.isDeactivateOldOfferFailed()) {
                    setSwitchChecked(holder.circularProgressButtonCustom, true);
                    setSwitchThumb(holder.circularProgressButtonCustom, true);
                    holder.subtitleText.setText(context.getResources().getString(R.string.deactivationg_ko_service));
                }
            }

            // Disabled offers stay enabled but ignore taps and are drawn at half opacity.
            if (offer.isDisabled()) {
                holder.circularProgressButtonCustom.setClickable(false);
                holder.circularProgressButtonCustom.setFocusable(false);
                holder.circularProgressButtonCustom.setAlpha(.5f);
            }

            holder.circularProgressButtonCustom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reads the switch's new state and updates the thumb. It then notifies the
                    // listener with the offer captured at bind time, and finally flips the
                    // selected flag of the item now at the holder's position.
                    if (buttonView.isChecked()) {
                        setSwitchThumb(holder.circularProgressButtonCustom, true);
                        changeListener.onSwitchOn(offer);
                    } else {
                        setSwitchThumb(holder.circularProgressButtonCustom, false);
                        changeListener.onSwitchOff(offer);
                    }
                    items.get(holder.getAdapterPosition()).toggleSelected();
                }
            });

            List<ProductInfo> tempList = new LinkedList<>();

            // Objects.equals also matches a null parent id against a null offer id. Each matched
            // child gets the row's label, so the nested row shows the same background.
            for (ProductInfo subsectionOffer : offers) {
                if (Objects.equals(subsectionOffer.getParentId(), offer.getOfferId())) {
                    tempList.add(subsectionOffer);
                    subsectionOffer.setLabel(offer.getLabel());
                }
            }

            // A new nested adapter is built on every bind; it shares the listener, so child
            // toggles reach the same callback.
            subsectionAdapter = new SettingServicesAdapter(context);
            subsectionAdapter.setItems(tempList);
            holder.subsectionRecyclerView.setAdapter(subsectionAdapter);
            holder.subsectionRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            subsectionAdapter.setListener(changeListener);
        }
    }

    @Override
    public SettingServicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_setting_services, parent, false);
        return new SettingServicesViewHolder(view);
    }

    /**
     * Keeps the given list as the source of children and appends its top-level offers to the
     * current rows without clearing them first.
     */
    public void setOffers(List<ProductInfo> offers) {
        this.offers = offers;

        for (ProductInfo offer : offers) {
            if (offer.getParentId() == null) items.add(offer);
        }

        notifyDataSetChanged();
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views; ButterKnife fills the fields in the constructor through
     * SettingServicesAdapter$SettingServicesViewHolder_ViewBinding.
     */
    class SettingServicesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.setting_services_text) TextView titleText;
        @BindView(R.id.setting_services_subtext) TextView subtitleText;
        @BindView(R.id.setting_services_switch_button) SwitchButton circularProgressButtonCustom;
        @BindView(R.id.setting_services_item_layout) ConstraintLayout itemBackground;
        @BindView(R.id.setting_services_subsection_recyclerview) RecyclerView subsectionRecyclerView;
        
        public SettingServicesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives user toggles from both top-level and nested rows, after the thumb has been updated.
     */
    public interface SwitchChangeListener {
        void onSwitchOn(ProductInfo offer);
        void onSwitchOff(ProductInfo offer);
    }
}
