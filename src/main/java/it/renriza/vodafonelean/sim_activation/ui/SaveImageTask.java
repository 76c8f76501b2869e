/*
 * Background task that decodes captured JPEG bytes into a bitmap, writes the same bytes to
 * <dir>/<name>.jpg, then reports back on the main thread.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decodes the captured JPEG bytes and writes them to {@code <dir>/<name>.jpg}.
 */

public class SaveImageTask extends AsyncTask<byte[], Void, Bitmap> {

    interface SaveImageCallback {
        void onTempSaved();
        void onImageReady(Bitmap image);
    }

    private File file;
    private SaveImageCallback callback;
    private String name;


    public SaveImageTask(File file, SaveImageCallback callback, String name) {
        this.file = file;
        this.callback = callback;
        this.name = name;
    }

    @Override
    protected Bitmap doInBackground(byte[]... params) {
        // Only the first argument is used. The bytes are written as received, not re-encoded from
        // the bitmap, and decoding yields null for data it cannot read.
        Bitmap bitmap = BitmapFactory.decodeByteArray(params[0], 0, params[0].length);
        File f = new File(file, name + ".jpg");
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f))) {
            bos.write(params[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // The name "tmp" marks a temporary save and gets onTempSaved without the bitmap; any other
        // name gets onImageReady.
        if (name.equals("tmp"))
            callback.onTempSaved();
        else
            callback.onImageReady(bitmap);
    }
}
