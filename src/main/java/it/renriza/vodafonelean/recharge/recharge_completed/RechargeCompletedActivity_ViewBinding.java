/*
 * Butter Knife binding for RechargeCompletedActivity. The constructor first copies three colors
 * and four strings from resources into the activity's fields. It then resolves every bound view by
 * id and attaches debounced click listeners to the send button, the autorecharge cell and the
 * close icon. unbind nulls each view field and listener, then delegates to the base binding; it
 * may run only once per binding.
 */
package it.renriza.vodafonelean.recharge.recharge_completed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public class RechargeCompletedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeCompletedActivity target;

  private View sendButtonView;
  private View autorechargeCellView;
  private View closeView;

  public RechargeCompletedActivity_ViewBinding(final RechargeCompletedActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Colors and strings come from the source view's context, so they follow that context's
    // configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves each color against the context's theme on API 23 and later,
    // and uses Resources.getColor on older versions.
    target.colorGb = ContextCompat.getColor(context, R.color.counter_circle_gb);
    target.colorMinutes = ContextCompat.getColor(context, R.color.counter_circle_minutes);
    target.colorSms = ContextCompat.getColor(context, R.color.counter_circle_sms);
    target.onPhoneNumberStr = res.getString(R.string.on_phone_number);
    target.onPhoneNumberOfStr = res.getString(R.string.on_phone_number_of);
    target.activateAutorechargeTitle = res.getString(R.string.thank_you_page_cell_autoricarica_title);
    target.activateAutorechargeDesc = res.getString(R.string.thank_you_page_cell_autoricarica_desc);

    target.hoText = Utils.findRequiredViewAsType(source, R.id.ho_logo, "field 'hoText'", TextView.class);
    target.rechargeValueTextview = Utils.findRequiredViewAsType(source, R.id.recharge_value, "field 'rechargeValueTextview'", TextView.class);
    target.currencyTextview = Utils.findRequiredViewAsType(source, R.id.recharge_euro, "field 'currencyTextview'", TextView.class);
    target.phoneNumberTextview = Utils.findRequiredViewAsType(source, R.id.phone_number_value, "field 'phoneNumberTextview'", TextView.class);

    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    target.onPhoneNumberTxt = Utils.findRequiredViewAsType(source, R.id.on_phone_number, "field 'onPhoneNumberTxt'", TextView.class);
    target.layoutRechargeValue = Utils.findRequiredViewAsType(source, R.id.recharge_value_container, "field 'layoutRechargeValue'", ViewGroup.class);
    View view;
    // A view that is both a field and a click target is found once with findRequiredView, then
    // checked with castView, which throws IllegalStateException if the view is not a
    // CircularProgressButtonCustom.
    view = Utils.findRequiredView(source, R.id.button_send, "field 'buttonSend' and method 'onSendBillClick'");
    target.buttonSend = Utils.castView(view, R.id.button_send, "field 'buttonSend'", CircularProgressButtonCustom.class);
    // The raw view is kept separately, so unbind can still clear its listener after
    // target.buttonSend is nulled.
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendBillClick();
      }
    });
    // The cell gets its listener even when updateAutorechargeCell later hides it; a GONE view
    // receives no clicks.
    view = Utils.findRequiredView(source, R.id.activate_autorecharge_cell, "field 'autorechargeCell' and method 'activateAutorechargeClick'");
    target.autorechargeCell = Utils.castView(view, R.id.activate_autorecharge_cell, "field 'autorechargeCell'", ConstraintLayout.class);
    autorechargeCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activateAutorechargeClick();
      }
    });
    target.autorechargeCellText = Utils.findRequiredViewAsType(source, R.id.txt_recharge_title, "field 'autorechargeCellText'", TextView.class);
    target.autorechargeCellMessage = Utils.findRequiredViewAsType(source, R.id.txt_recharge_message, "field 'autorechargeCellMessage'", TextView.class);
    // The close icon has no field in the activity and is only a click target, so closeView is its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.imageViewClose, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeCompletedActivity target = this.target;
    // A second unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hoText = null;
    target.rechargeValueTextview = null;
    target.currencyTextview = null;
    target.phoneNumberTextview = null;

    target.rootViewGroup = null;
    target.onPhoneNumberTxt = null;
    target.layoutRechargeValue = null;
    target.buttonSend = null;
    target.autorechargeCell = null;
    target.autorechargeCellText = null;
    target.autorechargeCellMessage = null;

    // Removing the listeners means the views stop holding the anonymous classes, which capture the
    // activity.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    autorechargeCellView.setOnClickListener(null);
    autorechargeCellView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // The base binding is released last, after this subclass's own fields.
    super.unbind();
  }
}
