package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.consent.OfferDataSource;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusApi;
import it.renriza.vodafonelean.data.source.hoplus.HoPlusRepository;

/**
 * Yields a HoPlusRepository built by NetworkModule.provideActivationRepository from a HoPlusApi
 * and an OfferDataSource.
 */
public final class DataSourceFactory implements j.a.a
{
  private final NetworkModule module;
  private final j.a.a<HoPlusApi> mapperProvider;
  private final j.a.a<OfferDataSource> clientProvider;

  public DataSourceFactory(NetworkModule module, j.a.a<HoPlusApi> mapper, j.a.a<OfferDataSource> client)
  {
    this.module = module;
    this.mapperProvider = mapper;
    this.clientProvider = client;
  }

  @Override
  public HoPlusRepository get()
  {
    // Both dependencies are read on every call, so whether instances are shared depends on the
    // j.a.a objects passed in.
    return provideDataSource(module , mapperProvider.get() , clientProvider.get());
  }

  public static DataSourceFactory create(NetworkModule module, j.a.a<HoPlusApi> mapper, j.a.a<OfferDataSource> client)
  {
    return new DataSourceFactory(module , mapper , client);
  }

  public static HoPlusRepository provideDataSource(NetworkModule instance, HoPlusApi mapper, OfferDataSource client)
  {
    HoPlusRepository repository = instance.provideActivationRepository(mapper, client);
    i.a.b.c(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
