/*
 * Binds a DashBoardEUCounterFragment to its inflated counter layout. The constructor looks up
 * eight required views under the root view: three DecoView rings, the message container, two
 * message texts and two hidden labels. It then copies colors, pixel font sizes and strings from
 * the root's Context into the fragment. unbind clears those eight view fields and the link to the
 * fragment, leaving the resource values in place.
 */
package it.renriza.vodafonelean.dashboard.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hookedonplay.decoviewlib.DecoView;

import it.homobile.ho.R;

/**
 * Exposed through ButterKnife's Unbinder interface, so callers can release the bindings without
 * knowing this concrete type.
 */
public class DashBoardEUCounterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private DashBoardEUCounterFragment target;

  /**
   * If any id is missing from source, or names a view of another type, findRequiredViewAsType
   * throws and binding stops at that field.
   */
  public DashBoardEUCounterFragment_ViewBinding(DashBoardEUCounterFragment target, View source) {
    this.target = target;

    target.gbCircle = Utils.findRequiredViewAsType(source, R.id.gb_circle, "field 'gbCircle'", DecoView.class);
    target.minutesCircle = Utils.findRequiredViewAsType(source, R.id.minutes_circle, "field 'minutesCircle'", DecoView.class);
    // The third ring is bound from the combined minutes-and-SMS id, unlike the separate SMS ring
    // in the other counter binding.
    target.smsAndMinutesCircle = Utils.findRequiredViewAsType(source, R.id.sms_and_minutes_eu_circle, "field 'smsAndMinutesCircle'", DecoView.class);
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.counter_message_container, "field 'messageContainer'", ViewGroup.class);
    target.msgSubtitle = Utils.findRequiredViewAsType(source, R.id.msg_subtitle, "field 'msgSubtitle'", TextView.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.minutesEUHiddenLabel = Utils.findRequiredViewAsType(source, R.id.minutes_eu_label_hidden_for_talk_back, "field 'minutesEUHiddenLabel'", TextView.class);
    target.gbHiddenLabel = Utils.findRequiredViewAsType(source, R.id.gb_label_hidden_for_talk_back, "field 'gbHiddenLabel'", TextView.class);

    // Values come from the root view's Context, so they follow that view's theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorGb = ContextCompat.getColor(context, R.color.counter_circle_gb);
    target.colorMinutes = ContextCompat.getColor(context, R.color.counter_circle_minutes);
    target.colorSms = ContextCompat.getColor(context, R.color.counter_circle_sms);
    target.colorGbEnd = ContextCompat.getColor(context, R.color.counter_circle_gb_end);
    target.colorMinutesEnd = ContextCompat.getColor(context, R.color.counter_circle_minutes_end);
    target.colorSmsEnd = ContextCompat.getColor(context, R.color.counter_circle_sms_end);
    target.colorGbBackground = ContextCompat.getColor(context, R.color.color_bg_gb);
    target.colorMinutesBackground = ContextCompat.getColor(context, R.color.color_bg_min);
    // This alternate background replaces colorMinutesBackground in updateMinutesCircle when the
    // extra dashboard item is present.
    target.colorMinutesBackgroundTreedom = ContextCompat.getColor(context, R.color.color_bg_min_treedom);
    target.colorSmsBackground = ContextCompat.getColor(context, R.color.color_bg_sms);
    target.colorGbTreedom = ContextCompat.getColor(context, R.color.counter_gb_treedom);
    target.colorGbTreedomEnd = ContextCompat.getColor(context, R.color.counter_gb_treedom_end);
    target.colorMinutesTreedom = ContextCompat.getColor(context, R.color.counter_circle_minutes_treedom);
    target.colorMinutesTreedomEnd = ContextCompat.getColor(context, R.color.counter_circle_minutes_treedom_end);
    target.colorSmsTreedom = ContextCompat.getColor(context, R.color.counter_circle_sms_treedom);
    target.colorSmsTreedomEnd = ContextCompat.getColor(context, R.color.counter_circle_sms_treedom_end);
    // Pixel sizes rounded for screen density; buildSeriesItem uses them for the ring title and its
    // suffix.
    target.fontSizeExternalSubtitle = res.getDimensionPixelSize(R.dimen.font_small);
    target.fontSizeExternal = res.getDimensionPixelSize(R.dimen.font_normal);
    target.gBLabel = res.getString(R.string.gigabyte_label);
    target.mBLabel = res.getString(R.string.megabyte_label);
    target.gbUnlimitedLabel = res.getString(R.string.gb_unlimited_label);
    target.minutesEuLabel = res.getString(R.string.minutes_eu_label);
    target.minutesAndSmsUnlimitedLabel = res.getString(R.string.minutes_and_sms_unlimited_label);
    target.ofString = res.getString(R.string.of);
  }

  /**
   * Meant to run once, when the fragment's views are discarded.
   */
  @Override
  public void unbind() {
    DashBoardEUCounterFragment target = this.target;
    // Because the first call cleared target, a second unbind throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; the resources resolved in the constructor stay on the fragment.
    target.gbCircle = null;
    target.minutesCircle = null;
    target.smsAndMinutesCircle = null;
    target.messageContainer = null;
    target.msgSubtitle = null;
    target.msgTitle = null;
    target.minutesEUHiddenLabel = null;
    target.gbHiddenLabel = null;
  }
}
