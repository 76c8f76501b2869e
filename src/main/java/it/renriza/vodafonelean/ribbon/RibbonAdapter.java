/*
 * Builds the ribbon's cards from a list of push messages for a card stack. getView inflates one of
 * two layouts, depending on whether the message carries a countdown, and paints the title gradient
 * by typology. It then fills in the title, body and countdown and routes icon taps to the
 * listener. A background timer counts minutes from construction, and updateCountdown subtracts
 * that count from each message's remaining minutes. In a stack of more than one card, the first
 * card schedules a one-time tutorial gated by the shared dismissed flag. The listener is then
 * asked for the next card, so it must be set before position 0 is drawn.
 */
package it.renriza.vodafonelean.ribbon;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;


import it.homobile.ho.R;
import it.renriza.vodafonelean.data.source.push.PushMessageBean;
import it.renriza.vodafonelean.data.tutorial.NotificationEnum;
import it.renriza.vodafonelean.util.TextUtils2;
import it.renriza.vodafonelean.util.ViewStyleUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import io.reactivex.functions.Consumer;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * RibbonAdapter is the adapter responsible for populating the ribbon notifications
 */

public class RibbonAdapter extends BaseAdapter {

  /**
   * Owner callbacks: a tap on the card icon, and a request to advance once the tutorial has closed
   * or was already dismissed.
   */
  public interface ItemListener {
    void onRibbonClicked();

    void onNextRequested();
  }

  private List<PushMessageBean> items;
  private ItemListener listener;
  private Context context;
  private Timer timer;
  /**
   * Incremented on the Timer's own thread and read on the UI thread. Because the first run has
   * zero delay, the count is 1 just after construction.
   */
  private int elapsedMinutes;
  /**
   * Taken from the swipe-out animation; the tutorial is posted this many milliseconds after
   * position 0 is drawn.
   */
  private long duration;
  /**
   * Prevents a second tutorial from being posted while one is pending, since getView can run for
   * position 0 many times.
   */
  private boolean tutorialScheduled;

