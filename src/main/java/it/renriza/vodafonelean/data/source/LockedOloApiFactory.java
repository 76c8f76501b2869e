package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.mnp.LockedOloApi;

/**
 * Yields a LockedOloApi from NetworkModule.provideDeviceApi, built on the retrofit2.Retrofit read from
 * the held javax.inject.Provider.
 */
public final class LockedOloApiFactory implements javax.inject.Provider
{
  private final NetworkModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public LockedOloApiFactory(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public LockedOloApi get()
  {
    // The retrofit2.Retrofit is read on every call; this class caches nothing.
    return provideLockedOloApi(module , retrofitProvider.get());
  }

  public static LockedOloApiFactory create(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    return new LockedOloApiFactory(module , retrofit);
  }

  public static LockedOloApi provideLockedOloApi(NetworkModule instance, retrofit2.Retrofit retrofit)
  {
    LockedOloApi api = instance.provideDeviceApi(retrofit);
    dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
