/*
 * Binds the fragment_account_privacy layout, a screen of SwitchButton toggles, text views and a
 * CircularProgressButtonCustom save button. inflate creates the tree detached, optionally adds it
 * to a parent, and passes it to bind, which looks up twenty-nine ids in a fixed order and stops at
 * the first that is absent. The root view must be a LinearLayout; bind casts it once and uses that
 * one object both as the binding root and as the functionalCookiesContainer argument. Callers read
 * the toggles and labels through public fields and call getRoot to place the screen.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kyleduo.switchbutton.SwitchButton;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;

public final class FragmentAccountPrivacyBinding {
  /**
   * Holds the same LinearLayout instance that bind also passes as functionalCookiesContainer,
   * since the constructor is private and bind is its only caller.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conditionsAndInformation;

  @NonNull
  public final TextView cookiePolicy;

  @NonNull
  public final TextView cookieTitle;

  /**
   * For the data, gps, habits and third parties switches, bind requires a matching container,
   * label and switch id for each; only the switch becomes a field.
   */
  @NonNull
  public final SwitchButton dataSwitchButton;

  @NonNull
  public final SwitchButton functionalCookiesSwitch;

  @NonNull
  public final SwitchButton gpsSwitchButton;

  @NonNull
  public final SwitchButton habitsSwitchButton;

  /**
   * bind requires netperform description, subtitle, switch and title to all exist, but only the
   * switch and title are exposed here.
   */
  @NonNull
  public final SwitchButton netperformSwitch;

  @NonNull
  public final TextView netperformTitle;

  @NonNull
  public final SwitchButton performanceCookiesSwitch;

  @NonNull
  public final TextView requiredCookieLabel;

  @NonNull
  public final CircularProgressButtonCustom saveBtn;

  @NonNull
  public final SwitchButton thirdPartiesSwitchButton;

  @NonNull
  public final TextView title;

  /**
   * Receives every view that bind found, in bind's lookup order, and stores only the root and the
   * fields declared above.
   */
  private FragmentAccountPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conditionsAndInformation, @NonNull TextView cookiePolicy,
      @NonNull TextView cookieTitle, @NonNull RelativeLayout dataContainer,
      @NonNull TextView dataLabel, @NonNull SwitchButton dataSwitchButton,
      @NonNull LinearLayout functionalCookiesContainer,
      @NonNull TextView functionalCookiesDescription,
      @NonNull SwitchButton functionalCookiesSwitch, @NonNull TextView functionalCookiesTitle,
      @NonNull RelativeLayout gpsContainer, @NonNull TextView gpsLabel,
      @NonNull SwitchButton gpsSwitchButton, @NonNull RelativeLayout habitsContainer,
      @NonNull TextView habitsLabel, @NonNull SwitchButton habitsSwitchButton,
      @NonNull TextView netperformDescription, @NonNull TextView netperformSubtitle,
      @NonNull SwitchButton netperformSwitch, @NonNull TextView netperformTitle,
      @NonNull TextView performanceCookiesDescription,
      @NonNull SwitchButton performanceCookiesSwitch, @NonNull TextView performanceCookiesTitle,
      @NonNull TextView requiredCookieLabel, @NonNull LinearLayout requiredCookiesContainer,
      @NonNull CircularProgressButtonCustom saveBtn, @NonNull RelativeLayout thirdPartiesContainer,
      @NonNull TextView thirdPartiesLabel, @NonNull SwitchButton thirdPartiesSwitchButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.conditionsAndInformation = conditionsAndInformation;
    this.cookiePolicy = cookiePolicy;
    this.cookieTitle = cookieTitle;
    this.dataSwitchButton = dataSwitchButton;
    this.functionalCookiesSwitch = functionalCookiesSwitch;
    this.gpsSwitchButton = gpsSwitchButton;
    this.habitsSwitchButton = habitsSwitchButton;
    this.netperformSwitch = netperformSwitch;
    this.netperformTitle = netperformTitle;
    this.performanceCookiesSwitch = performanceCookiesSwitch;
    this.requiredCookieLabel = requiredCookieLabel;
    this.saveBtn = saveBtn;
    this.thirdPartiesSwitchButton = thirdPartiesSwitchButton;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This class has no single-argument inflate, so callers always pass a parent (or null) and the
   * attach flag; attaching needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static FragmentAccountPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses the parent only for layout parameters and the
    // addView below does the single attach.
    View root = inflater.inflate(R.layout.fragment_account_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step sets id first and breaks out on a null lookup, so reaching the
    // code after the block means id names the first missing view; the lookups run in the order
    // written and none after the failing one is tried.
    missingId: {
      id = R.id.conditions_and_information;
      TextView conditionsAndInformation = rootView.findViewById(id);
      if (conditionsAndInformation == null) {
        break missingId;
      }

      id = R.id.cookie_policy;
      TextView cookiePolicy = rootView.findViewById(id);
      if (cookiePolicy == null) {
        break missingId;
      }

      id = R.id.cookie_title;
      TextView cookieTitle = rootView.findViewById(id);
      if (cookieTitle == null) {
        break missingId;
      }

      id = R.id.data_container;
      RelativeLayout dataContainer = rootView.findViewById(id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.data_label;
      TextView dataLabel = rootView.findViewById(id);
      if (dataLabel == null) {
        break missingId;
      }

      id = R.id.data_switch_button;
      SwitchButton dataSwitchButton = rootView.findViewById(id);
      if (dataSwitchButton == null) {
        break missingId;
      }

      // The root itself is cast and used as functionalCookiesContainer with no lookup by id, so
      // this step cannot break out; a root that is not a LinearLayout throws ClassCastException
      // here, after the first six lookups have succeeded.
      LinearLayout functionalCookiesContainer = (LinearLayout) rootView;

      id = R.id.functional_cookies_description;
      TextView functionalCookiesDescription = rootView.findViewById(id);
      if (functionalCookiesDescription == null) {
        break missingId;
      }

      id = R.id.functional_cookies_switch;
      SwitchButton functionalCookiesSwitch = rootView.findViewById(id);
      if (functionalCookiesSwitch == null) {
        break missingId;
      }

      id = R.id.functional_cookies_title;
      TextView functionalCookiesTitle = rootView.findViewById(id);
      if (functionalCookiesTitle == null) {
        break missingId;
      }

      id = R.id.gps_container;
      RelativeLayout gpsContainer = rootView.findViewById(id);
      if (gpsContainer == null) {
        break missingId;
      }

      id = R.id.gps_label;
      TextView gpsLabel = rootView.findViewById(id);
      if (gpsLabel == null) {
        break missingId;
      }

      id = R.id.gps_switch_button;
      SwitchButton gpsSwitchButton = rootView.findViewById(id);
      if (gpsSwitchButton == null) {
        break missingId;
      }

      id = R.id.habits_container;
      RelativeLayout habitsContainer = rootView.findViewById(id);
      if (habitsContainer == null) {
        break missingId;
      }

      id = R.id.habits_label;
      TextView habitsLabel = rootView.findViewById(id);
      if (habitsLabel == null) {
        break missingId;
      }

      id = R.id.habits_switch_button;
      SwitchButton habitsSwitchButton = rootView.findViewById(id);
      if (habitsSwitchButton == null) {
        break missingId;
      }

      id = R.id.netperform_description;
      TextView netperformDescription = rootView.findViewById(id);
      if (netperformDescription == null) {
        break missingId;
      }

      id = R.id.netperform_subtitle;
      TextView netperformSubtitle = rootView.findViewById(id);
      if (netperformSubtitle == null) {
        break missingId;
      }

      id = R.id.netperform_switch;
      SwitchButton netperformSwitch = rootView.findViewById(id);
      if (netperformSwitch == null) {
        break missingId;
      }

      id = R.id.netperform_title;
      TextView netperformTitle = rootView.findViewById(id);
      if (netperformTitle == null) {
        break missingId;
      }

      id = R.id.performance_cookies_description;
      TextView performanceCookiesDescription = rootView.findViewById(id);
      if (performanceCookiesDescription == null) {
        break missingId;
      }

      id = R.id.performance_cookies_switch;
      SwitchButton performanceCookiesSwitch = rootView.findViewById(id);
      if (performanceCookiesSwitch == null) {
        break missingId;
      }

      id = R.id.performance_cookies_title;
      TextView performanceCookiesTitle = rootView.findViewById(id);
      if (performanceCookiesTitle == null) {
        break missingId;
      }

      id = R.id.required_cookie_label;
      TextView requiredCookieLabel = rootView.findViewById(id);
      if (requiredCookieLabel == null) {
        break missingId;
      }

      id = R.id.required_cookies_container;
      LinearLayout requiredCookiesContainer = rootView.findViewById(id);
      if (requiredCookiesContainer == null) {
        break missingId;
      }

      id = R.id.save_btn;
      // findViewById's generic return is cast to CircularProgressButtonCustom on assignment, so a
      // view with this id of another type fails with ClassCastException rather than the
      // missing-view exception; the SwitchButton lookups behave the same way.
      CircularProgressButtonCustom saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.third_parties_container;
      RelativeLayout thirdPartiesContainer = rootView.findViewById(id);
      if (thirdPartiesContainer == null) {
        break missingId;
      }

      id = R.id.third_parties_label;
      TextView thirdPartiesLabel = rootView.findViewById(id);
      if (thirdPartiesLabel == null) {
        break missingId;
      }

      id = R.id.third_parties_switch_button;
      SwitchButton thirdPartiesSwitchButton = rootView.findViewById(id);
      if (thirdPartiesSwitchButton == null) {
        break missingId;
      }

      // This id comes from butterknife.runtime.R, not the app's R. The title view is found only if it
      // carries the id under that class.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // functionalCookiesContainer appears twice in the argument list: first as the binding root,
      // then in its own parameter slot.
      return new FragmentAccountPrivacyBinding(functionalCookiesContainer, conditionsAndInformation,
          cookiePolicy, cookieTitle, dataContainer, dataLabel, dataSwitchButton,
          functionalCookiesContainer, functionalCookiesDescription, functionalCookiesSwitch,
          functionalCookiesTitle, gpsContainer, gpsLabel, gpsSwitchButton, habitsContainer,
          habitsLabel, habitsSwitchButton, netperformDescription, netperformSubtitle,
          netperformSwitch, netperformTitle, performanceCookiesDescription,
          performanceCookiesSwitch, performanceCookiesTitle, requiredCookieLabel,
          requiredCookiesContainer, saveBtn, thirdPartiesContainer, thirdPartiesLabel,
          thirdPartiesSwitchButton, title);
    }
    // For example, if every view through gps_label exists but gps_switch_button does not, id still
    // holds that id and the message ends with id/gps_switch_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
