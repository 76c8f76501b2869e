/*
 * Binds the views of OffShelfThirdPartyCustomFragment from an inflated root and sets click
 * handling on the four checkbox labels, and unbind undoes both. Each label's listener forwards to
 * the matching clickTextN method on the target. The label views are kept in fields only so unbind
 * can detach those listeners. unbind may run once: it clears target first, then every injected
 * field and listener.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

public class OffShelfThirdPartyCustomFragment_ViewBinding implements Unbinder {
  private OffShelfThirdPartyCustomFragment target;

  /**
   * Held only so unbind can remove the click listeners; the fragment itself has no fields for
   * these label views.
   */
  private View text1View;
  private View text2View;
  private View text3View;
  private View text4View;

  public OffShelfThirdPartyCustomFragment_ViewBinding(OffShelfThirdPartyCustomFragment target,
      final View source) {
    this.target = target;

    View view;
    target.textPrivacyInfo = Utils.findRequiredViewAsType(source, R.id.ots_third_party_body, "field 'textPrivacyInfo'", TextView.class);
    target.commercialAssentCheckBox = Utils.findRequiredViewAsType(source, R.id.ots_third_party_check_1, "field 'commercialAssentCheckBox'", CheckBox.class);
    target.habitsAssentCheckBox = Utils.findRequiredViewAsType(source, R.id.ots_third_party_check_2, "field 'habitsAssentCheckBox'", CheckBox.class);
    target.gpsAssentCheckBox = Utils.findRequiredViewAsType(source, R.id.ots_third_party_check_3, "field 'gpsAssentCheckBox'", CheckBox.class);
    target.thirdPartiesAssentCheckBox = Utils.findRequiredViewAsType(source, R.id.ots_third_party_check_4, "field 'thirdPartiesAssentCheckBox'", CheckBox.class);
    target.acceptButton = Utils.findRequiredViewAsType(source, R.id.button_accept_all_thrid_party, "field 'acceptButton'", Button.class);
    // A required lookup throws if the layout lacks the id, and the message names the method, so a
    // missing label shows up at bind time and not on the first tap.
    view = Utils.findRequiredView(source, R.id.ots_third_party_check_1_text, "method 'clickText1'");
    text1View = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a fast double
    // tap on a label toggles its checkbox once instead of flipping it back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickText1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ots_third_party_check_2_text, "method 'clickText2'");
    text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickText2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ots_third_party_check_3_text, "method 'clickText3'");
    text3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickText3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ots_third_party_check_4_text, "method 'clickText4'");
    text4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickText4();
      }
    });
  }

  @Override
  public void unbind() {
    OffShelfThirdPartyCustomFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPrivacyInfo = null;
    target.commercialAssentCheckBox = null;
    target.habitsAssentCheckBox = null;
    target.gpsAssentCheckBox = null;
    target.thirdPartiesAssentCheckBox = null;
    target.acceptButton = null;

    // The listeners are removed as well as the references, so the label views stop holding the
    // anonymous listeners, which in turn reference the target.
    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
    text3View.setOnClickListener(null);
    text3View = null;
    text4View.setOnClickListener(null);
    text4View = null;
  }
}
