/*
 * Binds six views of RechargePaymentWebviewFragment from its inflated layout and fills its two
 * payment URL strings from resources. Each lookup throws at bind time if the id is missing or the
 * view has the wrong type. unbind clears the view fields once and throws if it is called again.
 */
package it.renriza.vodafonelean.recharge.ui;

import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class RechargePaymentWebviewFragment_ViewBinding implements Unbinder {
  private RechargePaymentWebviewFragment target;

  public RechargePaymentWebviewFragment_ViewBinding(RechargePaymentWebviewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.cartasi_webview, "field 'webView'", WebView.class);
    target.rechargeValue = Utils.findRequiredViewAsType(source, R.id.recharge_value, "field 'rechargeValue'", TextView.class);
    target.rechargeDecimalValue = Utils.findRequiredViewAsType(source, R.id.recharge_decimal_value, "field 'rechargeDecimalValue'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.recharge_phone_edit, "field 'phoneNumber'", TextView.class);
    target.txtRecharge_euro = Utils.findRequiredViewAsType(source, R.id.recharge_euro, "field 'txtRecharge_euro'", TextView.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.txt_placeholder_phone_number, "field 'phoneNumberLayout'", TextView.class);
    // The strings are read once here and are not cleared by unbind.
    Resources res = source.getContext().getResources();
    target.paymentOkUrl = res.getString(R.string.payment_ok_url);
    target.paymentKoUrl = res.getString(R.string.payment_ko_url);
  }

  @Override
  public void unbind() {
    RechargePaymentWebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the guard above.
    this.target = null;

    target.webView = null;
    target.rechargeValue = null;
    target.rechargeDecimalValue = null;
    target.phoneNumber = null;
    target.txtRecharge_euro = null;
    target.phoneNumberLayout = null;
  }
}
