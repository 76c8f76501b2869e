/*
 * Shows a card-payment page in a WebView beside a summary of the chosen recharge amount and target
 * number, and reports the outcome to the host. onAttach requires the host to implement
 * PaymentListener, and onCreate reads the contact, the recharge and the URL from the arguments.
 * Once views are bound, initViews loads the URL, installs PaymentWebViewClient and fills the
 * summary. The client checks each navigation: a matching success or failure URL triggers
 * onPaymentOk or onPaymentKo and hides the WebView, and page or SSL errors become onLoadError. A
 * finished page whose URL contains CassaMultiL_3D has a script run on it, followed by
 * onHideScriptDone.
 */
package it.renriza.vodafonelean.recharge.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.data.recharge.RechargeTarget;
import it.renriza.vodafonelean.data.recharge.RechargeItem;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewStyleUtils;

@Deprecated
public class RechargePaymentWebviewFragment extends BaseFragment {

  private static final String ARG_CONTACT_MODEL = "ARG_CONTACT_MODEL";
  private static final String ARG_RECHARGE_MODEL = "ARG_RECHARGE_MODEL";
  private static final String ARG_PAYMENT_URL = "ARG_PAYMENT_URL";
  /**
   * Filled from string resources by RechargePaymentWebviewFragment_ViewBinding.
   */
  @BindString(R.string.payment_ok_url)
  String paymentOkUrl;

  @BindString(R.string.payment_ko_url)
  String paymentKoUrl;

  @BindView(R.id.txt_placeholder_phone_number)
  TextView phoneNumberLayout;

  @BindView(R.id.recharge_euro)
  TextView txtRecharge_euro;
  @BindView(R.id.recharge_value)
  TextView rechargeValue;
  @BindView(R.id.recharge_decimal_value)
  TextView rechargeDecimalValue;
  @BindView(R.id.recharge_phone_edit)
  TextView phoneNumber;
  @BindView(R.id.cartasi_webview)
  WebView webView;


  /**
   * Set in onAttach and cleared in onDetach; every callback checks it for null, so WebView events
   * that arrive after detach are dropped.
   */
  private PaymentListener listener;
  private RechargeTarget contactModel;
  private RechargeItem rechargeModel;
  private String paymentUrl;
  private boolean paymentInProgress;

  /**
   * Run in the page by evaluateHideScript: it shrinks the font of the element with id
   * datiCartaForm and hides elements of the back-button class through the page's $ function.
   */
  String hideBackButtonScript = "document.getElementById('datiCartaForm').style.fontSize = '0.8rem'; $('.ho-buysim__tab__content__btnWrapper__btnBack').hide();";

  /**
   * Passed as the save-card flag to onPaymentOk; nothing in this class changes it, so success
   * always reports true.
   */
  private boolean saveCardOption = true;

  public RechargePaymentWebviewFragment() {
  }

  /**
   * Paints the text with a two-color linear gradient from (0,0) to (40, text size); with CLAMP,
   * points past that end along the gradient direction keep the second color.
   */
  private void applyGradient(TextView text) {
    int[] colors = new int[]{
      ViewStyleUtils.parseHexColor("#1E71B8"),
      ViewStyleUtils.parseHexColor("#82378C")};

    Shader shader = new LinearGradient(0.0F, 0.0F, 40.0F, text.getPaint().getTextSize(), colors, null, Shader.TileMode.CLAMP);
    text.getPaint().setShader(shader);
  }

  /**
   * Relies on onCreate having found arguments: with none, rechargeModel and contactModel stay null
   * and the first use of either throws. JavaScript is enabled so that evaluateHideScript can run
   * later.
   */
  @Override protected void initViews() {
    webView.getSettings().setJavaScriptEnabled(true);

    webView.loadUrl(paymentUrl);

    webView.setWebViewClient(new PaymentWebViewClient());


    // The quantity is truncated with intValue() before both the integer and the decimal
    // formatting.
    rechargeValue.setText(TextFormatUtils.formatFloorIntPlain(rechargeModel.getQuantity().intValue()));

    String decimal = TextFormatUtils.getDecimalPart(rechargeModel.getQuantity().intValue());
    // The ",xx" suffix appears only for a non-null, non-empty result other than "00"; a result of
    // "00" or "" sets GONE, so the view takes no space.
    if (decimal != null && !decimal.equals("") && !decimal.equals("00")) {
      rechargeDecimalValue.setText("," + TextFormatUtils.getDecimalPart(rechargeModel.getQuantity().intValue()));
      rechargeDecimalValue.setVisibility(View.VISIBLE);
    } else {
      rechargeDecimalValue.setVisibility(View.GONE);
    }

    applyGradient(txtRecharge_euro);
    applyGradient(rechargeValue);
    applyGradient(rechargeDecimalValue);
    // The fallback value always fills the number field; the primary value replaces the placeholder
    // label only when it is present.
    phoneNumber.setText(TextFormatUtils.formatPhoneSpaced(contactModel.getFallbackValue()));
    if (contactModel.getPrimaryValue() != null)
      phoneNumberLayout.setText(contactModel.getPrimaryValue());
  }

