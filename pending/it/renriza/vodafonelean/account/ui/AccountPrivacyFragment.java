/*
 * Shows four consent switches (data, GPS, habits, third parties) and a terms text with a tappable
 * link. It keeps each switch's state in a boolean field and reports changes to the hosting
 * activity through PrivacyListener. Every checked-change handler swaps the thumb drawable, sets
 * the switch, stores the value and notifies the listener. applyConsents and onResume reuse those
 * handlers to push incoming or stored values onto the views. Saving reads the live switch states
 * rather than the fields, and the listener is captured in onAttach and cleared in onDetach.
 */
package it.renriza.vodafonelean.account.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CommonsListener;
import it.renriza.vodafonelean.commons.ScreenInfo;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;
import it.renriza.vodafonelean.data.account.AccountConsents;
import it.renriza.vodafonelean.login.ui.TermsDialog;

public class AccountPrivacyFragment extends BaseFragment implements CommonsListener, ScreenInfo {

    /**
     * Replaced on every showInfoDialog call, so it holds only the most recently shown dialog.
     */
    private TermsDialog termsDialog;
    /**
     * Last known state of each switch, kept outside the views so onResume can reapply it once the
     * views are bound again; all four start false.
     */
    private boolean dataConsent,gpsConsent,habitsConsent,thirdPartiesConsent;


    /**
     * Callbacks the hosting activity must provide; onConsentChanged receives only the new value,
     * with nothing saying which switch changed.
     */
    public interface PrivacyListener {
        void onDataInfoRequested();
        void onConsentsSaved(boolean dataConsent,boolean gpsConsent,boolean habitsConsent,boolean thirdPartiesConsent);
        void onBackRequested();
        void onConsentChanged(boolean checked);
    }

    private PrivacyListener listener;


    /**
     * Applies consents through the same handlers a user tap uses, so drawables, fields and
     * notifications stay in step; the switches must already be bound, and the listener receives
     * four onConsentChanged calls.
     */
    public void applyConsents(AccountConsents consents) {
        onDataSwitchButtonCheckedChange(consents.isDataConsent());
        onGpsSwitchButtonCheckedChange(consents.isGpsConsent());
        onHabitsSwitchButtonCheckedChange(consents.isHabitsConsent());
        onThirdPartiesSwitchButtonCheckedChange(consents.isThirdPartiesConsent());
    }

    @Override
    public CircularProgressButton getProgressButton() {
        return circularProgressButton;
    }

