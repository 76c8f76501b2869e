/*
 * Shows the first screen of the off-shelf SIM activation flow, choosing one of two layouts and
 * adapting the document prompt and analytics page name to two argument flags. onAttach must run
 * before onCreateView, because onCreateView asks the host listener for saved landing data and uses
 * it to choose the layout. onCreateView also reads isSpid and isTryHoOffer from the arguments, and
 * initViews and getTrackingMap later depend on them. Three throttled click streams forward to the
 * host: two open info dialogs with styled text and one advances the flow.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.ui.span.CustomTypefaceSpan;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;


import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OffShelfLandingFragment extends BaseFragment {

    @BindView(R.id.activation_offshelf_landing_underage)
    TextView underageTv;

    @BindView(R.id.activation_offshelf_landing_sim_info)
    TextView simInfoTv;

    @BindView(R.id.next_btn_landing_fragment)
    Button nextButton;

    @BindView(R.id.ci_container)
    ConstraintLayout ciContainer;

    @BindView(R.id.activation_offshelf_landing_document)
    TextView documentTv;

    @BindView(R.id.activation_offshelf_landing_imageView2)
    ImageView documentIv;

    /**
     * Host activity captured in onAttach; every click handler and onCreateView call through it.
     */
    private OffShelfLandingFragmentInteractionListener listener;
    /**
     * True switches the document prompt to the fiscal-code version, hides ciContainer and adds an
     * SPID segment to the tracking page name; it stays false when no arguments are set or the key
     * is absent.
     */
    private boolean isSpid;
    private boolean isTryHoOffer;
    /**
     * True when the saved landing data carries a non-null MGM code, which selects the MGM layout
     * in onCreateView.
     */
    private boolean mgmActive;


    /**
     * Builds the underage dialog body from two string resources and hands it to the host with the
     * title R.string.i_have_less_16.
     */
    private void showUnderageWarning(Object o) {
        SpannableStringBuilder message = new SpannableStringBuilder();
        Typeface fontBook = Typeface.create(ResourcesCompat.getFont(getContext(), R.font.gothamrnd_book), Typeface.NORMAL);
        Typeface fontMedium = Typeface.create(ResourcesCompat.getFont(getContext(), R.font.gothamrnd_bold), Typeface.NORMAL);

        message.setSpan(new CustomTypefaceSpan(fontBook), 0, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        message.append(getString(R.string.offshelf_underger_warning_body_2));
        // fontBookEnd records the length after body_2, so the last book span is set starting where
        // body_3 begins; with a 40-character body_2 and a 60-character body_3, that span is set
        // over 40..100.
        int fontBookEnd = message.length();
        message.setSpan(new CustomTypefaceSpan(fontMedium), 0, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        message.append(getString(R.string.offshelf_underger_warning_body_3));
        message.setSpan(new CustomTypefaceSpan(fontBook), fontBookEnd, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        listener.showInfoDialog(getString(R.string.i_have_less_16), message);
    }

    /**
     * Builds the SIM info dialog body from one description string, set in the book font, under the
     * SIM question title.
     */
    private void showSimInfo(Object o) {
        SpannableStringBuilder message = new SpannableStringBuilder();
        Typeface fontBook = Typeface.create(ResourcesCompat.getFont(getContext(), R.font.gothamrnd_book), Typeface.NORMAL);

        message.setSpan(new CustomTypefaceSpan(fontBook), 0, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        message.append(getString(R.string.mnp_sim_info_description));

        listener.showInfoDialog(getString(R.string.mnp_welcome_page_sim_question), message);
    }

    private void onNextClicked(Object o) {
        listener.openNextStep();
    }

    public static OffShelfLandingFragment newInstance() {
        return new OffShelfLandingFragment();
    }

    /**
     * Section and subsection are fixed; the page name depends on both flags, for example isSpid
     * true and isTryHoOffer false gives "Lean:Attivazione:SPID:Requisiti attivazione".
     */
    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap() {
        Map<String, Object> trackingMap = new HashMap<>();
        trackingMap.put("page_section", "Attivazione");
        trackingMap.put("page_subsection", "Informazioni");
        String page;

        if (!isSpid) {
            if (isTryHoOffer)
                page = "Lean:Attivazione:ProvaHo:Requisiti attivazione";
            else
                page = "Lean:Attivazione:Requisiti attivazione";
        } else {
            if (isTryHoOffer)
                page = "Lean:Attivazione:SPID:ProvaHo:Requisiti attivazione";
            else
                page = "Lean:Attivazione:SPID:Requisiti attivazione";
        }
        Pair<String, Map<String, Object>> event = new Pair<>(page, trackingMap);

        return event;
    }

    /**
     * Relies on isSpid already being read in onCreateView, since the document text, icon and
     * ciContainer visibility all follow it.
     */
    @Override
    protected void initViews() {
        if (isSpid) {
            documentTv.setText(R.string.spid_document_original);
            documentIv.setImageResource(R.drawable.ic_fiscal_code);
            ciContainer.setVisibility(View.GONE);
        } else {
            documentTv.setText(R.string.document_original);
            documentIv.setImageResource(R.drawable.ic_id);
            ciContainer.setVisibility(View.VISIBLE);
        }

        // throttleFirst passes the first click and drops further clicks for the next 1000 ms, so a
        // double tap opens one dialog or advances the flow once.
        RxView.clicks(underageTv)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> showUnderageWarning(o));

        RxView.clicks(simInfoTv)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> showSimInfo(o));

        RxView.clicks(nextButton)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(o -> onNextClicked(o));
    }

    /**
     * The host must implement the listener interface; any other context raises a RuntimeException
     * naming the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OffShelfLandingFragmentInteractionListener) {
            this.listener = (OffShelfLandingFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OffShelfLandingFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses listener, so it needs onAttach to have run; the save data is looked up under the
        // landing key and the host's current flow key.
        OffShelfSaveDataModel activationSaveData = listener.getSaveData("ACTIVATION_OTS_LANDING_FRAG", listener.getFlowKey());

        // newInstance sets no arguments, so both flags stay false unless the caller supplies an
        // arguments Bundle.
        if (getArguments() != null) {
            isSpid = getArguments().getBoolean("isSpid", false);
            isTryHoOffer = getArguments().getBoolean("isTryHoOffer", false);
        }

        if (activationSaveData != null) {
            mgmActive = (activationSaveData.getMgmCode() != null);
        } else {
            mgmActive = false;
        }

        // Both layouts must contain all six bound views, because the binding looks each one up as
        // required.
        if (!mgmActive) {
            return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_landing);
        } else {
            return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_mgm_landing);
        }
    }

    /**
     * The host must also be an ActivationFlowHost, which supplies the getSaveData and getFlowKey
     * calls used in onCreateView.
     */
    public interface OffShelfLandingFragmentInteractionListener extends ActivationFlowHost {
        void openNextStep();

        void showInfoDialog(String title, SpannableStringBuilder message);
    }
}
