package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.mnp.LockedOloApi;

/**
 * Yields a LockedOloApi from NetworkModule.provideDeviceApi, built on the retrofit2.q read from
 * the held j.a.a.
 */
public final class LockedOloApiFactory implements j.a.a
{
  private final NetworkModule module;
  private final j.a.a<retrofit2.q> retrofitProvider;

  public LockedOloApiFactory(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public LockedOloApi get()
  {
    // The retrofit2.q is read on every call; this class caches nothing.
    return provideLockedOloApi(module , retrofitProvider.get());
  }

  public static LockedOloApiFactory create(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    return new LockedOloApiFactory(module , retrofit);
  }

  public static LockedOloApi provideLockedOloApi(NetworkModule instance, retrofit2.q retrofit)
  {
    LockedOloApi api = instance.provideDeviceApi(retrofit);
    i.a.b.c(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
