package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.mgm.MgmAdobeApiClient;

/**
 * Yields an MgmAdobeApiClient from NetworkModule.provideMgmApiClient, built on the retrofit2.q
 * read from the held j.a.a.
 */
public final class MgmAdobeApiClientFactory implements j.a.a
{
  private final NetworkModule module;
  private final j.a.a<retrofit2.q> retrofitProvider;

  public MgmAdobeApiClientFactory(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public MgmAdobeApiClient get()
  {
    // Nothing is cached here; every call builds through the module again.
    return provideMgmAdobeApiClient(module , retrofitProvider.get());
  }

  public static MgmAdobeApiClientFactory create(NetworkModule module, j.a.a<retrofit2.q> retrofit)
  {
    return new MgmAdobeApiClientFactory(module , retrofit);
  }

  public static MgmAdobeApiClient provideMgmAdobeApiClient(NetworkModule instance, retrofit2.q retrofit)
  {
    MgmAdobeApiClient client = instance.provideMgmApiClient(retrofit);
    i.a.b.c(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
