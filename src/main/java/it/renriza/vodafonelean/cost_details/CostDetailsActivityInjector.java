/*
 * Writes the presenter into the activity's package-private field; the component calls it during
 * injection.
 */
package it.renriza.vodafonelean.cost_details;

public final class CostDetailsActivityInjector
{
  public static void injectPresenter(CostDetailsActivity activity, CostDetailsPresenter presenter)
  {
    activity.presenter = presenter;
  }
}
