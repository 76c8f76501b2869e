package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.config.ConfigApi;

/**
 * Yields a ConfigApi from NetworkModule.provideSplashApi, built on the retrofit2.q read from the
 * held j.a.a.
 */
public final class ApiServiceFactory2 implements j.a.a
{
  private final NetworkModule module;
  private final j.a.a<retrofit2.q> retrofitProvider;

  public ApiServiceFactory2(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public ConfigApi get()
  {
    // Nothing is cached here; each call builds through the module again.
    return provideApiService(module , retrofitProvider.get());
  }

  public static ApiServiceFactory2 create(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    return new ApiServiceFactory2(module , retrofit);
  }

  public static ConfigApi provideApiService(NetworkModule instance, retrofit2.q retrofit)
  {
    ConfigApi api = instance.provideSplashApi(retrofit);
    i.a.b.c(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
