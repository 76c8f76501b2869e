/*
 * Entry point that fills a CostDetailsActivity's presenter.
 */
package it.renriza.vodafonelean.cost_details;

public abstract interface CostDetailsComponent
{
    public abstract void inject(CostDetailsActivity activity);
}
