/*
 * Presenter contract: Lifecycle2 callbacks plus receiving the request info to display.
 */
package it.renriza.vodafonelean.mnp_status;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.account.MnpRequestInfo;

public interface MnpStatusPresenter extends Lifecycle2 {
    void showStatus(MnpRequestInfo statusInfo);
}
