/*
 * Binds a DashBoardCounterFragment to its inflated layout. The constructor finds each required
 * view under the given root and stores it on the fragment. It then resolves colors, pixel
 * dimensions and strings from the root's Context into the fragment's fields. unbind reverses only
 * the view part: it drops the view references and this object's link to the fragment, so a second
 * call fails. Build it after the layout exists and call unbind once, when the views go away.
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
 * Implements ButterKnife's Unbinder so the owner can release the bindings through that interface
 * alone.
 */
public class DashBoardCounterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings were
   * already released.
   */
  private DashBoardCounterFragment target;

  /**
   * source must be the root of the inflated layout. Every id below must exist under it with the
   * stated type, or findRequiredViewAsType throws and no later field is set.
   */
  public DashBoardCounterFragment_ViewBinding(DashBoardCounterFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the view is missing or has
    // the wrong type.
    target.gbCircle = Utils.findRequiredViewAsType(source, R.id.gb_circle, "field 'gbCircle'", DecoView.class);
    target.minutesCircle = Utils.findRequiredViewAsType(source, R.id.minutes_circle, "field 'minutesCircle'", DecoView.class);
    target.smsCircle = Utils.findRequiredViewAsType(source, R.id.sms_circle, "field 'smsCircle'", DecoView.class);
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.counter_message_container, "field 'messageContainer'", ViewGroup.class);
    target.msgSubtitle = Utils.findRequiredViewAsType(source, R.id.msg_subtitle, "field 'msgSubtitle'", TextView.class);
    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.smsHiddenLabel = Utils.findRequiredViewAsType(source, R.id.sms_label_hidden_for_talk_back, "field 'smsHiddenLabel'", TextView.class);
    target.minutesHiddenLabel = Utils.findRequiredViewAsType(source, R.id.minutes_label_hidden_for_talk_back, "field 'minutesHiddenLabel'", TextView.class);
    target.gbHiddenLabel = Utils.findRequiredViewAsType(source, R.id.gb_label_hidden_for_talk_back, "field 'gbHiddenLabel'", TextView.class);

    // Resources are read from the view's own Context so the values match the theme and
    // configuration the layout was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves each color resource to a packed ARGB int across API levels.
    target.colorGb = ContextCompat.getColor(context, R.color.counter_circle_gb);
    target.colorMinutes = ContextCompat.getColor(context, R.color.counter_circle_minutes);
    target.colorSms = ContextCompat.getColor(context, R.color.counter_circle_sms);
    target.colorGbEnd = ContextCompat.getColor(context, R.color.counter_circle_gb_end);
    target.colorMinutesEnd = ContextCompat.getColor(context, R.color.counter_circle_minutes_end);
    target.colorSmsEnd = ContextCompat.getColor(context, R.color.counter_circle_sms_end);
    target.colorGbBackground = ContextCompat.getColor(context, R.color.color_bg_gb);
    target.colorMinutesBackground = ContextCompat.getColor(context, R.color.color_bg_min);
    target.colorSmsBackground = ContextCompat.getColor(context, R.color.color_bg_sms);
    target.colorGbTreedom = ContextCompat.getColor(context, R.color.counter_gb_treedom);
    target.colorGbTreedomEnd = ContextCompat.getColor(context, R.color.counter_gb_treedom_end);
    target.colorMinutesTreedom = ContextCompat.getColor(context, R.color.counter_circle_minutes_treedom);
    target.colorMinutesTreedomEnd = ContextCompat.getColor(context, R.color.counter_circle_minutes_treedom_end);
    target.colorSmsTreedom = ContextCompat.getColor(context, R.color.counter_circle_sms_treedom);
    target.colorSmsTreedomEnd = ContextCompat.getColor(context, R.color.counter_circle_sms_treedom_end);
    // Dimensions are converted to whole pixels for the current screen density.
    target.fontSizeExternalSubtitle = res.getDimensionPixelSize(R.dimen.font_small);
    target.fontSizeExternal = res.getDimensionPixelSize(R.dimen.font_normal);
    target.gBLabel = res.getString(R.string.gigabyte_label);
    target.mBLabel = res.getString(R.string.megabyte_label);
    target.gbUnlimitedLabel = res.getString(R.string.gb_unlimited_label);
    target.minutesLabel = res.getString(R.string.minutes_label);
    target.minutesUnlimitedLabel = res.getString(R.string.minutes_unlimited_label);
    target.smsLabel = res.getString(R.string.sms_label);
    target.smsUnlimitedLabel = res.getString(R.string.sms_unlimited_label);
    target.ofString = res.getString(R.string.of);
  }

  /**
   * Releases the view references only; colors, sizes and strings stay on the fragment because they
   * hold no view.
   */
  @Override
  public void unbind() {
    DashBoardCounterFragment target = this.target;
    // The first call sets target to null, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gbCircle = null;
    target.minutesCircle = null;
    target.smsCircle = null;
    target.messageContainer = null;
    target.msgSubtitle = null;
    target.msgTitle = null;
    target.smsHiddenLabel = null;
    target.minutesHiddenLabel = null;
    target.gbHiddenLabel = null;
  }
}
