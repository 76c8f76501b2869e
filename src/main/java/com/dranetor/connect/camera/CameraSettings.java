/*
 * Parses the options object of a takePhoto request into the values a Camera2 shot and its upload
 * need. Upload server, session id, resolution, focus mode and flash mode are read as strings, and
 * JPEG quality is turned into a number. Any parsing failure is reported as one
 * InvalidParameterException, so callers see a single exception type. The object is filled entirely
 * in the constructor and read through getters afterwards.
 */
package com.dranetor.connect.camera;

import android.util.Log;

import java.security.InvalidParameterException;

import org.json.JSONArray;
import org.json.JSONObject;

public class CameraSettings {

    /**
     * Resolution names matched without regard to case; "medium" falls back to the 1024x768
     * defaults.
     */
    public static final String kHighResolution = "high";
    public static final String kMediumResolution = "medium";
    public static final String kLowResolution = "low";
    public static final int kThumbMaxWidth = 320;

    public static final String kFlashOff = "off";
    public static final String kFlashAuto = "auto";
    public static final String kFlashOn = "on";

    public static final String kFocusAuto = "auto";

    public static final String kEventOnPictureTaken = "onPictureTaken";
    public static final String kEventOnThumbReady = "onThumbReady";

    private String uploadServer;
    private String sessionId;
    private int jpegQuality;
    private String focusMode;
    private String flashMode;

    /**
     * Default size, kept for "medium" or any resolution name not matched below.
     */
    private int pictureWidth = 1024;
    private int pictureHeight = 768;

    public CameraSettings(final JSONArray args) {
        try {
            // Only the first argument is read; it must be a JSON object.
            final JSONObject options = args.getJSONObject(0);

            final String uploadServerUrl = options.getString("uploadServerUrl");
            // An empty URL is rejected the same way as a missing one.
            if(uploadServerUrl == null || "".equals(uploadServerUrl)) {
                throw new InvalidParameterException("Missing uploadServer");
            }
            this.uploadServer = uploadServerUrl;
            Log.i("CameraSettings", "CameraSettings | uploadServer: " + uploadServer);

            final String sessionId = options.getString("sessionId");
            if(sessionId == null) {
                throw new InvalidParameterException("Missing sessionId");
            }
            this.sessionId = sessionId;
            Log.i("CameraSettings", "CameraSettings | sessionId received");

            String jpegQuality = null;
            try {
                jpegQuality = options.getString("jpegQuality");
                // Maps the request value into 50..100 when it is in 0..100: "80" gives 80 / 2 + 50
                // = 90, and "0" gives 50.
                this.jpegQuality = jpegQuality != null ? (Integer.parseInt(jpegQuality) / 2) + 50 : 50;
            } catch (NumberFormatException e) {
                // A non-numeric quality falls back to 50 instead of failing the request.
                this.jpegQuality = 50;
            }
            Log.i("CameraSettings", "CameraSettings | quality: " + this.jpegQuality + " (50 + " + jpegQuality + ")");

            final String resolution = options.getString("resolution");
            if(resolution != null) {
                // Width and height are set as a pair, so the aspect ratio stays 4:3 for every
                // choice.
                if(kHighResolution.equalsIgnoreCase(resolution)) {
                    pictureWidth = 1280;
                    pictureHeight = 960;
                } else if(kLowResolution.equalsIgnoreCase(resolution)) {
                    pictureWidth = 640;
                    pictureHeight = 480;
                }
            }
            Log.i("CameraSettings", "CameraSettings | resolution: " + this.pictureWidth + "x" + this.pictureHeight);

            // Focus and flash modes are stored as given, with no check against the supported
            // values.
            this.focusMode = options.getString("focusMode");
            Log.i("CameraSettings", "CameraSettings | focusMode: " + this.focusMode);

            this.flashMode = options.getString("flashMode");
            Log.i("CameraSettings", "CameraSettings | flashMode: " + this.flashMode);
        } catch (Exception e) {
            Log.d("CameraSettings", "Parsing options error : " + e.getMessage());
            e.printStackTrace();
            // The original exception is printed but not chained, so callers get only this generic
            // message.
            throw new InvalidParameterException("CameraSettings parsing error.");
        }
    }

    public String getUploadServer() {
        return uploadServer;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getJpegQuality() {
        return jpegQuality;
    }

    public String getFocusMode() {
        return focusMode;
    }

    public String getFlashMode() {
        return flashMode;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    /**
     * Height is the only dimension with a setter, so changing it alone can change the aspect
     * ratio.
     */
    public void setPictureHeight(int pictureHeight) {
        this.pictureHeight = pictureHeight;
    }

}
