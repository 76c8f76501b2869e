package it.renriza.vodafonelean.data.source;

import com.google.gson.Gson;

/**
 * Yields the retrofit2.Retrofit from NetworkModule.provideRestRetrofit. It takes the same input types as
 * GsonRetrofitFactory but calls a different module method.
 */
public final class RetrofitClientFactory implements javax.inject.Provider
{
  private final NetworkModule module;
  private final javax.inject.Provider<Gson> gsonProvider;
  private final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

  public RetrofitClientFactory(NetworkModule module, javax.inject.Provider<Gson> gson, javax.inject.Provider<okhttp3.OkHttpClient> client)
  {
    this.module = module;
    this.gsonProvider = gson;
    this.clientProvider = client;
  }

  @Override
  public retrofit2.Retrofit get()
  {
    // The Gson and the okhttp3.OkHttpClient are read on every call.
    return provideRetrofitClient(module , gsonProvider.get() , clientProvider.get());
  }

  public static RetrofitClientFactory create(NetworkModule module, javax.inject.Provider<Gson> gson, javax.inject.Provider<okhttp3.OkHttpClient> client)
  {
    return new RetrofitClientFactory(module , gson , client);
  }

  public static retrofit2.Retrofit provideRetrofitClient(NetworkModule instance, Gson gson, okhttp3.OkHttpClient client)
  {
    retrofit2.Retrofit retrofit = instance.provideRestRetrofit(gson, client);
    dagger.internal.Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
