package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.account.LeanApi;

/**
 * Yields a LeanApi from NetworkModule.provideSessionApi, built on the retrofit2.q read from the
 * held j.a.a.
 */
public final class LeanApiFactory implements j.a.a
{
  private final NetworkModule module;
  private final j.a.a<retrofit2.q> retrofitProvider;

  public LeanApiFactory(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public LeanApi get()
  {
    // The retrofit2.q is read on every call; this class caches nothing.
    return provideLeanApi(module , retrofitProvider.get());
  }

  public static LeanApiFactory create(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    return new LeanApiFactory(module , retrofit);
  }

  public static LeanApi provideLeanApi(NetworkModule instance, retrofit2.q retrofit)
  {
    LeanApi api = instance.provideSessionApi(retrofit);
    i.a.b.c(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
