/*
 * Shows the consent step of the login flow: a checkbox image, a text with two tappable phrases,
 * and a login button. The accepted flag is the shared state. Tapping the image toggles it, while
 * accepting inside the full-screen TermsConditionsDialog, opened from either phrase, can only set
 * it to true. Each change is pushed to the host through setTermsAccepted, and the login button
 * calls onLoginClicked only while accepted is true. The host activity must implement
 * LoginTermsConditionInteractionListener and is held from onAttach to onDetach.
 */
package it.renriza.vodafonelean.login.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;

import java.util.concurrent.TimeUnit;

public class LoginTermsAndConditionsFragment extends BaseFragment implements ProgressButtonProvider {
  @BindView(R.id.terms_image)
  ImageView terms_image;
  @BindView(R.id.terms_text)
  TextView terms_text;
  @BindView(R.id.login_accept_btn)
  CircularProgressButton login_button;
  private LoginTermsConditionInteractionListener listener;
  /**
   * Mirrors the checkbox image: check_true while set, check while cleared.
   */
  private boolean accepted = false;
  /**
   * Holds the latest dialog so the dismiss listener can read isAccepted; each call to
   * showTermsDialog replaces it.
   */
  private TermsConditionsDialog termsDialog;

  private void showTermsDialog(String title, String content) {

    termsDialog = new TermsConditionsDialog(getContext(),
        android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    termsDialog.setCancelable(true);
    termsDialog.setContentView(R.layout.frame_login_terms_conditions);
    termsDialog.setDialogTitle(title);
    termsDialog.setContent(content);
    termsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialogInterface) {
        // A dismissal without pressing accept leaves isAccepted false, so the flag and image stay
        // as they were and the host is not told anything.
        if(termsDialog != null && termsDialog.isAccepted()) {
          terms_image.setImageDrawable(
              getResources().getDrawable(R.drawable.check_true));
          accepted = true;
          notifyListener();
        }
      }
    });
    termsDialog.show();

  }

  private void notifyListener() {
    listener.setTermsAccepted(accepted);
  }

  @Override
  public CircularProgressButton getProgressButton() {
    return login_button;
  }

  @Override
  protected void initViews() {
    Spannable spannable = Spannable.Factory.getInstance().newSpannable(getResources().getString(R.string.data_processing));

    ClickableSpan clickableSpan1 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        showConditions();
      }
    };

    ClickableSpan clickableSpan2 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        showInformations();
      }
    };

    // The offsets index into the data_processing string, with the end exclusive. Characters 11 to
    // 36 open the conditions and 74 to 84 open the privacy text. Both ranges must be changed
    // whenever that string's wording or length changes.
    spannable.setSpan(clickableSpan1, 11,37,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannable.setSpan(clickableSpan2, 74,85,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    terms_text.setText(spannable);
    // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
    terms_text.setMovementMethod(LinkMovementMethod.getInstance());

    // Clicks are throttled to the first one per second, so a double tap cannot call onLoginClicked
    // twice.
    RxView.clicks(login_button).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
      @Override
      public void accept(Object o) {
        Log.d("LoginTerms", "onLoginButtonClick");
        // A click while not accepted is only logged.
        if (accepted) listener.onLoginClicked();
      }
    });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof LoginTermsConditionInteractionListener) {
      listener = (LoginTermsConditionInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement LoginTermsConditionInteractionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return super.inflateAndBind(inflater, container, savedInstanceState,
        R.layout.fragment_login_terms_conditions);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @OnClick(R.id.terms_image)
  public void onTermsImageClick() {
    Log.d("LoginTerms", "onTermsImageClick");
    if(!accepted) {
      terms_image.setImageDrawable(
          getResources().getDrawable(R.drawable.check_true));

    }
    else {
      terms_image.setImageDrawable(
          getResources().getDrawable(R.drawable.check));
    }
    // The flip happens after the image swap, so the test above reads the old value. For example, a
    // box that is not accepted shows check_true and then becomes accepted.
    accepted = !accepted;
    notifyListener();
  }


  public void showConditions() {
    Log.d("LoginTerms", "onConditionsClicked");
    showTermsDialog(getString(R.string.app_conditions_title), getString(R.string.app_conditions));
  }

  public void showInformations() {
    Log.d("LoginTerms", "onInformationsClicked");
    showTermsDialog(getString(R.string.infoprivacy_conditions_title), getString(R.string.infoprivacy_conditions));
  }

  @Override
  protected String getTrackingPageName() {
    return "Lean:registrazione:registrazioneConsensi";
  }

  public interface LoginTermsConditionInteractionListener {
    void setTermsAccepted(boolean accepted);
    void onLoginClicked();
  }
}
