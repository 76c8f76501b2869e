/*
 * First consent screen of the off-shelf activation flow: the user either accepts all four consents
 * at once or opens the screen that customises each one. Accept-all reads the landing step's saved
 * activation type to open the MNP or new-number flow. It then saves a model with every consent
 * true under "ACTIVATION_THIRD_PARTY_ALL_FRAG", the key OffShelfThirdPartyCustomFragment reads
 * back. The host activity, checked in onAttach, implements InteractionListener and supplies saved
 * data, tracking values and navigation. isSpid is set by newInstance and read again from the
 * arguments in onCreateView; it switches the title, the tracked page path and the metro
 * indicator's step states.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import androidx.core.util.Pair;


import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.widgets.MetroIndicatorController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfThirdPartyFragment extends BaseFragment implements CountProvider {

  @BindView(R.id.third_party_more_info_text) TextView moreInfoText;
  @BindView(R.id.buttom_customize_third_party) Button customizeButton;
  @BindView(R.id.button_accept_all_thrid_party) Button acceptAllButton;

  private InteractionListener listener;
  /**
   * Boxed; set in newInstance and again in onCreateView, and unboxed by getTitleRes,
   * getTrackingMap and onResume.
   */
  private Boolean isSpid;

  /**
   * The flag goes into the arguments bundle so onCreateView can restore it when the system
   * recreates the fragment without this factory; it is also set directly on the new instance.
   */
  public static OffShelfThirdPartyFragment newInstance(boolean isSpid) {
    Bundle args = new Bundle();
    OffShelfThirdPartyFragment fragment = new OffShelfThirdPartyFragment();
    args.putBoolean("isSpid", isSpid);
    fragment.setArguments(args);
    fragment.isSpid = isSpid;
    return fragment;
  }

  @Override public int getTitleRes() {
      // The SPID flow shows this screen as step one, any other flow as step two; onResume sets the
      // metro indicator to match.
      return isSpid ? R.string.ofs_title_step1 : R.string.ofs_title_step2;
  }

  @Override
  protected Pair<String, Map<String, Object>> getTrackingMap() {
    String page_path = isSpid ? "Lean:Registrazione:SPID:Consenso commerciale" :
            "Lean:Registrazione:Consenso commerciale";
    final Map<String, Object> map = new HashMap<>();
    map.put("page_section", "Attivazione");
    map.put("page_subsection", "Accetta novit\u00e0");
    map.put("activation_type", listener.getActivationType2());
    map.put("purchase_channel", listener.getPurchaseChannel());
    map.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
    map.put("purchase_flow", listener.getPurchaseFlow());
    map.put("purchase_type", listener.getPurchaseType());
    map.put("&&products", listener.getProducts());

    return new Pair<>(page_path,map);
  }

  @Override
  @SuppressLint("CheckResult")
  protected void initViews() {
    // Underlines the label's whole current text, a span from 0 to its length, so it reads as a
    // link.
    SpannableString text = new SpannableString(moreInfoText.getText());
    text.setSpan(new UnderlineSpan(), 0, moreInfoText.getText().length(), 0);
    moreInfoText.setText(text);
    // click su accetta tutto
    RxView.clicks(acceptAllButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object ignored) {
        // Needs the landing step's saved data with an activation type. The flow call runs before
        // saveAndNavigate, so the host receives openMnpFlow or openNewNumberFlow first and then
        // the all-true consents.
        OffShelfSaveDataModel offShelfSaveDataModel = listener.getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag, listener.getFlowKey());

        // in questo caso torno alla scelta della opzione mnp/new number
        if (offShelfSaveDataModel.getActivationType().equals(ActivationTypeEnum.MNP)) {
          listener.openMnpFlow();
        } else {
          listener.openNewNumberFlow();
        }

        // save new step
        listener.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                .withCommercialAssent(true)
                .withHabitsAssent(true)
                .withGpsAssent(true)
                .withThirdPartiesAssent(true)
                .build(),
                "ACTIVATION_THIRD_PARTY_ALL_FRAG", 2);
      }
    });

    //Click in crea e personalizza
    RxView.clicks(customizeButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object ignored) {
        // Both the customise button and the more-info text open the customisation screen.
        listener.openCustomization();
      }
    });

    //Click su "maggiori informazioni"
    RxView.clicks(moreInfoText).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object ignored) {
        listener.openCustomization();
      }
    });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!(context instanceof InteractionListener)) {
      throw new RuntimeException(context.toString()
          + " must implement OffShelfThirdPartyFragmentInteractionListener");
    }
    listener = (InteractionListener) context;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Missing arguments or a missing flag give false, the non-SPID path.
    isSpid = getArguments() != null && getArguments().getBoolean("isSpid", false);
    return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_third_party);
  }

  /**
   * Host contract for both consent fragments: the data and navigation calls used here come from
   * ActivationFlowHost and ActivationNavigator, plus the three destinations declared below.
   */
  public interface InteractionListener extends ActivationFlowHost, ActivationNavigator{
    void openCustomization();

    void openNewNumberFlow();

    void openMnpFlow();
  }
  
  @Override
  public void onResume() {    
    super.onResume();
    // Only hosts that provide a MetroIndicatorController get their step indicator updated. With
    // SPID, step 1 is current and step 2 idle; otherwise step 1 is complete and step 2 current.
    // Step 3 is idle in both cases, and refreshViews redraws.
    if(getActivity() instanceof MetroIndicatorController.ControllerProvider){
      final MetroIndicatorController controller = ((MetroIndicatorController.ControllerProvider)getActivity()).getController();
      controller.bindFragment(this);
      controller.setStep1Status(isSpid ? MetroIndicatorController.Status.CURRENT : MetroIndicatorController.Status.COMPLETE);
      controller.setStep2Status(isSpid ? MetroIndicatorController.Status.IDLE: MetroIndicatorController.Status.CURRENT);
      controller.setStep3Status(MetroIndicatorController.Status.IDLE);
      controller.refreshViews();      
    }
  }
}
