/*
 * Binds AutorechargePaymentWebviewFragment's seven view fields by id from the inflated layout and
 * reads its two URL strings from resources. unbind clears the view fields and the target
 * reference. After that, the instance cannot be bound again, and a second unbind throws.
 */
package it.renriza.vodafonelean.autorecharge.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class AutorechargePaymentWebviewFragment_ViewBinding implements Unbinder {
  private AutorechargePaymentWebviewFragment target;

  public AutorechargePaymentWebviewFragment_ViewBinding(AutorechargePaymentWebviewFragment target,
      View source) {
    this.target = target;

    // The web view must be a WebView and the others TextViews, except headerLayout, which is found
    // as a plain View. A missing id or wrong type fails here, naming the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.cartasi_webview, "field 'webView'", WebView.class);
    target.rechargeValue = Utils.findRequiredViewAsType(source, R.id.recharge_value, "field 'rechargeValue'", TextView.class);
    target.rechargeDecimalValue = Utils.findRequiredViewAsType(source, R.id.recharge_decimal_value, "field 'rechargeDecimalValue'", TextView.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.recharge_phone_edit, "field 'phoneNumberTextView'", TextView.class);
    target.txtRecharge_euro = Utils.findRequiredViewAsType(source, R.id.recharge_euro, "field 'txtRecharge_euro'", TextView.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.txt_placeholder_phone_number, "field 'phoneNumberLayout'", TextView.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");

    // The URL strings are resolved through the inflated view's context, so resource qualifiers
    // such as locale apply.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.paymentOkUrl = res.getString(R.string.payment_ok_url);
    target.paymentKoUrl = res.getString(R.string.payment_ko_url);
  }

  @Override
  public void unbind() {
    AutorechargePaymentWebviewFragment target = this.target;
    // target is cleared before the fields, so this check is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The URL strings are left as they are. Only view references are dropped.
    target.webView = null;
    target.rechargeValue = null;
    target.rechargeDecimalValue = null;
    target.phoneNumberTextView = null;
    target.txtRecharge_euro = null;
    target.phoneNumberLayout = null;
    target.headerLayout = null;
  }
}
