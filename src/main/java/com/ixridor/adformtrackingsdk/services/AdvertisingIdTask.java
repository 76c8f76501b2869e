/*
 * Fetches the Google Play advertising ID on a background thread and passes it to a callback in
 * onPostExecute. doInBackground only returns the ID when lookup succeeds and limit-ad-tracking is
 * off. Otherwise onPostExecute falls back to a SHA-1 hex hash of the device's ANDROID_ID, or null.
 * In TrackPointSender the callback is the ReferrerGate created in onStart, so the task must be
 * built after that gate exists.
 */
package com.ixridor.adformtrackingsdk.services;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import com.ixridor.adformtrackingsdk.utils.Logger;
import com.ixridor.adformtrackingsdk.utils.StreamUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdvertisingIdTask extends AsyncTask<Object, Integer, String> {
    private Context context;
    AdvertisingIdCallback callback;

    private static final char[] HEX_DIGITS =
            "0123456789ABCDEF".toCharArray();

    public AdvertisingIdTask(Context context, AdvertisingIdCallback callback ) {
        if(context == null){
            throw new IllegalArgumentException( "Context cannot be null!");
        }
        // Only the application context is kept, so an Activity passed in is not held for the
        // task's lifetime.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /**
     * Each byte becomes two uppercase hex characters, high nibble first; masking with 0xFF turns a
     * signed byte such as -1 into 255, giving "FF" instead of a negative array index.
     */
    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            chars[j * 2] = HEX_DIGITS[v >>> 4];
            chars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(chars);
    }


    @Override
    protected String doInBackground(Object... params) {
        String adId = null;
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            // With limit-ad-tracking on, adId stays null, which makes onPostExecute use the hashed
            // ANDROID_ID.
            if (info != null && !info.isLimitAdTrackingEnabled()) {
                adId = info.getId();
            }
        } catch (IOException ex) {
            Logger.errorWithThrowable("Error getting advertising id", ex);
        } catch (GooglePlayServicesNotAvailableException ex) {
            Logger.errorWithThrowable("Error getting advertising id", ex);
        } catch (GooglePlayServicesRepairableException e) {
            Logger.errorWithThrowable("Error getting advertising id", e);
        }
        return adId;
    }

    protected String getAndroidId(Context context) {
        // Any null along the way, or a null ANDROID_ID, yields null rather than a hash.
        String androidId = (context != null && context.getContentResolver() != null) ?
                android.provider.Settings.Secure.getString(
                        context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID)
                : null;
        return (androidId == null) ? null : sha1(androidId);
    }

    protected void onPostExecute(String adId) {
        super.onPostExecute(adId);
        // A cancelled task, or one without a callback, skips the fallback and delivers nothing.
        if (isCancelled() || callback == null) {
            return;
        }
        if (StreamUtils.isEmpty(adId)) {
            adId = getAndroidId(this.context);
        }
        Logger.debug("advertisingId loaded: " + adId);
        callback.onAdvertisingIdLoaded(adId);
    }

    /**
     * SHA-1 gives 20 bytes, so a non-null result is always 40 hex characters; an unavailable
     * algorithm or encoding returns null.
     */
    protected String sha1(String input) {
        if (input == null) {
            return null;
        }
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");

            // Encoding explicitly as UTF-8 keeps the hash independent of the platform default
            // charset.
            byte[] bytes = input.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();
            result = toHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        if (context == null) {
            // Cancelling marks the task so the callback is not invoked.
            cancel(true);
        }
    }

    public interface AdvertisingIdCallback {
        public void onAdvertisingIdLoaded(String advertisingId);
    }
}
