/*
 * Supplies the okhttp Cache by asking NetworkModule to build one for the application taken from
 * the app provider, and fails with a NullPointerException if the module returns null. Each get()
 * asks again; DataSourceComponent wraps it in DoubleCheck so one cache is shared.
 */
package it.renriza.vodafonelean.data.source;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import it.renriza.vodafonelean.VodafoneLeanApp;

public final class CacheFactory implements Provider {
  private final NetworkModule module;

  private final Provider<VodafoneLeanApp> app;

  public CacheFactory(NetworkModule module, Provider<VodafoneLeanApp> app) {
    this.module = module;
    this.app = app;
  }

  public static CacheFactory create(NetworkModule module, Provider<VodafoneLeanApp> app) {
    return new CacheFactory(module, app);
  }

  public static okhttp3.Cache provideCache(NetworkModule instance, VodafoneLeanApp application) {
    return Preconditions.checkNotNull(instance.provideHttpCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public okhttp3.Cache get() {
    return provideCache(module, app.get());
  }
}
