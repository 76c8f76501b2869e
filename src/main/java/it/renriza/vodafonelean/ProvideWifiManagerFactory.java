/*
 * Supplies the Wi-Fi manager. Each get() takes the application from the app provider, passes it to
 * the module, and throws if the module returns null.
 */
package it.renriza.vodafonelean;

import android.net.wifi.WifiManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideWifiManagerFactory implements Provider<WifiManager> {
  private final AppModule module;

  private final Provider<VodafoneLeanApp> app;

  public ProvideWifiManagerFactory(AppModule module, Provider<VodafoneLeanApp> app) {
    this.module = module;
    this.app = app;
  }

  @Override
  public WifiManager get() {
    // A null system service ends in an exception here, not in a null WifiManager.
    return Preconditions.checkNotNull(module.provideWifiManager(app.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideWifiManagerFactory create(AppModule module, Provider<VodafoneLeanApp> app) {
    return new ProvideWifiManagerFactory(module, app);
  }
}
