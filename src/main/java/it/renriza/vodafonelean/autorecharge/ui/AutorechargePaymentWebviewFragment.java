/*
 * Declares the bound fields of a payment screen: a web view, text views for the recharge amount,
 * the currency and the phone number, a header view, and two URL strings read from resources. Its
 * initViews throws AbstractMethodError whenever it is called.
 */
package it.renriza.vodafonelean.autorecharge.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CommonsListener;

/**
 * The suppression turns off a static-analysis rule on inheritance depth for this class only.
 */
@SuppressWarnings("squid:MaximumInheritanceDepth")
@Deprecated
public class AutorechargePaymentWebviewFragment extends BaseFragment implements CommonsListener {

    @BindView(R.id.cartasi_webview)
    WebView webView;

    @BindView(R.id.recharge_value)
    TextView rechargeValue;

    @BindView(R.id.recharge_decimal_value)
    TextView rechargeDecimalValue;

    @BindView(R.id.recharge_phone_edit)
    TextView phoneNumberTextView;

    @BindView(R.id.recharge_euro)
    TextView txtRecharge_euro;

    @BindView(R.id.txt_placeholder_phone_number)
    TextView phoneNumberLayout;

    @BindView(R.id.header_layout)
    View headerLayout;

    /**
     * These two URL strings are filled from resources when the views are bound, along with the
     * view fields.
     */
    @BindString(R.string.payment_ok_url)
    String paymentOkUrl;

    @BindString(R.string.payment_ko_url)
    String paymentKoUrl;

    // Not implemented in this deprecated fragment.
    @Override
    protected void initViews() {
        throw new AbstractMethodError();
    }
}
