package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.hoscap.HoScapApiClient;

/**
 * Yields a HoScapApiClient from NetworkModule.provideBillingApi, built on the retrofit2.Retrofit read
 * from the held javax.inject.Provider.
 */
public final class RetrofitMapperFactory implements javax.inject.Provider
{
  private final NetworkModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public RetrofitMapperFactory(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public HoScapApiClient get()
  {
    // The retrofit2.Retrofit is read on every call; this class caches nothing.
    return provideRetrofitMapper(module , retrofitProvider.get());
  }

  public static RetrofitMapperFactory create(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    return new RetrofitMapperFactory(module , retrofit);
  }

  public static HoScapApiClient provideRetrofitMapper(NetworkModule instance, retrofit2.Retrofit retrofit)
  {
    HoScapApiClient client = instance.provideBillingApi(retrofit);
    dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
