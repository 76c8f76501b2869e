/*
 * Declares the presenter shared by the IGM screens: start and destroy, counter refresh, page
 * reload, and callbacks for a loaded account, the title, page counts and item details.
 */
package it.renriza.vodafonelean.igm;

import it.renriza.vodafonelean.base.BasePresenter;
import it.renriza.vodafonelean.data.account.PhoneAccount;

public interface IgmPresenter extends BasePresenter {

    void start();

    void onDestroy();

    void refreshCounters();


    void showTitle(String title);

    void onAccountLoaded(PhoneAccount phoneAccount);

    void showPageCounts(Long selected, Integer count);

    void showItemDetails(Long id, String url);

    void reloadPage();
}