  /**
   * Posted through a Handler on the calling thread's looper, so when called from onPageFinished it
   * runs on the UI thread after the current callback returns. The ValueCallback fires once the
   * script has run in the page.
   */
  public void evaluateHideScript() {
    new Handler().post(new Runnable() {
      @Override public void run() {
        webView.evaluateJavascript(hideBackButtonScript, new ValueCallback<String>() {
          @Override public void onReceiveValue(String s) {
            if (listener != null)
              listener.onHideScriptDone();
          }
        });
      }
    });
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Any context that does not implement PaymentListener aborts the attach with a
    // RuntimeException.
    if (context instanceof PaymentListener) {
      listener = (PaymentListener) context;
    } else {
      throw new RuntimeException(context.toString()
                                 + " must implement OnFragmentInteractionListener");
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each field is read by its ARG_ key; a bundle that lacks a key leaves that field null.
    if (getArguments() != null) {
      Bundle args = getArguments();
      contactModel = args.getParcelable(ARG_CONTACT_MODEL);
      rechargeModel = args.getParcelable(ARG_RECHARGE_MODEL);
      paymentUrl = args.getString(ARG_PAYMENT_URL);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_recharge_webview);
  }

  @Override public void onDetach() {
    super.onDetach();
    listener = null;
  }

  /**
   * Its callbacks are fired by PaymentWebViewClient and evaluateHideScript; onLoadError covers
   * network errors and SSL errors alike.
   */
  public interface PaymentListener {
    void onPaymentOk(String url, boolean saveCard);

    void onPaymentKo(String url);

    void onLoadError();
    void onHideScriptDone();
  }

  private class PaymentWebViewClient extends WebViewClient {
    @Override public void onPageCommitVisible(WebView view, String url) {
      super.onPageCommitVisible(view, url);
    }

    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);

      // Only pages whose URL contains CassaMultiL_3D get the script, and the listener check skips
      // it once the fragment is detached.
      if (listener != null && url.contains("CassaMultiL_3D"))
        evaluateHideScript();
    }

    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // On API 23+ the request-based overload below routes main-frame errors here, so each one it
      // forwards is reported.
      if (listener != null)
        listener.onLoadError();
    }

    @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // The request is cancelled and reported to the host as a load error.
      handler.cancel();
      if (listener != null)
        listener.onLoadError();
    }

    /**
     * Overload for API levels below 24; both overloads go through handleUrl, so the outcome check
     * is the same on every level.
     */
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return handleUrl(Uri.parse(url));
    }

    @TargetApi(24)
    @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return handleUrl(request.getUrl());
    }

    @TargetApi(23)
    @Override public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
      // Subresource errors are ignored; only main-frame failures are forwarded to the legacy
      // overload.
      if (request.isForMainFrame())
        onReceivedError(webView, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
    }

    // Reports the payment outcome to the listener; the WebView always keeps loading the URL.
    private boolean handleUrl(Uri url) {
      // The success branch needs both the allOk prefix and esito=OK, while the failure branch
      // accepts either the allKo prefix or esito=KO anywhere. So an allOk URL carrying esito=KO is
      // reported as a failure, and an allOk URL with neither marker reports nothing.
      if (listener != null) {
        paymentInProgress = false;
        url.getHost();
        String urlString = url.toString();
        if (urlString.startsWith("https://www.carrier.example/leanfe/restAPI/allOk")
            && urlString.contains("esito=OK")) {
          listener.onPaymentOk(urlString, saveCardOption);
          // The WebView is hidden because returning false lets the result page keep loading.
          webView.setVisibility(View.INVISIBLE);
        } else if (urlString.startsWith("https://www.carrier.example/leanfe/restAPI/allKo")
                   || urlString.contains("esito=KO")) {
          listener.onPaymentKo(urlString);
          webView.setVisibility(View.INVISIBLE);
        }
      }
      return false;
    }
  }
}
