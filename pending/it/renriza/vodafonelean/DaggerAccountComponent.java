package it.renriza.vodafonelean;

import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import it.renriza.vodafonelean.data.account.AccountSession;

import j.a.a;

/**
 * Component exposing the app-wide objects. It can only be created through Builder, because the
 * constructor is private.
 */
public final class DaggerAccountComponent implements AppComponent {
  private a<VodafoneLeanApp> application;

  private a<AccountSession> accountRepository;

  private a<SharedPreferences> sharedPreferences;

  private a<TelephonyManager> telephonyManager;

  private a<WifiManager> wifiManager;

  private DaggerAccountComponent(AppModule accountModuleParam) {
    initialize(accountModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the shared-preferences, telephony and wifi factories read this.application, so
   * it must be assigned first or they would get null.
   */
  private void initialize(final AppModule accountModuleParam) {

    this.application =
        i.a.a.a(ProvideAppFactory.create(accountModuleParam));

    this.sharedPreferences =
        i.a.a.a(ProvideSharedPreferencesFactory.create(accountModuleParam, this.application));

    this.accountRepository =
        i.a.a.a(ProvideAccountManagerFactory.create(accountModuleParam));

    this.telephonyManager =
        i.a.a.a(ProvideTelephonyManagerFactory.create(accountModuleParam,application));

    this.wifiManager =
            i.a.a.a(ProvideWifiManagerFactory.create(accountModuleParam,application));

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
      i.a.b.b(accountModule);
      this.accountModule = accountModule;
      return this;
    }

    /**
     * Call setAccountModule before build, because the same module is passed to every factory.
     */
    public AppComponent build() {
      i.a.b.a(accountModule, AppModule.class);
      return new DaggerAccountComponent(accountModule);
    }
  }
}
