/*
 * Produces a HoScapDataSource by pulling a HoScapApiClient and an OfferDataSource from two
 * providers on every get call. It hands them to NetworkModule.provideBillingRepository through the
 * static provideServiceRepository, and create is a static shorthand for the constructor.
 */
package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.hoscap.HoScapApiClient;
import it.renriza.vodafonelean.data.source.hoscap.HoScapDataSource;

public final class ServiceRepositoryFactory implements javax.inject.Provider
{
  private final NetworkModule module;
  /**
   * Named mapperProvider but yields the HoScapApiClient, the first argument to
   * provideBillingRepository.
   */
  private final javax.inject.Provider<HoScapApiClient> mapperProvider;
  private final javax.inject.Provider<OfferDataSource> clientProvider;

  public ServiceRepositoryFactory(NetworkModule module, javax.inject.Provider<HoScapApiClient> mapper, javax.inject.Provider<OfferDataSource> client)
  {
    this.module = module;
    this.mapperProvider = mapper;
    this.clientProvider = client;
  }

  @Override
  public HoScapDataSource get()
  {
    return provideServiceRepository(module , mapperProvider.get() , clientProvider.get());
  }

  public static ServiceRepositoryFactory create(NetworkModule module, javax.inject.Provider<HoScapApiClient> mapper, javax.inject.Provider<OfferDataSource> client)
  {
    return new ServiceRepositoryFactory(module , mapper , client);
  }

  /**
   * A null data source from the module throws NullPointerException here, so get never yields null.
   */
  public static HoScapDataSource provideServiceRepository(NetworkModule instance, HoScapApiClient mapper, OfferDataSource client)
  {
    HoScapDataSource dataSource = instance.provideBillingRepository(mapper, client);
    dagger.internal.Preconditions.checkNotNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
    return dataSource;
  }
}
