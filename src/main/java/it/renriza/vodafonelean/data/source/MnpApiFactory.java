/*
 * Provides an MnpApi by reading a Retrofit from the held provider and passing it to
 * NetworkModule.provideDeviceDataApi through the static provideMnpApi; create builds the factory
 * like the constructor.
 */
package it.renriza.vodafonelean.data.source;

import it.renriza.vodafonelean.data.source.mnp.MnpApi;

public final class MnpApiFactory implements javax.inject.Provider
{
  private final NetworkModule module;
  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public MnpApiFactory(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    this.module = module;
    this.retrofitProvider = retrofit;
  }

  @Override
  public MnpApi get()
  {
    // The retrofit2.Retrofit is read on every call.
    return provideMnpApi(module , retrofitProvider.get());
  }

  public static MnpApiFactory create(NetworkModule module, javax.inject.Provider<retrofit2.Retrofit> retrofit)
  {
    return new MnpApiFactory(module , retrofit);
  }

  /**
   * The module method called here is provideDeviceDataApi; a null result raises
   * NullPointerException instead of being returned.
   */
  public static MnpApi provideMnpApi(NetworkModule instance, retrofit2.Retrofit retrofit)
  {
    MnpApi api = instance.provideDeviceDataApi(retrofit);
    dagger.internal.Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
