/*
 * Builds a HoPlusRepository through NetworkModule.provideActivationRepository, feeding it a
 * HoPlusApi and an OfferDataSource drawn from two injected providers. The get method pulls both
 * dependencies, then hands them with the module to the static provideDataSource, which rejects a
 * null result. create is a static shorthand for the constructor.
 */
package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusApi;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;

public final class DataSourceFactory implements javax.inject.Provider
{
  private final NetworkModule module;
  /**
   * Despite its name, this provider yields the HoPlusApi, which is passed as the first argument to
   * provideActivationRepository.
   */
  private final javax.inject.Provider<HoPlusApi> mapperProvider;
  private final javax.inject.Provider<OfferDataSource> clientProvider;

  public DataSourceFactory(NetworkModule module, javax.inject.Provider<HoPlusApi> mapper, javax.inject.Provider<OfferDataSource> client)
  {
    this.module = module;
    this.mapperProvider = mapper;
    this.clientProvider = client;
  }

  @Override
  public HoPlusRepository get()
  {
    // Both dependencies are read on every call, so whether instances are shared depends on the
    // javax.inject.Provider objects passed in.
    return provideDataSource(module , mapperProvider.get() , clientProvider.get());
  }

  public static DataSourceFactory create(NetworkModule module, javax.inject.Provider<HoPlusApi> mapper, javax.inject.Provider<OfferDataSource> client)
  {
    return new DataSourceFactory(module , mapper , client);
  }

  /**
   * A null repository from the module raises NullPointerException here, so get never returns null.
   */
  public static HoPlusRepository provideDataSource(NetworkModule instance, HoPlusApi mapper, OfferDataSource client)
  {
    HoPlusRepository repository = instance.provideActivationRepository(mapper, client);
    dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
