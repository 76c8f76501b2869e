/*
 * Shows a screen in the activation flow whose only control is a continue button that hands control
 * back to the host activity. The host must implement OffShelfStepFourPreCameraListener. onAttach
 * stores the host as the listener and onDetach clears it, and both the continue click and the
 * tracking map go through it. On each resume the fragment registers itself with the activity's
 * MetroIndicatorController, if the activity provides one, and refreshes it.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.util.Pair;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;

public class OffShelfStepFourPreCameraFragment extends BaseFragment implements CountProvider {

  public static final String CLASS_NAME = OffShelfStepFourPreCameraFragment.class.getName();

  @BindView(R.id.activation_offshelf_step_four_precamera_button)
  Button continueButton;

  /**
   * Host activity cast to the listener interface. It is non-null only between onAttach and
   * onDetach.
   */
  private OffShelfStepFourPreCameraListener listener;

  /**
   * Builds the analytics page name and attribute map. Two fixed section values are combined with
   * flow values read from the listener, so this must run while the fragment is attached, or
   * listener is null.
   */
  @Override
  protected Pair<String, Map<String, Object>> getTrackingMap() {
    Map<String, Object> attr = new HashMap<>();
    attr.put("page_section", "Attivazione");
    attr.put("page_subsection", "Foto documento");
    attr.put("activation_type", listener.getActivationType2());
    attr.put("purchase_channel", listener.getPurchaseChannel());
    attr.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
    attr.put("purchase_flow", listener.getPurchaseFlow());
    attr.put("purchase_type", listener.getPurchaseType());
    attr.put("&&products", listener.getProducts());
    // The pair's first element is the page name; the second is the attribute map built above.
    return new Pair<>("Lean:Documento:Foto carta d'identit\u00e0", attr);
  }

  @Override
  protected void initViews() {
    // Uses a method reference to onContinueClicked, which ignores the clicked view.
    continueButton.setOnClickListener(this::onContinueClicked);
  }

  private void onContinueClicked(final View view) {
    listener.onContinueRequested();
  }

  /**
   * Creates the fragment with an empty arguments Bundle, so no state is passed in.
   */
  public static OffShelfStepFourPreCameraFragment newInstance() {
    Bundle args = new Bundle();
    OffShelfStepFourPreCameraFragment fragment = new OffShelfStepFourPreCameraFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // A host that does not implement the listener fails here with a RuntimeException naming the
    // context, at attach time rather than at the first click.
    if (!(context instanceof OffShelfStepFourPreCameraListener)) {
      throw new RuntimeException(context.toString() + " must implement OffShelfStepFourPreCameraListener");
    }
    listener = ((OffShelfStepFourPreCameraListener) context);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // Inflation and view binding are delegated to BaseFragment with this screen's layout.
    return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_step_four_precamera);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Activities without a controller provider skip the indicator update. Otherwise this fragment
    // is bound to the controller before the controller's views are refreshed.
    if (getActivity() instanceof MetroIndicatorController.ControllerProvider) {
      MetroIndicatorController mic = ((MetroIndicatorController.ControllerProvider) getActivity()).getController();
      mic.bindFragment(this);
      mic.refreshViews();
    }
  }

  @Override
  public int getTitleRes() {
    return R.string.ofs_title_step4;
  }

  /**
   * Host contract. Only onContinueRequested is declared here; the getters used by getTrackingMap
   * come from the two extended interfaces.
   */
  public interface OffShelfStepFourPreCameraListener extends ActivationFlowHost, ActivationTrackingListener {

    void onContinueRequested();
  }
}
