/*
 * Shows a live camera preview and takes portrait JPEG photos with the platform Camera API, driven
 * by the surface lifecycle. surfaceCreated opens the front or default camera and binds it to the
 * holder, surfaceChanged applies the parameters and starts the preview on a Dispatcher thread, and
 * surfaceDestroyed releases the camera. takePicture focuses first and captures in the focus
 * callback; the JPEG callback stops and releases the camera before passing the bytes on. The
 * camera, capturing and frontCamera fields carry state between these steps. Every listener call is
 * skipped while no listener is set.
 */
package common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.CameraHelper;
import cn.velmeria.lmkit.device.HardwareHelper;
import cn.velmeria.lmkit.device.ScreenHelper;

import com.vostic.android.R;

import java.util.List;

import logging.Logger2;
import app.camera.FlashSetting;
import toast.ToastUtils;

/**
 * 能够实时显示摄像头画面的 {@link SurfaceView} 控件。
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder holder;
    private Camera camera;
    private int cameraCount;

    /**
     * True from takePicture until the JPEG arrives or takePicture throws, so repeated taps do not
     * start a second capture.
     */
    private boolean capturing;

    /**
     * Selects which camera openCamera opens; it keeps its value when the surface is recreated.
     */
    private boolean frontCamera;

    private OnCameraStatusListener listener;

    public CameraSurfaceView(Context context) {
        super(context);
        init();
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Below API 9 only one camera is assumed, so hasMultipleCameras is false and switchCamera does
     * nothing. The push-buffers surface type is ignored on newer platforms but is needed by old
     * ones to show a camera preview.
     */
    @TargetApi(9)
    private void init() {
        holder = getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(this);

        cameraCount = (Build.VERSION.SDK_INT >= 9) ? Camera.getNumberOfCameras() : 1;
    }

    private void onFocusResult(boolean success, Camera camera) {
        if (listener != null) {
            listener.onFocusFinished(success);
        }
    }

    /**
     * After each shot the camera is released and set to null, so autoFocus and takePicture do
     * nothing until the camera is opened again.
     */
    private void onPictureTaken(byte[] data, Camera camera) {
        this.camera.stopPreview();
        this.camera.release();
        this.camera = null;
        capturing = false;

        if (listener != null) {
            listener.onPictureCaptured(data);
        }
    }

    /**
     * Called on a worker thread from configureCamera. Any failure, including a camera that was
     * never opened, is reported as onCameraError.
     */
    private void startPreview() {
        try {
            camera.startPreview();
            autoFocus();

            if (listener != null) {
                listener.onPreviewStarted();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onCameraError();
            }
        }
    }

    /**
     * The picture is taken whether or not focus succeeded. Clearing capturing when takePicture
     * throws lets the user try again.
     */
    private void onCaptureFocusResult(boolean success, Camera camera) {
        if (listener != null) {
            listener.onFocusFinished(success);
        }

        try {
            this.camera.takePicture(null, null, (data, camera1) -> onPictureTaken(data, camera1));
        } catch (RuntimeException e) {
            e.printStackTrace();
            capturing = false;
        }
    }

    /**
     * A front camera is the first index whose facing is front; if none matches, the camera stays
     * unopened. Camera.open() with no argument opens the first back-facing camera. If binding to
     * the holder fails, the camera is released so it is not held without a display.
     */
    @TargetApi(9)
    private void openCamera(boolean front) {
        try {
            if (front) {
                CameraInfo info = new CameraInfo();
                for (int i = 0; i < cameraCount; i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
                        camera = Camera.open(i);
                        break;
                    }
                }
            } else {
                camera = Camera.open();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onCameraError();
            }
            return;
        }

        try {
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            e.printStackTrace();
        }
    }

    /**
     * The screen size is passed height first, in landscape order, because camera sizes are
     * landscape while the view is rotated 90 degrees for portrait.
     */
    private void configureCamera() {
        int width = ScreenHelper.getWidth(getContext());
        int height = ScreenHelper.getHeight(getContext());

        try {
            Camera.Parameters parameters = camera.getParameters();

            parameters.set("orientation", "portrait");
            // Rotates the saved JPEG; setDisplayOrientation below rotates only the preview.
            parameters.setRotation(90);
            if (hasFlash()) {
                // The stored flash mode is applied each time, so a choice made through toggleFlash
                // carries over to the next configuration.
                parameters.setFlashMode(FlashSetting.getFlashMode());
            }
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setJpegQuality(75);

            List<Size> pictureSizes = parameters.getSupportedPictureSizes();
            Size pictureSize = CameraHelper.getOptimalSize(pictureSizes, height, width);
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }

            List<Size> previewSizes = parameters.getSupportedPreviewSizes();
            Size previewSize = CameraHelper.getOptimalSize(previewSizes, height, width);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }

            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onCameraError();
            }
        }

        // The preview is started even when configuration failed. startPreview then reports any
        // further failure itself.
        Dispatcher.runOnNewThread(() -> startPreview());
    }

    public void autoFocus() {
        if (camera != null) {
            if (listener != null) {
                listener.onFocusStart();
            }

            try {
                camera.autoFocus((success, camera) -> onFocusResult(success, camera));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean hasMultipleCameras() {
        return cameraCount > 1;
    }

    /**
     * Depends on the camera that is currently open, which may be null after a capture or a failed
     * open.
     */
    public boolean hasFlash() {
        return HardwareHelper.hasFlashLight(camera);
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /**
     * The surface stays in place, so the camera is released, reopened and reconfigured here
     * directly instead of through the surface callbacks.
     */
    @TargetApi(9)
    public void switchCamera() {
        if (!hasMultipleCameras()) return;

        if (listener != null) {
            listener.onSwitchStart();
        }

        frontCamera = !frontCamera;
        try {
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();

            if (listener != null) {
                listener.onCameraError();
            }
        }

        openCamera(frontCamera);
        configureCamera();
    }

    /**
     * Cycles the stored mode off → on → auto → off, and any other value becomes auto. For example,
     * a stored "on" becomes "auto". The mode is stored even when no camera is open, and
     * configureCamera applies it later.
     */
    public void toggleFlash() {
        if (!hasFlash()) {
            ToastUtils.showResourceDefault(R.string.not_found_flashlight);
            return;
        }

        String type = FlashSetting.getFlashMode();
        if ("off".equals(type)) {
            FlashSetting.setFlashMode("on");
        } else if ("on".equals(type)) {
            FlashSetting.setFlashMode("auto");
        } else if ("auto".equals(type)) {
            FlashSetting.setFlashMode("off");
        } else {
            FlashSetting.setFlashMode("auto");
        }

        if (camera == null) return;

        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(FlashSetting.getFlashMode());
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Focus runs first and the capture starts in its callback through onCaptureFocusResult.
     */
    public void takePicture() {
        if (capturing) return;

        if (camera != null) {
            capturing = true;
            if (listener != null) {
                listener.onFocusStart();
            }

            camera.autoFocus((success, camera) -> onCaptureFocusResult(success, camera));
        }
    }

    public void setOnCameraStatusListener(OnCameraStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger2.log("  surfaceCreated ");
        openCamera(frontCamera);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger2.log("  surfaceChanged ");
        configureCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger2.log("  surfaceDestroyed ");
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * onPreviewStarted, onCameraError and onFocusStart can be called from the Dispatcher worker
     * thread through startPreview, not only from the main thread.
     */
    public interface OnCameraStatusListener {
        void onCameraError();

        void onPreviewStarted();

        void onFocusStart();

        void onFocusFinished(boolean success);

        void onSwitchStart();

        void onPictureCaptured(byte[] picData);
    }
}
