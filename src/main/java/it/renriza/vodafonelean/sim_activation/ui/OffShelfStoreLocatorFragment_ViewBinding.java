/*
 * Binds the fragment's eight annotated view fields by ID from the inflated view and clears them
 * again on unbind. Each lookup throws if its view is missing or has another type, naming the field
 * in the message. unbind may run once per binding; a second call throws IllegalStateException.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfStoreLocatorFragment_ViewBinding implements Unbinder {
  private OffShelfStoreLocatorFragment target;

  @UiThread
  public OffShelfStoreLocatorFragment_ViewBinding(OffShelfStoreLocatorFragment target, View source) {
    this.target = target;

    // Any failed lookup stops the constructor, so a bound fragment has all eight views or none
    // past the failing one.
    target.companyNameStore = Utils.findRequiredViewAsType(source, R.id.tv_name_store, "field 'companyNameStore'", TextView.class);
    target.addressStore = Utils.findRequiredViewAsType(source, R.id.tv_address_store, "field 'addressStore'", TextView.class);
    target.cityStore = Utils.findRequiredViewAsType(source, R.id.tv_city_store, "field 'cityStore'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distance'", TextView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextButton'", Button.class);
    target.containerDetail = Utils.findRequiredViewAsType(source, R.id.store_detail_container, "field 'containerDetail'", ConstraintLayout.class);
    target.btnCloseDialog = Utils.findRequiredViewAsType(source, R.id.btn_close_dialog, "field 'btnCloseDialog'", ImageView.class);
    target.searchCity = Utils.findRequiredViewAsType(source, R.id.input_search_city, "field 'searchCity'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffShelfStoreLocatorFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its old view hierarchy.
    target.companyNameStore = null;
    target.addressStore = null;
    target.cityStore = null;
    target.distance = null;
    target.nextButton = null;
    target.containerDetail = null;
    target.btnCloseDialog = null;
    target.searchCity = null;
  }
}
