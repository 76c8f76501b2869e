package it.renriza.vodafonelean;

import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

/**
 * The app-wide objects, implemented by DaggerAccountComponent and handed to the data component.
 */
public interface AppComponent {

  VodafoneLeanApp getApplication();

  SharedPreferences getSharedPreferences();

  TelephonyManager getTelephonyManager();
}
