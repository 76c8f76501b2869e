/*
 * Runs the screen shown after a successful recharge. onCreate reads the contact, recharge, card,
 * payment-saved and flow extras, inflates the layout, builds a component that injects the
 * presenter, then starts it. initViews renders the amount with a gradient, the target's name or
 * number, and an optional autorecharge cell. The close icon routes by rechargeFlow to an offer
 * screen or the dashboard. The autorecharge cell opens ActiveOfferActivity with the card data. The
 * send button goes through the presenter, whose showRechargeDone callback opens SendBillActivity.
 */
package it.renriza.vodafonelean.recharge.recharge_completed;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import it.homobile.ho.R;
import it.renriza.vodafonelean.VodafoneLeanApp;
import it.renriza.vodafonelean.active_offer.ActiveOfferActivity;
import it.renriza.vodafonelean.base.BaseActivity;
import it.renriza.vodafonelean.commons.ui.button.CircularProgressButtonCustom;
import it.renriza.vodafonelean.commons.ui.ElevationOutlineProvider;
import it.renriza.vodafonelean.dashboard.DashBoardActivity;
import it.renriza.vodafonelean.data.account.AccountInfo;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeStatusEnum;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.data.recharge.RechargeItem;
import it.renriza.vodafonelean.data.recharge.RechargeTarget;
import it.renriza.vodafonelean.ho_plus.HoPlusActivationActivity;
import it.renriza.vodafonelean.recharge.RechargeFlowEnum;
import it.renriza.vodafonelean.recharge.send_bill.SendBillActivity;
import it.renriza.vodafonelean.util.TextFormatUtils;

public class RechargeCompletedActivity extends BaseActivity implements RechargeCompletedView {

  @BindString(R.string.thank_you_page_cell_autoricarica_title)
  String activateAutorechargeTitle;

  @BindString(R.string.thank_you_page_cell_autoricarica_desc)
  String activateAutorechargeDesc;

  @BindString(R.string.on_phone_number_of) String onPhoneNumberOfStr;
  @BindString(R.string.on_phone_number) String onPhoneNumberStr;

  @BindColor(R.color.counter_circle_gb) int colorGb;
  @BindColor(R.color.counter_circle_minutes) int colorMinutes;
  @BindColor(R.color.counter_circle_sms) int colorSms;

  @BindView(R.id.root_viewgroup) CoordinatorLayout rootViewGroup;

  @BindView(R.id.ho_logo) TextView hoText;

  @BindView(R.id.recharge_value) TextView rechargeValueTextview;
  @BindView(R.id.recharge_euro) TextView currencyTextview;
  @BindView(R.id.phone_number_value) TextView phoneNumberTextview;

  @BindView(R.id.on_phone_number) TextView onPhoneNumberTxt;
  @BindView(R.id.recharge_value_container) ViewGroup layoutRechargeValue;

  @BindView(R.id.button_send) CircularProgressButtonCustom buttonSend;

  @BindView(R.id.activate_autorecharge_cell) ConstraintLayout autorechargeCell;
  @BindView(R.id.txt_recharge_title) TextView autorechargeCellText;
  @BindView(R.id.txt_recharge_message) TextView autorechargeCellMessage;

  /**
   * Assigned only in onResult; onCreate and onSendBillClick both call it without a null check.
   */
  RechargeCompletedPresenter presenter;

  private RechargeTarget contactModel;
  private RechargeItem rechargeModel;
  private RechargeFlowEnum rechargeFlow;
  private CreditCardInfo creditCardModel;
  /**
   * Read from ARG_PAYMENT_SAVED; Bundle.getBoolean yields false when the extra is missing, which
   * keeps the autorecharge cell hidden.
   */
  private boolean paymentSaved = false;

  /**
   * If the target activity already sits in the task, CLEAR_TOP closes everything above it. The two
   * extras tell the target that it was reached after a completed recharge and from which flow
   * string.
   */
  private void startWithFlow(Intent intent, String rechargeFlow) {
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(EXTRA_RECHARGE_COMPLETED, true);
    intent.putExtra(EXTRA_RECHARGE_FROM_FLOW, rechargeFlow);
    startActivity(intent);
  }

