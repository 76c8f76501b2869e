/*
 * Shows an activation splash screen with two bold-styled texts and a next button that hands
 * control back to the hosting activity. onAttach requires the context to implement
 * OffShelfTryHoListener and stores it as the listener. initViews fills the texts and subscribes to
 * the button's clicks, and each accepted click calls onContinue on that listener. onResume
 * re-enables the button each time the screen comes back.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;
import it.renriza.vodafonelean.sim_activation.DefaultStrings;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.concurrent.TimeUnit;

public class OffShelfTryHoFragment extends BaseFragment implements ProgressButtonProvider {

  public interface OffShelfTryHoListener extends ActivationFlowHost {

    void onContinue();
  }

  private OffShelfTryHoFragment.OffShelfTryHoListener listener;

  // Views
  @BindView(R.id.next_btn)
  CircularProgressButtonCustom next_btn;

  // Loading Buttons
  @Override
  public CircularProgressButton getProgressButton() {
    // Gives ProgressButtonProvider callers the bound next button; the field is null before binding
    // and after the view binding's unbind.
    return next_btn;
  }

  @BindView(R.id.activation_offshelf_prova_ho_remote_message) TextView activation_offshelf_prova_ho_remote_message;
  @BindView(R.id.activation_offshelf_prova_ho_subtitle) TextView activation_offshelf_prova_ho_subtitle;

  public static OffShelfTryHoFragment newInstance() {
    return new OffShelfTryHoFragment();
  }

  @Override
  protected void initViews() {
    // The remote try-Ho text (DefaultStrings.emptyValue) and the local subtitle string both go through the
    // same bold styling.
    activation_offshelf_prova_ho_remote_message.setText(TextFormatUtils.styleBoldText(getContext(), DefaultStrings.emptyValue));

    activation_offshelf_prova_ho_subtitle.setText(TextFormatUtils.styleBoldText(getContext(), getString(R.string.try_ho_subtitle)));

    // throttleFirst lets the first click through and drops any further clicks for the next 1000
    // ms, so a quick double tap calls onContinue only once.
    RxView.clicks(next_btn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> onNextClicked(o));

  }

  private void onNextClicked(final Object o) {
    // listener is the context stored in onAttach.
    listener.onContinue();
  }
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement the listener; any other context stops the attach with a
    // RuntimeException.
    if (context instanceof OffShelfTryHoFragment.OffShelfTryHoListener) {
      listener = (OffShelfTryHoFragment.OffShelfTryHoListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OffShelfTryHoFragmentInteractionListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_prova_ho);
  }

  @Override
  public void onResume() {
    // The button is enabled again on every resume, so it can be used when the user returns to this
    // screen.
    next_btn.setEnabled(true);
    super.onResume();
  }

  @Override
  protected String getTrackingPageName() {
    return "Lean:Attivazione:ProvaHo:Splash";
  }
}
