/*
 * Runs a Camera2 capture flow with the back camera that photographs a document one page at a time
 * and stores each accepted JPEG. When the TextureView surface appears, the code sizes the preview
 * and the JPEG reader, opens the camera, builds a session over both surfaces and starts a
 * repeating preview. A shutter press either captures directly or first runs an
 * autofocus/precapture sequence, tracked by captureState inside the repeating capture callback.
 * The JPEG arrives in onImageAvailable, which swaps in a confirm/retake scene. Confirming saves
 * the image under a per-page key, and onImageReady advances pageIndex until the host is told that
 * all pages are captured.
 */
package it.renriza.vodafonelean.sim_activation.ui;

import com.jakewharton.rxbinding2.view.RxView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaActionSound;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import androidx.core.util.Pair;
import androidx.transition.Scene;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import it.homobile.ho.R;
import it.renriza.vodafonelean.base.BaseFragment;
import it.renriza.vodafonelean.commons.CountProvider;
import it.renriza.vodafonelean.data.sim_activation.OffShelfSaveDataModel;
import it.renriza.vodafonelean.util.CrashlyticsLoggerKt;
import it.renriza.vodafonelean.util.analytics.AnalyticsTracker;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The fragment is itself the surface, image-reader and save callback. Every camera callback is
 * posted through backgroundHandler, which is bound to the looper of the thread that constructed
 * the fragment.
 */
