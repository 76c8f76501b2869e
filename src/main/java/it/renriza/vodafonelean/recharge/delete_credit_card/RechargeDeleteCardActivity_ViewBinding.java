/*
 * Connects RechargeDeleteCardActivity to its layout. The constructor looks up each bound view by
 * id, casts it to the field's type, wires the close icon to onCloseClick, and reads the red colour
 * and the expired-card string from resources. unbind undoes this: it clears the activity's view
 * fields and the close listener, then lets the base class clear its own bindings. A binding can be
 * unbound once, because the target field also serves as the already-unbound marker.
 */
package it.renriza.vodafonelean.recharge.delete_credit_card;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity_ViewBinding;

public class RechargeDeleteCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeDeleteCardActivity target;

  private View closeView;

  public RechargeDeleteCardActivity_ViewBinding(final RechargeDeleteCardActivity target, View source) {
    // The base binding runs first, so the inherited fields are set before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type.
    // The quoted text names the field in that error.
    target.rootViewGroup = Utils.findRequiredViewAsType(source, R.id.root_viewgroup, "field 'rootViewGroup'", CoordinatorLayout.class);
    target.layoutCreditCard = Utils.findRequiredViewAsType(source, R.id.layout_credit_card, "field 'layoutCreditCard'", ConstraintLayout.class);
    target.btnDeleteCard = Utils.findRequiredViewAsType(source, R.id.btn_delete_card, "field 'btnDeleteCard'", CircularProgressButton.class);
    target.txtDeleteQuestion = Utils.findRequiredViewAsType(source, R.id.txt_card_delete_question, "field 'txtDeleteQuestion'", TextView.class);
    target.textViewCardNumber = Utils.findRequiredViewAsType(source, R.id.txt_card_number, "field 'textViewCardNumber'", TextView.class);
    target.textViewCircuitValue = Utils.findRequiredViewAsType(source, R.id.txt_circuit_value, "field 'textViewCircuitValue'", TextView.class);
    target.textViewExpirationDate = Utils.findRequiredViewAsType(source, R.id.txt_expiration_date_value, "field 'textViewExpirationDate'", TextView.class);
    target.imageViewCardCircuit = Utils.findRequiredViewAsType(source, R.id.img_card_cicuit, "field 'imageViewCardCircuit'", ImageView.class);
    target.textViewExpirationLabel = Utils.findRequiredViewAsType(source, R.id.txt_expiration_date_label, "field 'textViewExpirationLabel'", TextView.class);
    target.buttonBackToHome = Utils.findRequiredViewAsType(source, R.id.btn_back_to_home, "field 'buttonBackToHome'", Button.class);
    // closeView is kept so unbind can detach the listener. The debouncing listener ignores rapid
    // repeat taps.
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The colour and the string are resolved once here, so the activity reads plain fields instead
    // of looking up resources each time.
    target.colorRed = ContextCompat.getColor(context, R.color.bg_recharge_delete_card);
    target.stringCardExpired = res.getString(R.string.card_expired_return);
  }

  @Override
  public void unbind() {
    RechargeDeleteCardActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootViewGroup = null;
    target.layoutCreditCard = null;
    target.btnDeleteCard = null;
    target.txtDeleteQuestion = null;
    target.textViewCardNumber = null;
    target.textViewCircuitValue = null;
    target.textViewExpirationDate = null;
    target.imageViewCardCircuit = null;
    target.textViewExpirationLabel = null;
    target.buttonBackToHome = null;

    // Removing the listener drops its captured reference to the activity.
    closeView.setOnClickListener(null);
    closeView = null;

    super.unbind();
  }
}