  public RibbonAdapter(Context context, List<PushMessageBean> items, Animation rightOutSwipe) {
    this.items = items;
    this.context = context;
    this.duration = rightOutSwipe.getDuration();
    timer = new Timer();
    TimerTask t = new TimerTask() {
      @Override
      public void run() {
        elapsedMinutes += 1;
      }
    };
    // Period of 60,000 ms, so one tick per minute until cancelTimer.
    timer.schedule(t, 0, 1 * 60 * 1000);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public PushMessageBean getItem(int position) {
    return items.get(position);
  }

  /**
   * The white-list and sticker countdown typologies always count as progress; the countdown
   * typology counts only when its minutes left is not -1. All comparisons ignore case.
   */
  boolean isProgressNotification(int position) {
    return (items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.UPS_WHITE_LIST.toString())
        || items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.STICKER_COUNTDOWN.toString())
        || (items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.UPS_COUNTDOWN.toString())
        && items.get(position).getCountdownMinutesLeft() != -1));
  }

  boolean isHoPlusNotification(int position) {
    return (items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.HO_PLUS_PRS.toString())
    || items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.DEACT_HO_PLUS.toString())
    || items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.HO_PLUS_STAT.toString())
    || items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.VOUCHER_HO_PLUS.toString()));
  }

  boolean isHoScapNotification(int position) {
    return (items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.HO_SCAP_PRS.toString()));
  }

  @Override
  public long getItemId(int position) {
    // Ids are plain positions, so they change when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ConstraintLayout title_container;
    // The layout is chosen only when nothing is recycled; a passed-in convertView is reused as it
    // is, whatever layout it holds.
    if (convertView == null && items.get(position).getTypology() != null) {
        if (!isProgressNotification(position))
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ribbon_layout, parent, false);
      else
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ribbon_layout_progress, parent, false);

    }
    // The tutorial path runs only for the first card, and only when more than one message exists.
    if (position == 0 && items != null && items.size() > 1) {
      if (!SingletonRibbonUtility.getInstance().isDismissed()) {
        if (!tutorialScheduled) {
          tutorialScheduled = true;
          View finalConvertView = convertView;
          // The Handler posts to the calling thread's looper; finalConvertView exists because the
          // lambda needs an effectively final reference.
          new Handler().postDelayed(() -> {
            tutorialScheduled = false;
            showTutorial(finalConvertView);
          }, duration);
        }
      } else
        listener.onNextRequested();
    }

    // Title, title container and icon are looked up unconditionally; body and the hourglass may be
    // absent and are null-checked below.
    TextView title = convertView.findViewById(R.id.ribbonTitle);
    TextView body = convertView.findViewById(R.id.ribbonBody);
    title_container = convertView.findViewById(R.id.title_container);

    View icon = convertView.findViewById(R.id.appCompatImageView);

    LottieAnimationView lottieAnimationView = convertView.findViewById(R.id.hourglass);

    // The first matching branch wins. For these two typologies, fewer than 8 days left (e.g. 7)
    // selects the first gradient pair, and 8 or more selects the default pair.
    if (items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.UPS.toString())
        || items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.MM4M.toString())) {
      if (items.get(position).getCountDownDays() < 8) {
        ViewStyleUtils.setHorizontalCardBackground(title_container, "#E9425B", "#F7A702", 0, false, false);
      } else {
        ViewStyleUtils.setHorizontalCardBackground(title_container, "#1E71B8", "#82378C", 0, false, false);
      }
    } else if (items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.MGM_HYBRID.toString())
      || items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.MGM_ONLY_DISCOUNT.toString())
      || items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.MGM_ONLY_RECHARGE.toString())) {
      ViewStyleUtils.setHorizontalCardBackground(title_container, "#27348b", "#e71d72", 0, false, false);
    } else if (items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.OTS_MGM.toString())) {
      ViewStyleUtils.setHorizontalCardBackground(title_container, "#E71D72", "#27348B", 0, false, false);
    } else if (items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.CONV_CB.toString())) {
      ViewStyleUtils.setHorizontalCardBackground(title_container, "#E71D72", "#27348B", 0, false, false);
    } else if (items.get(position).getTypology().equalsIgnoreCase(NotificationEnum.COMMUNICATION.toString())) {
      ViewStyleUtils.setHorizontalCardBackground(title_container, "#E71D72", "#27348B", 0, false, false);
    } else if (isProgressNotification(position)) {
      ViewStyleUtils.setHorizontalCardBackground(title_container, "#F7A702", "#E9425B", 0, false, false);
    } else if (isHoPlusNotification(position) || isHoScapNotification(position)) {
      ViewStyleUtils.setHorizontalCardBackground(title_container, "#E9007A", "#253B80", 0, false, false);
      body.setGravity(Gravity.CENTER);
    } else {
      ViewStyleUtils.setHorizontalCardBackground(title_container, "#1E71B8", "#82378C", 0, false, false);
    }
    title.setText(items.get(position).getTitle());
    if (body != null) {
      // Progress bodies go through extractJsonField instead of being shown as they are.
      if (isProgressNotification(position))
        body.setText(TextUtils2.Companion.extractJsonField(items.get(position).getBody(), true));
      else
        body.setText(items.get(position).getBody());
    }
    // The countdown is drawn only when the layout has the hourglass view.
    if (lottieAnimationView != null) {
      updateCountdown(convertView, items.get(position).getCountdownMinutesLeft());
    }

    // Each getView call adds a click subscription on the icon; throttleFirst keeps the first tap
    // and drops any more taps within 1 second.
    RxView.clicks(icon)
      .throttleFirst(1000, TimeUnit.MILLISECONDS)
      .subscribe(new Consumer<Object>() {
        @Override
        public void accept(Object o) {
          if (listener != null) {
            listener.onRibbonClicked();
          }
        }
      });

    return convertView;
  }

  /**
   * Marks the tutorial dismissed, so later draws of position 0 go straight to onNextRequested.
   * Closing the tutorial calls requestNext. Does nothing without a context.
   */
  private void showTutorial(View convertView) {
    if (context != null) {
      RibbonTutorial.show(context, convertView, () -> requestNext());
      SingletonRibbonUtility.getInstance().setDismissed(true);
    }
  }

  private void requestNext() {
    listener.onNextRequested();
  }

  /**
   * Trace with countdown 1500 and elapsed 1: the time left is 1499, which gives 24 hours and 1
   * day. Minutes are 1499 - 1440 = 59, and calculateHours gives 0, so the display shows 01, 00,
   * 59.
   */
  private void updateCountdown(View convertView, int countdown) {
    int currentTimeLeft = countdown - elapsedMinutes;

    // Values already on screen win over computed ones. They feed only the negative-time check
    // below.
    int currentDaysLeft = ((TextView) convertView.findViewById(R.id.daysLeft)).getText().toString().equals("") ? currentTimeLeft / 60 / 24 : Integer.parseInt(((TextView) convertView.findViewById(R.id.daysLeft)).getText().toString());
    int currentHoursLeft = ((TextView) convertView.findViewById(R.id.hoursLeft)).getText().toString().equals("") ? (currentTimeLeft / 60) - (currentDaysLeft * 24) : Integer.parseInt(((TextView) convertView.findViewById(R.id.hoursLeft)).getText().toString());

    // When time has run out but the displayed hours were above zero, 59 minutes are shown.
    // Otherwise negative time clamps to 0, giving 00 00 00.
    currentTimeLeft = currentTimeLeft < 0 && currentHoursLeft > 0 ? 59 : currentTimeLeft;
    currentTimeLeft = currentTimeLeft > 0 ? currentTimeLeft : 0;

    int hoursLeft = currentTimeLeft / 60;
    int daysLeft = hoursLeft / 24;
    int minutesLeft = currentTimeLeft - (hoursLeft * 60);
    hoursLeft = calculateHours(hoursLeft, daysLeft);

    ((TextView) convertView.findViewById(R.id.daysLeft)).setText(String.format("%02d", daysLeft));
    ((TextView) convertView.findViewById(R.id.hoursLeft)).setText(String.format("%02d", hoursLeft));
    ((TextView) convertView.findViewById(R.id.minutesLeft)).setText(String.format("%02d", minutesLeft));
    ((TextView) convertView.findViewById(R.id.daysLeftLabel)).setText(context.getResources().getQuantityString(R.plurals.ribbon_countdown_days, daysLeft));
    ((TextView) convertView.findViewById(R.id.hoursLeftLabel)).setText(context.getResources().getQuantityString(R.plurals.ribbon_countdown_hours, hoursLeft));
  }

  /**
   * Hours within the current day: 50 hours and 2 days give 2.
   */
  private int calculateHours(int hours, int days) {
    return hours - days * 24;
  }

  public void setListener(ItemListener listener) {
    this.listener = listener;
  }

  /**
   * Stops the minute counter's thread; the owner calls it when it drops or destroys the adapter.
   */
  public void cancelTimer() {
    timer.cancel();
  }
}