public class OffShelfCameraFragment extends BaseFragment implements CountProvider, TextureView.SurfaceTextureListener, ImageReader.OnImageAvailableListener, SaveImageTask.SaveImageCallback {
    /**
     * Used as the tag when onStop logs camera exceptions.
     */
    public static final String TAG = OffShelfCameraFragment.class.getName();
    @BindView(R.id.offshelf_camera_preview)
    TextureView preview;
    @BindView(R.id.offshelf_camera_text)
    TextView shutterDescription;
    @BindView(R.id.offshelf_camera_shutter)
    View shutter;
    @BindView(R.id.frame_border)
    View cameraFrameBorder;
    @BindView(R.id.frame_background)
    View cameraFrameBackground;
    @BindView(R.id.frame_title)
    TextView cameraFrameTitle;
    @BindView(R.id.fragment_container_camera)
    ConstraintLayout fragmentCameraContainer;
    @BindView(R.id.offshelf_camera_button_container)
    FrameLayout frameLayout;
    @BindView(R.id.expand_btn)
    View expand_btn;
    /**
     * Posts hideTitleTask and cancels it again. Removing the callbacks here stops a stale hide
     * from firing after the title has been reset.
     */
    private Handler titleHandler = new Handler();
    private Handler backgroundHandler = new Handler();
    private OffShelfCameraButtonListener listener;
    private ImageReader imageReader;
    private Animation fadeOutAnimation;
    /**
     * Blocks re-entry into the shutter sequence. It is cleared by a 2 s timeout, by a
     * still-capture completion or failure, by any capture failure reported to captureCallback, and
     * by onImageAvailable.
     */
    private boolean capturing;
    private CameraManager cameraManager;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private String cameraId;
    /**
     * Wraps the TextureView's SurfaceTexture and is created in onSurfaceTextureAvailable. The
     * session and every preview request target it, and onResume reopens the camera only while it
     * is still valid.
     */
    private Surface previewSurface;
    /**
     * TextureView size in pixels as passed to onSurfaceTextureAvailable. Preview sizes must fit
     * inside it.
     */
    private android.util.Size viewSize;
    /**
     * Chosen preview stream size. configurePreviewSize resets it to the 1x1 value that marks
     * "nothing chosen".
     */
    private android.util.Size previewSize;
    /**
     * INFO_SUPPORTED_HARDWARE_LEVEL of the chosen camera. The LEGACY level skips the
     * focus/exposure sequence.
     */
    private int hardwareLevel;
    private boolean autoFocusSupported = false;
    /**
     * Capture state machine: 1 waits for autofocus, 2 waits for the exposure precapture, and 3
     * means a still capture has been issued. captureCallback acts only on 1 and 2, so the default
     * 0 and the value 3 leave preview frames ignored.
     */
    private int captureState;
    private MediaActionSound shutterSound = new MediaActionSound();
    private CameraDevice.StateCallback deviceCallback;
    private CameraCaptureSession.StateCallback sessionCallback;
    private CameraCaptureSession.CaptureCallback captureCallback;
    /**
     * Bytes of the most recent JPEG. Each capture overwrites them, and they are what the confirm
     * button and the temp save write out.
     */
    private byte[] photoData;
    /**
     * Fades the frame title out. It is posted 3 s after showTitle and removed by hideTitle,
     * onBackgroundClick and goToPreviousPage.
     */
    private Runnable hideTitleTask = new Runnable() {
        @Override
        public void run() {
            cameraFrameTitle.startAnimation(fadeOutAnimation);
            cameraFrameTitle.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Index into instructions for the page being shot. onImageReady increments it, and reaching 2
     * ends the flow.
     */
    private int pageIndex;
    /**
     * One (title string, description string) pair per page, filled from the document type in
     * initViews.
     */
    private ArrayList<Pair<Integer, Integer>> instructions = new ArrayList<>();
    /**
     * True while the shutter scene is shown. showButtonsLayout sets it false, and only
     * goToPreviousPage sets it back to true.
     */
    private boolean shutterMode = true;
    /**
     * One shared map that every tracking pair returns. page_subsection is overwritten on each
     * call, while the other keys are set once in initViews.
     */
    private HashMap<String, Object> trackingParams = new HashMap<>();
    /**
     * Set when the expand button hands the temp photo to the host, so the next onResume skips
     * reopening the camera.
     */
    private boolean skipNextResume = false;
    /**
     * Keeps the permission dialog from being requested again until a grant arrives.
     */
    private boolean permissionRequested = false;

    /**
     * Expects outputSizes sorted by ascending area and keeps the last size whose long/short ratio
     * is in range and that fits the view on both edges. For a 1080x1920 view the range is about
     * [1.760, 1.795]. 640x480 (ratio 1.333) is rejected, while 1280x720 and then 1920x1080 are
     * kept. 3840x2160 does not fit, and the next iteration stops because the kept short edge 1080
     * is not larger than the view's short edge.
     */
    private void chooseOptimalPreviewSize(android.util.Size[] outputSizes, Range aspectRatioRange) {
        for (android.util.Size size : outputSizes) {
            // the stop check uses the preview size chosen before this iteration
            int previousMin = Math.min(previewSize.getHeight(), previewSize.getWidth());
            // Long edge over short edge, so the ratio is always at least 1 whatever the sensor's
            // orientation.
            float previewRatio = (float) Math.max(size.getHeight(), size.getWidth()) / (float) Math.min(size.getHeight(), size.getWidth());

            if (aspectRatioRange.contains(previewRatio) &&
                Math.max(size.getHeight(), size.getWidth()) <= Math.max(viewSize.getHeight(), viewSize.getWidth()) &&
                Math.min(size.getHeight(), size.getWidth()) <= Math.min(viewSize.getHeight(), viewSize.getWidth()))
                previewSize = size;
            // Stops once the size kept so far has a short edge larger than the view's short or
            // long edge. With the 1x1 starting value this never triggers.
            if (previousMin > Math.max(viewSize.getHeight(), viewSize.getWidth()) || previousMin > Math.min(viewSize.getHeight(), viewSize.getWidth()))
                return;
        }
    }

    /**
     * Host contract. The tracking getters, getSaveData and getFlowKey called on listener come from
     * the two extended interfaces.
     */
    public interface OffShelfCameraButtonListener extends ActivationFlowHost,ActivationNavigator {
        /**
         * Called from onImageReady once pageIndex reaches 2.
         */
        void onAllPagesCaptured();

        void setTitle(int title);

        /**
         * Called by the expand button with the key "tmp", the same key saveCapturedImage writes
         * under.
         */
        void persistImage(String key);
    }

    /**
     * Pushes the page title to the host and to the frame overlay, sets the description text, then
     * tracks the page. Any exception from building or sending the tracking map is logged and
     * dropped, so the on-screen update is kept.
     */
    private void showInstruction(int idx) {
        listener.setTitle(instructions.get(idx).first);
        shutterDescription.setText(instructions.get(idx).second);
        showTitle(instructions.get(idx).first);
        try {
            trackPage(getTrackingMap());
        } catch (Exception e) {
            Log.d("BaseFragment", "Exception getTrackingPageMap");
        }
    }


    /**
     * The shutter press is tracked even when the guard below rejects it. A LEGACY camera captures
     * at once. Otherwise the press starts autofocus when AUTO mode exists, or else an exposure
     * precapture, and captureCallback then completes the sequence.
     */
    private void onShutterPressed() {
        trackPage(getPhotoTrackingData());
        if (!capturing && captureSession != null && cameraDevice != null) {
            capturing = true;
            // re-enable the shutter after two seconds
            backgroundHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    capturing = false;
                }
            }, 2000);

            if (hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                captureStillImage();
            } else {
                if (autoFocusSupported) {
                    triggerAutoFocus();
                } else {
                    runPrecapture();
                }
            }
        }
    }

    /**
     * Shows the title and border, then schedules the fade-out 3 s later. An earlier pending fade
     * is not cancelled here.
     */
    private void showTitle(int resource) {
        cameraFrameTitle.setVisibility(View.VISIBLE);
        cameraFrameBorder.setVisibility(View.VISIBLE);
        cameraFrameTitle.setText(resource);
        titleHandler.postDelayed(hideTitleTask, 3000);
    }

    /**
     * Reinstalls the repeating preview with AF_TRIGGER_CANCEL, which releases a focus lock left by
     * triggerAutoFocus. It also restarts the preview that captureStillImage's completion stopped,
     * so every path back to the shutter calls it.
     */
    private void resetAutoFocus() {
        try {
            CaptureRequest.Builder requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(previewSurface);
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets state 3 first, so further preview results no longer re-enter the state machine. The
     * request targets only the reader surface, and the image arrives through onImageAvailable.
     */
    private void captureStillImage() {
        captureState = 3;
        try {
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());
            captureBuilder.set(CaptureRequest.JPEG_QUALITY, (byte) 85);
            // Looks up the characteristics again to rotate the JPEG for the current display
            // rotation.
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation(cameraManager.getCameraCharacteristics(cameraId)));
            // Completion stops the repeating preview, so the preview stops updating while the user
            // judges the photo. resetAutoFocus restarts it.
            captureSession.capture(captureBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    try {
                        captureSession.stopRepeating();
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                    capturing = false;
                }

                @Override
                public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
                    capturing = false;
                }

                @Override
                public void onCaptureStarted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, long timestamp, long frameNumber) {
                    // The shutter click plays when the exposure starts, not when the capture
                    // completes.
                    shutterSound.play(MediaActionSound.SHUTTER_CLICK);
                }
            }, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * TransitionManager.go replaces frameLayout's children with fresh views from the scene layout.
     * The shutter listener must therefore be set again and shutterDescription looked up again,
     * because the originally bound views no longer show. The expand button stays hidden until the
     * next temp save.
     */
    private void showShutterLayout() {
        TransitionManager.go(Scene.getSceneForLayout(frameLayout, R.layout.scene_activation_offshelf_shutter_layout, getContext()), new Slide());

        frameLayout.findViewById(R.id.offshelf_camera_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShutterPressed();
            }
        });
        this.shutterDescription = frameLayout.findViewById(R.id.offshelf_camera_text);
        shutterDescription.setText(instructions.get(pageIndex).second);
        showTitle(instructions.get(pageIndex).first);
        expand_btn.setVisibility(View.GONE);
    }

    /**
     * Turns Surface rotation into clockwise device degrees: ROTATION_0, 90, 180 and 270 become 0,
     * 270, 180 and 90. Needs an attached activity.
     */
    private int getJpegOrientation(CameraCharacteristics c) {
        int deviceOrientation = (360 - getActivity().getWindowManager().getDefaultDisplay().getRotation() * 90) % 360;
        // Example: sensor 90 in portrait gives (90 + 0 + 360) % 360 = 90. With the display at
        // ROTATION_90 the device orientation is 270, giving (90 + 270 + 360) % 360 = 0. The device
        // rotation is always a multiple of 90.
        int sensorOrientation = c.get(CameraCharacteristics.SENSOR_ORIENTATION);
        // round the device rotation to the nearest multiple of 90 degrees
        return (sensorOrientation + (deviceOrientation + 45) / 90 * 90 + 360) % 360;
    }

    /**
     * Unlike hideTitleTask, this cancels the pending fade, hides the title and border at once
     * without animation, and clears the text.
     */
    private void hideTitle() {
        titleHandler.removeCallbacks(hideTitleTask);
        cameraFrameTitle.setVisibility(View.INVISIBLE);
        cameraFrameBorder.setVisibility(View.INVISIBLE);
        cameraFrameTitle.setText(null);
    }

    /**
     * Picks the first back-facing camera. If none exists, cameraId stays null. The three callbacks
     * are built before the surface listener is registered on the last line, because
     * onSurfaceTextureAvailable opens the camera with them.
     */
    private void setupCamera() throws CameraAccessException {
        cameraManager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        String[] cameraIds = cameraManager.getCameraIdList();
        for (String s : cameraIds) {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(s);
            if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
                cameraId = s;
                break;
            }
        }
        deviceCallback = new CameraDevice.StateCallback() {
            @Override
            public void onOpened(@NonNull CameraDevice camera) {
                cameraDevice = camera;
                // When the button container overlaps the preview, the frame border is re-anchored
                // above it. Rect.intersect also shrinks layout in place, but only its boolean
                // result is used.
                Rect layout = new Rect(frameLayout.getLeft(), frameLayout.getTop(), frameLayout.getRight(), frameLayout.getBottom());
                Rect preview = new Rect(OffShelfCameraFragment.this.preview.getLeft(), OffShelfCameraFragment.this.preview.getTop(), OffShelfCameraFragment.this.preview.getRight(), OffShelfCameraFragment.this.preview.getBottom());
                if (layout.intersect(preview)) {
                    androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();
                    constraints.clone(fragmentCameraContainer);
                    // anchor the bottom of the frame border to the top of the button container
                    constraints.connect(R.id.frame_border, 4, R.id.offshelf_camera_button_container, 3, 8);
                    constraints.applyTo(fragmentCameraContainer);
                }
                try {
                    // Both surfaces must be declared at session creation, because still requests
                    // target the reader surface and preview requests target the TextureView.
                    camera.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()), sessionCallback, backgroundHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDisconnected(@NonNull CameraDevice camera) {

            }

            @Override
            public void onError(@NonNull CameraDevice camera, int error) {

            }
        };

        sessionCallback = new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                // Stores the session and starts the repeating preview with captureCallback, so
                // every preview frame result feeds the focus/exposure state machine.
                captureSession = cameraCaptureSession;
                try {
                    CaptureRequest.Builder previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    previewBuilder.addTarget(previewSurface);

                    captureSession.setRepeatingRequest(previewBuilder.build(), captureCallback, backgroundHandler);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {

            }

            @Override
            public void onClosed(@NonNull CameraCaptureSession session) {
                // Clearing the session lets onResume and onShutterPressed see that no session is
                // live.
                captureSession = null;
            }
        };
        // Runs on each result of the repeating preview and of the one-shot trigger requests. A
        // state that is not ready yet just waits for the next frame's result.
        captureCallback = new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                Integer aeState;
                Integer afState;
                switch (captureState) {
                    case 2: {
                        aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                        // In state 2 a missing AE state counts as ready. The flash branch captures
                        // only when the flash reports READY. Otherwise the next preview frame is
                        // checked.
                        if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                            captureStillImage();
                        } else if (aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED && result.get(CaptureResult.FLASH_STATE) == CaptureResult.FLASH_STATE_READY) {
                            captureStillImage();
                        }
                        break;
                    }
                    case 1: {
                        aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                        afState = result.get(CaptureResult.CONTROL_AF_STATE);
                        // In state 1 a missing AF state means focus cannot be checked, so the
                        // capture goes ahead. With focus locked or passively focused, a converged
                        // or missing AE state captures. Otherwise the state moves to 2 via
                        // runPrecapture. Any other AF state waits.
                        if (afState == null) {
                            captureStillImage();
                        } else if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED) {
                            if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                                captureStillImage();
                            } else {
                                runPrecapture();
                            }
                        }
                        break;
                    }
                }
            }

            @Override
            public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
                // A failed preview or trigger frame also unlocks the shutter.
                capturing = false;
            }
        };
        preview.setSurfaceTextureListener(this);
    }

    /**
     * Click handler for the shutter view bound at creation. Scene swaps install their own
     * listener.
     */
    private void onShutterClick(View v) {
        onShutterPressed();
    }

    /**
     * A background tap dismisses a visible title early with the fade, and cancels the timed fade
     * so it does not run a second time.
     */
    private void onBackgroundClick(View v) {
        if (cameraFrameTitle.getVisibility() != View.INVISIBLE) {
            titleHandler.removeCallbacks(hideTitleTask);
            cameraFrameTitle.startAnimation(fadeOutAnimation);
            cameraFrameTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writes the current photo under the key "tmp". The expand button later asks the host to
     * persist that same key.
     */
    private void saveCapturedImage() {
        if (photoData != null) {
            new SaveImageTask(getContext().getFilesDir(), this, "tmp").execute(photoData);
        }
    }

    private void trackPage(Pair<String, Map<String, Object>> screenName) {
        AnalyticsTracker.instance.trackViewWithData(screenName);
    }

    /**
     * Swaps the shutter scene for the confirm/retake scene, whose buttons are looked up fresh from
     * frameLayout after the transition.
     */
    private void showButtonsLayout() {
        shutterMode = false;
        TransitionManager.go(Scene.getSceneForLayout(frameLayout,
            R.layout.scene_activation_offshelf_buttons_layout,
            getContext()),
            new Slide()
        );
        Button okButton = frameLayout.findViewById(R.id.offshelf_photo_is_readable);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm maps page 0 to "imageFront", page 1 to "imageBack" and any other page to
                // "image", saves photoData under that key and resumes the preview. The save
                // callback onImageReady then advances the page.
                trackPage(getRetryTrackingData());
                showShutterLayout();
                String key;
                switch (pageIndex) {
                    case 0:
                        key = "imageFront";
                        break;
                    case 1:
                        key = "imageBack";
                        break;
                    default:
                        key = "image";
                }
                new SaveImageTask(getContext().getFilesDir(), OffShelfCameraFragment.this, key).execute(photoData);
                resetAutoFocus();
            }
        });
        Button againButton = frameLayout.findViewById(R.id.offshelf_photo_shoot_again);
        againButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake keeps pageIndex and photoData. It only resumes the preview and shows the
                // shutter again, and the next capture overwrites the bytes.
                trackPage(getRetryTrackingData());
                resetAutoFocus();
                showShutterLayout();
            }
        });

        hideTitle();

        // The temp save runs 600 ms later on the looper of the thread running this method.
        new Handler().postDelayed(this::saveCapturedImage, 600);
    }

    /**
     * The arguments bundle is empty. All configuration comes from the host in initViews.
     */
    public static OffShelfCameraFragment newInstance() {
        Bundle args = new Bundle();
        OffShelfCameraFragment fragment = new OffShelfCameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs cameraManager, cameraId and deviceCallback from setupCamera. Without permission it
     * requests it once, and onRequestPermissionsResult calls this method again on a grant.
     */
    private void openCamera() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            try {
                cameraManager.openCamera(cameraId, deviceCallback, backgroundHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } else {
            if (!permissionRequested) {
                permissionRequested = true;
                androidx.core.app.ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 45789);
            }
        }
    }

    /**
     * State 2. A single preview-template request carries the AE precapture start trigger, and
     * later preview results tell captureCallback when exposure has settled.
     */
    private void runPrecapture() {
        captureState = 2;
        try {
            CaptureRequest.Builder precaptrerueRequest = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            precaptrerueRequest.addTarget(previewSurface);
            precaptrerueRequest.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            captureSession.capture(precaptrerueRequest.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * State 1. A single request carries the AF start trigger, and the repeating preview results
     * report the focus state back to captureCallback.
     */
    private void triggerAutoFocus() {
        captureState = 1;
        try {
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            captureBuilder.addTarget(previewSurface);
            captureBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
            captureSession.capture(captureBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes preview candidates from the YUV_420_888 sizes and photo candidates from the JPEG
     * sizes. It also records the hardware level and whether AUTO focus is available, and rebuilds
     * the image reader.
     */
    private void configurePreviewSize() {
        CameraCharacteristics cameraCharacteristics = null;
        try {
            cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        android.util.Size[] previewSizes = new android.util.Size[0];
        android.util.Size[] photoSizes = new android.util.Size[0];
        StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        for (int format : map.getOutputFormats()) {
            if (format == ImageFormat.YUV_420_888) {
                previewSizes = map.getOutputSizes(format);
            } else if (format == ImageFormat.JPEG) {
                photoSizes = map.getOutputSizes(format);
            }
        }
        // The target ratio is view height over width, with a ±1% band. For 1080x2160 the ratio is
        // 2.0, epsilon is 0.02 and the range is [1.98, 2.02].
        float previewAspectRatio = (float) viewSize.getHeight() / (float) viewSize.getWidth();
        float epsilon = previewAspectRatio / 100.0f;
        Range aspectRatioRange = new Range(previewAspectRatio - epsilon, previewAspectRatio + epsilon);


        // Ascending by area, as chooseOptimalPreviewSize requires. The long products keep the area
        // multiplication from overflowing int.
        Arrays.sort(previewSizes, new Comparator<android.util.Size>() {
            @Override
            public int compare(android.util.Size lhs, android.util.Size rhs) {
                if (lhs.getHeight() == rhs.getHeight() && lhs.getWidth() == rhs.getWidth()) return 0;
                return Long.compare((long) lhs.getHeight() * lhs.getWidth(), (long) rhs.getHeight() * rhs.getWidth());
            }
        });
        previewSize = new android.util.Size(1, 1);
        chooseOptimalPreviewSize(previewSizes, aspectRatioRange);
        // A width still at 1 means no size matched the view's ratio. The TextureView is then
        // forced to 3:4, and the search is repeated around 4/3 with the epsilon of the original
        // ratio.
        if (previewSize.getWidth() == 1) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) preview.getLayoutParams();
            params.dimensionRatio = "3:4";
            aspectRatioRange = new Range<>(4f / 3f - epsilon, 4f / 3f + epsilon);
            chooseOptimalPreviewSize(previewSizes, aspectRatioRange);
            preview.requestLayout();
        }

        hardwareLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        int[] afModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (afModes != null) {
            for (int mode : afModes) {
                if (mode == CameraCharacteristics.CONTROL_AF_MODE_AUTO) {
                    autoFocusSupported = true;
                    break;
                }
            }
        }


        android.util.Size photoSize = new android.util.Size(1, 1);
        // Descending by area, so the loop below stops at the largest size under the limit.
        Arrays.sort(photoSizes, new Comparator<android.util.Size>() {
            @Override
            public int compare(android.util.Size lhs, android.util.Size rhs) {
                if (lhs.getHeight() == rhs.getHeight() && lhs.getWidth() == rhs.getWidth())
                    return 0;
                return Long.compare((long) rhs.getHeight() * rhs.getWidth(), (long) lhs.getHeight() * lhs.getWidth());
            }
        });
        // largest JPEG size with fewer than 2048 * 2048 pixels
        for (android.util.Size s : photoSizes) {
            if (s.getWidth() * s.getHeight() < 4194304) {
                photoSize = s;
                break;
            }
        }
        // Falls back to 640x480 when no JPEG size is under the limit.
        if (photoSize.getWidth() == 1 || photoSize.getHeight() == 1) {
            photoSize = new android.util.Size(640, 480);
        }

        // configurePreviewSize also runs on resume, so the previous reader is closed before it is
        // replaced.
        if (imageReader != null) imageReader.close();
        // A single-image buffer. onImageAvailable must close each image before another capture can
        // be delivered.
        imageReader = ImageReader.newInstance(photoSize.getWidth(), photoSize.getHeight(), ImageFormat.JPEG, 1);
        imageReader.setOnImageAvailableListener(this, backgroundHandler);
    }

    @Override
    public void onTempSaved() {
        expand_btn.setVisibility(View.VISIBLE);
    }

    /**
     * Pages 0 and 1 get front and back screen names. Any other index yields empty strings. The
     * pair shares trackingParams, so a later call changes the map of an earlier pair.
     */
    protected Pair<String, Map<String, Object>> getRetryTrackingData() {
        String screen = "";
        String section = "";
        switch (pageIndex) {
            case 0:
                screen = "Lean:Documento:Foto:Fronte:Carica o riprova";
                section = "Documento fronte carica o riprova";
                break;
            case 1:
                screen = "Lean:Documento:Foto:Retro:Carica o riprova";
                section = "Documento retro carica o riprova";
                break;
            default:
                break;
        }
        trackingParams.put("page_subsection", section);
        return new Pair<>(screen, trackingParams);
    }


    /**
     * Same mapping as getRetryTrackingData for the photo screen, and it writes into the same
     * shared map.
     */
    protected Pair<String, Map<String, Object>> getPhotoTrackingData() {
        String screen = "";
        String section = "";
        switch (pageIndex) {
            case 0:
                screen = "Lean:Documento:Foto:Fronte";
                section = "Foto documento fronte";
                break;
            case 1:
                screen = "Lean:Documento:Foto:Retro";
                section = "Foto documento retro";
                break;
            default:
                break;
        }
        trackingParams.put("page_subsection", section);
        return new Pair<>(screen, trackingParams);
    }

    /**
     * Uses the bound views and listener, so both must already be set. The expand button is
     * throttled to one click per second and acts only once a photo exists.
     */
    @Override
    protected void initViews() {
        RxView.clicks(expand_btn).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(
            new io.reactivex.functions.Consumer<Object>() {
                @Override
                @SuppressLint("CheckResult")
                public void accept(Object o) {
                    if (photoData != null) {
                        listener.persistImage("tmp");
                        skipNextResume = true;
                    }
                }
            });
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        trackingParams.put("page_section", "Attivazione");
        trackingParams.put("activation_type", listener.getActivationType2());
        trackingParams.put("purchase_channel", listener.getPurchaseChannel());
        trackingParams.put("visitor_previous_operator_id", listener.getPreviousOperatorId());
        trackingParams.put("purchase_flow", listener.getPurchaseFlow());
        trackingParams.put("purchase_type", listener.getPurchaseType());
        trackingParams.put("&&products",listener.getProducts());

        // The document type chosen on the document step decides both instruction pairs. An unknown
        // type adds none.
        OffShelfSaveDataModel saveData = listener.getSaveData("ACTIVATION_DOCUMENT_FRAG", listener.getFlowKey());
        if (saveData != null && saveData.getDocumentType() != null) {
            switch (saveData.getDocumentType().getTypeKey()) {
                case "CARTA_IDENTITA":
                case "CARTA_IDENTITA_ELETTRONICA":
                    instructions.add(Pair.create(R.string.camera_identity_card_front, R.string.align_document_into_camera_preview));
                    instructions.add(Pair.create(R.string.camera_identity_card_rear, R.string.align_document_into_camera_preview));
                    break;
                case "PATENTE":
                    instructions.add(Pair.create(R.string.camera_license_front, R.string.align_document_into_camera_preview));
                    instructions.add(Pair.create(R.string.camera_license_rear, R.string.align_document_into_camera_preview));
                    break;
                case "PASSAPORTO":
                    instructions.add(Pair.create(R.string.camera_passport, R.string.camera_passport1_indication));
                    instructions.add(Pair.create(R.string.camera_passport2, R.string.camera_passport2_indication));
                    break;
                case "MODELLO_AT_BT":
                    instructions.add(Pair.create(R.string.modello_at_bt_card_front, R.string.align_document_into_camera_preview));
                    instructions.add(Pair.create(R.string.modello_at_bt_card_rear, R.string.align_document_into_camera_preview));
                    break;
                case "TESSERINO_DEI_PARLAMENTARI":
                    instructions.add(Pair.create(R.string.tesserino_parlamentari_card_front, R.string.align_document_into_camera_preview));
                    instructions.add(Pair.create(R.string.tesserino_parlamentari_card_rear, R.string.align_document_into_camera_preview));
                    break;
                case "PERMESSO_DI_SOGGIORNO":
                    instructions.add(Pair.create(R.string.permesso_di_soggiorno_card_front, R.string.align_document_into_camera_preview));
                    instructions.add(Pair.create(R.string.permesso_di_soggiorno_card_rear, R.string.align_document_into_camera_preview));
                    break;
                case "IDENTIFICATION_AND_PRIVILEGE_CARD":
                    instructions.add(Pair.create(R.string.identification_and_privilege_card_front, R.string.align_document_into_camera_preview));
                    instructions.add(Pair.create(R.string.identification_and_privilege_card_rear, R.string.align_document_into_camera_preview));
                    break;
                case "DOCUMENTO_DIPLOMATICO":
                    instructions.add(Pair.create(R.string.documento_diplomatico_card_front, R.string.align_document_into_camera_preview));
                    instructions.add(Pair.create(R.string.documento_diplomatico_card_rear, R.string.align_document_into_camera_preview));
                    break;
                default:
            }
            showInstruction(pageIndex);
        }
        // The first-page instruction is shown before camera setup. The camera itself opens later,
        // from the surface callback or onResume.
        shutter.setOnClickListener(this::onShutterClick);
        shutterSound.load(MediaActionSound.SHUTTER_CLICK);
        try {
            setupCamera();
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        cameraFrameBackground.setOnClickListener(this::onBackgroundClick);
    }

    /**
     * Tells the host whether the shutter scene is currently shown.
     */
    public boolean isShutterShowing() {
        return shutterMode;
    }

    @Override
    public void onImageReady(Bitmap bitmap) {
        pageIndex++;
        if (pageIndex == 2) {
            listener.onAllPagesCaptured();
        } else {
            showInstruction(pageIndex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OffShelfCameraButtonListener)
            listener = (OffShelfCameraButtonListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OffShelfCameraButtonListener");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.inflateAndBind(inflater, container, savedInstanceState, R.layout.fragment_activation_offshelf_camera);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shutterSound.release();
        if (imageReader != null) imageReader.close();
        previewSurface.release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = reader.acquireNextImage();
        ByteBuffer photoBuffer = image.getPlanes()[0].getBuffer();
        photoData = new byte[photoBuffer.remaining()];
        photoBuffer.get(photoData);

        showButtonsLayout();

        image.close();
        capturing = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 45789) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
                permissionRequested = false;
            }
        }
    }

    /**
     * Page 0 stays on 0 to retake the front. Page 1 falls through and goes back to 0. Any later
     * index steps back by one. It then re-shows the instruction and the shutter scene and restarts
     * the preview.
     */
    public void goToPreviousPage() {
        titleHandler.removeCallbacks(hideTitleTask);
        switch (pageIndex) {
            case 0:
                shutterMode = true;
                break;
            case 1:
                shutterMode = true;
            default:
                pageIndex--;
        }
        showInstruction(pageIndex);
        showShutterLayout();
        resetAutoFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        if (captureSession == null && previewSurface != null && previewSurface.isValid()) {
            configurePreviewSize();
            openCamera();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (captureSession != null) {
            try {
                captureSession.stopRepeating();
                captureSession.abortCaptures();
                captureSession.close();
                cameraDevice.close();
                captureSession = null;
            } catch (CameraAccessException cae) {
                CrashlyticsLoggerKt.logExceptionWithTag(TAG, "CameraAccessException onStop: ", cae);
            } catch (IllegalStateException ise) {
                CrashlyticsLoggerKt.logExceptionWithTag(TAG, "IllegalStateException onStop", ise);
            }
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

        viewSize = new android.util.Size(width, height);
        configurePreviewSize();
        surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        previewSurface = new Surface(surfaceTexture);
        openCamera();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
