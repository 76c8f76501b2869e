/*
 * Assembles the app-wide dependency graph from one AppModule. The Builder demands a non-null
 * module, the private constructor hands it to initialize, and initialize wires a provider for each
 * dependency. Every provider is wrapped in DoubleCheck.provider, so the module's factory for it
 * runs lazily on the first get() and the same instance comes back on every later get() from this
 * component. The getters only unwrap these cached providers.
 */
package it.renriza.vodafonelean;

import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import it.renriza.vodafonelean.data.account.AccountSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAccountComponent implements AppComponent {
  private Provider<VodafoneLeanApp> application;

  private Provider<AccountSession> accountRepository;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<TelephonyManager> telephonyManager;

  private Provider<WifiManager> wifiManager;

  private DaggerAccountComponent(AppModule accountModuleParam) {
    initialize(accountModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule accountModuleParam) {

    // The application provider must be built first, because the shared-preferences, telephony and
    // Wi-Fi factories below take it as an input; the account session factory needs only the
    // module.
    this.application =
        DoubleCheck.provider(ProvideAppFactory.create(accountModuleParam));

    this.sharedPreferences =
        DoubleCheck.provider(ProvideSharedPreferencesFactory.create(accountModuleParam, this.application));

    this.accountRepository =
        DoubleCheck.provider(ProvideAccountManagerFactory.create(accountModuleParam));

    this.telephonyManager =
        DoubleCheck.provider(ProvideTelephonyManagerFactory.create(accountModuleParam,application));

    this.wifiManager =
            DoubleCheck.provider(ProvideWifiManagerFactory.create(accountModuleParam,application));

  }

  @Override
  public VodafoneLeanApp getApplication() {
    return application.get();
  }

  @Override
  public AccountSession getAccountManager() {
    return accountRepository.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return sharedPreferences.get();
  }

  @Override
  public TelephonyManager getTelephonyManager() {
    return this.telephonyManager.get();
  }

  public static final class Builder {
    private AppModule accountModule;

    private Builder() {
    }

    public Builder setAccountModule(AppModule accountModule) {
      Preconditions.checkNotNull(accountModule);
      this.accountModule = accountModule;
      return this;
    }

    public AppComponent build() {
      // build() fails if setAccountModule was never called, so a component cannot exist without
      // its module.
      Preconditions.checkBuilderRequirement(accountModule, AppModule.class);
      return new DaggerAccountComponent(accountModule);
    }
  }
}
