/*
 * Supplies the OkHttpClient without auth by handing the module's provideOkHttpClientWithoutAuth
 * the cache, Gson, cookie jar and app, each taken from its own Provider when get runs. The static
 * create and provideOkHttpClient let callers build the factory or the client directly under the
 * same null rule.
 */
package it.renriza.vodafonelean.data.source;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.gson.Gson;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import it.renriza.vodafonelean.VodafoneLeanApp;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientWithoutAuthFactory implements Provider<OkHttpClient> {

  private final NetworkModule module;
  private final Provider<Cache> cacheProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<PersistentCookieJar> cookieJarProvider;
  private final Provider<VodafoneLeanApp> appProvider;

  public OkHttpClientWithoutAuthFactory(NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<Gson> gsonProvider,
      Provider<PersistentCookieJar> cookieJarProvider,
      Provider<VodafoneLeanApp> appProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.gsonProvider = gsonProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.appProvider = appProvider;
  }

  public static OkHttpClientWithoutAuthFactory create(NetworkModule module,
      Provider<Cache> cacheProvider, Provider<Gson> gsonProvider,
      Provider<PersistentCookieJar> cookieJarProvider,
      Provider<VodafoneLeanApp> appProvider) {
    return new OkHttpClientWithoutAuthFactory(module, cacheProvider, gsonProvider, cookieJarProvider,
        appProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Cache cache, Gson gson,
      PersistentCookieJar jar, VodafoneLeanApp app) {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of passing a null client on.
    return Preconditions.checkNotNull(instance.provideOkHttpClientWithoutAuth(cache, gson, jar, app),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Nothing is kept between calls: each get reads all four providers and asks the module again.
    return provideOkHttpClient(module, cacheProvider.get(), gsonProvider.get(),
        cookieJarProvider.get(), appProvider.get());
  }
}
