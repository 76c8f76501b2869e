/*
 * Takes photos for a Cordova web view and uploads them, choosing between a Camera2-based handler
 * (API 24+ unless ConnectClient forces the old API) and a legacy android.hardware.Camera path
 * driven through a shared CameraManager2. execute() dispatches each action onto the Cordova thread
 * pool and answers through the CallbackContext asynchronously. Both photo paths pause the shared
 * VideoCapture stream before using the camera and restart it once a picture or an error arrives.
 * The Camera2 path lets only one shot run at a time through the shotInProgress flag and reports
 * thumbnail, picture-taken, uploaded-file-id and error events on one kept-open callback.
 */
package com.dranetor.connect.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;

import com.dranetor.connect.R;
import com.dranetor.connect.connectclient.ConnectClient;
import com.dranetor.connect.cordova.CallbackContext;
import com.dranetor.connect.cordova.CordovaInterface;
import com.dranetor.connect.cordova.CordovaPlugin;
import com.dranetor.connect.cordova.CordovaWebView;
import com.dranetor.connect.cordova.PluginResult;

import java.util.List;
import java.util.UUID;

import org.chromium.media.VideoCapture;
import org.json.JSONArray;

public class CameraShutter extends CordovaPlugin {

	private final String TAG = "CameraShutter";

	/**
	 * Action names matched by execute(); any other action makes execute() return false.
	 */
	private final String takePhotoAction = "takePhoto";
	private final String getCapabilitiesAction = "getCameraCapabilities";
	private final String setShutterCallbackAction = "setShutterCallback";
	private final String switchCameraAction = "switchCamera";

	/**
	 * Holds the legacy-path state (camera, preview surface, callbacks, parsed options); its
	 * cordova and appContext fields stay unset until initialize() runs.
	 */
	CameraManager2 cameraManager;
	/**
	 * Volatile because it is set on a pool thread and cleared from the Camera2 result callbacks,
	 * which may run on other threads.
	 */
	volatile boolean shotInProgress = false;

