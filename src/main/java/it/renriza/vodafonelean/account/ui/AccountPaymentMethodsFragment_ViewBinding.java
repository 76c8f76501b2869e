/*
 * Binds the views of an AccountPaymentMethodsFragment layout to its fields, and routes taps on the
 * delete and edit icons to onDeleteClick and onEditClick. unbind clears every field and both click
 * listeners. It can run only once per binding.
 */
package it.renriza.vodafonelean.account.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.swipe_reveal_layout.SwipeRevealLayout;

public class AccountPaymentMethodsFragment_ViewBinding implements Unbinder {
  private AccountPaymentMethodsFragment target;

  /**
   * The delete and edit views are kept only so unbind can detach their click listeners.
   */
  private View deleteView;

  private View editView;

  public AccountPaymentMethodsFragment_ViewBinding(final AccountPaymentMethodsFragment target,
      View source) {
    this.target = target;

    View view;
    // The field is a plain View, so no cast or type check is needed.
    target.addMethodLayout = Utils.findRequiredView(source, R.id.add_method_layout, "field 'addMethodLayout'");
    target.methodLayout = Utils.findRequiredViewAsType(source, R.id.method_layout, "field 'methodLayout'", SwipeRevealLayout.class);
    target.logoCard = Utils.findRequiredViewAsType(source, R.id.logo_card, "field 'logoCard'", ImageView.class);
    target.creditCardPrefix = Utils.findRequiredViewAsType(source, R.id.credit_card_prefix, "field 'creditCardPrefix'", TextView.class);
    target.alertMessage = Utils.findRequiredViewAsType(source, R.id.alert_message, "field 'alertMessage'", TextView.class);
    target.expirationDate = Utils.findRequiredViewAsType(source, R.id.expiration_date, "field 'expirationDate'", TextView.class);
    // Looked up as a View and then cast, since this view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.delete_icon, "field 'deleteIcon' and method 'onDeleteClick'");
    target.deleteIcon = Utils.castView(view, R.id.delete_icon, "field 'deleteIcon'", ImageView.class);
    deleteView = view;
    // Debouncing drops a second click that arrives at the same moment, so one tap opens one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_icon, "field 'editIcon' and method 'onEditClick'");
    target.editIcon = Utils.castView(view, R.id.edit_icon, "field 'editIcon'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountPaymentMethodsFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addMethodLayout = null;
    target.methodLayout = null;
    target.logoCard = null;
    target.creditCardPrefix = null;
    target.alertMessage = null;
    target.expirationDate = null;
    target.deleteIcon = null;
    target.editIcon = null;

    // Detaching the listeners frees the views' references to the fragment through the anonymous
    // listeners.
    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
