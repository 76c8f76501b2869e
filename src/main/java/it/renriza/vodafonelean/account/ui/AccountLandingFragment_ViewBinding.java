/*
 * Connects the views of the account landing screen's layout to the matching fields of an
 * AccountLandingFragment, and later disconnects them. The constructor looks up each view by id
 * under the given root view and assigns it to the field with that role. unbind nulls the same
 * fields so the fragment keeps no view references after its layout is gone. A binding can be
 * cleared only once.
 */
package it.renriza.vodafonelean.account.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class AccountLandingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; it is set to null by unbind, and that null marks the binding
   * as already cleared.
   */
  private AccountLandingFragment target;

  public AccountLandingFragment_ViewBinding(AccountLandingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type, and
    // the quoted field name goes into that error message.
    target.myNumberRecyclerView = Utils.findRequiredViewAsType(source, R.id.mynumber_list, "field 'myNumberRecyclerView'", RecyclerView.class);
    target.changeEmailLayout = Utils.findRequiredViewAsType(source, R.id.change_email_layout, "field 'changeEmailLayout'", RelativeLayout.class);
    target.changePswLayout = Utils.findRequiredViewAsType(source, R.id.change_password_layout, "field 'changePswLayout'", RelativeLayout.class);
    target.app_version_textview = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'app_version_textview'", TextView.class);
    target.myNumbersLabel = Utils.findRequiredViewAsType(source, R.id.mynumber_title, "field 'myNumbersLabel'", TextView.class);
    target.layoutTermsConditions = Utils.findRequiredViewAsType(source, R.id.terms_consitions_layout, "field 'layoutTermsConditions'", ViewGroup.class);
    target.layoutPayments = Utils.findRequiredViewAsType(source, R.id.payments_layout, "field 'layoutPayments'", ViewGroup.class);
    target.geolocalizationLayout = Utils.findRequiredViewAsType(source, R.id.geolocalization_layout, "field 'geolocalizationLayout'", ViewGroup.class);
    target.pushLayout = Utils.findRequiredViewAsType(source, R.id.push_layout, "field 'pushLayout'", ViewGroup.class);
    target.fitnessLayout = Utils.findRequiredViewAsType(source, R.id.fitness_layout, "field 'fitnessLayout'", ViewGroup.class);
    target.buttonLogout = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'buttonLogout'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the remaining lines can
    // still null the fragment's fields.
    AccountLandingFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myNumberRecyclerView = null;
    target.changeEmailLayout = null;
    target.changePswLayout = null;
    target.app_version_textview = null;
    target.myNumbersLabel = null;
    target.layoutTermsConditions = null;
    target.layoutPayments = null;
    target.geolocalizationLayout = null;
    target.pushLayout = null;
    target.fitnessLayout = null;
    target.buttonLogout = null;
  }
}
