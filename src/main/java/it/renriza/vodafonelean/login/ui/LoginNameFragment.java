/*
 * A login step that collects a name. Each edit of the text field is forwarded to the hosting
 * activity through nameChanged. Taps on the next button, limited to one per second, send the
 * current text through submitName. The host is taken from the Context in onAttach, which must
 * implement LoginNameInteractionListener, and is released in onDetach. The view fields are filled
 * by LoginNameFragment_ViewBinding, and the next button is handed out through getProgressButton so
 * callers can show progress on it.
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

public class LoginNameFragment extends BaseFragment implements ProgressButtonProvider {

    /**
     * Holds the host only between onAttach and onDetach; every callback below uses it without a
     * null check, so they must fire while the fragment is attached.
     */
    private LoginNameInteractionListener interactionListener;


    /**
     * nameChanged receives every intermediate value, including an empty string after the field is
     * cleared, while submitName receives the text only on a next tap.
     */
    public interface LoginNameInteractionListener {

        void submitName(String name);

        void nameChanged(String newName);
    }

    @BindView(R.id.login_name_edit)
    TextInputEditText nameEditText;

    @BindView(R.id.next_btn)
    CircularProgressButton nextButton;


    @Override
    public CircularProgressButton getProgressButton() {
        return nextButton;
    }


    public LoginNameFragment() {
        // Required empty public constructor
    }


    /**
     * Reached through the binding's TextWatcher on each change, so it reads the full current text
     * from the field instead of using a changed range.
     */
    @OnTextChanged(R.id.login_name_edit)
    public void onNameTextChanged() {
        String name = nameEditText.getText().toString();
        interactionListener.nameChanged(name);
    }


    @Override
    protected void initViews() {
        // throttleFirst passes the first click and drops any further click within the next 1000
        // ms: taps at 0, 400 and 1200 ms give submissions at 0 and 1200.
        RxView.clicks(nextButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        interactionListener.submitName(nameEditText.getText().toString());
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginNameInteractionListener) {
            interactionListener = (LoginNameInteractionListener) context;
        } else {
            // Fails at attach time rather than at the first callback, with the offending context
            // named in the message.
            throw new RuntimeException(context.toString() + " must implement LoginNameInteractionListener");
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
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_login_name);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }


}
