/*
 * Shows the certificate request confirmation screen. newInstance stores a copy of the
 * accept-condition list in the fragment arguments, onCreate reads it back, and initViews builds
 * two HTML-formatted texts from that list and the bound string resources. Tapping the subtitle
 * opens a terms dialog with the consumer-rights strings. Tapping the next button reports to the
 * host activity through CertificateRequestListener, which onAttach requires and onDetach clears.
 * The same button is returned as the ProgressButtonProvider progress button.
 */
package it.renriza.vodafonelean.accept_conditions.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ProgressButtonProvider;
import it.renriza.vodafonelean.commons.ui.TermsConditionsDialog;
import it.renriza.vodafonelean.data.model.AcceptCondition;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A Fragment Screen for Certificate request
 */
public class AcceptConditionsCertificateRequestFragment extends BaseFragment implements ProgressButtonProvider {

    private static final String ARG_ACCEPT_CONDITIONS = "ARG_ACCEPT_CONDITIONS";
    /**
     * Set in onAttach and null after onDetach. The next-button click handler in initViews calls
     * through it.
     */
    private CertificateRequestListener listener;

    /**
     * Copies the list into an ArrayList because putParcelableArrayList takes an ArrayList. The
     * copy also means later changes to the caller's list do not reach the arguments.
     */
    public static AcceptConditionsCertificateRequestFragment newInstance(List<AcceptCondition> acceptConditions) {
        AcceptConditionsCertificateRequestFragment fragment = new AcceptConditionsCertificateRequestFragment();
        List<AcceptCondition> list = new ArrayList<>(acceptConditions);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ARG_ACCEPT_CONDITIONS, (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.next_btn)
    CircularProgressButton nextBtn;

    @BindView(R.id.certificate_request_subtitle)
    TextView textViewCertificateRequestSub;
    /**
     * Parsed as HTML in initViews before it is shown in the subtitle view.
     */
    @BindString(R.string.certficate_request_subtitle)
    String stringMnpSignRequestSubtitle;

    @BindView(R.id.textViewOfferedByInfocert)
    TextView textViewOfferedByInfocert;

    /**
     * Stays null when the arguments hold no entry under ARG_ACCEPT_CONDITIONS. initViews iterates
     * it.
     */
    private List<AcceptCondition> acceptConditions;

    @Override
    protected String getTrackingPageName() {
        return "Attivazione:Certificato";
    }

    @BindString(R.string.consumers_right_title)
    String stringConsumersRightTitle;
    @BindString(R.string.consumers_right_subtitle)
    String stringConsumersRightSub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a null check, so the fragment is expected to be
        // created through newInstance, which always sets arguments.
        if (getArguments().containsKey(ARG_ACCEPT_CONDITIONS)) {
            acceptConditions = getArguments().getParcelableArrayList(ARG_ACCEPT_CONDITIONS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_certificate_request_confirm);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener; any other host makes attach fail with a
        // RuntimeException that names the context.
        if (context instanceof CertificateRequestListener) {
            listener = (CertificateRequestListener) context;
        } else
            throw new RuntimeException(context.toString() + " must implement CertificateRequestListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    // SETUP
    @Override
    protected void initViews() {

        // val stays empty when no condition has code "A1", so the offered-by view then shows empty
        // text.
        AcceptCondition acceptCondition = null;
        String val ="";

        // The first condition with code "A1" wins, and the loop stops there.
        for (AcceptCondition item: acceptConditions){
            if (item.getCode().equals("A1")){
                acceptCondition = item;
                break;
            }
        }

        if (acceptCondition!=null) {
            // If either name or surname is null, both format arguments become empty strings, so a
            // partial name is never shown.
            if (acceptCondition.getName() != null && acceptCondition.getSurname() != null) {
                val = getResources().getString(R.string.offered_by_infocert, acceptCondition.getName(), acceptCondition.getSurname() );
            } else {
                val = getResources().getString(R.string.offered_by_infocert, "", "");
            }
        }
        final Spanned spanOfferedInfocert;
        final Spanned spanSubtitle;


        // Html.fromHtml(String, int) exists only from API 24; older devices use the
        // single-argument form. Flag 0 is FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
            spanOfferedInfocert = Html.fromHtml( val,  0);
            spanSubtitle = Html.fromHtml(stringMnpSignRequestSubtitle, 0);
        } else {
            spanOfferedInfocert = Html.fromHtml(val);
            spanSubtitle = Html.fromHtml(stringMnpSignRequestSubtitle);
        }

        // throttleFirst passes only the first click in each 1000 ms window, so a quick double tap
        // opens a single dialog.
        RxView.clicks(textViewCertificateRequestSub)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        TermsConditionsDialog.newInstance(stringConsumersRightTitle, stringConsumersRightSub)
                                .show(getFragmentManager(), "it.renriza.vodafonelean.commons.ui.TermsConditionsDialog.TAG");
                    }
                });

        // LinkMovementMethod makes links in the parsed HTML respond to taps.
        textViewOfferedByInfocert.setMovementMethod(LinkMovementMethod.getInstance());
        textViewOfferedByInfocert.setText(spanOfferedInfocert);
        textViewCertificateRequestSub.setText(spanSubtitle);

        // Uses the same one-second throttle, so one burst of taps produces one onNextClick.
        RxView.clicks(nextBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        listener.onNextClick();
                    }
                });
    }

    @Override
    public CircularProgressButton getProgressButton() {
        // Returns the bound button. It is null after the binding's unbind.
        return nextBtn;
    }

    /**
     * Implemented by the host activity, which decides what follows the next click.
     */
    public interface CertificateRequestListener {
        void onNextClick();
    }

}
