/*
 * Binds the RecyclerView and the save button by id and sends debounced save clicks to
 * onSaveButtonClick. unbind clears both fields and the listener, and it throws if called a second
 * time.
 */
package it.renriza.vodafonelean.active_offer.ui.setting_services;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class ActiveOfferSettingServicesFragment_ViewBinding implements Unbinder {
  private ActiveOfferSettingServicesFragment target;

  private View saveButtonView;

  @UiThread
  public ActiveOfferSettingServicesFragment_ViewBinding(
      final ActiveOfferSettingServicesFragment target, View source) {
    this.target = target;

    View view;
    target.settingServicesView = Utils.findRequiredViewAsType(source, R.id.setting_services_recyclerview, "field 'settingServicesView'", RecyclerView.class);
    // One lookup serves both the saveButton field and its click method.
    view = Utils.findRequiredView(source, R.id.save_settings_btn, "field 'saveButton' and method 'onSaveButtonClick'");
    // castView throws when the view is not a CircularProgressButton, rather than failing later at
    // use.
    target.saveButton = Utils.castView(view, R.id.save_settings_btn, "field 'saveButton'", CircularProgressButton.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveOfferSettingServicesFragment target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingServicesView = null;
    target.saveButton = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