    @Override
    protected void onBack() {
        listener.onBackRequested();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time so later listener calls can assume a host exists; the activity
        // itself, not a parent fragment, has to implement the interface.
        if (context instanceof PrivacyListener) {
            listener = (PrivacyListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement TermsConditionStackListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must run before the text setup below, because it fills
        // conditions_and_information and the two thumb drawables.
        View root = super.inflateRootView(inflater, container, savedInstanceState, R.layout.fragment_account_privacy);
        ButterKnife.bind(this, root);
        /* Handle text and text click for conditionsAndInformation */
        String data = getResources().getString(R.string.terms_and_condition);
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(data);
        ClickableSpan terms_span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onConditionsClick();
            }
        };
        ClickableSpan infoTerms_span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onInformationsClick();
            }
        };
        // Only the characters at indices 16 through 34 of the string resource become the tappable
        // link; these offsets are fixed, so a reworded or translated string needs matching values.
        spannable.setSpan(terms_span, 16, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        conditions_and_information.setText(spannable);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan.
        conditions_and_information.setMovementMethod(LinkMovementMethod.getInstance());
        return root;
    }

    @OnClick(R.id.data_label)
    public void onDataLabelClick() {
        listener.onDataInfoRequested();
    }

    @OnCheckedChanged(R.id.data_switch_button)
    public void onDataSwitchButtonCheckedChange(boolean checked) {
        // The thumb image is picked here: select_on when checked, select_off otherwise.
        if (checked)
            dataSwitchButton.setThumbDrawable(switchOnDrawable);
        else
            dataSwitchButton.setThumbDrawable(switchOffDrawable);

        // Needed when the call comes from code rather than a tap, so that the switch itself shows
        // the value.
        dataSwitchButton.setChecked(checked);
        dataConsent = checked;
        // Requires an attached fragment, since listener is null after onDetach.
        listener.onConsentChanged(checked);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached fragment keeps no reference to the activity.
        listener = null;
    }

    @OnCheckedChanged(R.id.gps_switch_button)
    public void onGpsSwitchButtonCheckedChange(boolean checked) {
        if (checked)
            gpsSwitchButton.setThumbDrawable(switchOnDrawable);
        else
            gpsSwitchButton.setThumbDrawable(switchOffDrawable);

        gpsSwitchButton.setChecked(checked);
        gpsConsent = checked;
        listener.onConsentChanged(checked);
    }

    @OnCheckedChanged(R.id.habits_switch_button)
    public void onHabitsSwitchButtonCheckedChange(boolean checked) {
        if (checked)
            habitsSwitchButton.setThumbDrawable(switchOnDrawable);
        else
            habitsSwitchButton.setThumbDrawable(switchOffDrawable);

        habitsSwitchButton.setChecked(checked);
        habitsConsent = checked;
        listener.onConsentChanged(checked);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The switches are null until binding has run; once bound, the stored fields are
        // reapplied, which also fires onConsentChanged once for each switch.
        if(dataSwitchButton != null) {
            onDataSwitchButtonCheckedChange(dataConsent);
        }
        if(gpsSwitchButton != null) {
            onGpsSwitchButtonCheckedChange(gpsConsent);
        }
        if(habitsSwitchButton != null) {
            onHabitsSwitchButtonCheckedChange(habitsConsent);
        }
        if(thirdPartiesSwitchButton != null) {
            onThirdPartiesSwitchButtonCheckedChange(thirdPartiesConsent);
        }
    }

    @OnClick(R.id.next_btn)
    public void onSavePasswordClick() {
        // Sends the switches' current checked states, not the cached fields, in the order data,
        // GPS, habits, third parties.
        listener.onConsentsSaved(dataSwitchButton.isChecked(), gpsSwitchButton.isChecked(), habitsSwitchButton.isChecked(), thirdPartiesSwitchButton.isChecked());
    }

    @OnCheckedChanged(R.id.third_parties_switch_button)
    public void onThirdPartiesSwitchButtonCheckedChange(boolean checked) {
        if (checked)
            thirdPartiesSwitchButton.setThumbDrawable(switchOnDrawable);
        else
            thirdPartiesSwitchButton.setThumbDrawable(switchOffDrawable);

        thirdPartiesSwitchButton.setChecked(checked);
        thirdPartiesConsent = checked;
        listener.onConsentChanged(checked);
    }



//**************************** TERMS VIEW METHODS *********************************

    public void onConditionsClick() {
        Log.d("LoginTerms", "onConditionsClicked");
        // The conditions link leads to the same data-info request as tapping the data label.
        onDataLabelClick();
    }

    public void onInformationsClick() {
        Log.d("LoginTerms", "onInformationsClicked");
        showInfoDialog(getString(R.string.infoprivacy_conditions_title),getString(R.string.infoprivacy_conditions));
    }

    private void showInfoDialog(String title, String text) {
        // A new full-screen dialog is built on each call, with its action buttons hidden and
        // back-cancel enabled.
        termsDialog = new TermsDialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        termsDialog.setCancelable(true);
        termsDialog.setContentView(R.layout.frame_login_terms_conditions);
        termsDialog.setTitleText(title);
        termsDialog.setMessageText(text);
        termsDialog.setShowActions(false);
        termsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        termsDialog.show();
    }




//******************************************************************************


    @Override
    public int getTitleResId() {
        return R.string.privacy_row;
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Lean:GestioneAccount:Consensi";
    }

    /**
     * These views and drawables are filled by AccountPrivacyFragment_ViewBinding; they are
     * package-private so that class can assign them directly.
     */
    @BindView(R.id.data_switch_button)
    SwitchButton dataSwitchButton;
    @BindView(R.id.gps_switch_button)
    SwitchButton gpsSwitchButton;
    @BindView(R.id.habits_switch_button)
    SwitchButton habitsSwitchButton;
    @BindView(R.id.third_parties_switch_button)
    SwitchButton thirdPartiesSwitchButton;
    @BindView(R.id.conditions_and_information)
    TextView conditions_and_information;
    @BindView(R.id.next_btn)
    CircularProgressButtonCustom circularProgressButton;
    @BindDrawable(R.drawable.select_on)
    Drawable switchOnDrawable;
    @BindDrawable(R.drawable.select_off)
    Drawable switchOffDrawable;
}
