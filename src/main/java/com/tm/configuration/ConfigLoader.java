package com.tm.configuration;

import android.content.Context;

import com.ixvoza.netperform.NetPerformContext;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/** Reads the SDK configuration from the app's assets (or a file path). */
public final class ConfigLoader {

    private ConfigLoader() {
    }

    /**
     * @throws IOException when the file cannot be read or does not hold a configuration.
     */
    public static ConfigurationSettings loadFromFile(Context context, String path) throws IOException {
        final File file = new File(path);
        try (InputStream in = file.isAbsolute() ? new FileInputStream(file) : context.getAssets().open(path)) {
            return new ConfigurationSettings(ConfigDecoder.decode(readAll(in)));
        } catch (JSONException e) {
            throw new IOException("Invalid NetPerform configuration " + path, e);
        }
    }

    /**
     * The built-in configuration of an environment ships as asset "netperform_<environment>.cfg";
     * null when the app bundles none.
     */
    public static ConfigurationSettings loadForEnvironment(Context context, NetPerformContext.NetPerformEnvironment environment) {
        try {
            return loadFromFile(context, "netperform_" + environment.name().toLowerCase(Locale.ROOT) + ".cfg");
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
