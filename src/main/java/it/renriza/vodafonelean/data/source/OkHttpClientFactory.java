/*
 * Supplies an OkHttpClient by passing the cache, Gson, SharedPreferences, the application and the
 * cookie jar to NetworkModule.provideOkHttpClient. The constructor only stores providers, and
 * get() resolves all five and hands the values on. The static provideOkHttpClient lets callers
 * pass ready values instead.
 */
package it.renriza.vodafonelean.data.source;

import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import it.renriza.vodafonelean.VodafoneLeanApp;

/**
 * Builds the client that also receives SharedPreferences; OkHttpClientWithoutAuthFactory builds the one
 * without it. Used alone, each get() creates a new client. DataSourceComponent wraps it in
 * DoubleCheck, so httpClient is created once per component.
 */
public final class OkHttpClientFactory implements Provider {
  private final NetworkModule module;

  private final Provider<okhttp3.Cache> cache;

  private final Provider<Gson> gson;

  private final Provider<SharedPreferences> preferences;

  private final Provider<VodafoneLeanApp> app;

  private final Provider<PersistentCookieJar> cookieJar;

  public OkHttpClientFactory(NetworkModule module, Provider<okhttp3.Cache> cache, Provider<Gson> gson,
      Provider<SharedPreferences> preferences, Provider<VodafoneLeanApp> app,
      Provider<PersistentCookieJar> cookieJar) {
    this.module = module;
    this.cache = cache;
    this.gson = gson;
    this.preferences = preferences;
    this.app = app;
    this.cookieJar = cookieJar;
  }

  public static OkHttpClientFactory create(NetworkModule module, Provider<okhttp3.Cache> cache,
      Provider<Gson> gson, Provider<SharedPreferences> preferences, Provider<VodafoneLeanApp> app,
      Provider<PersistentCookieJar> cookieJar) {
    return new OkHttpClientFactory(module, cache, gson, preferences, app, cookieJar);
  }

  /**
   * Fails with a NullPointerException if the module returns null, so callers never receive a null
   * client.
   */
  public static okhttp3.OkHttpClient provideOkHttpClient(NetworkModule instance, okhttp3.Cache cache, Gson gson,
      SharedPreferences preferences, VodafoneLeanApp application, PersistentCookieJar cookieJar) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(cache, gson, preferences, application, cookieJar), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // Inside DataSourceComponent, cache, gson and cookieJar are memoized and so shared with the
    // other client, while preferences and app fetch from AppComponent on each call.
    return provideOkHttpClient(module, cache.get(), gson.get(), preferences.get(), app.get(), cookieJar.get());
  }
}
