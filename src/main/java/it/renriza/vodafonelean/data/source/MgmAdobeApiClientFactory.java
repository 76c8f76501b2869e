/*
 * get obtains a Retrofit from the provider on each call and forwards it, with the module, to the
 * static provideMgmAdobeApiClient; create is a static alias for the constructor.
 */
package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.mgm.MgmAdobeApiClient;

/**
 * Yields an MgmAdobeApiClient from NetworkModule.provideMgmApiClient, built on the retrofit2.Retrofit
 * read from the held javax.inject.Provider.
 */
public final class MgmAdobeApiClientFactory implements javax.inject.Provider
{
  private final NetworkModule module;
  /**
   * Queried on each get call, so this factory holds no Retrofit of its own.
   */
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public MgmAdobeApiClientFactory(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public MgmAdobeApiClient get()
  {
    return provideMgmAdobeApiClient(module , retrofitProvider.get());
  }

  public static MgmAdobeApiClientFactory create(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    return new MgmAdobeApiClientFactory(module , retrofit);
  }

  /**
   * NetworkModule.provideMgmApiClient does the building; a null from it throws
   * NullPointerException here, so callers never receive null.
   */
  public static MgmAdobeApiClient provideMgmAdobeApiClient(NetworkModule instance, retrofit2.Retrofit retrofit)
  {
    MgmAdobeApiClient client = instance.provideMgmApiClient(retrofit);
    dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
