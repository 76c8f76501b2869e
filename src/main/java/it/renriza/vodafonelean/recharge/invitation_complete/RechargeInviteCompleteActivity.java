/*
 * Shows a confirmation screen for a recharge invitation. start() packs a RechargeTarget into the
 * launch Intent, and onCreate unpacks it into contactModel before inflating the layout. initViews
 * then writes either the target's primary value or its spaced fallback number into the name label,
 * and the close button hands navigation to the dashboard.
 */
package it.renriza.vodafonelean.recharge.invitation_complete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.data.recharge.RechargeTarget;
import it.renriza.vodafonelean.util.TextFormatUtils;

public class RechargeInviteCompleteActivity extends BaseActivity {

  @BindView(R.id.root_viewgroup) CoordinatorLayout rootViewGroup;
  @BindView(R.id.ho_logo) TextView hoText;
  @BindView(R.id.name_label) TextView phoneNumberOrNameText;

  private RechargeTarget contactModel;

  /**
   * Launch through here so the extra is stored under the same private key that onCreate reads; a
   * null contactModel is allowed and leaves the label untouched.
   */
  public static void start(Context context, RechargeTarget contactModel) {
    Intent intent = new Intent(context, RechargeInviteCompleteActivity.class);
    intent.putExtra(RechargeInviteCompleteActivity.ARG_CONTACT_MODEL, contactModel);
    context.startActivity(intent);
  }

  @Override protected ViewGroup getRootContainer() {
    return rootViewGroup;
  }

  @Override protected void initViews() {
    overridePendingTransition(R.anim.slide_from_right, R.anim.do_not_move);
    this.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.background_white));

    hoText.setText("\uE900");

    // The primary value is shown when present; otherwise the fallback value is passed through
    // formatPhoneSpaced before display.
    if(contactModel != null) {
      String phoneNumber = contactModel.getPrimaryValue() != null ? contactModel.getPrimaryValue() :
              TextFormatUtils.formatPhoneSpaced(contactModel.getFallbackValue());
      phoneNumberOrNameText.setText(phoneNumber);
    }
  }

  @Override
  protected boolean isSideMenuEnabled() {
    return false;
  }

  /**
   * This activity is not finished here; only the dashboard launch happens.
   */
  @OnClick(R.id.close) public void onCloseButtonClick() {
    DashBoardActivity.startWithCircularAnim(this, false, true);
  }

  private static final String ARG_CONTACT_MODEL = "ARG_CONTACT_MODEL";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // A missing Intent or extra leaves contactModel null, which initViews tolerates by skipping
    // the label.
    if (intent != null && intent.hasExtra(ARG_CONTACT_MODEL)) {
      contactModel = intent.getExtras().getParcelable(ARG_CONTACT_MODEL);
    }
    setContentView(R.layout.activity_recharge_invite_complete);
  }

}
