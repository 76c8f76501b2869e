/*
 * View contract: receives the presenter through the callback and pops fragments on request.
 */
package it.renriza.vodafonelean.apn;

import it.renriza.vodafonelean.base.Callback;

public interface ApnView extends Callback<ApnPresenter> {

    void onFragmentPopped();
}
