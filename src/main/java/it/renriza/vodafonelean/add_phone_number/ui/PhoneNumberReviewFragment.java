/*
 * Final screen of the flow. It shows the value passed in the arguments, spaced by TextFormatUtils,
 * and a button that tells the host to return home. newInstanceWithEmail stores that value under
 * ARG_EMAIL, onCreate reads it back, and initViews displays it only when it is non-empty.
 * newInstance leaves the layout's own text. The host activity must implement ReviewListener.
 */
package it.renriza.vodafonelean.add_phone_number.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.util.concurrent.TimeUnit;

public class PhoneNumberReviewFragment extends BaseFragment implements CountProvider {


    public interface ReviewListener {
        void onBackToHomeClicked();
    }

    private ReviewListener listener;
    @BindView(R.id.next_btn)
    Button buttonBackToHome;
    @BindView(R.id.my_phone_number)
    TextView myPhoneNumber;

    /**
     * Read from ARG_EMAIL in onCreate. It is null when the fragment is built through newInstance
     * or has no arguments.
     */
    private String email;


    public PhoneNumberReviewFragment() { }

    public static PhoneNumberReviewFragment newInstance()
    {
        PhoneNumberReviewFragment fragment = new PhoneNumberReviewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static PhoneNumberReviewFragment newInstanceWithEmail(String email)
    {
        PhoneNumberReviewFragment fragment = new PhoneNumberReviewFragment();
        Bundle args = new Bundle();
        // Stored with putSerializable; getString in onCreate returns it because the stored object
        // is a String.
        args.putSerializable("ARG_EMAIL",email);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            email = getArguments().getString("ARG_EMAIL");
        }

    }


    @Override
    protected void initViews() {

            // Skipped for null or an empty string, so the text view keeps what the layout gives
            // it.
            if(email != null && !TextUtils.isEmpty(email))
                myPhoneNumber.setText(TextFormatUtils.formatPhoneSpaced(email));

            // Throttled to one callback per 1000 ms, so a quick double tap calls
            // onBackToHomeClicked once.
            RxView.clicks(buttonBackToHome)
              .throttleFirst(1000L, TimeUnit.MILLISECONDS)
              .subscribe(new Consumer<Object>() {
                  @Override
                  public void accept(Object o) {
                      listener.onBackToHomeClicked();
                  }
              });

    }



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState,R.layout.fragment_phone_number_review);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host activity does not implement
        // ReviewListener.
        if (context instanceof ReviewListener) {
            listener = (ReviewListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement PhoneNumberReviewFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public int getTitleRes() {
        return 0;
    }
}
