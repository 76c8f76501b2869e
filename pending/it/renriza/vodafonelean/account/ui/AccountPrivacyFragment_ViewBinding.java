/*
 * Connects AccountPrivacyFragment to its inflated layout. The constructor looks up each view by
 * id, assigns it to the fragment's package-private fields, attaches listeners that forward toggles
 * and taps to the fragment's handlers, and then loads the two thumb drawables. unbind undoes this
 * by nulling the view fields and removing the listeners, so the views stop calling into the
 * fragment. Each instance can be unbound once, and a second call throws.
 */
package it.renriza.vodafonelean.account.ui;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public class AccountPrivacyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null as the already-cleared marker.
   */
  private AccountPrivacyFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still detach the listener after those
   * fields have been nulled.
   */
  private View dataSwitchView;

  private View gpsSwitchView;

  private View habitsSwitchView;

  private View thirdPartiesSwitchView;

  private View nextButtonView;

  private View dataLabelView;

  public AccountPrivacyFragment_ViewBinding(final AccountPrivacyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.data_switch_button, "field 'dataSwitchButton' and method 'onDataSwitchButtonCheckedChange'");
    // castView throws if the found view is not a SwitchButton.
    target.dataSwitchButton = Utils.castView(view, R.id.data_switch_button, "field 'dataSwitchButton'", SwitchButton.class);
    dataSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onDataSwitchButtonCheckedChange(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps_switch_button, "field 'gpsSwitchButton' and method 'onGpsSwitchButtonCheckedChange'");
    target.gpsSwitchButton = Utils.castView(view, R.id.gps_switch_button, "field 'gpsSwitchButton'", SwitchButton.class);
    gpsSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onGpsSwitchButtonCheckedChange(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.habits_switch_button, "field 'habitsSwitchButton' and method 'onHabitsSwitchButtonCheckedChange'");
    target.habitsSwitchButton = Utils.castView(view, R.id.habits_switch_button, "field 'habitsSwitchButton'", SwitchButton.class);
    habitsSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onHabitsSwitchButtonCheckedChange(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_parties_switch_button, "field 'thirdPartiesSwitchButton' and method 'onThirdPartiesSwitchButtonCheckedChange'");
    target.thirdPartiesSwitchButton = Utils.castView(view, R.id.third_parties_switch_button, "field 'thirdPartiesSwitchButton'", SwitchButton.class);
    thirdPartiesSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onThirdPartiesSwitchButtonCheckedChange(checked);
      }
    });
    // This view has no handler attached, so no reference to it is kept for unbind.
    target.conditions_and_information = Utils.findRequiredViewAsType(source, R.id.conditions_and_information, "field 'conditions_and_information'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'circularProgressButton' and method 'onSavePasswordClick'");
    target.circularProgressButton = Utils.castView(view, R.id.next_btn, "field 'circularProgressButton'", CircularProgressButtonCustom.class);
    nextButtonView = view;
    // The debouncing listener ignores further taps until it re-enables itself on a later
    // main-thread pass, so a quick double tap triggers a single save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSavePasswordClick();
      }
    });
    // The label is wired for clicks only; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.data_label, "method 'onDataLabelClick'");
    dataLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDataLabelClick();
      }
    });
    // The drawables are loaded through the view's context, so they follow its theme and
    // configuration.
    Context context = source.getContext();
    target.switchOnDrawable = ContextCompat.getDrawable(context, R.drawable.select_on);
    target.switchOffDrawable = ContextCompat.getDrawable(context, R.drawable.select_off);
  }

  @Override
  public void unbind() {
    AccountPrivacyFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared here; the drawable fields stay set.
    target.dataSwitchButton = null;
    target.gpsSwitchButton = null;
    target.habitsSwitchButton = null;
    target.thirdPartiesSwitchButton = null;
    target.conditions_and_information = null;
    target.circularProgressButton = null;

    ((CompoundButton) dataSwitchView).setOnCheckedChangeListener(null);
    dataSwitchView = null;
    ((CompoundButton) gpsSwitchView).setOnCheckedChangeListener(null);
    gpsSwitchView = null;
    ((CompoundButton) habitsSwitchView).setOnCheckedChangeListener(null);
    habitsSwitchView = null;
    ((CompoundButton) thirdPartiesSwitchView).setOnCheckedChangeListener(null);
    thirdPartiesSwitchView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    dataLabelView.setOnClickListener(null);
    dataLabelView = null;
  }
}
