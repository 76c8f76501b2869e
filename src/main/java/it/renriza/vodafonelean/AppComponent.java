package it.renriza.vodafonelean;

import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import it.renriza.vodafonelean.data.account.AccountSession;

/**
 * The app-wide objects, implemented by DaggerAccountComponent and handed to the data component.
 */
public interface AppComponent {

  VodafoneLeanApp getApplication();

  AccountSession getAccountManager();

  SharedPreferences getSharedPreferences();

  TelephonyManager getTelephonyManager();
}
