/*
 * Presenter contract: lifecycle hooks plus handling of a back request.
 */
package it.renriza.vodafonelean.apn;

import it.renriza.vodafonelean.base.Lifecycle2;

public interface ApnPresenter extends Lifecycle2 {

    void onBackRequested();
}
