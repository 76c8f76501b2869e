/*
 * Collects a surname during the login flow and reports it to the host activity. In onAttach the
 * activity must implement LoginSurnameInteractionListener, and it is kept until onDetach. Every
 * text change is sent through onSurnameChanged, and the next button submits the current text
 * through onSurnameSubmitted. The button is also exposed through ProgressButtonProvider so other
 * code can drive its progress state.
 */
package it.renriza.vodafonelean.login.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import java.util.concurrent.TimeUnit;

public class LoginSurnameFragment extends BaseFragment implements ProgressButtonProvider {

  @BindView(R.id.login_surname_edit)
  TextInputEditText surnameEditText;
  @BindView(R.id.next_btn)
  CircularProgressButton nextButton;

  private LoginSurnameInteractionListener listener;

  @Override
  public CircularProgressButton getProgressButton() {
    return nextButton;
  }

  @Override
  protected void initViews() {
    // throttleFirst passes the first click and drops any more within the next second, so a double
    // tap submits once. For example, taps at 0 ms and 400 ms give one call, and a tap at 1200 ms
    // gives a second.
    RxView.clicks(nextButton).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object o) {
        listener.onSurnameSubmitted(surnameEditText.getText().toString());
      }
    });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Failing here makes a host without the interface crash at attach time instead of with a
    // failed cast later.
    if (context instanceof LoginSurnameInteractionListener) {
      listener = (LoginSurnameInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement LoginSurnameInteractionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return super.inflateAndBind(inflater, container, savedInstanceState,
        R.layout.fragment_login_surname);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @OnTextChanged(R.id.login_surname_edit)
  public void onSurnameTextChanged() {
    listener.onSurnameChanged(surnameEditText.getText().toString());
  }

  public interface LoginSurnameInteractionListener {
    void onSurnameSubmitted(String surname);
    void onSurnameChanged(String surname);
  }
}
