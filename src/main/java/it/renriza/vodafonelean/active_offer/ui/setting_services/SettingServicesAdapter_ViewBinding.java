/*
 * Loads the adapter's two switch thumb drawables from a Context into its fields. The View
 * constructor uses the view's own context, and unbind clears nothing.
 */
package it.renriza.vodafonelean.active_offer.ui.setting_services;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import it.homobile.ho.R;

public class SettingServicesAdapter_ViewBinding implements Unbinder {
  @Deprecated
  public SettingServicesAdapter_ViewBinding(SettingServicesAdapter target, View source) {
    this(target, source.getContext());
  }

  public SettingServicesAdapter_ViewBinding(SettingServicesAdapter target, Context context) {
    target.switchOnDrawable = ContextCompat.getDrawable(context, R.drawable.select_on);
    target.switchOffDrawable = ContextCompat.getDrawable(context, R.drawable.toggle_x);
  }

  @Override
  public void unbind() {
  }
}
