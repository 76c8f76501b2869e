/*
 * Application subclass whose onCreate loads three fonts, initialises the database and analytics,
 * builds the app and data components, starts ad tracking and starts the network measurement
 * helper. Other code reaches it through getInstance and its aliases, which cast the application
 * context. Static flags hold offline and session-expired state for the whole process. Key bytes
 * are read whole from raw resources on each request.
 */
package it.renriza.vodafonelean;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.res.ResourcesCompat;

import com.ixridor.adformtrackingsdk.AdformTracker;
import com.ixridor.adformtrackingsdk.TrackPoint;

import it.homobile.ho.R;
import it.renriza.vodafonelean.commons.database.DatabaseProvider;
import it.renriza.vodafonelean.data.source.DataComponent;
import it.renriza.vodafonelean.data.source.DataSourceComponent;
import it.renriza.vodafonelean.data.source.NetworkModule;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;
import it.renriza.vodafonelean.util.NetPerformHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * The application: builds the app's components and keeps the app-wide flags, fonts and keys.
 */
public class VodafoneLeanApp extends Application {

    /**
     * A static flag shared by every caller in the process; setOffline and clearOffline switch it.
     */
    private static boolean offline;

    /**
     * A static flag set by setSessionExpired, read by isSessionExpired and reset by
     * clearSessionExpired.
     */
    private static boolean sessionExpired;

    /**
     * This field is public, so screens may read it directly or through getBoldFont; it stays null
     * until onCreate has run.
     */
    public Typeface VodafoneBoldFont;

    public Typeface VodafoneBookFont;

    private Typeface mediumFont;

    private boolean skipSessionCheck;

    private Date lastActiveTime;

    /**
     * Built in onCreate, so getters called before then return null.
     */
    private AppComponent appComponent;

    /**
     * Built from appComponent, so it must be built after it; three getters return this same
     * object.
     */
    private DataComponent dataSource;

    private TrackPoint trackPoint;

    /**
     * Casts the application context, which works only when the manifest names this class as the
     * application; otherwise it throws ClassCastException.
     */
    public static VodafoneLeanApp getInstance(Context context) {
        return (VodafoneLeanApp) context.getApplicationContext();
    }

    /**
     * Alias of getInstance.
     */
    public static VodafoneLeanApp get(Context context) {
        return getInstance(context);
    }

    /**
     * Alias of getInstance.
     */
    public static VodafoneLeanApp from(Context context) {
        return getInstance(context);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setOffline() {
        offline = true;
    }

    public static void clearOffline() {
        offline = false;
    }

    public static void setSessionExpired() {
        sessionExpired = true;
    }

    public static boolean isSessionExpired() {
        return sessionExpired;
    }

    public static void clearSessionExpired() {
        sessionExpired = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fonts load synchronously from resources before any screen can ask for them.
        VodafoneBoldFont = ResourcesCompat.getFont(this, R.font.gothamrnd_bold);
        VodafoneBookFont = ResourcesCompat.getFont(this, R.font.gothamrnd_book);
        mediumFont = ResourcesCompat.getFont(this, R.font.gothamrnd_medium);
        DatabaseProvider.initialize(this);
        AnalyticsTracker.INSTANCE.init(this);
        // The app component wraps a module that holds this application; the data component on the
        // next line depends on it, so this order must stay.
        appComponent = DaggerAccountComponent.builder().setAccountModule(new AppModule(this)).build();
        // setAppModule receives the app component, which gives the data component access to its
        // objects.
        dataSource = DataSourceComponent.builder().setAppModule(appComponent).setDataModule(new NetworkModule()).build();
        // One tracker id from an integer resource serves both the track point and the start of
        // tracking.
        int trackerId = getResources().getInteger(R.integer.adform_tracker_id);
        trackPoint = new TrackPoint(trackerId);
        AdformTracker.startTracking(this, trackerId);
        // Runs last, once fonts, database, analytics and components are in place.
        NetPerformHelper.obtain().initialize(this);
    }

    /**
     * @return the ad-attribution track point the screens name and send as they open
     */
    public TrackPoint getTrackPoint() {
        return trackPoint;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Alias of getAppComponent.
     */
    public AppComponent component() {
        return appComponent;
    }

    public DataComponent getDataSource() {
        return dataSource;
    }

    /**
     * Alias of getDataSource.
     */
    public DataComponent getDataComponent() {
        return dataSource;
    }

    /**
     * Alias of getDataSource.
     */
    public DataComponent getLeanApiComponent() {
        return dataSource;
    }

    public Typeface getBoldFont() {
        return VodafoneBoldFont;
    }

    public Typeface getBookFont() {
        return VodafoneBookFont;
    }

    public Typeface getMediumFont() {
        return mediumFont;
    }

    /**
     * @return the PEM text of the app's private key
     */
    public byte[] getKeyBytes() {
        // Each call reads the whole raw resource again; nothing is cached.
        return readRaw(R.raw.private_key);
    }

    /**
     * @return the PEM text of the app's public key
     */
    public byte[] getPublicKeyBytes() {
        return readRaw(R.raw.public_key);
    }

    public byte[] readPublicKeyFile() {
        // Alias of getPublicKeyBytes.
        return getPublicKeyBytes();
    }

    public void setSkipSessionCheck(boolean skipSessionCheck) {
        this.skipSessionCheck = skipSessionCheck;
    }

    public void setLastActiveTime(Date lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    /**
     * Reads a raw resource fully into memory in 1024-byte chunks. For example, a 2500-byte
     * resource takes reads of 1024, 1024 and 452 bytes, and then -1 ends the loop.
     */
    private byte[] readRaw(int id) {
        // try-with-resources closes the stream whether the read succeeds or fails.
        try (InputStream in = getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // An I/O failure is rethrown unchecked, so callers of the key getters get an
            // IllegalStateException instead of a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
