/*
 * Shows the screen confirming that documents were uploaded, and on the next tap sends the user
 * either into in-app activation with a customer id or to the home screen. initViews reads two
 * saved models through the host: the activation-type data picks the branch and the registration
 * data supplies the customer id. It also reports load completion each time it runs. onResume marks
 * step 4 complete and step 5 current on the activity's progress indicator when the activity
 * provides one, and the tracking values all come from the host.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;

import androidx.core.util.Pair;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.sim_activation.ActivationWhereEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfLoadDocumentCompletedFragment extends BaseFragment implements CountProvider {

    public static final String TAG = OffShelfLoadDocumentCompletedFragment.class.getName();
    private LoadDocumentCompletedListener listener;

    /**
     * Starts false in the constructor and is set true only by initViews when the saved activation
     * place is APP; nothing here sets it back to false.
     */
    private boolean isAppActivation;
    @BindView(R.id.next_btn_load_document_completed)
    CircularProgressButton nextButton;
    private Integer customerId;

    public OffShelfLoadDocumentCompletedFragment() {
        isAppActivation = false;
    }

    public static OffShelfLoadDocumentCompletedFragment newInstance() {
        return new OffShelfLoadDocumentCompletedFragment();
    }

    /**
     * The page name appends the host's purchase flow, so a flow of "X" gives "Lean:Caricamento
     * documenti completato:X"; "&&products" is sent under that literal key.
     */
    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        Map<String, Object> trackingMap = new HashMap<>();
        trackingMap.put("page_section", "Attivazione");
        trackingMap.put("page_subsection", "Caricamento documenti completato");

        trackingMap.put("activation_type", listener.getActivationType2());
        trackingMap.put("purchase_channel", listener.getPurchaseChannel());
        trackingMap.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        trackingMap.put("purchase_flow", listener.getPurchaseFlow());
        trackingMap.put("purchase_type", listener.getPurchaseType());
        trackingMap.put("&&products", listener.getProducts());

        return new Pair<>("Lean:Caricamento documenti completato:" + listener.getPurchaseFlow(), trackingMap);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        OffShelfSaveDataModel offShelfSaveDataModel = listener.getSaveData(OffShelfActivationTypeFragment.TAG, listener.getFlowKey());
        // Missing activation-type data leaves the flag unchanged, which sends the tap to the home
        // screen.
        if (offShelfSaveDataModel != null && offShelfSaveDataModel.getActivationWhere() == ActivationWhereEnum.APP) {
            isAppActivation = true;
        }
        OffShelfSaveDataModel offShelfRegistrationSaveData = listener.getSaveData(OffShelfRegistrationFragment.TAG, listener.getFlowKey());
        // Requires non-null registration save data and customer id, with text that parses as an
        // int, for example "1024" becomes 1024; otherwise initViews throws.
        customerId = Integer.parseInt(offShelfRegistrationSaveData.getCustomerId().toString());

        listener.trackLoadCompleted();

        // Repeated taps within 1000 ms of the first are dropped; startAnimation starts the
        // button's progress animation before the host navigates.
        RxView.clicks(nextButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        nextButton.startAnimation();
                        if (isAppActivation)
                            listener.openActivationFlow(customerId);
                        else
                            listener.openHomeScreen();
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof LoadDocumentCompletedListener)
            this.listener = (LoadDocumentCompletedListener) context;
        else {
            throw new RuntimeException(context.toString() + " must implement LoadDocumentCompletedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_load_document_completed);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only activities that implement ControllerProvider get the indicator update; the fragment
        // is bound and the views refreshed before the two step states are set.
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            MetroIndicatorController controller = ((MetroIndicatorController.ControllerProvider) getActivity()).getController();
            controller.bindFragment(this);
            controller.refreshViews();
            controller.updateStep4(MetroIndicatorController.Status.COMPLETE);
            controller.updateStep5(MetroIndicatorController.Status.CURRENT);
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.load_completed;
    }

    /**
     * Besides the three methods declared here, the save-data and tracking getters used in this
     * fragment come through the parent interfaces.
     */
    public interface LoadDocumentCompletedListener extends ActivationFlowHost, ActivationNavigator {
        void trackLoadCompleted();

        void openActivationFlow(Integer customerId);

        void openHomeScreen();
    }
}
