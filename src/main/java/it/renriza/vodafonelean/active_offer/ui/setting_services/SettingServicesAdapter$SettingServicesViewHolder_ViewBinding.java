/*
 * Looks up the five views of a settings row by id and stores them in the row holder's fields, then
 * nulls those fields again on unbind. The holder's constructor triggers this binding, so the
 * fields are set before the adapter binds any data.
 */
package it.renriza.vodafonelean.active_offer.ui.setting_services;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import it.homobile.ho.R;

public class SettingServicesAdapter$SettingServicesViewHolder_ViewBinding implements Unbinder {
  private SettingServicesAdapter.SettingServicesViewHolder target;

  public SettingServicesAdapter$SettingServicesViewHolder_ViewBinding(
      SettingServicesAdapter.SettingServicesViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // message names the quoted field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.setting_services_text, "field 'titleText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.setting_services_subtext, "field 'subtitleText'", TextView.class);
    target.circularProgressButtonCustom = Utils.findRequiredViewAsType(source, R.id.setting_services_switch_button, "field 'circularProgressButtonCustom'", SwitchButton.class);
    target.itemBackground = Utils.findRequiredViewAsType(source, R.id.setting_services_item_layout, "field 'itemBackground'", ConstraintLayout.class);
    target.subsectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.setting_services_subsection_recyclerview, "field 'subsectionRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingServicesAdapter.SettingServicesViewHolder target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.subtitleText = null;
    target.circularProgressButtonCustom = null;
    target.itemBackground = null;
    target.subsectionRecyclerView = null;
  }
}
