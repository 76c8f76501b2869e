/*
 * View contract; Callback supplies onResult, which delivers the presenter.
 */
package it.renriza.vodafonelean.mnp_status;

import it.renriza.vodafonelean.base.Callback;

public interface MnpStatusView extends Callback<MnpStatusPresenter> {
}
