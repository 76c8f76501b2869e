/*
 * Wires a RechargeLandingFragment to its inflated layout. The constructor looks up each required
 * child view under the source root and stores it in the fragment's fields. It also hooks the phone
 * input to the fragment's keyboard-action and text-change handlers, and reads colors, drawables
 * and strings through the source view's context. unbind() undoes the view side: it clears the view
 * fields and detaches both phone listeners, and it may run at most once per binding, after the
 * constructor. Apart from the target, only the phone input's view and watcher are kept here,
 * because unbind needs them.
 */
package it.renriza.vodafonelean.recharge.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.swipe_reveal_layout.SwipeRevealLayout;

import me.crosswall.lib.coverflow.core.PagerContainer;

/**
 * Holds the fragment only until unbind; a null target marks a binding that has already been
 * released.
 */
public class RechargeLandingFragment_ViewBinding implements Unbinder {
  private RechargeLandingFragment target;

  /**
   * Kept so that unbind removes the listeners from the same view that received them.
   */
  private View phoneEditView;

  /**
   * The same object is passed to addTextChangedListener, and unbind needs this exact reference to
   * remove it.
   */
  private TextWatcher phoneEditTextWatcher;

  /**
   * Each findRequiredView call throws if the id is absent under source, and the AsType and
   * castView variants also throw if the view is not of the requested class. A layout missing any
   * of these ids therefore fails at bind time instead of leaving a null field. The description
   * strings only feed those error messages.
   */
  public RechargeLandingFragment_ViewBinding(final RechargeLandingFragment target, View source) {
    this.target = target;

    View view;
    target.rechargeViewpager = Utils.findRequiredViewAsType(source, R.id.recharge_viewpager, "field 'rechargeViewpager'", CustomViewPager.class);
    // The phone input is looked up once and serves three bindings: the field, the editor-action
    // handler and the text watcher, all named in the description for the error message.
    view = Utils.findRequiredView(source, R.id.recharge_phone_edit, "field 'selectedContactNumber', method 'onNextKeyboardClick', and method 'onPhoneEditTextChanged'");
    target.selectedContactNumber = Utils.castView(view, R.id.recharge_phone_edit, "field 'selectedContactNumber'", TextInputEditText.class);
    phoneEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The fragment's boolean is handed back, so true consumes the keyboard action and false
        // lets the TextView's default handling run.
        return target.onNextKeyboardClick();
      }
    });
    phoneEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including programmatic setText calls; none of the change details are
        // forwarded.
        target.onPhoneEditTextChanged();
      }

      // Only onTextChanged forwards anything; the other two callbacks exist because the interface
      // requires them.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneEditTextWatcher);
    target.selectedContactName = Utils.findRequiredViewAsType(source, R.id.phone_editlayout, "field 'selectedContactName'", TextInputLayout.class);
    target.topUpPagerContainer = Utils.findRequiredViewAsType(source, R.id.topup_container, "field 'topUpPagerContainer'", PagerContainer.class);
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.button_recharge, "field 'btnRecharge'", Button.class);
    target.swipeLayoutCreditCard = Utils.findRequiredViewAsType(source, R.id.swipe_credit_card, "field 'swipeLayoutCreditCard'", SwipeRevealLayout.class);
    target.textViewSwipeTitle = Utils.findRequiredViewAsType(source, R.id.txt_recharge_title, "field 'textViewSwipeTitle'", TextView.class);
    target.textAutorechargeDesc = Utils.findRequiredViewAsType(source, R.id.txt_recharge_description, "field 'textAutorechargeDesc'", TextView.class);
    target.textRechargeState = Utils.findRequiredViewAsType(source, R.id.txt_recharge_state, "field 'textRechargeState'", TextView.class);
    target.textRechargeInfoOffer = Utils.findRequiredViewAsType(source, R.id.txt_recharge_date, "field 'textRechargeInfoOffer'", TextView.class);
    target.imageRechargeCardCircuit = Utils.findRequiredViewAsType(source, R.id.img_recharge_card_cicuit, "field 'imageRechargeCardCircuit'", ImageView.class);
    target.textRechargeCarcNumber = Utils.findRequiredViewAsType(source, R.id.txt_recharge_card_circuit_number, "field 'textRechargeCarcNumber'", TextView.class);
    target.textRechargeCarcExpired = Utils.findRequiredViewAsType(source, R.id.txt_recharge_card_circuit_expired, "field 'textRechargeCarcExpired'", TextView.class);
    target.imgArrowSwipeLayout = Utils.findRequiredViewAsType(source, R.id.img_arrow_swipe_layout, "field 'imgArrowSwipeLayout'", ImageView.class);
    target.layoutSaveCard = Utils.findRequiredViewAsType(source, R.id.layout_save_card, "field 'layoutSaveCard'", ConstraintLayout.class);
    target.layoutPayWithOther = Utils.findRequiredViewAsType(source, R.id.relativelayout_pay_with_other, "field 'layoutPayWithOther'", RelativeLayout.class);
    target.imgSwipeAutoricarica = Utils.findRequiredViewAsType(source, R.id.img_swipe_autoricarica, "field 'imgSwipeAutoricarica'", ImageView.class);
    target.fullScreenContent = Utils.findRequiredViewAsType(source, R.id.fullscreen_content, "field 'fullScreenContent'", ConstraintLayout.class);
    target.layoutAutorecharge = Utils.findRequiredViewAsType(source, R.id.framelayout_autorecharge, "field 'layoutAutorecharge'", ViewGroup.class);
    target.imageViewContacts = Utils.findRequiredViewAsType(source, R.id.contacts_image, "field 'imageViewContacts'", ImageView.class);
    // Resources are read once with the source view's context, so they reflect the configuration in
    // effect at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorGrayLight = ContextCompat.getColor(context, R.color.black_gestione_anagrafica);
    target.colorRed = ContextCompat.getColor(context, R.color.error_color);
    target.imgArrowRight = ContextCompat.getDrawable(context, R.drawable.arrow_menu);
    target.imgArrowLeft = ContextCompat.getDrawable(context, R.drawable.arrow_sx);
    target.switchOn = ContextCompat.getDrawable(context, R.drawable.select_on);
    target.switchOff = ContextCompat.getDrawable(context, R.drawable.toggle_x);
    target.imgVisa = ContextCompat.getDrawable(context, R.drawable.visa);
    target.imgMastercard = ContextCompat.getDrawable(context, R.drawable.mastercard);
    target.imgMaestro = ContextCompat.getDrawable(context, R.drawable.maestro);
    target.imgPaypal = ContextCompat.getDrawable(context, R.drawable.paypal);
    target.imgAutoricaricaBollo = ContextCompat.getDrawable(context, R.drawable.autoricarica_bollo);
    target.numberLabelStr = res.getString(R.string.phonenumber);
    target.stringExpires = res.getString(R.string.recharge_card_expires);
    target.stringCardExpired = res.getString(R.string.card_expired);
    target.stringTopUp = res.getString(R.string.recharge);
  }

  /**
   * A second call throws because the first one set target to null; the local copy lets the fields
   * be cleared after that guard.
   */
  @Override
  public void unbind() {
    RechargeLandingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colors, drawables and strings read in the constructor stay
    // on the fragment.
    target.rechargeViewpager = null;
    target.selectedContactNumber = null;
    target.selectedContactName = null;
    target.topUpPagerContainer = null;
    target.btnRecharge = null;
    target.swipeLayoutCreditCard = null;
    target.textViewSwipeTitle = null;
    target.textAutorechargeDesc = null;
    target.textRechargeState = null;
    target.textRechargeInfoOffer = null;
    target.imageRechargeCardCircuit = null;
    target.textRechargeCarcNumber = null;
    target.textRechargeCarcExpired = null;
    target.imgArrowSwipeLayout = null;
    target.layoutSaveCard = null;
    target.layoutPayWithOther = null;
    target.imgSwipeAutoricarica = null;
    target.fullScreenContent = null;
    target.layoutAutorecharge = null;
    target.imageViewContacts = null;

    ((TextView) phoneEditView).setOnEditorActionListener(null);
    ((TextView) phoneEditView).removeTextChangedListener(phoneEditTextWatcher);
    // The listeners are detached before these references are dropped, so the view stops calling
    // into the fragment; this depends on the constructor having set phoneEditView.
    phoneEditTextWatcher = null;
    phoneEditView = null;
  }
}
