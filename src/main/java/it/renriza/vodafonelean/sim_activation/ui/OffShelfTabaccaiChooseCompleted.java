/*
 * Shows a confirmation step with a description formatted from ActivationConstants.description and
 * a next button that hands control back to the host through TabaccaiChooseCompletedListener. Its
 * analytics map reads the activation type saved by the landing step and, for MNP activations, the
 * previously chosen operator, alongside fixed purchase values.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import androidx.core.util.Pair;


import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.sim_activation.ActivationConstants;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A simple {@link Fragment} subclass.
 */
public class OffShelfTabaccaiChooseCompleted extends BaseFragment implements CountProvider {

    public static final String TAG = OffShelfTabaccaiChooseCompleted.class.getName();

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.description)
    TextView description;

    /**
     * Set in onAttach; clicks and tracking all go through it.
     */
    OffShelfTabaccaiChooseCompleted.TabaccaiChooseCompletedListener listener;

    /**
     * Attaches an empty arguments Bundle; nothing in this fragment reads arguments.
     */
    public static OffShelfTabaccaiChooseCompleted newInstance() {
        Bundle args = new Bundle();
        OffShelfTabaccaiChooseCompleted fragment = new OffShelfTabaccaiChooseCompleted();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the landing fragment's save data for the activation type. For MNP it adds the operator
     * value saved under the operator-selection key, or an empty string when that step saved
     * nothing. The purchase type, channel and flow are fixed values.
     */
    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        Map<String, Object> data = new HashMap<>();
        OffShelfSaveDataModel mainModel = listener.getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag, listener.getFlowKey());
        data.put("activation_type", mainModel.getActivationType().name());

        // Only MNP activations report a previous operator; other types leave the key out.
        if (mainModel.getActivationType().equals(ActivationTypeEnum.MNP)) {
            OffShelfSaveDataModel model = this.listener.getSaveData("OFF_SHELF_OPERATOR_SELECTION_FRAG", listener.getFlowKey());
            if (model != null) {
                data.put("visitor_previous_operator_id", model.getOloValue());
            } else {
                data.put("visitor_previous_operator_id", "");
            }
        }
        data.put("purchase_type", "negozio");
        data.put("purchase_channel", "OTS");
        data.put("purchase_flow", "Ricevitoria");
        return new Pair<>("Lean:Attivazione:Ricevitoria:Documento", data);
    }

    @Override
    protected void initViews() {

        // The first tap passes and further taps within one second are dropped, so onNextClicked
        // fires once per burst.
        RxView.clicks(btnNext)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(
                        new io.reactivex.functions.Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                listener.onNextClicked();
                            }
                        });

        // Formats the description with ActivationConstants.description (the tabaccai days from the remote config).
        description.setText(getResources().getString(R.string.tabaccai_choose_completed_description, ActivationConstants.description));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException if the host doesn't implement
        // TabaccaiChooseCompletedListener.
        if (!(context instanceof OffShelfTabaccaiChooseCompleted.TabaccaiChooseCompletedListener)) {
            throw new RuntimeException(context + " must implement OffShelfTabaccaiChooseCompletedListener");
        }
        listener = (TabaccaiChooseCompletedListener) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_tabaccai_choose_completed);
    }

    @Override
    public int getTitleRes() {
        // Uses the same step-3 title resource as the store locator.
        return R.string.ofs_title_step3;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment with the host's step indicator, when the host provides one, and
        // redraws it.
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            MetroIndicatorController controller = ((MetroIndicatorController.ControllerProvider)getActivity()).getController();
            controller.bindFragment(this);
            controller.refreshViews();
        }
    }

    /**
     * Host contract: onNextClicked, plus the save-data access inherited from ActivationFlowHost
     * that getTrackingMap uses.
     */
    public interface TabaccaiChooseCompletedListener extends ActivationFlowHost {

        void onNextClicked();

    }

}
