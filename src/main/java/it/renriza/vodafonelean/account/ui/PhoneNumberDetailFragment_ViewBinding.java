/*
 * Binds the views of the phone number detail layout onto fields of PhoneNumberDetailFragment,
 * connects four clickable rows to the fragment's handler methods, and loads one string resource.
 * All lookups happen once, in the constructor, against the given source view. unbind undoes this:
 * it clears the fragment's fields and detaches the four click listeners. unbind may run only once
 * per binding, because it nulls the stored target and a second call throws. Every click listener
 * calls back into the same fragment instance that was passed to the constructor.
 */
package it.renriza.vodafonelean.account.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.homobile.ho.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PhoneNumberDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. It is set to null in unbind, and that null is
   * how a repeated unbind is detected.
   */
  private PhoneNumberDetailFragment target;

  /**
   * A copy of the row that received a click listener, kept here so unbind can detach the listener
   * after the fragment's own field has been cleared.
   */
  private View sim_change_layout;

  private View change_number_card;

  /**
   * The PUK row and the serial row have no matching field on the fragment; these private copies
   * are the only references kept for detaching their listeners.
   */
  private View puk_layout;

  private View serial_layout;

  public PhoneNumberDetailFragment_ViewBinding(final PhoneNumberDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted description if the id is
    // absent from the layout or the view is of another type. A layout change therefore breaks
    // binding at once rather than leaving a null field.
    target.pukExpandableLayout = Utils.findRequiredViewAsType(source, R.id.pukExpandableLayout, "field 'pukExpandableLayout'", ExpandableLayout.class);
    target.accordionIcon = Utils.findRequiredViewAsType(source, R.id.puk_accordion_icon, "field 'accordionIcon'", ImageView.class);
    target.serialExpandableLayout = Utils.findRequiredViewAsType(source, R.id.serialExpandableLayout, "field 'serialExpandableLayout'", ExpandableLayout.class);
    target.serialAccordionIcon = Utils.findRequiredViewAsType(source, R.id.serial_accordion_icon, "field 'serialAccordionIcon'", ImageView.class);
    target.showSimSerialCta = Utils.findRequiredViewAsType(source, R.id.show_sim_serial_cta, "field 'showSimSerialCta'", Button.class);
    // The same view is stored twice: on the fragment for its own use, and locally so unbind can
    // still detach the listener.
    view = Utils.findRequiredView(source, R.id.sim_change_layout, "field 'sim_change_layout' and method 'onSimChangeAccordionClick'");
    target.sim_change_layout = view;
    sim_change_layout = view;
    // A DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not toggle
    // the accordion twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimChangeAccordionClick();
      }
    });
    target.simChangeExpandableLayout = Utils.findRequiredViewAsType(source, R.id.simChangeExpandableLayout, "field 'simChangeExpandableLayout'", ExpandableLayout.class);
    target.simChangeAccordionIcon = Utils.findRequiredViewAsType(source, R.id.sim_change_accordion_icon, "field 'simChangeAccordionIcon'", ImageView.class);
    target.changeSimCta = Utils.findRequiredViewAsType(source, R.id.sim_change_cta, "field 'changeSimCta'", Button.class);
    target.bottom_divider_sim_change = Utils.findRequiredView(source, R.id.bottom_divider_sim_change, "field 'bottom_divider_sim_change'");
    target.simStatusTxt = Utils.findRequiredViewAsType(source, R.id.sim_state_txt, "field 'simStatusTxt'", TextView.class);
    target.simExpirationTxt = Utils.findRequiredViewAsType(source, R.id.sim_expiration_txt, "field 'simExpirationTxt'", TextView.class);
    target.simTypeTxt = Utils.findRequiredViewAsType(source, R.id.sim_type_txt, "field 'simTypeTxt'", TextView.class);
    target.pukTxt = Utils.findRequiredViewAsType(source, R.id.puk_txt, "field 'pukTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_number_card, "field 'changeNumberCard' and method 'onChangeNumberCardView'");
    // The view is cast to CardView only for the fragment's field; the local copy stays a plain
    // View, because only setOnClickListener is needed on it.
    target.changeNumberCard = Utils.castView(view, R.id.change_number_card, "field 'changeNumberCard'", CardView.class);
    change_number_card = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNumberCardView();
      }
    });
    target.sim_change_info_1 = Utils.findRequiredViewAsType(source, R.id.sim_change_info_1, "field 'sim_change_info_1'", TextView.class);
    // This row is bound only for its click method; nothing on the fragment receives the view.
    view = Utils.findRequiredView(source, R.id.puk_layout, "method 'onPukAccordionClick'");
    puk_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPukAccordionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.serial_layout, "method 'onSerialAccordionClick'");
    serial_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSerialAccordionClick();
      }
    });

    // The string is resolved through the source view's context, so it follows that context's
    // current configuration, such as the language.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.notAvailableString = res.getString(R.string.not_available);
  }

  @Override
  public void unbind() {
    PhoneNumberDetailFragment target = this.target;
    // Throwing here turns a second unbind into a visible error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pukExpandableLayout = null;
    target.accordionIcon = null;
    target.serialExpandableLayout = null;
    target.serialAccordionIcon = null;
    target.showSimSerialCta = null;
    target.sim_change_layout = null;
    target.simChangeExpandableLayout = null;
    target.simChangeAccordionIcon = null;
    target.changeSimCta = null;
    target.bottom_divider_sim_change = null;
    target.simStatusTxt = null;
    target.simExpirationTxt = null;
    target.simTypeTxt = null;
    target.pukTxt = null;
    target.changeNumberCard = null;
    target.sim_change_info_1 = null;

    // Listeners are detached through the local copies, because the fragment fields were nulled
    // above and two of these rows never had fragment fields at all.
    sim_change_layout.setOnClickListener(null);
    sim_change_layout = null;
    change_number_card.setOnClickListener(null);
    change_number_card = null;
    puk_layout.setOnClickListener(null);
    puk_layout = null;
    serial_layout.setOnClickListener(null);
    serial_layout = null;
  }
}
