/*
 * Shows a dialog-style page with a title and body taken from its arguments, and sends analytics
 * when it is closed. newInstance stores the title, a default spannable body and three tracking
 * strings. onCreateView copies the tracking strings into fields, which getTrackingMap and
 * closeClick then read. initViews renders the body as HTML when a body string is present;
 * otherwise it shows the default body with tappable links.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.util.Pair;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.sim_activation.SimActivationActivity;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class OffShelfDialogFragment extends BaseFragment {


    @BindView(R.id.activation_offshelf_underage_textview2)
    TextView bodyText;

    @BindView(R.id.activation_offshelf_underage_textview1)
    TextView titleText;

    /**
     * Bundle keys. newInstance never writes bodyKey, so instances built there always show
     * the default body.
     */
    private static String titleKey = "TITLE_KEY";
    private static String bodyKey = "BODY_KEY";
    private static String refKey = "REF_KEY";
    private static String psecKey = "PSEC_KEY";
    private static String psubKey = "PSUB_KEY";
    private static String defaultBodyKey = "DEFAULT_BODY_KEY";

    /**
     * Filled in onCreateView, where a missing key becomes an empty string. They stay null only
     * before that, or when the arguments are null.
     */
    private String pageRef = null;
    private String pageSection = null;
    private String pageSubsection = null;

    public static OffShelfDialogFragment newInstance(String title, SpannableStringBuilder bodyDefault,
                                                     String ref, String psec, String psub) {

        OffShelfDialogFragment fragment = new OffShelfDialogFragment();
        Bundle args = new Bundle();
        args.putString(titleKey, title);

        // Stored as a CharSequence rather than a String, so the spans the caller built are not
        // flattened here.
        args.putCharSequence(defaultBodyKey, bodyDefault);

        args.putString(refKey, ref);
        args.putString(psecKey, psec);
        args.putString(psubKey, psub);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected Pair<String, Map<String, Object>> getTrackingMap()
    {
        Map<String, Object> params = new HashMap<>();
        params.put("page_section", pageSection);
        params.put("page_subsection", pageSubsection);

        // For example, ref "A" with psec "B" and no psub gives the pair ("A", {page_section: "B",
        // page_subsection: ""}).
        return new Pair<String, Map<String, Object>>(pageRef, params);
    }

    @Override
    protected void initViews() {

        titleText.setText(getArguments().getString(titleKey));

        // A body string takes precedence and is parsed as HTML. Only when it is absent is the
        // default body shown.
        if(getArguments().getString(bodyKey) != null)
        {
            bodyText.setText(Html.fromHtml(getArguments().getString(bodyKey)));
        }
        else
        {
            bodyText.setText(getArguments().getCharSequence(defaultBodyKey));
            // Without LinkMovementMethod, link spans in the default body would render but do
            // nothing when tapped.
            bodyText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @OnClick(R.id.toolbar_close_ic)
    public void closeClick()
    {
        if(this.getActivity() instanceof SimActivationActivity)
        {
            ((SimActivationActivity)this.getActivity()).closeDialog();

            // After onCreateView has run with arguments, pageRef is at least an empty string, so
            // an empty ref still sends the event ":Close". A ref of "A" sends "A:Close", after the
            // dialog has been closed.
            if(pageRef != null)
            {
                AnalyticsTracker.instance.trackEvent(pageRef.concat(":Close"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootView, Bundle savedState) {

        if(getArguments() != null) {
            // The two-argument getString returns "" when a key is missing, so these fields stay
            // non-null.
            pageRef = getArguments().getString(refKey, "");
            pageSection = getArguments().getString(psecKey, "");
            pageSubsection = getArguments().getString(psubKey, "");
        }

        return super.inflateAndBind(inflater, rootView, savedState, R.layout.fragment_activation_offshelf_activation_dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
