package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.mnp.MnpApi;

/**
 * Yields an MnpApi from NetworkModule.provideDeviceDataApi, not from provideDeviceApi, which
 * LockedOloApiFactory uses.
 */
public final class MnpApiFactory implements j.a.a
{
  private final NetworkModule module;
  private final j.a.a<retrofit2.q> retrofitProvider;

  public MnpApiFactory(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public MnpApi get()
  {
    // The retrofit2.q is read on every call.
    return provideMnpApi(module , retrofitProvider.get());
  }

  public static MnpApiFactory create(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    return new MnpApiFactory(module , retrofit);
  }

  public static MnpApi provideMnpApi(NetworkModule instance, retrofit2.q retrofit)
  {
    MnpApi api = instance.provideDeviceDataApi(retrofit);
    i.a.b.c(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
