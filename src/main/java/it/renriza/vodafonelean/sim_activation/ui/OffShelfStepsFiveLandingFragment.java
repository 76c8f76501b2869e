/*
 * Shows a landing screen that lists the activation steps and passes the "next" tap to the hosting
 * activity. onAttach requires the host to implement FiveStepsListener. onCreateView reads the
 * "isSpid" and "isTryHoOffer" flags from the arguments before inflating. initViews uses isSpid to
 * choose between two step numberings, and getTrackingMap uses both flags to pick an analytics
 * label. newInstance attaches an empty Bundle, so both flags stay false unless a caller puts them
 * into the arguments.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class OffShelfStepsFiveLandingFragment extends BaseFragment {

  /**
   * Package-private so the binding class in this package can assign it; the five step views are
   * the only ones whose text or visibility changes.
   */
  @BindView(R.id.metro_container_step_2)
  ConstraintLayout step2Container;
  @BindView(R.id.metro_text_step_3)
  TextView step3NumberTv;
  @BindView(R.id.metro_step_description_3)
  TextView step3DescriptionTv;
  @BindView(R.id.metro_text_step_4)
  TextView step4NumberTv;
  @BindView(R.id.metro_step_description_4)
  TextView step4DescriptionTv;
  @BindView(R.id.metro_text_step_5)
  TextView step5NumberTv;

  /**
   * Host activity captured in onAttach; onNext calls it directly.
   */
  private FiveStepsListener listener;
  /**
   * Both flags default to false and are set only in onCreateView from the fragment arguments.
   */
  private boolean isSpid;
  private boolean isTryHoOffer;

  public static OffShelfStepsFiveLandingFragment newInstance() {
    Bundle args = new Bundle();
    OffShelfStepsFiveLandingFragment fragment = new OffShelfStepsFiveLandingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected Pair<String, Map<String, Object>> getTrackingMap() {
    Map<String, Object> map = new HashMap<>();
    map.put("page_section", "Attivazione");
    map.put("page_subsection", "Steps");
    String trackingLabel;
    if (isSpid) {
      if (isTryHoOffer) {
        trackingLabel = "Lean:Attivazione:SPID:ProvaHo:Step Attivazione";
      } else {
        trackingLabel = "Lean:Attivazione:SPID:Step attivazione";
      }
    } else {
      if (isTryHoOffer) {
        trackingLabel = "Lean:Attivazione:ProvaHo:Step Attivazione";
      } else {
        trackingLabel = "Lean:Attivazione:Step Attivazione";
      }
    }
    return new Pair<>(trackingLabel, map);
  }

  @Override
  protected void initViews() {
    if (isSpid) {
      showSpidSteps();
    } else {
      showStandardSteps();
    }
  }

  // SPID activation skips step 2, so the following steps are renumbered
  private void showSpidSteps() {
    step2Container.setVisibility(View.GONE);
    step3NumberTv.setText(R.string.metro_step_2);
    step3DescriptionTv.setText(R.string.ots_title_step3_spid);
    step4NumberTv.setText(R.string.metro_step_3);
    step4DescriptionTv.setText(R.string.ots_title_step4_spid);
    step5NumberTv.setText(R.string.metro_step_4);
  }

  private void showStandardSteps() {
    // Sets every view explicitly, including VISIBLE for step 2, so the result does not depend on
    // what showSpidSteps may have done before.
    step2Container.setVisibility(View.VISIBLE);
    step3NumberTv.setText(R.string.metro_step_3);
    step3DescriptionTv.setText(R.string.ots_title_step3);
    step4NumberTv.setText(R.string.metro_step_4);
    step4DescriptionTv.setText(R.string.ots_title_step4);
    step5NumberTv.setText(R.string.metro_step_5);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement FiveStepsListener fails immediately with a RuntimeException
    // rather than later on the first tap.
    if (context instanceof FiveStepsListener) {
      listener = (FiveStepsListener) context;
    } else {
      throw new RuntimeException(
          context + " must implement FiveStepsListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Missing keys fall back to false, as do absent arguments, since the fields keep their
    // default.
    if (getArguments() != null) {
      isSpid = getArguments().getBoolean("isSpid", false);
      isTryHoOffer = getArguments().getBoolean("isTryHoOffer", false);
    }
    return super.inflateAndBind(inflater, container, savedInstanceState,
        R.layout.fragment_activation_offshelf_five_steps_landing);
  }

  @OnClick(R.id.btn_next)
  public void onNext() {
    listener.onNextClicked();
  }

  public interface FiveStepsListener {

    void onNextClicked();
  }
}
