package it.renriza.vodafonelean.data.source;

import com.google.gson.Gson;

/**
 * Yields the retrofit2.q from NetworkModule.provideRestRetrofit. It takes the same input types as
 * GsonRetrofitFactory but calls a different module method.
 */
public final class RetrofitClientFactory implements j.a.a
{
  private final NetworkModule module;
  private final j.a.a<Gson> gsonProvider;
  private final j.a.a<okhttp3.x> clientProvider;

  public RetrofitClientFactory(NetworkModule module, j.a.a<Gson> gson, j.a.a<okhttp3.x> client)
  {
    this.module = module;
    this.gsonProvider = gson;
    this.clientProvider = client;
  }

  @Override
  public retrofit2.q get()
  {
    // The Gson and the okhttp3.x are read on every call.
    return provideRetrofitClient(module , gsonProvider.get() , clientProvider.get());
  }

  public static RetrofitClientFactory create(NetworkModule module, j.a.a<Gson> gson, j.a.a<okhttp3.x> client)
  {
    return new RetrofitClientFactory(module , gson , client);
  }

  public static retrofit2.q provideRetrofitClient(NetworkModule instance, Gson gson, okhttp3.x client)
  {
    retrofit2.q retrofit = instance.provideRestRetrofit(gson, client);
    i.a.b.c(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
