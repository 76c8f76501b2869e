package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.hoplus.HoPlusApi;

/**
 * Yields a HoPlusApi from NetworkModule.provideActivationApi, built on the retrofit2.q read from
 * the held j.a.a.
 */
public final class MapperFactory implements j.a.a
{
  private final NetworkModule module;
  private final j.a.a<retrofit2.q> retrofitProvider;

  public MapperFactory(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public HoPlusApi get()
  {
    // The retrofit2.q is read on every call and is not cached here.
    return provideMapper(module , retrofitProvider.get());
  }

  public static MapperFactory create(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    return new MapperFactory(module , retrofit);
  }

  public static HoPlusApi provideMapper(NetworkModule instance, retrofit2.q retrofit)
  {
    HoPlusApi api = instance.provideActivationApi(retrofit);
    i.a.b.c(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
