/*
 * Turns autorecharge data into display text: a one-line summary with amount and day, the
 * autorecharge state of a card found by its masked number, and localized labels for autorecharge
 * and payment-method states. getAutorechargeStatus yields the enum that getAutorechargeStatusText
 * turns into a label.
 */
package it.renriza.vodafonelean.util;

import android.content.Context;

import it.homobile.ho.R;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeModel;
import it.renriza.vodafonelean.data.autorecharge.AutorechargeStatusEnum;
import it.renriza.vodafonelean.data.autorecharge.PaymentMethodStatusEnum;
import it.renriza.vodafonelean.data.recharge.CreditCardInfo;

import java.util.List;

public class AutorechargeUtils {


    public static String formatAutorechargeInfo(Context ctx, AutorechargeModel recharge) {
        // The euro symbol and amount are joined with no space, then comes the resource text, then
        // getMaxAmount rendered by formatLongDate as day and month name.
        String autorechargeAmount = String.format("%s%s %s %s", ctx.getString(R.string.euro), recharge.getAmount(), ctx.getString(R.string.autorecharge_info_il),
                TextFormatUtils.formatLongDate(recharge.getMaxAmount()));
        return autorechargeAmount;
    }

    public static AutorechargeStatusEnum getAutorechargeStatus(Context ctx, CreditCardInfo creditCard, String maskedCardNumber) {
        ctx.getString(R.string.autorecharge_activated_status_inactive);
        List<AutorechargeModel> autorecharges = creditCard.getAutoRechargeList();
        if (autorecharges != null && !autorecharges.isEmpty()) {
            for (AutorechargeModel autorecharge : autorecharges) {
                // Spaces are removed from the masked number before comparing, so "1234 **** 5678"
                // matches a stored "1234****5678"; null entries and null payment methods are
                // skipped, and the first match wins.
                if (autorecharge != null && autorecharge.getPaymentMethod() != null && autorecharge.getPaymentMethod().equals(maskedCardNumber.replace(" ", "").trim())) {
                    return autorecharge.getStatus();
                }
            }
        }
        // A null list, an empty list or no matching card all count as D.
        return AutorechargeStatusEnum.D;
    }

    public static String getAutorechargeStatusText(Context ctx, AutorechargeStatusEnum setRecharge) {
        String status = ctx.getString(R.string.autorecharge_activated_status_inactive);
        // A null setRecharge throws NullPointerException at the switch; a constant without a case
        // keeps the inactive text.
        switch (setRecharge) {
            case A:
                status = ctx.getString(R.string.autorecharge_activated_status_active);
                break;
            case S:
                status = ctx.getString(R.string.autorecharge_activated_status_suspended);
                break;
            case D:
                status = ctx.getString(R.string.autorecharge_activated_status_inactive);
                break;
        }
        return status;
    }

    public static String getPaymentMethodStatusText(Context ctx, PaymentMethodStatusEnum rawStatus) {
        String status = ctx.getString(R.string.autorecharge_activated_status_inactive);
        switch (rawStatus) {
            case TO_CHECK:
                status = ctx.getString(R.string.autorecharge_status_card_tocheck);
                break;
            case EXPIRED:
                status = ctx.getString(R.string.autorecharge_status_card_expired);
                break;
            case EXPIRING:
                status = ctx.getString(R.string.autorecharge_status_card_expiring);
                break;
            case VALID:
                // A valid card gets an empty string rather than the inactive default label.
                status = "";
                break;
        }
        return status;
    }


}
