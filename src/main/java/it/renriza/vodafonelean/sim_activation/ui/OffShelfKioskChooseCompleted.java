/*
 * Shows the kiosk document step of the off-shelf activation flow, whose next button tells the host
 * activity the choice is done. The host must implement ChooseCompletedListener; it supplies the
 * tracking values and receives onChooseCompleted. On each resume the fragment binds itself to the
 * activity's step indicator, when the activity has one, and reports its own title resource.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import androidx.core.util.Pair;


import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfKioskChooseCompleted extends BaseFragment implements CountProvider {
    public static final String TAG = OffShelfKioskChooseCompleted.class.getName();

    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Package-private and assigned in onAttach; getTrackingMap and the button handler read it, so
     * both need the fragment to be attached.
     */
    ChooseCompletedListener listener;

    public OffShelfKioskChooseCompleted() {}

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static OffShelfKioskChooseCompleted newInstance() {
        Bundle bundle = new Bundle();
        OffShelfKioskChooseCompleted offShelfKioskUploadPreConfFragment = new OffShelfKioskChooseCompleted();
        offShelfKioskUploadPreConfFragment.setArguments(bundle);
        return offShelfKioskUploadPreConfFragment;
    }

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page_section", "Attivazione");
        map.put("page_subsection", "Documenti edicola");

        map.put("activation_type", listener.getActivationType2());

        map.put("purchase_channel", listener.getPurchaseChannel());
        map.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        map.put("purchase_flow", listener.getPurchaseFlow());
        map.put("purchase_type", listener.getPurchaseType());
        map.put("&&products", listener.getProducts());
        return new Pair<>("Lean:Attivazione:Edicola:Documento", map);
    }

    @Override
    protected void initViews() {
        // throttleFirst keeps only the first click in each 1000 ms window, so a double tap calls
        // onChooseCompleted once.
        RxView.clicks(btnNext).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object ignored) {

                listener.onChooseCompleted();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement ChooseCompletedListener.
        if (context instanceof ChooseCompletedListener) {
            listener = (ChooseCompletedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OffShelfKioskChooseCompletedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_kiosk_choose_completed);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-binds the step indicator on every resume so that it reflects this fragment when the
        // user returns to it; activities without a controller are skipped.
        if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
            MetroIndicatorController controller = ((MetroIndicatorController.ControllerProvider) getActivity()).getController();
            controller.bindFragment(this);
            controller.refreshViews();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getTitleRes() {
        return R.string.ofs_title_step3;
    }

    /**
     * The host implements this on top of the flow and tracking interfaces to learn that the kiosk
     * step is finished.
     */
    public interface ChooseCompletedListener extends ActivationFlowHost, ActivationTrackingListener {
        void onChooseCompleted();
    }

}
