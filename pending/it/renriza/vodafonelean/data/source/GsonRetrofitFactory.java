package it.renriza.vodafonelean.data.source;

import com.google.gson.Gson;

/**
 * Yields the retrofit2.q from NetworkModule.provideConfigRetrofit, built from a Gson and an
 * okhttp3.x. RetrofitClientFactory takes the same inputs but calls provideRestRetrofit.
 */
public final class GsonRetrofitFactory implements j.a.a
{
  private final NetworkModule module;
  private final j.a.a<Gson> gsonProvider;
  private final j.a.a<okhttp3.x> clientProvider;

  public GsonRetrofitFactory(NetworkModule module, j.a.a<Gson> gson, j.a.a<okhttp3.x> client)
  {
    this.module = module;
    this.gsonProvider = gson;
    this.clientProvider = client;
  }

  @Override
  public retrofit2.q get()
  {
    // Both inputs are read on every call.
    return provideGsonRetrofit(module , gsonProvider.get() , clientProvider.get());
  }

  public static GsonRetrofitFactory create(NetworkModule module, j.a.a<Gson> gson, j.a.a<okhttp3.x> client)
  {
    return new GsonRetrofitFactory(module , gson , client);
  }

  public static retrofit2.q provideGsonRetrofit(NetworkModule instance, Gson gson, okhttp3.x client)
  {
    retrofit2.q retrofit = instance.provideConfigRetrofit(gson, client);
    i.a.b.c(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
