package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.account.LeanApi;

/**
 * Yields a LeanApi from NetworkModule.provideSessionApi, built on the retrofit2.Retrofit read from the
 * held javax.inject.Provider.
 */
public final class LeanApiFactory implements javax.inject.Provider
{
  private final NetworkModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public LeanApiFactory(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public LeanApi get()
  {
    // The retrofit2.Retrofit is read on every call; this class caches nothing.
    return provideLeanApi(module , retrofitProvider.get());
  }

  public static LeanApiFactory create(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    return new LeanApiFactory(module , retrofit);
  }

  public static LeanApi provideLeanApi(NetworkModule instance, retrofit2.Retrofit retrofit)
  {
    LeanApi api = instance.provideSessionApi(retrofit);
    dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
