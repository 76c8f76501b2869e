package com.tm.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Appends debug details to the SDK's debug log file. */
public class DebugLogWriter {

    private final File file;

    public DebugLogWriter(Context context) {
        file = new File(context.getFilesDir(), "np_debug.log");
    }

    public synchronized void append(StringBuilder details) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.append(details).append('\n');
        } catch (IOException e) {
            // the debug log is best effort
        }
    }
}