  /**
   * The cell shows only when all of these hold: isAccountSuspended() is false, a card model
   * exists, it holds an autorecharge for the target's fallback value, the payment was saved, and
   * that autorecharge has status D and is active. Every other combination hides it. The lookup is
   * repeated for each test rather than kept in a local.
   */
  private void updateAutorechargeCell() {
    if (!isAccountSuspended() && creditCardModel != null && creditCardModel.findAutoRechargeByCode(
        contactModel.getFallbackValue()) != null) {
      if (paymentSaved && creditCardModel.findAutoRechargeByCode(
          contactModel.getFallbackValue()).getStatus() == AutorechargeStatusEnum.D
          && creditCardModel.findAutoRechargeByCode(
          contactModel.getFallbackValue()).getActive()) {
        autorechargeCell.setVisibility(View.VISIBLE);
        // The title and description resources are parsed as HTML, so any markup in them is
        // rendered rather than shown literally.
        autorechargeCellText.setText(Html.fromHtml(activateAutorechargeTitle));
        autorechargeCellMessage.setText(Html.fromHtml(activateAutorechargeDesc));
      } else {
        autorechargeCell.setVisibility(View.GONE);
      }
    } else {
      autorechargeCell.setVisibility(View.GONE);
    }
  }

  private void applyValueOutline() {
    // setOutlineProvider exists only from API 21, so older devices skip the outline entirely.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Both sizes scale with screen density. At density 2.0 the elevation is 110 and the offset
      // is Math.round(-10) = -10 px. At 1.5 they are 82.5 and Math.round(-7.5) = -7, since
      // Math.round rounds halves upward.
      float outlineElevation = 55f * getResources().getDisplayMetrics().density;
      int outlineOffset =
          Math.round(-5 * getResources().getDisplayMetrics().density);
      layoutRechargeValue.setOutlineProvider(
          new ElevationOutlineProvider(layoutRechargeValue, outlineElevation,
              1.00f, 0.95f, outlineOffset));
    }
  }

  private void applyGradientText() {
    // The positions array passed below is null, so these three colors are spread evenly along the
    // gradient; CLAMP repeats the end colors past either end.
    int[] colors = new int[] {
        colorGb,
        colorMinutes,
        colorSms
    };
    // The gradient line runs diagonally from (0,0) to (30, text size). With 48 px text, colorGb
    // sits at the origin, colorMinutes at (15,24) and colorSms at (30,48), so the digits change
    // color across a narrow band.
    LinearGradient mLinearGradient =
        new LinearGradient(0f,
            0f,
            30f,
            rechargeValueTextview.getPaint().getTextSize(),
            colors,
            null,
            Shader.TileMode.CLAMP);

    rechargeValueTextview.getPaint().setShader(mLinearGradient);

    // The currency view uses the same colors over a 15 px horizontal run and its own text size.
    LinearGradient mLinearGradientEur =
        new LinearGradient(0,
            0,
            15,
            currencyTextview.getPaint().getTextSize(),
            colors,
            null,
            Shader.TileMode.CLAMP);

    currencyTextview.getPaint().setShader(mLinearGradientEur);
  }

  @Override protected ViewGroup getRootContainer() {
    return rootViewGroup;
  }

  @Override protected void initViews() {
    overridePendingTransition(R.anim.slide_from_right, R.anim.do_not_move);
    this.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.background_white));

    hoText.setText("\uE900");

    // intValue() drops any fraction before formatFloorIntPlain formats the amount; a missing
    // recharge model leaves the layout's default text.
    if (rechargeModel != null) {
      rechargeValueTextview.setText(
          TextFormatUtils.formatFloorIntPlain(rechargeModel.getQuantity().intValue()));
    }

    // With a primary value, the label uses the on_phone_number_of string and shows that value.
    // Otherwise it uses on_phone_number with the fallback number spaced by formatPhoneSpaced.
    if (contactModel != null) {
      onPhoneNumberTxt.setText(contactModel.getPrimaryValue() != null ?
              onPhoneNumberOfStr : onPhoneNumberStr);
      phoneNumberTextview.setText(contactModel.getPrimaryValue() != null ?
              contactModel.getPrimaryValue() :
              TextFormatUtils.formatPhoneSpaced(contactModel.getFallbackValue()));
    }

    // These three steps read bound views and colors, and the cell check reads the extras stored in
    // onCreate.
    applyGradientText();

    applyValueOutline();

    updateAutorechargeCell();
  }

  @Override
  protected boolean isSideMenuEnabled() {
    return false;
  }

  @Override
  protected String getAnalyticsScreenName() {
    return "Lean:RicaricaThankYouPage";
  }

  public boolean isAccountSuspended() {
    AccountInfo accountInfo = userRepository.getCurrentAccount();
    return accountInfo != null && accountInfo.getEmailVerified();
  }

  /**
   * The activity finishes right after the launch, so leaving the offer screen does not return
   * here.
   */
  @OnClick(R.id.activate_autorecharge_cell)
  public void activateAutorechargeClick() {
    Intent intent = new Intent(getApplicationContext(), ActiveOfferActivity.class);
    intent.putExtra("EXTRA_IS_OPENED_BY_AUTORECHARGE", true);
    intent.putExtra("EXTRA_IS_OPENED_BY_AUTORECHARGE_CREDIT_CARD_OBJ",
        creditCardModel);
    startActivity(intent);
    finish();
  }

  @OnClick(R.id.imageViewClose)
  public void onCloseClick() {
    // Each of the four HO_ flows opens the activation screen for that flow with the matching flow
    // string. Any other value, including the default flow, goes to the dashboard.
    switch (rechargeFlow) {
      case HO_SCAP_ACTIVATION:
        startWithFlow(new Intent(this, ActiveOfferActivity.class),
            "RECHARGE_FLOW_HO_SCAP_ACTIVATION");
        break;
      case HO_SCAP_REACTIVATION:
        startWithFlow(new Intent(this, ActiveOfferActivity.class),
            "RECHARGE_FLOW_HO_SCAP_REACTIVATION");
        break;
      case HO_PLUS_ACTIVATION:
        startWithFlow(new Intent(this, HoPlusActivationActivity.class),
            "RECHARGE_FLOW_HO_PLUS_ACTIVATION");
        break;
      case HO_PLUS_REACTIVATION:
        startWithFlow(new Intent(this, HoPlusActivationActivity.class),
            "RECHARGE_FLOW_HO_PLUS_REACTIVATION");
        break;
      default:
        returnToDashboard();
        break;
    }
  }

  @OnClick(R.id.button_send)
  public void onSendBillClick() {
    // The presenter decides what follows; the outcome visible in this class is its
    // showRechargeDone callback.
    presenter.onContinue();
  }

  /**
   * Starts the dashboard with LOGIN_HAS_CIRCULAR_ANIM false and RELOAD_PHONE_DATA true. finish()
   * is then posted 2000 ms later through a Handler on the calling thread's looper, so this
   * activity stays alive until then.
   */
  public void returnToDashboard() {
    Intent intent = new Intent(this, DashBoardActivity.class);
    intent.putExtra("LOGIN_HAS_CIRCULAR_ANIM", false);
    intent.putExtra("RELOAD_PHONE_DATA", true);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    this.startActivity(intent);

    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      public void run() {
        finish();
      }
    }, 2000);
  }

  /**
   * ############ presenter #############
   */
  @Override
  public void showRechargeDone() {
    // Passes the contact and recharge models on under the same key names. This activity is not
    // finished, so it stays beneath the bill screen.
    Intent intent = new Intent(this, SendBillActivity.class);
    intent.putExtra(ARG_CONTACT_MODEL, contactModel);
    intent.putExtra(ARG_RECHARGE_MODEL, rechargeModel);
    this.startActivity(intent);
  }

  /**
   * These keys are private, so launching code must use the same literal strings; ARG_CONTACT_MODEL
   * and ARG_RECHARGE_MODEL are also reused for SendBillActivity.
   */
  private static final String ARG_CONTACT_MODEL = "ARG_CONTACT_MODEL";
  private static final String ARG_RECHARGE_MODEL = "ARG_RECHARGE_MODEL";
  private static final String ARG_CREDIT_CARD_MODEL = "ARG_CREDIT_CARD_MODEL";
  private static final String ARG_RECHARGE_FLOW = "ARG_RECHARGE_FLOW";
  private static final String ARG_PAYMENT_SAVED = "ARG_PAYMENT_SAVED";
  private static final String EXTRA_RECHARGE_COMPLETED = "EXTRA_RECHARGE_COMPLETED";
  private static final String EXTRA_RECHARGE_FROM_FLOW = "EXTRA_RECHARGE_FROM_FLOW";

  /**
   * Skipping super.onBackPressed() stops the system back key from finishing the screen, which
   * leaves the click handlers as the only exits.
   */
  @Override
  public void onBackPressed() {
    // Back navigation is disabled on this screen.
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A missing extras bundle leaves every model null and rechargeFlow unset. A missing flow
    // string falls back to RECHARGE_FLOW_DEFAULT before getEnumOrDefault maps it.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      contactModel = extras.getParcelable(ARG_CONTACT_MODEL);
      rechargeModel = extras.getParcelable(ARG_RECHARGE_MODEL);
      creditCardModel = extras.getParcelable(ARG_CREDIT_CARD_MODEL);
      paymentSaved = extras.getBoolean(ARG_PAYMENT_SAVED);
      rechargeFlow = RechargeFlowEnum.getEnumOrDefault(extras.getString(ARG_RECHARGE_FLOW,
          "RECHARGE_FLOW_DEFAULT"));
    }

    setContentView(R.layout.activity_recharge_completed);

    // presenter is set only in onResult, so it must have been delivered by this injection before
    // start() runs on the next statement.
    RechargeCompletedComponentImpl.builder()
            .dataSource(VodafoneLeanApp.getInstance(this).getDataSource())
            .module(new RechargeCompletedModule(this))
            .build().inject(this);

    presenter.start();
  }

  @Override
  public void onResult(RechargeCompletedPresenter data) {
    presenter = data;
  }
}
