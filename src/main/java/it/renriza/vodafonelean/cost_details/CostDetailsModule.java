/*
 * Supplies the cost details presenter, combining the two repositories with the view given at
 * construction.
 */
package it.renriza.vodafonelean.cost_details;

import it.renriza.vodafonelean.data.source.account.CustomerDataSource;
import it.renriza.vodafonelean.data.source.remote.SimRepository;

public class CostDetailsModule
{
  private CostDetailsView view;

  public CostDetailsModule(CostDetailsView view)
  {
    this.view = view;
  }

  /**
   * Each call creates a new presenter bound to the same view.
   */
  CostDetailsPresenter providePresenter(SimRepository simRepository, CustomerDataSource customerDataSource)
  {
    return new CostDetailsPresenterImpl(simRepository, customerDataSource, this.view);
  }
}
