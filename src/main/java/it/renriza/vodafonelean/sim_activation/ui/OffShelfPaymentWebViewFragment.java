package it.renriza.vodafonelean.sim_activation.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;

/**
 * Payment page of the "pay in the app" choice: runs the payment site in a WebView. When the site
 * sends the user back to the app's KO address, the host shows the payment error page; back to its OK
 * address, the payment's transaction code is saved under ClassNames.CLASS_NAME and the host checks it.
 */
public class OffShelfPaymentWebViewFragment extends BaseFragment {

    public static final String TAG = OffShelfPaymentWebViewFragment.class.getName();
    private static final String ARG_PAYMENT_URL = "ARG_PAYMENT_URL";
    private static final String REDIRECT_OK = "https://www.carrier.example/applink.html";
    private static final String REDIRECT_KO = "https://www.carrier.example/applink-ko.html";

    private OffShelfActivationTypeFragment.ActivationTypeListener listener;

    public static OffShelfPaymentWebViewFragment newInstance(String paymentUrl) {
        Bundle args = new Bundle();
        args.putString(ARG_PAYMENT_URL, paymentUrl);
        OffShelfPaymentWebViewFragment fragment = new OffShelfPaymentWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_sim_change);
        WebView webView = view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The request-based overload of WebViewClient hands its URL to this one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(REDIRECT_OK) && !url.startsWith(REDIRECT_KO)) {
                    return false;
                }
                if (url.startsWith(REDIRECT_KO)) {
                    listener.showPaymentError();
                    return true;
                }
                listener.saveAndNavigate(new OffShelfSaveDataModel.OffShelfSaveDataModelBuilder()
                        .withCodTrans(Uri.parse(url).getQueryParameter("codTrans")).build(), ClassNames.CLASS_NAME, 3);
                listener.proceedToPayment();
                return true;
            }
        });
        webView.loadUrl(getArguments().getString(ARG_PAYMENT_URL));
        return view;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OffShelfActivationTypeFragment.ActivationTypeListener) {
            listener = (OffShelfActivationTypeFragment.ActivationTypeListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ActivationTypeListener");
        }
    }
}
