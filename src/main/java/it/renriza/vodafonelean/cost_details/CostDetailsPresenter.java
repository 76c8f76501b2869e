/*
 * Actions the cost details view forwards to its presenter, alongside the start and onDestroy
 * lifecycle calls it inherits.
 */
package it.renriza.vodafonelean.cost_details;

import it.renriza.vodafonelean.base.Lifecycle2;
import it.renriza.vodafonelean.data.account.PhoneAccount;
import it.renriza.vodafonelean.data.cost_details.CostDetail;

public abstract interface CostDetailsPresenter extends Lifecycle2
{
    /**
     * position is the page index the view reports from a page scroll.
     */
    public abstract void applyFilter(int position);

    public abstract void loadTrafficDetails();

    public abstract void onAccountChanged(PhoneAccount account);

    public abstract void onBack();

    public abstract void onFilterRequested();

    public abstract void onItemSelected(CostDetail costDetail);

    public abstract void openTrafficList();
}
