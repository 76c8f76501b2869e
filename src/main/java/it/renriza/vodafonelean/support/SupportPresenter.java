/*
 * Lists the actions the support screen forwards: back, account change, side menu choice and search
 * SSO requests, plus the lifecycle methods from Lifecycle2.
 */
package it.renriza.vodafonelean.support;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.menu.model.MenuItem;

public interface SupportPresenter extends Lifecycle2 {
    void onBack();
    void onAccountSelected(PhoneAccount account);

    void onMenuItemSelected(MenuItem item);
    void requestSso(String url);
}
