/*
 * A password step. Text changes are reported to the host, and either the keyboard editor action or
 * a throttled tap on the login button submits the password together with the remember-me choice.
 * Two toggles keep their own state: the ricordami container flips rememberMe and its check icon,
 * and the show-password container switches the field between plain and masked text. The
 * RegistrationFluxEnum given to newInstance travels as its ordinal, is turned back into the enum
 * in onCreate, and in initViews shows the subtitle and hides the forgot-password link for
 * NEW_NUMBER_ASSOCIATION.
 */
package it.renriza.vodafonelean.login.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.data.account.RegistrationFluxEnum;

import java.util.concurrent.TimeUnit;

public class LoginPasswordFragment extends BaseFragment implements ProgressButtonProvider {

    private LoginPasswordInteractionListener interactionListener;

    @BindView(R.id.login_btn)
    CircularProgressButton loginButtonLoader;

    @BindView(R.id.login_password_edit)
    TextInputEditText passwordEdit;

    @BindView(R.id.show_password_imageview)
    ImageView show_password;

    @BindView(R.id.show_password_container)
    FrameLayout show_password_container;

    @BindView(R.id.ricordami_image)
    ImageView ricordamiImage;

    @BindView(R.id.login_title)
    TextView insertPwdTitle;

    @BindView(R.id.login_subtitle)
    TextView insertPwdSubTitle;

    @BindView(R.id.password_forgot)
    TextView passwordForgotImg;

    /**
     * Set in onCreate from the arguments; initViews calls equals on it, so the arguments must
     * carry a valid FLUX_ENUM ordinal before the view is built.
     */
    private RegistrationFluxEnum flux;
    /**
     * Sent with every submission and flipped by onRicordmiLayoutClick.
     */
    private boolean rememberMe = true;
    /**
     * Starts true while initViews masks the field, so the first onShowPasswordClick reveals the
     * text and the second masks it again.
     */
    private boolean passwordVisible = true;

    @Override
    public CircularProgressButton getProgressButton() {
        return loginButtonLoader;
    }

    public static LoginPasswordFragment newInstance(RegistrationFluxEnum flux) {
        LoginPasswordFragment fragment = new LoginPasswordFragment();
        Bundle args = new Bundle();
        // Stored as its ordinal, so reordering the RegistrationFluxEnum constants changes which
        // value a saved argument decodes to.
        args.putInt("FLUX_ENUM", flux.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    public LoginPasswordFragment() {
        // Required empty public constructor
    }

    @OnTextChanged(R.id.login_password_edit)
    public void onTextChanged() {
        String password = passwordEdit.getText().toString();
        interactionListener.passwordChanged(password);
    }

    @OnEditorAction(R.id.login_password_edit)
    @SuppressWarnings("unused")
    public boolean onNextKeyboardClick() {
        // Returns true to consume the editor action whatever its id, since the id is not checked.
        interactionListener.submitPassword(passwordEdit.getText().toString(), rememberMe);
        return true;
    }

    @OnClick(R.id.password_forgot)
    public void onPasswordForgottenClick() {
        interactionListener.onPasswordForgotten();
    }

    @OnClick(R.id.ricordami_container)
    public void onRicordmiLayoutClick() {
        // The icon is chosen from the old value before flipping: false becomes checked with
        // check_true, and true becomes unchecked with check.
        if (!rememberMe) {
            ricordamiImage.setImageDrawable(getResources().getDrawable(R.drawable.check_true));
        } else {
            ricordamiImage.setImageDrawable(getResources().getDrawable(R.drawable.check));
        }

        rememberMe = !rememberMe;

    }

    @OnClick(R.id.show_password_container)
    public void onShowPasswordClick() {
        if (passwordVisible) {
            show_password.setImageDrawable(getResources().getDrawable(R.drawable.eye));
            passwordEdit.setTransformationMethod(null);
            // Both branches move the cursor to the end of the text, for example to index 8 for an
            // 8-character password.
            passwordEdit.setSelection(passwordEdit.getText().length());
        } else {
            show_password.setImageDrawable(getResources().getDrawable(R.drawable.eye_hide));
            passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
            passwordEdit.setSelection(passwordEdit.getText().length());
        }

        passwordVisible = !passwordVisible;
    }

    @Override
    protected void initViews() {

        // OR-ing the flag keeps the layout's input type and only adds
        // TYPE_TEXT_FLAG_NO_SUGGESTIONS.
        passwordEdit.setInputType(passwordEdit.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);


        // The field starts masked whatever passwordVisible holds.
        passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
        passwordEdit.requestFocus();
        // bringToFront raises the container above its siblings in its parent, so it is drawn over
        // them and receives their overlapping taps first.
        show_password_container.bringToFront();
        if (flux.equals(RegistrationFluxEnum.NEW_NUMBER_ASSOCIATION)) {
            insertPwdSubTitle.setVisibility(View.VISIBLE);
            passwordForgotImg.setVisibility(View.INVISIBLE);
        }
        // throttleFirst keeps the first tap and drops taps in the following 1000 ms; the
        // editor-action path has no such limit.
        RxView.clicks(loginButtonLoader)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        interactionListener.submitPassword(passwordEdit.getText().toString(), rememberMe);
                    }
                });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginPasswordInteractionListener) {
            interactionListener = (LoginPasswordInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement LoginPasswordInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int index = getArguments().getInt("FLUX_ENUM");
            // An out-of-range ordinal leaves flux null; a missing key reads as 0 and maps to the
            // first constant.
            if (index >= 0 && index < RegistrationFluxEnum.values().length)
                flux = RegistrationFluxEnum.values()[getArguments().getInt("FLUX_ENUM")];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_login_password);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    /**
     * onPasswordForgotten is called from the password_forgot click, and submitPassword receives
     * the rememberMe state at the moment of submission.
     */
    public interface LoginPasswordInteractionListener {

        void onPasswordForgotten();

        void submitPassword(String password, Boolean remeberMe);

        void passwordChanged(String newPassword);
    }
}
