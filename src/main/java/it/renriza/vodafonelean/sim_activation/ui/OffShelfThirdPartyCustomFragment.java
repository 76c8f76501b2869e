/*
 * Shows four consent checkboxes in the off-shelf activation flow and restores them from the step
 * saved under "ACTIVATION_THIRD_PARTY_ALL_FRAG". On accept it saves their states under that same
 * key, then routes to the MNP or new-number flow. The host activity is captured in onAttach as the
 * InteractionListener shared with OffShelfThirdPartyFragment, and it supplies stored data,
 * tracking values and navigation. initViews uses the bound views to wire throttled click streams
 * on the accept button and the privacy text, then loads the saved consents. The isSpid argument
 * read in onCreateView only selects the tracked page path.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.util.Pair;


import io.reactivex.Observable;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.sim_activation.ActivationTypeEnum;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfThirdPartyCustomFragment extends BaseFragment implements CountProvider {

  @BindView(R.id.ots_third_party_body) TextView textPrivacyInfo;

  @BindView(R.id.ots_third_party_check_1) CheckBox commercialAssentCheckBox;
  @BindView(R.id.ots_third_party_check_2) CheckBox habitsAssentCheckBox;
  @BindView(R.id.ots_third_party_check_3) CheckBox gpsAssentCheckBox;
  @BindView(R.id.ots_third_party_check_4) CheckBox thirdPartiesAssentCheckBox;
  @BindView(R.id.button_accept_all_thrid_party) Button acceptButton;
  /**
   * Set in onAttach; every data lookup, save and navigation call goes through it, so these methods
   * need the fragment to be attached.
   */
  private OffShelfThirdPartyFragment.InteractionListener listener;
  private boolean isSpid;

  /**
   * Opens the privacy page with ACTION_VIEW, building the address from a fixed prefix plus the
   * privacy_information_link string; the parameter is the ignored click event from the throttled
   * stream.
   */
  private void onPrivacyInfoClick(Object unused) {
    startActivity(new Intent(Intent.ACTION_VIEW)
        .setData(Uri.parse("https://www.telco-brand.example/" + getString(R.string.privacy_information_link))));
  }

  /**
   * Tapping a checkbox's label toggles that checkbox, so the whole row works as the tap target;
   * clickText2 to clickText4 do the same for the other three boxes.
   */
  @OnClick(R.id.ots_third_party_check_1_text)
  public void clickText1() {
    this.commercialAssentCheckBox.setChecked(!this.commercialAssentCheckBox.isChecked());
  }

  @OnClick(R.id.ots_third_party_check_2_text)
  public void clickText2() {
    this.habitsAssentCheckBox.setChecked(!this.habitsAssentCheckBox.isChecked());
  }

  @OnClick(R.id.ots_third_party_check_3_text)
  public void clickText3() {
    this.gpsAssentCheckBox.setChecked(!this.gpsAssentCheckBox.isChecked());
  }

  @OnClick(R.id.ots_third_party_check_4_text)
  public void clickText4() {
    this.thirdPartiesAssentCheckBox.setChecked(!this.thirdPartiesAssentCheckBox.isChecked());
  }

  private void loadConsents() {
    // read all step
    final OffShelfSaveDataModel offShelfSaveDataModel = listener.getSaveData("ACTIVATION_THIRD_PARTY_ALL_FRAG", listener.getFlowKey());

    // With no saved step the checkboxes keep the states they were inflated with, as on a first
    // visit to this screen.
    if (offShelfSaveDataModel!=null) {
      commercialAssentCheckBox.setChecked(offShelfSaveDataModel.isCommercialAssent());
      habitsAssentCheckBox.setChecked(offShelfSaveDataModel.isHabitsAssent());
      gpsAssentCheckBox.setChecked(offShelfSaveDataModel.isGpsAssent());
      thirdPartiesAssentCheckBox.setChecked(offShelfSaveDataModel.isThirdPartiesAssent());
    }
  }

  /**
   * Writes the current four checkbox states as a new model under the key loadConsents reads, so
   * coming back here shows the last choice; the 2 is passed to the host as given.
   */
  private void saveConsents() {
    // save new step
    listener.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
            .withCommercialAssent(commercialAssentCheckBox.isChecked())
            .withHabitsAssent(habitsAssentCheckBox.isChecked())
            .withGpsAssent(gpsAssentCheckBox.isChecked())
            .withThirdPartiesAssent(thirdPartiesAssentCheckBox.isChecked())
            .build(),
            "ACTIVATION_THIRD_PARTY_ALL_FRAG", 2);
  }

  @Override protected Pair<String, Map<String, Object>> getTrackingMap() {
    // The SPID variant only adds the SPID segment to the page path; every other map entry comes
    // from the host's purchase data.
    String page_path = isSpid ? "Lean:Registrazione:SPID:Consenso commerciale:Personalizza" :
            "Lean:Registrazione:Consenso commerciale:Personalizza";
    final Map<String, Object> map = new HashMap<>();
    map.put("page_section", "Attivazione");
    map.put("page_subsection", "Consensi");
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

    // throttleFirst on both streams keeps only the first click in each one-second window, so a
    // double tap saves and navigates once.
    Observable<Object> acceptClicks = RxView.clicks(acceptButton);
    Observable<Object> textInfoClicks = RxView.clicks(textPrivacyInfo);

    // Click accetta e continua dopo aver aperto l'elenco personalizzato
    acceptClicks.throttleFirst(1, TimeUnit.SECONDS).subscribe(ignored -> {
      // Consents are saved first; then the landing step's saved data picks the next flow: MNP
      // opens the MNP flow, any other activation type opens the new-number flow.
      saveConsents();
      // Needs the landing step to have been saved earlier in this flow, because its model and
      // activation type are dereferenced with no null check.
      OffShelfSaveDataModel offShelfSaveDataModel = listener.getSaveData(OffShelfMnpOrNewNumberFragment.landingFragmentTag, listener.getFlowKey());

      // in questo caso torno alla scelta della opzione mnp/new number
      if (offShelfSaveDataModel.getActivationType().equals(ActivationTypeEnum.MNP)) {
        listener.openMnpFlow();
      } else {
        listener.openNewNumberFlow();
      }
    });

    textInfoClicks.throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onPrivacyInfoClick);

    // Restoring states calls setChecked directly and does not go through the click streams, so
    // loading triggers no save or navigation.
    loadConsents();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement the listener fails as soon as it attaches, not at the first
    // callback.
    if (!(context instanceof OffShelfThirdPartyFragment.InteractionListener)) {
      throw new RuntimeException(context.toString()
          + " must implement OffShelfThirdPartyFragmentInteractionListener");
    }
    listener = (OffShelfThirdPartyFragment.InteractionListener) context;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Without arguments isSpid stays false, which gives the non-SPID page path.
    if (getArguments() != null) {
      isSpid = getArguments().getBoolean("isSpid", false);
    }
    return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_third_party_custom);
  }

  @Override public int getTitleRes() {
    return R.string.oft_third_party_custom_title;
  }
}
