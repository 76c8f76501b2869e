/*
 * get reads a Gson and an OkHttpClient from its two providers each time and passes them to the
 * static provideGsonRetrofit, which delegates to the module and rejects a null result. Whether the
 * Retrofit instance is shared depends on the module and the providers, not on this class.
 */
package it.renriza.vodafonelean.data.source;

import com.google.gson.Gson;

/**
 * Yields the retrofit2.Retrofit from NetworkModule.provideConfigRetrofit, built from a Gson and an
 * okhttp3.OkHttpClient. RetrofitClientFactory takes the same inputs but calls provideRestRetrofit.
 */
public final class GsonRetrofitFactory implements javax.inject.Provider
{
  private final NetworkModule module;
  private final javax.inject.Provider<Gson> gsonProvider;
  private final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

  public GsonRetrofitFactory(NetworkModule module, javax.inject.Provider<Gson> gson, javax.inject.Provider<okhttp3.OkHttpClient> client)
  {
    this.module = module;
    this.gsonProvider = gson;
    this.clientProvider = client;
  }

  @Override
  public retrofit2.Retrofit get()
  {
    return provideGsonRetrofit(module , gsonProvider.get() , clientProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same three arguments.
   */
  public static GsonRetrofitFactory create(NetworkModule module, javax.inject.Provider<Gson> gson, javax.inject.Provider<okhttp3.OkHttpClient> client)
  {
    return new GsonRetrofitFactory(module , gson , client);
  }

  /**
   * Throws NullPointerException with the shown message when provideConfigRetrofit returns null.
   */
  public static retrofit2.Retrofit provideGsonRetrofit(NetworkModule instance, Gson gson, okhttp3.OkHttpClient client)
  {
    retrofit2.Retrofit retrofit = instance.provideConfigRetrofit(gson, client);
    dagger.internal.Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
