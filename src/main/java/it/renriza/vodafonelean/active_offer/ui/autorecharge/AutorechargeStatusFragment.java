/*
 * Shows the state of an existing autorecharge for the account's number: card logo, holder text and
 * alerts, next date and monthly cost, a status label coloured by a gradient, and a switch that
 * toggles the autorecharge through the host. initViews fills these only when rechargeInfo has a
 * verified flag and either a status or PayPal; an entry in status D hides the detail labels
 * instead. updateStatus sets the switch while bindingStatus is raised, so its own changes never
 * reach the host. The delete and edit icons are throttled click streams that open a confirmation
 * snackbar or ask the host to edit. The host must implement the nested listener interface.
 */
package it.renriza.vodafonelean.active_offer.ui.autorecharge;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.jakewharton.rxbinding2.view.RxView;
import com.kyleduo.switchbutton.SwitchButton;

import io.reactivex.functions.Consumer;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.commons.ui.messagesnackbar.PaymentMethodsSnackbar;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeModel;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeStatusEnum;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;
import it.renriza.vodafonelean.util.AutorechargeUtils;
import it.renriza.vodafonelean.util.TextFormatUtils;
import it.renriza.vodafonelean.util.ViewStyleUtils;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AutorechargeStatusFragment extends BaseFragment implements CountProvider {

    /**
     * Label views that only hideLabels touches.
     */
    @BindView(R.id.date_next_autorecharge_label) View date_next_autorecharge_label;
    @BindView(R.id.cost_autorecharge_label) View cost_autorecharge_label;
    @BindView(R.id.payment_method_label) View payment_method_label;
    @BindView(R.id.method_layout) View method_layout;

    @BindView(R.id.switch_autorecharge_status) SwitchButton switchButton;
    @BindView(R.id.status_label) TextView statusLabel;
    @BindView(R.id.delete_icon) ImageView deleteIcon;
    @BindView(R.id.edit_icon) ImageView editIcon;
    @BindView(R.id.alert_message) TextView alertMessage;
    @BindView(R.id.date_next_autorecharge_value) TextView dateNextAutorechargeValue;
    @BindView(R.id.cost_autorecharge_value) TextView costAutorechargeValue;
    @BindView(R.id.logo_card) ImageView logoCard;
    @BindView(R.id.credit_card_prefix) TextView creditCardPrefix;

    /**
     * The switch thumb is swapped between these two drawables to follow its checked state.
     */
    @BindDrawable(R.drawable.toggle_x) Drawable switchOffDrawable;
    @BindDrawable(R.drawable.select_on) Drawable switchOnDrawable;
    @BindString(R.string.decimal_separator) String decimalSeparator;

    private AutorechargeStatusFragmentListener listener;
    private CreditCardInfo rechargeInfo;
    private PaymentMethodsSnackbar tooltip;
    private PhoneAccount account;
    /**
     * True only for the duration of a programmatic setChecked in updateStatus.
     */
    private boolean bindingStatus;

    @Override
    protected String getTrackingPageName() {
        return "Lean:AreaRiservata:DettaglioOfferta:autoricarica:Gi\u00e0 Attiva";
    }

    /**
     * Passing false dims both icons to half opacity and disables them; the two alpha lines give
     * the same value, written two ways.
     */
    private void setControlsEnabled(boolean enabled) {
        editIcon.setAlpha(enabled ? 1f : 0.5f);
        deleteIcon.setAlpha(!enabled ? 0.5f : 1f);
        editIcon.setEnabled(enabled);
        deleteIcon.setEnabled(enabled);
    }

    private void bindCardInfo(CreditCardInfo rechargeInfo) {
        // The holder name fills the prefix format string.
        creditCardPrefix.setText(getResources().getString(R.string.payments_methods_credit_card_prefix_text, rechargeInfo.getHolderName()));
        // An unverified card disables the icons even if setControlsEnabled enabled them earlier.
        if (!rechargeInfo.getVerified()) {
            editIcon.setEnabled(false);
            editIcon.setAlpha(0.5f);
            deleteIcon.setEnabled(false);
            deleteIcon.setAlpha(0.5f);
        }

        // The card type must be non-null, since a switch on a null enum throws
        // NullPointerException; a type not listed here keeps the layout's logo.
        switch (rechargeInfo.getCardType()) {
            case VISA:
                logoCard.setImageDrawable(getResources().getDrawable(R.drawable.visa));
                break;
            case MAESTRO:
                logoCard.setImageDrawable(getResources().getDrawable(R.drawable.maestro));
                break;
            case PAYPAL:
                logoCard.setImageDrawable(getResources().getDrawable(R.drawable.paypal));
                break;
            case MASTERCARD:
                logoCard.setImageDrawable(getResources().getDrawable(R.drawable.mastercard));
                break;
        }


        // INVISIBLE keeps the prefix's space in the layout, so the row does not shift for PayPal.
        creditCardPrefix.setVisibility(rechargeInfo.isPaypal() ? View.INVISIBLE : View.VISIBLE);

        // The alert is only ever shown here; any other status leaves its visibility as the layout
        // set it.
        if (rechargeInfo.getStatus() != null) {
            switch (rechargeInfo.getStatus()) {
                case EXPIRING:
                    alertMessage.setVisibility(View.VISIBLE);
                    alertMessage.setText(getString(R.string.autorecharge_status_card_expiring));
                    break;
                case EXPIRED:
                    alertMessage.setVisibility(View.VISIBLE);
                    alertMessage.setText(getString(R.string.autorecharge_activated_status_payment_method_suspended_message));
                    break;
                case TO_CHECK:
                    alertMessage.setVisibility(View.VISIBLE);
                    alertMessage.setText(getString(R.string.autorecharge_status_card_tocheck));
                    break;
            }
        }
    }

    private void updateStatus(AutorechargeStatusEnum status) {
        statusLabel.setText(AutorechargeUtils.getAutorechargeStatusText(getContext(), status));

        // A and S both check the switch; only S gets the error gradient. This branch does not
        // re-enable the switch, so the enabled state comes from bindAutorechargeData.
        if (status.equals(AutorechargeStatusEnum.A) || status.equals(AutorechargeStatusEnum.S)) {
            if (status.equals(AutorechargeStatusEnum.S)) {
                applyGradient(statusLabel, true);
            } else {
                applyGradient(statusLabel, false);
            }
            // When this changes the state, it reaches onSwitchButtonCheckedChange, which returns
            // early while bindingStatus is set.
            bindingStatus = true;
            switchButton.setChecked(true);
            bindingStatus = false;
            switchButton.setThumbDrawable(switchOnDrawable);
        } else {
            // Any other status unchecks the switch and locks it, dimmed to 0.6.
            applyGradient(statusLabel, true);
            bindingStatus = true;
            switchButton.setChecked(false);
            bindingStatus = false;
            switchButton.setEnabled(false);
            switchButton.setAlpha(0.6f);
            switchButton.setThumbDrawable(switchOffDrawable);
        }
    }

    /**
     * With error set, the gradient is a single colour (its start and end are equal); otherwise it
     * runs between two colours. It spans 450 px across and the text size down, clamped beyond
     * that, so a text size of 48 px gives a gradient from (0,0) to (450,48).
     */
    private void applyGradient(TextView text, boolean error) {
        int[] gradient;
        Shader shader;

        if (error) {
            String startColor = "#E7492E";
            String endColor = "#E7492E";
            gradient = new int[] {
                    ViewStyleUtils.parseHexColor(startColor),
                    ViewStyleUtils.parseHexColor(endColor)
            };
        } else {
            String startColor = "#65177c";
            String endColor = "#1f59a8";
            gradient = new int[] {
                    ViewStyleUtils.parseHexColor(startColor),
                    ViewStyleUtils.parseHexColor(endColor)
            };
        }

        shader = new LinearGradient(0, 0, 450, text.getPaint().getTextSize(), gradient, null, Shader.TileMode.CLAMP);
        text.getPaint().setShader(shader);
    }

    /**
     * Show delete dialog snackbar
     */
    private void showDeleteDialog() {
        PaymentMethodsSnackbar.Builder builder = new PaymentMethodsSnackbar.Builder(getActivity());
        // Confirming tracks the deactivation, asks the host to delete with the current card and
        // account, then closes the snackbar.
        builder.setButtonRes(R.string.payments_methods_delete, new PaymentMethodsSnackbar.ActionListener() {
            @Override
            public void onAction(PaymentMethodsSnackbar snackbar) {
                AnalyticsTracker.instance.trackEvent("Lean:AreaRiservata:DettaglioOfferta:autoricarica:CTA Disattiva");
                listener.deleteAutorecharge(rechargeInfo, account);
                snackbar.dismiss();
            }
        });
        builder.setTitle(getString(R.string.payments_methods_delete_title));
        builder.setMessage(getString(R.string.payments_methods_delete_message));
        builder.setSwipeable(true);

        // Stored in tooltip so dismissTooltip can close it later.
        tooltip = builder.create();
        tooltip.show();
    }

    /**
     * Used for an entry in status D: every detail row and the alert are removed from the layout.
     */
    private void hideLabels() {
        date_next_autorecharge_label.setVisibility(View.GONE);
        cost_autorecharge_label.setVisibility(View.GONE);
        payment_method_label.setVisibility(View.GONE);
        method_layout.setVisibility(View.GONE);
        dateNextAutorechargeValue.setVisibility(View.GONE);
        costAutorechargeValue.setVisibility(View.GONE);
        alertMessage.setVisibility(View.GONE);
    }

    /**
     * True only when an entry exists for the account's number and its status is D; that status
     * must be non-null, since equals is called on it.
     */
    private boolean isDeactivating() {
        if (rechargeInfo != null && rechargeInfo.getAutoRechargeList() != null && !rechargeInfo.getAutoRechargeList().isEmpty() &&
                rechargeInfo.findAutoRechargeByCode(account.getPhoneNumber()) != null &&
                rechargeInfo.findAutoRechargeByCode(account.getPhoneNumber()).getStatus().equals(AutorechargeStatusEnum.D)) {
            return true;
        }
        return false;
    }

    /**
     * Both values travel in the Bundle and are read back in onCreate.
     */
    public static AutorechargeStatusFragment newInstance(CreditCardInfo rechargeInfo, PhoneAccount account) {
        AutorechargeStatusFragment fragment = new AutorechargeStatusFragment();
        Bundle args = new Bundle();
        args.putParcelable("RECHARGE_INFO_ARG", rechargeInfo);
        args.putParcelable("ACCOUNT_ARG", account);
        fragment.setArguments(args);
        return fragment;
    }

    @OnCheckedChanged(R.id.switch_autorecharge_status)
    public void onSwitchButtonCheckedChange(boolean value) {
        if (bindingStatus) {
            return;
        }
        if (value) {
            switchButton.setThumbDrawable(switchOnDrawable);
            // The entry for the account's number must exist. The host is told only when that entry
            // is active; otherwise only the thumb changes.
            if (rechargeInfo.findAutoRechargeByCode(account.getPhoneNumber()).getActive()) {
                listener.setAutorechargeEnabled(Boolean.TRUE, account.getPhoneNumber());
            }
        } else {
            switchButton.setThumbDrawable(switchOffDrawable);
            if (rechargeInfo.findAutoRechargeByCode(account.getPhoneNumber()).getActive()) {
                listener.setAutorechargeEnabled(Boolean.FALSE, account.getPhoneNumber());

            }
        }
        switchButton.setChecked(value);
    }

    /**
     * Fills the date and cost rows only when the list is non-empty and holds an entry for the
     * account's number. The switch is enabled only for an active entry, and an inactive one dims
     * it to 0.6.
     */
    private void bindAutorechargeData(CreditCardInfo rechargeInfo) {
        AutorechargeModel autorechargeInfo;
        if (rechargeInfo != null) {
            if (rechargeInfo.getAutoRechargeList() != null && !rechargeInfo.getAutoRechargeList().isEmpty()) {
                autorechargeInfo = rechargeInfo.findAutoRechargeByCode(account.getPhoneNumber());
                if (autorechargeInfo != null) {
                    switchButton.setEnabled(autorechargeInfo.getActive());

                    if (autorechargeInfo.getActive()) {
                        switchButton.setAlpha(1f);
                    } else {
                        switchButton.setAlpha(0.6f);
                    }
                    // getMaxAmount is passed to Date as milliseconds since the epoch to give the
                    // next date.
                    dateNextAutorechargeValue.setText(TextFormatUtils.formatDayMonth(new Date(autorechargeInfo.getMaxAmount())));
                    // The cost reads as the Italian-formatted amount, the euro string, a space,
                    // then the per-month string.
                    costAutorechargeValue.setText(
                            TextFormatUtils.formatCurrencyItalian(autorechargeInfo.getAmount()) + getString(R.string.euro) + " " +
                                    getString(R.string.at_month));
                    switchButton.setEnabled(autorechargeInfo.getActive());

                }
            }
        }
    }

    /**
     * Public so the host can refresh the label and switch; it uses the info passed in and leaves
     * the rechargeInfo field unchanged.
     */
    public void updateStatusFor(CreditCardInfo rechargeInfo) {
        AutorechargeStatusEnum status =
                AutorechargeUtils.getAutorechargeStatus(getContext(), rechargeInfo, account.getPhoneNumber());

        updateStatus(status);
    }

    @Override
    protected void initViews() {
        // Card and data binding needs a known verified flag and either a status or PayPal; without
        // them, the views keep their layout state.
        if ((rechargeInfo != null && rechargeInfo.getVerified() != null && ((rechargeInfo.getStatus() != null || rechargeInfo.isPaypal())))) {
            if (isDeactivating()) {
                hideLabels();
            } else {
                setControlsEnabled(rechargeInfo.getVerified());
                bindCardInfo(rechargeInfo);
                bindAutorechargeData(rechargeInfo);
            }
            // Runs for an entry in status D too, so the label and switch still show the state.
            updateStatusFor(rechargeInfo);
        }

        // throttleFirst lets through only the first click in each one-second window.
        RxView.clicks(deleteIcon)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        showDeleteDialog();
                    }
                });
        RxView.clicks(editIcon)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Edit requests use service type UPDT and an amount of zero.
                        listener.editAutorecharge("UPDT", account.getPhoneNumber(), true, rechargeInfo, 0.00f, true);
                    }
                });
    }

    /**
     * Dismiss Tooltips
     */

    public void dismissTooltip() {
        // Closes the delete confirmation if one was shown.
        if (tooltip != null) {
            tooltip.dismiss();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that lacks the interface fails at attach time.
        if (context instanceof AutorechargeStatusFragmentListener) {
            listener = (AutorechargeStatusFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AutorechargeStatusFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            rechargeInfo = args.getParcelable("RECHARGE_INFO_ARG");
            account = args.getParcelable("ACCOUNT_ARG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_autorecharge_status);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment does not hold the activity after detach.
        listener = null;
    }


    @Override
    public int getTitleRes() {
        return R.string.autorecharge_activated_status_fragment_title;
    }

    /**
     * Implemented by the host activity, which carries out the enable, delete and edit actions.
     */
    public interface AutorechargeStatusFragmentListener {
        void setAutorechargeEnabled(Boolean active, String phoneNumber);
        void deleteAutorecharge(CreditCardInfo rechargeInfo, PhoneAccount account);
        void editAutorecharge(String serviceType, String msisdn, Boolean isVerifiedMsisdn, CreditCardInfo info, Float amount, boolean clearPaymentMethod);
    }

}
