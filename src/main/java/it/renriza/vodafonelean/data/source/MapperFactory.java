package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.hoplus.HoPlusApi;

/**
 * Yields a HoPlusApi from NetworkModule.provideActivationApi, built on the retrofit2.Retrofit read from
 * the held javax.inject.Provider.
 */
public final class MapperFactory implements javax.inject.Provider
{
  private final NetworkModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public MapperFactory(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public HoPlusApi get()
  {
    // The retrofit2.Retrofit is read on every call and is not cached here.
    return provideMapper(module , retrofitProvider.get());
  }

  public static MapperFactory create(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    return new MapperFactory(module , retrofit);
  }

  public static HoPlusApi provideMapper(NetworkModule instance, retrofit2.Retrofit retrofit)
  {
    HoPlusApi api = instance.provideActivationApi(retrofit);
    dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
