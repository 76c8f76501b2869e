package com.ixridor.adformtrackingsdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;

import java.io.Closeable;

/**
 * Small helpers: quiet closing, empty checks, the device's tablet class and the Facebook
 * attribution id.
 */
public class StreamUtils {
    private static final Uri ATTRIBUTION_ID_URI = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing to do
        }
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(String value) {
        return isNullOrEmpty(value);
    }

    /**
     * A large or extra-large screen counts as a tablet.
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The attribution id the Facebook app shares through its content provider, or null when that
     * app is not installed or gives none.
     */
    public static String getAttributionId(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ATTRIBUTION_ID_URI, new String[]{"aid"}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndex("aid"));
        } catch (Exception e) {
            Logger.errorWithThrowable("Error reading attribution id", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
