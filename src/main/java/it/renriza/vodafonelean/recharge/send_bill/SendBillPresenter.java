/*
 * Presenter contract for the send-bill screen: start, react to email edits and send taps, and
 * release pending work on destroy.
 */
package it.renriza.vodafonelean.recharge.send_bill;

import it.renriza.vodafonelean.base.Lifecycle;

public interface SendBillPresenter extends Lifecycle {
    void start();

    void onEmailChanged(String email);
    void onSendClick(String email);

    void onDestroy();
}
