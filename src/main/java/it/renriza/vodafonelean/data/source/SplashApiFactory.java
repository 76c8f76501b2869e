/*
 * get reads a Retrofit from the provider on each call and passes it with the module to the static
 * provideApiService; create mirrors the constructor.
 */
package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.config.ConfigApi;

/**
 * Yields a ConfigApi from NetworkModule.provideSplashApi, built on the retrofit2.Retrofit read from the
 * held javax.inject.Provider.
 */
public final class SplashApiFactory implements javax.inject.Provider
{
  private final NetworkModule module;
  /**
   * Not cached; each get call asks this provider anew.
   */
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public SplashApiFactory(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public ConfigApi get()
  {
    return provideApiService(module , retrofitProvider.get());
  }

  public static SplashApiFactory create(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    return new SplashApiFactory(module , retrofit);
  }

  /**
   * Named provideApiService but delegates to NetworkModule.provideSplashApi; a null ConfigApi from
   * it throws NullPointerException rather than being returned.
   */
  public static ConfigApi provideApiService(NetworkModule instance, retrofit2.Retrofit retrofit)
  {
    ConfigApi api = instance.provideSplashApi(retrofit);
    dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
