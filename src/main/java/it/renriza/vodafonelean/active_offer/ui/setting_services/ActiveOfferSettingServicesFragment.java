/*
 * Lists optional services through SettingServicesAdapter and enables the save button only after
 * the user has changed a switch. The host context must implement
 * ActiveOfferSettingServicesListener. It is captured in onAttach, told in onResume that the screen
 * is visible, and given the adapter's items when save is clicked. Every switch event toggles the
 * service's membership in selectedServices, so switching a service back removes it again.
 * setServices needs bound views and must run before any switch event, because it creates
 * selectedServices.
 */
package it.renriza.vodafonelean.active_offer.ui.setting_services;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.data.offer.ProductInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActiveOfferSettingServicesFragment extends BaseFragment implements CountProvider, ProgressButtonProvider, SettingServicesAdapter.SwitchChangeListener {

    @BindView(R.id.save_settings_btn)
    CircularProgressButton saveButton;

    @BindView(R.id.setting_services_recyclerview)
    RecyclerView settingServicesView;

    private ActiveOfferSettingServicesListener listener;
    private SettingServicesAdapter adapter;
    private List<ProductInfo> services;
    /**
     * Null until setServices receives a non-empty list.
     */
    private Set<ProductInfo> selectedServices;

    public static ActiveOfferSettingServicesFragment newInstance() {
        ActiveOfferSettingServicesFragment fragment = new ActiveOfferSettingServicesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return saveButton;
    }

    /**
     * Toggles membership rather than adding, so on followed by off leaves the set as it was.
     */
    @Override
    public void onSwitchOn(ProductInfo offer) {
        if (selectedServices.contains(offer)) {
            selectedServices.remove(offer);
        } else {
            selectedServices.add(offer);
        }
        // For example, turning A on and then off empties the set and disables save again.
        saveButton.setEnabled(selectedServices.isEmpty() == false);
    }

    @Override
    protected String getTrackingPageName() {
        return "Lean:AreaRiservata:DettaglioOfferta:ServiziOpzionali";
    }

    @Override
    protected void initViews() {
        // setServices later replaces this adapter with a new one that holds the data.
        adapter = new SettingServicesAdapter(getContext());
        settingServicesView.setAdapter(adapter);
        settingServicesView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setListener(this);
        saveButton.setEnabled(false);
    }

    /**
     * A null or empty list returns early and keeps the previous adapter and selection. Otherwise a
     * new adapter and an empty selection are installed, and save is disabled.
     */
    public void setServices(List<ProductInfo> services) {
        if (services == null || services.size() == 0)
            return;
        selectedServices = new HashSet<>();
        this.services = services;
        adapter = new SettingServicesAdapter(getContext());
        settingServicesView.setAdapter(adapter);
        settingServicesView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setListener(this);
        adapter.setOffers(this.services);
        saveButton.setEnabled(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the listener interface fails immediately rather than later
        // on save.
        if (context instanceof ActiveOfferSettingServicesListener) {
            listener = (ActiveOfferSettingServicesListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ActiveOfferSettingServicesListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackAdformPage("BloccoChiamate");
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_active_offer_setting_services);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach, so onResume and save rely on the fragment being attached.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.onServicesVisible();
    }

    @OnClick(R.id.save_settings_btn)
    public void onSaveButtonClick() {
        // Passes adapter.getItems(), not selectedServices, to the listener.
        listener.onSaveSettings(adapter.getItems());
    }

    /**
     * Uses the same toggle as onSwitchOn, so the direction of the switch does not matter, only
     * that it changed.
     */
    @Override
    public void onSwitchOff(ProductInfo offer) {
        if (selectedServices.contains(offer)) {
            selectedServices.remove(offer);
        } else {
            selectedServices.add(offer);
        }
        saveButton.setEnabled(selectedServices.isEmpty() == false);
    }

    @Override
    public int getTitleRes() {
        return R.string.set_services;
    }

    public interface ActiveOfferSettingServicesListener {
        void onServicesVisible();

        void onSaveSettings(List<ProductInfo> items);
    }
}
