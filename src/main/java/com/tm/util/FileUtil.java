package com.tm.util;

import com.tm.monitoring.Monitor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Files of the SDK, kept in the app's files directory. */
public final class FileUtil {

    private FileUtil() {
    }

    static File file(String fileName) {
        return new File(Monitor.getContext().getFilesDir(), fileName);
    }

    public static boolean exists(String fileName) {
        return file(fileName).exists();
    }

    /** Appends data to the file; failures are logged. */
    public static void write(byte[] data, String fileName) {
        try (FileOutputStream out = new FileOutputStream(file(fileName), true)) {
            out.write(data);
        } catch (IOException e) {
            Monitor.logException(e);
        }
    }

    /** A key/value record: each part preceded by its length as a 4-byte int. */
    public static byte[] pack(byte[] key, byte[] value) {
        return ByteBuffer.allocate(8 + key.length + value.length)
                .putInt(key.length).put(key).putInt(value.length).put(value).array();
    }
}
