/*
 * Shows the screen before the video selfie call in the activation flow. The next button is
 * throttled to one click per second and asks the host activity to start the video call. onAttach
 * requires the host to implement VideoCallStartingListener, and onDetach clears it again.
 * getTrackingMap builds its analytics parameters from values the listener supplies. onResume
 * updates the host's step indicator: steps one to four are complete and step five is current.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VideoCallStartingFragment extends BaseFragment implements ProgressButtonProvider {

  // Views
  @BindView(R.id.next_btn)
  CircularProgressButton nextBtn;

  @BindView(R.id.step_bar_videocall)
  ViewGroup stepBar;

  public static VideoCallStartingFragment newInstance() {

    return new VideoCallStartingFragment();
  }

  @Override
  public CircularProgressButton getProgressButton() {
    return nextBtn;
  }

  private VideoCallStartingListener listener;

  public interface VideoCallStartingListener extends ActivationTrackingListener
  {
    void onStartVideoCall();
  }

  @Override
  protected Pair<String,Map<String,Object>> getTrackingMap() {
    // Every value except the two fixed section names comes from the listener, so this map can only
    // be built while the fragment is attached.
    Map<String,Object> params = new HashMap<>();
    params.put("page_section",              "Attivazione");
    params.put("page_subsection",           "Video selfie");
    params.put("activation_type",           listener.getActivationType2());
    params.put("purchase_channel",          listener.getPurchaseChannel());
    params.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
    params.put("purchase_flow",             listener.getPurchaseFlow());
    params.put("purchase_type",             listener.getPurchaseType());
    params.put("&&products",                listener.getProducts());

    // The pair holds the tracking page name and its parameter map.
    return new Pair<>("Lean:Attivo la SIM:Video Selfie",params);
  }

  @Override
  protected void initViews() {
    // throttleFirst drops clicks for 1000 ms after an accepted one, so a double tap starts the
    // video call once.
    RxView.clicks(nextBtn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.functions.Consumer<Object>() {
      @Override
      public void accept(final Object o) {
        listener.onStartVideoCall();
      }
    });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement VideoCallStartingListener stops the attach with a
    // RuntimeException.
    if (context instanceof VideoCallStartingListener) {
      listener = (VideoCallStartingListener) context;
    } else {
      throw new RuntimeException(
          context.toString() + " must implement VideoCallStartingListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.inflateAndBind(inflater, container, savedInstanceState,
        R.layout.fragment_activation_videocall_starting);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops the host reference taken in onAttach.
    listener = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    Activity activity = getActivity();

    // The indicator is updated only when the activity provides a controller; otherwise the step
    // bar stays as the layout inflated it.
    if (activity instanceof MetroIndicatorController.ControllerProvider) {
      MetroIndicatorController indicatorController =
          ((MetroIndicatorController.ControllerProvider) activity).getController();
      // The controller is first rebound to this fragment's step bar, so the status changes below
      // apply to this screen's views.
      indicatorController.rebind(stepBar);

      indicatorController.setStep1Status(MetroIndicatorController.Status.COMPLETE);
      indicatorController.setStep2Status(MetroIndicatorController.Status.COMPLETE);
      indicatorController.setStep3Status(MetroIndicatorController.Status.COMPLETE);
      // Steps one to three are set and redrawn with refreshViews before steps four and five go
      // through their update methods.
      indicatorController.refreshViews();
      indicatorController.updateStep4(MetroIndicatorController.Status.COMPLETE);
      indicatorController.updateStep5(MetroIndicatorController.Status.CURRENT);
    }
  }

}
