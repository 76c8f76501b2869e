package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.hoscap.HoScapApiClient;

/**
 * Yields a HoScapApiClient from NetworkModule.provideBillingApi, built on the retrofit2.q read
 * from the held j.a.a.
 */
public final class RetrofitMapperFactory implements j.a.a
{
  private final NetworkModule module;
  private final j.a.a<retrofit2.q> retrofitProvider;

  public RetrofitMapperFactory(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public HoScapApiClient get()
  {
    // The retrofit2.q is read on every call; this class caches nothing.
    return provideRetrofitMapper(module , retrofitProvider.get());
  }

  public static RetrofitMapperFactory create(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    return new RetrofitMapperFactory(module , retrofit);
  }

  public static HoScapApiClient provideRetrofitMapper(NetworkModule instance, retrofit2.q retrofit)
  {
    HoScapApiClient client = instance.provideBillingApi(retrofit);
    i.a.b.c(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
