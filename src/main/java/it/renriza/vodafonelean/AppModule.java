/*
 * Creates the app-wide objects from the application it holds. Each provide method is called by a
 * matching factory, which throws if the method returns null.
 */
package it.renriza.vodafonelean;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import it.renriza.vodafonelean.data.account.AccountSession;

/**
 * Supplies the app-wide objects that DaggerAccountComponent exposes.
 */
public class AppModule {

  private final VodafoneLeanApp app;

  public AppModule(VodafoneLeanApp app) {
    this.app = app;
  }

  VodafoneLeanApp provideApp() {
    return app;
  }

  AccountSession provideAccountManager() {
    // Each call creates a new AccountSession; this method keeps no instance.
    return new AccountSession();
  }

  SharedPreferences provideSharedPreferences(VodafoneLeanApp app) {
    return PreferenceManager.getDefaultSharedPreferences(app);
  }

  TelephonyManager provideTelephonyManager(VodafoneLeanApp app) {
    // getSystemService can return null, and the factory then throws rather than handing out null.
    return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
  }

  WifiManager provideWifiManager(VodafoneLeanApp app) {
    // The Wi-Fi manager is looked up through the application context rather than through app
    // directly.
    return (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
  }
}
