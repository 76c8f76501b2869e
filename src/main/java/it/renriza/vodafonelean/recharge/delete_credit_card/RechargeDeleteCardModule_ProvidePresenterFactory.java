/*
 * Adapts the module's providePresenter into a Provider. Each get() pulls a SimRepository from the
 * given provider and passes it with the module to the static providePresenter, which rejects a
 * null presenter. The factory does no caching of its own; the component adds that by wrapping it
 * in DoubleCheck.
 */
package it.renriza.vodafonelean.recharge.delete_credit_card;

import dagger.internal.Preconditions;
import it.renriza.vodafonelean.data.source.remote.SimRepository;
import javax.inject.Provider;

public final class RechargeDeleteCardModule_ProvidePresenterFactory implements Provider<RechargeDeleteCardPresenter> {
  private final RechargeDeleteCardModule module;

  private final Provider<SimRepository> dataSourceProvider;

  public RechargeDeleteCardModule_ProvidePresenterFactory(RechargeDeleteCardModule module, Provider<SimRepository> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static RechargeDeleteCardModule_ProvidePresenterFactory create(RechargeDeleteCardModule module, Provider<SimRepository> dataSourceProvider) {
    return new RechargeDeleteCardModule_ProvidePresenterFactory(module, dataSourceProvider);
  }

  public static RechargeDeleteCardPresenter providePresenter(RechargeDeleteCardModule instance, SimRepository dataSource) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RechargeDeleteCardPresenter get() {
    return providePresenter(module, dataSourceProvider.get());
  }
}