	public CameraShutter() {
		Log.d(TAG, "Constructing");
		cameraManager = new CameraManager2();
	}

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		// Must run before any action, since the legacy path reaches the activity through
		// cameraManager.cordova.
		super.initialize(cordova, webView);
		cameraManager.cordova = cordova;
		cameraManager.appContext = cordova.getActivity().getApplicationContext();
	}

	@Override
	public boolean execute(final String action, final JSONArray args, final CallbackContext callback) {
		if(takePhotoAction.equals(action)) {
			// Overwritten on every takePhoto call, so the manager reports to the most recent photo
			// callback.
			cameraManager.callbackContext = callback;
			cordova.getThreadPool().execute(new Runnable() {
				public void run() {
					// The same version-and-override test is used for capabilities, so one device
					// always uses the same camera API for both actions.
					if (Build.VERSION.SDK_INT >= 24 && !ConnectClient.forceToUseCamera1()) {
						Log.i(TAG, "CameraShutter.execute-takePhoto | takePhoto - 2");
						takePictureCamera2(args, callback);
					} else {
						Log.i(TAG, "CameraShutter.execute-takePhoto | takePhoto");
						// A RuntimeException from the legacy path has already been reported
						// through cameraManager.sendError, so it is only logged here.
						try {
							takePictureCamera1(args);
						} catch (RuntimeException e) {
							Log.e(TAG, "CameraShutter.execute-takePhoto | camera1 failed: " + e.getMessage());
						}
					}
					Log.i(TAG, "CameraShutter.execute-takePhoto | end takePhoto");
				}
			});
			return true;
		} else if(setShutterCallbackAction.equals(action)) {
			Log.i(TAG, "setShutterCallback");
			// No result is sent, so the callback stays pending and the manager can use it later
			// for shutter events.
			cameraManager.shutterCallback = callback;
			return true;
		} else if(getCapabilitiesAction.equals(action)) {
			if (Build.VERSION.SDK_INT >= 24 && !ConnectClient.forceToUseCamera1()){
				getCamera2Capabilities(args, callback);
				return true;
			} else {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						cameraManager.sendCapabilities(callback);
					}
				});
				return true;
			}
		} else if (switchCameraAction.equals(action)) {
			Log.i(TAG, "switchCamera request");
			cordova.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					try {
						// A missing argument or a non-string value throws, and the catch below
						// turns it into an ERROR result.
						String cameraName = (String)args.get(0);
						boolean result = VideoCapture.getInstance().switchCamera(cordova.getActivity().getApplicationContext(), cameraName);
						if(result) {
							PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, "");
							pluginResult.setKeepCallback(false);
							callback.sendPluginResult(pluginResult);
						} else {
							PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, "Switch camera result false");
							pluginResult.setKeepCallback(false);
							callback.sendPluginResult(pluginResult);
						}
					} catch (Exception e) {
						PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, e.getMessage());
						pluginResult.setKeepCallback(false);
						callback.sendPluginResult(pluginResult);
					}
				}
			});
			return true;
		}
		return false;
	}

	/**
	 * Runs on the thread pool and sends the camera capability array, or the exception message as
	 * an ERROR, as a single final result.
	 */
	private void getCamera2Capabilities(final JSONArray args, final CallbackContext callback) {
		Log.i(TAG, "getCamera2Capabilities | *************");
		cordova.getThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				try {
					final JSONArray capabilities = Camera2Handler.getCameraCapabilities(cordova.getActivity());
					PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, capabilities);
					pluginResult.setKeepCallback(false);
					callback.sendPluginResult(pluginResult);
				} catch (Exception e) {
					PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, e.getMessage());
					pluginResult.setKeepCallback(false);
					callback.sendPluginResult(pluginResult);
				}
			}
		});
	}

	/**
	 * Synchronized check-and-set: if two takePhoto calls race, only the first gets true, and the
	 * second returns without sending any result.
	 */
	private synchronized boolean tryStartShot() {
		if (shotInProgress) {
			return false;
		}
		shotInProgress = true;
		return true;
	}

	private void takePictureCamera2(final JSONArray args, final CallbackContext callback) {
		Log.i(TAG, "takePictureCamera2 | *************");
		// Options are parsed before the busy check, so a malformed request throws out of here
		// without touching shotInProgress.
		final CameraSettings cameraSettings = new CameraSettings(args);

		if(tryStartShot()) {

			Log.i(TAG, "takePictureCamera2 | pausing camera before shot");
            // The live video stream and the photo camera cannot share the device; onBitmap and
            // onMessage restart it.
            VideoCapture.getInstance().pauseCamera();
            final Camera2Handler camera2 = new Camera2Handler(cameraSettings, cordova.getActivity(),
					new CameraHandler.ResultCallback() {
						@Override
						public void onBytes(final byte[] thumbnail) {
							Log.i(TAG, "takePictureCamera2 | onThumbnailReady");

							cordova.getThreadPool().execute(new Runnable() {
								public void run() {
									Log.i(TAG, "takePictureCamera2 | start upload to cordova");

									PluginResult pluginResult = new BinaryEventResult(PluginResult.Status.OK, CameraSettings.kEventOnThumbReady, thumbnail);
									pluginResult.setKeepCallback(true);
									callback.sendPluginResult(pluginResult);

									Log.i(TAG, "takePictureCamera2 | end upload to cordova");

								}
							});
						}

						@Override
						public void onBitmap(final Bitmap bitmap) {
							try {
								VideoCapture.getInstance().restartCamera();
							} catch (Exception e) {
								e.printStackTrace();
							}

							Log.i(TAG, "takePictureCamera2 | onPictureTaken");
							// Random name such as "<uuid>.jpg", used as the uploaded file's name.
							String fileUID = UUID.randomUUID().toString() + ".jpg";

							Log.i(TAG, "takePictureCamera2 | sendCordovaResultEvent -> onPictureTaken");
							JSONArray message = new JSONArray();
							message.put(CameraSettings.kEventOnPictureTaken);
							message.put("");

							PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, message);
							pluginResult.setKeepCallback(true);
							callback.sendPluginResult(pluginResult);

							shotInProgress = false;
							new ImageUploadTask(bitmap, cameraSettings.getJpegQuality(), cameraSettings.getUploadServer(),
                                    cameraSettings.getSessionId(), fileUID, "file", "image/jpeg", new ImageUploadTask.UploadCallback() {
								// Success event carrying the id returned by the upload, sent as a
								// two-element array ["onReceivedFileId", id].
								@Override
								public void onFileId(String fileId) {
									JSONArray message = new JSONArray();
									message.put("onReceivedFileId");
									message.put(fileId);

									PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, message);
									pluginResult.setKeepCallback(true);
									callback.sendPluginResult(pluginResult);

									Log.i(TAG, "takePictureCamera2 | end upload to connect server");
								}

								@Override
								public void onError(String result) {
									JSONArray message = new JSONArray();
									message.put("onUploadError");
									message.put(result);

									// ERROR status, but keepCallback stays true, matching the
									// other events of this shot.
									PluginResult failledResult = new PluginResult(PluginResult.Status.ERROR, message);
									failledResult.setKeepCallback(true);
									callback.sendPluginResult(failledResult);

									Log.i(TAG, "takePictureCamera2 | onUploadFail: " + result);
								}
							}).execute();
						}

						@Override
						public void onMessage(String errorMessage) {
							try {
								VideoCapture.getInstance().restartCamera();
							} catch (Exception e) {
								e.printStackTrace();
							}
							Log.i(TAG, "takePictureCamera2 | onCameraError: " + errorMessage);
							JSONArray message = new JSONArray();
							message.put(errorMessage);

							PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, message);
							pluginResult.setKeepCallback(false);
							callback.sendPluginResult(pluginResult);

							shotInProgress = false;
						}
					});
			// Started only after all three result callbacks are wired.
			camera2.shot();
		}
	}

	/**
	 * Always returns true when it returns; success and failure reach JavaScript through
	 * cameraManager, and camera failures are rethrown after being reported.
	 */
	private boolean takePictureCamera1(JSONArray args) {

		Log.d("CameraManager", "takePhoto");

		// Returns before the video stream is paused, so nothing needs restarting on this error.
		if(!cameraManager.parseArguments(args)) {
			Log.e("CameraManager", "parseArguments ERROR");
			cameraManager.sendError("CameraManager - parseArguments ERROR !!!");
			return true;
		}

		// Looked up once and kept, so the surface holder callback is registered only on the first
		// photo.
		if(cameraManager.previewSurface == null){
			cameraManager.previewSurface = (SurfaceView)cameraManager.cordova.getActivity().findViewById(R.id.fakePhotoPreviewId);
			cameraManager.previewSurface.getHolder().addCallback(cameraManager.new SurfaceHolderCallback());
		}

		cameraManager.previewSurface.setVisibility(View.VISIBLE);
		Log.d("CameraManager", "Surface created");

        VideoCapture.getInstance().pauseCamera();
		try {
			// A negative id means no back-facing camera was found.
			int cameraId = CameraManager2.findBackCameraId();
			if (cameraId < 0) {
				Log.e("CameraManager", "NO FACING BACK CAMERA !!!");
				cameraManager.sendError("CameraManager - NO FACING BACK CAMERA !!!");

			} else {
				// Releases any camera left from an earlier shot before opening a new one.
				CameraManager2.releaseCamera(cameraManager.camera);
				cameraManager.camera = CameraManager2.openCamera(cameraId);
				if (cameraManager.camera == null) {
					Log.d("CameraManager", "waitCameraAvailable timeout");
					cameraManager.sendError("CameraManager - waitCameraAvailable timeout");
				} else {
					Log.d("CameraManager", "Opened camera");
					cameraManager.camera.setPreviewCallback(null);
					cameraManager.camera.setErrorCallback(cameraManager.new ErrorCallback());

					//SET CAMERA PARAMS
					Camera camera = cameraManager.camera;
					Log.d("CameraManager", "****setCameraParameters****");
					Camera.Parameters parameters = camera.getParameters();
					Camera.CameraInfo info = new Camera.CameraInfo();
					Camera.getCameraInfo(cameraId, info);
					Log.d("CameraManager", "Camera Orientation: " + info.orientation);
					// Display rotation constant mapped to degrees, e.g. ROTATION_270 gives 270;
					// anything else counts as 0.
					int rotation = cameraManager.cordova.getActivity().getWindowManager().getDefaultDisplay().getRotation();
					Log.d("CameraManager", "Display Rotation: " + rotation);
					int degrees;
					switch (rotation) {
						case Surface.ROTATION_90:
							degrees = 90;
							break;
						case Surface.ROTATION_180:
							degrees = 180;
							break;
						case Surface.ROTATION_270:
							degrees = 270;
							break;
						default:
							degrees = 0;
							break;
					}
					// front cameras are mirrored, so the rotation is compensated the other way
					int imageRotation;
					if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						// Example: front sensor orientation 270 with display at 0 gives (360 -
						// 270) % 360 = 90.
						imageRotation = (360 - (info.orientation + degrees) % 360) % 360;
					} else {
						// Example: back sensor orientation 90 with display at 90 gives (90 - 90 +
						// 360) % 360 = 0; adding 360 keeps the result non-negative.
						imageRotation = (info.orientation - degrees + 360) % 360;
					}
					Log.d("CameraManager", "Image must be rotated to: " + imageRotation);
					cameraManager.degreesRotation = imageRotation;
					camera.setDisplayOrientation(cameraManager.degreesRotation);
					parameters.setRotation(cameraManager.degreesRotation);
					Log.d("CameraManager", "degreesRotation: " + cameraManager.degreesRotation);
					// Picture size comes from cameraManager, filled by parseArguments above.
					parameters.setPictureSize(cameraManager.pictureSize.width, cameraManager.pictureSize.height);
					Log.d("CameraManager", "setPictureSize: " + cameraManager.pictureSize.width + "x" + cameraManager.pictureSize.height);
					List<String> supportedFocusModes = parameters.getSupportedFocusModes();
					Log.d("CameraManager", "AutoFocus required:" + cameraManager.focusMode);
					// An unsupported focus mode is only logged, and the camera keeps its current
					// mode.
					if (supportedFocusModes != null) {
						if (supportedFocusModes.contains(cameraManager.focusMode)) {
							parameters.setFocusMode(cameraManager.focusMode);
							Log.d("CameraManager", "AutoFocus set to: " + cameraManager.focusMode.toUpperCase());
						} else if (cameraManager.focusMode.equalsIgnoreCase("macro")) {
							Log.d("CameraManager", "focus mode MACRO not available...");
						} else {
							Log.d("CameraManager", "NO MACRO OR AUTO FOCUS available...");
						}
					}
					List<String> supportedFlashModes = parameters.getSupportedFlashModes();
					if (supportedFlashModes != null && supportedFlashModes.contains(cameraManager.flashMode)) {
						parameters.setFlashMode(cameraManager.flashMode);
						Log.d("CameraManager", "flash set to :" + cameraManager.flashMode.toUpperCase());
					} else {
						Log.d("CameraManager", "flash required not available");
					}
					Log.d("CameraManager", "***************************");
					// Parameters are applied before the preview starts.
					camera.setParameters(parameters);
					cameraManager.camera.setPreviewDisplay(cameraManager.previewSurface.getHolder());
					cameraManager.camera.startPreview();
					Log.d("CameraManager", "Started preview");
					System.gc();
					Log.d("CameraManager", "******** SurfaceChanged ********");

					// TAKE A PICTURE
					Log.d("CameraManager", "**** TIME TO TAKE A PICTURE ****");
					// Cleared before autofocus and its timeout are started, both of which may lead
					// to the picture being taken.
					cameraManager.pictureRequested = false;

					//check focus mode
					List<String> focusModes = cameraManager.camera.getParameters().getSupportedFocusModes();

					// With focus modes available, autofocus runs, with a timeout task posted to
					// the main thread after 3000 ms; otherwise the picture is taken at once.
					if(focusModes != null && focusModes.size() > 0) {
						Handler mainHandler = new Handler(Looper.getMainLooper());
						Runnable timeoutRunnable = cameraManager.new FocusTimeoutTaskRunnable();
						mainHandler.postDelayed(timeoutRunnable, 3000L);

						cameraManager.camera.autoFocus(cameraManager.new AutoFocusCallback());
					} else {
						cameraManager.takePicture(cameraManager.camera);
					}
				}
			}
		} catch (Exception e) {
			Log.e("CameraManager", Log.getStackTraceString(e));
			Log.e("CameraManager", "camera error:" + e.getMessage());
			// Releases the camera and restarts the video stream before reporting, then rethrows
			// to the caller.
			CameraManager2.releaseCamera(cameraManager.camera);
			VideoCapture.getInstance().restartCamera();
			cameraManager.sendError("CameraManager - Camera error:" + e.getMessage());
			throw new RuntimeException(e);
		}
		return true;
	}
}
