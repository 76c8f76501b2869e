/*
 * Supplies the telephony manager. Each get() takes the application from the app provider, asks the
 * module for the system service, and throws if the result is null.
 */
package it.renriza.vodafonelean;

import android.telephony.TelephonyManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideTelephonyManagerFactory implements Provider<TelephonyManager> {
  private final AppModule module;

  private final Provider<VodafoneLeanApp> app;

  public ProvideTelephonyManagerFactory(AppModule module, Provider<VodafoneLeanApp> app) {
    this.module = module;
    this.app = app;
  }

  @Override
  public TelephonyManager get() {
    // When getSystemService returns null, this check throws instead of handing out a null manager.
    return Preconditions.checkNotNull(module.provideTelephonyManager(app.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideTelephonyManagerFactory create(AppModule module, Provider<VodafoneLeanApp> app) {
    return new ProvideTelephonyManagerFactory(module, app);
  }
}
