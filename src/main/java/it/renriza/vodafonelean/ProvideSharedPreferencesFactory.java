/*
 * Supplies the app's default shared preferences. Each get() first asks the app provider for the
 * application, then passes it to the module, and throws if the result is null.
 */
package it.renriza.vodafonelean;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final AppModule module;

  private final Provider<VodafoneLeanApp> app;

  public ProvideSharedPreferencesFactory(AppModule module, Provider<VodafoneLeanApp> app) {
    this.module = module;
    this.app = app;
  }

  @Override
  public SharedPreferences get() {
    // The application comes from the provider, not from the module's field, so the app binding is
    // resolved again on each call.
    return Preconditions.checkNotNull(module.provideSharedPreferences(app.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideSharedPreferencesFactory create(AppModule module, Provider<VodafoneLeanApp> app) {
    return new ProvideSharedPreferencesFactory(module, app);
  }
}
