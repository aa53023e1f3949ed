/*
 * Opens one Android camera, configures its preview for a requested size and frame rate, and hands
 * NV21 preview frames to a FrameListener. startCamera picks and opens the camera, chooses a
 * preview size and fps range, then allocates and queues four frame buffers. startPreview then
 * attaches a SurfaceTexture and a buffer-based callback that passes each frame on and re-queues
 * its buffer. stopPreview halts frames, and stop releases the camera and drops the buffers and the
 * listener. The static helpers scan camera facings for getCameraType without opening a camera.
 */
package media.capture;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;

import logging.Logger2;
import monitor.ServiceLocator;
import app.task.VideoSessionManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class CameraManager {

    /**
     * Returns the index of the first camera whose facing is 0,
     * Camera.CameraInfo.CAMERA_FACING_BACK, or -1 when none matches. An exception on any index
     * ends the scan and also gives -1, even if a later index would match.
     */
    private static int findBackCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        int i = 0;
        while (i < numberOfCameras) {
            try {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == 0) {
                    return i;
                }
                i++;
            } catch (Exception e) {
                Logger2.error("getCameraInfo failed on index " + i + e.toString());
                return -1;
            }
        }
        return -1;
    }

    /**
     * The same scan as findBackCamera, for facing 1, CAMERA_FACING_FRONT.
     */
    private static int findFrontCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        int i = 0;
        while (i < numberOfCameras) {
            try {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == 1) {
                    return i;
                }
                i++;
            } catch (Exception e) {
                Logger2.error("getCameraInfo failed on index " + i + e.toString());
                return -1;
            }
        }
        return -1;
    }

    /**
     * Maps the two scans to one of four types. For example, a device with only a front camera
     * gives kCameraFront, and one with neither gives kCameraNone.
     */
    public static VideoSessionManager.CameraType getCameraType() {
        boolean hasFront = true;
        boolean hasBack = findBackCamera() >= 0;
        if (findFrontCamera() < 0) {
            hasFront = false;
        }
        if (hasBack && hasFront) {
            return VideoSessionManager.CameraType.kCameraBackAndFront;
        }
        if (hasBack) {
            return VideoSessionManager.CameraType.kCameraBack;
        }
        return hasFront ? VideoSessionManager.CameraType.kCameraFront : VideoSessionManager.CameraType.kCameraNone;
    }

    /**
     * Kept so stop can clear it; the preview callback holds its own weak reference to the same
     * listener.
     */
    private FrameListener frameListener = null;
    private PreviewFrameCallback previewCallback = null;
    public Camera camera = null;
    /**
     * Four NV21 frame buffers of width*height*3/2 bytes each, queued with the camera so frames are
     * written into them instead of into new arrays. For 640x480 that is 460800 bytes per buffer.
     */
    private byte[] buffer1 = null;
    private byte[] buffer2 = null;
    private byte[] buffer3 = null;
    private byte[] buffer4 = null;
    private boolean started = false;
    /**
     * Becomes true only when startPreview succeeds; stopPreview skips the camera calls while it is
     * false.
     */
    private boolean previewing = false;
    private boolean frontCamera = false;
    /**
     * Sensor orientation in degrees from CameraInfo, read in openCamera.
     */
    private int cameraOrientation;
    private int previewWidth = 0;
    private int previewHeight = 0;
    /**
     * Preview fps range in the camera API's units of frames per second times 1000. It first holds
     * the chosen range, then the range read back from the parameters.
     */
    private int[] fpsRange = new int[2];
    /**
     * Target fps; startCamera overwrites it before each open.
     */
    private int maxFps = 15;

    private SurfaceTexture previewTexture;

    /**
     * 分配预览帧所需要的内存空间
     */
    private boolean allocateBuffers() {
        // Sizes all four buffers from the preview size, so it must run after openCamera has chosen
        // previewWidth and previewHeight. An Error such as OutOfMemoryError drops every buffer, so
        // none is left half allocated, and the false result makes openCamera release the camera.
        try {
            if (buffer1 != null) {
                buffer1 = null;
            }
            buffer1 = new byte[((previewWidth * previewHeight) * 3) / 2];

            if (buffer2 != null) {
                buffer2 = null;
            }
            buffer2 = new byte[((previewWidth * previewHeight) * 3) / 2];

            if (buffer3 != null) {
                buffer3 = null;
            }
            buffer3 = new byte[((previewWidth * previewHeight) * 3) / 2];

            if (buffer4 != null) {
                buffer4 = null;
            }
            buffer4 = new byte[((previewWidth * previewHeight) * 3) / 2];
            return true;
        } catch (Error e) {
            Logger2.error("Preview buffers malloc failed!");
            if (buffer1 != null) {
                buffer1 = null;
            }
            if (buffer2 != null) {
                buffer2 = null;
            }
            if (buffer3 != null) {
                buffer3 = null;
            }
            if (buffer4 != null) {
                buffer4 = null;
            }
            return false;
        }

    }

    /**
     * Opens the camera and records its facing, then configures preview size, format, fps and focus
     * in one Parameters object applied at the end. When a front camera is asked for but none
     * exists, it falls back to the back camera. Returns false when no camera opens, or when
     * reading parameters, finding a size, allocating buffers or setParameters fails; in those
     * later failures the opened camera is released.
     */
    private boolean openCamera(int expectedWidth, int expectedHeight, boolean usingFrontCamera) {
        int cameraIndex = -1;

        if (usingFrontCamera) {
            cameraIndex = findFrontCamera();
            if (cameraIndex >= 0) {
                long tm = System.currentTimeMillis();
                try {
                    camera = Camera.open(cameraIndex);
                } catch (RuntimeException ex) {
                    camera = null;
                    Logger2.error("Front camera open failed! " + ex.getMessage());
                    return false;
                }
                frontCamera = true;
                Logger2.info("Front camera(" + cameraIndex + ") opened!" + "Cost "
                        + (System.currentTimeMillis() - tm) + " ms");
            } else {
                cameraIndex = findBackCamera();
                if (cameraIndex < 0) {
                    cameraIndex = findFrontCamera();
                    if (cameraIndex >= 0) {
                        long tm = System.currentTimeMillis();
                        try {
                            camera = Camera.open(cameraIndex);
                        } catch (RuntimeException ex) {
                            camera = null;
                            Logger2.error("Front camera open failed!" + ex.getMessage());
                            return false;
                        }
                        frontCamera = true;
                        Logger2.info("Front camera(" + cameraIndex + ") opened!" + "Cost "
                                + (System.currentTimeMillis() - tm) + " ms");
                    } else {
                        return false;
                    }
                } else {
                    long tm = System.currentTimeMillis();
                    try {
                        camera = Camera.open(cameraIndex);
                    } catch (RuntimeException ex) {
                        camera = null;
                        Logger2.error("Back camera open failed!" + ex.getMessage());
                        return false;
                    }
                    frontCamera = false;
                    Logger2.info("Back camera(" + cameraIndex + ") opened!" + "Cost "
                            + (System.currentTimeMillis() - tm) + " ms");
                }
            }
        } else {
            cameraIndex = findBackCamera();
            if (cameraIndex < 0) {
                return false;
            }
            long tm = System.currentTimeMillis();
            try {
                camera = Camera.open(cameraIndex);
            } catch (RuntimeException ex) {
                camera = null;
                Logger2.error("Back camera open failed!" + ex.getMessage());
                return false;
            }
            frontCamera = false;
            Logger2.info("Back camera(" + cameraIndex + ") opened!" + "Cost "
                    + (System.currentTimeMillis() - tm) + " ms");
        }
        if (camera == null) {
            Logger2.error("Open camera failed, usingFrontCamera = " + usingFrontCamera + " cameraIndex = " + cameraIndex);
            return false;
        }

        // Looks up the opened index again to read its sensor orientation.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraIndex, cameraInfo);
        cameraOrientation = cameraInfo.orientation;

        // Area of the requested size; each candidate is scored by the absolute difference between
        // its area and this one.
        int expectedSize = expectedWidth * expectedHeight;
        Camera.Parameters parameters;
        try {
            parameters = camera.getParameters();
        } catch (RuntimeException e) {
            Logger2.error("Camera getParameters failed!");
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return false;
        }

        // examine the supported preview sizes, find the one best suit expected
        // size
        List supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        if (supportedPreviewSizes == null) {
            Logger2.error("getSupportedPreviewSizes fail");
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return false;
        }
        int delta = Integer.MAX_VALUE;
        Camera.Size bestSize = null;
        boolean support640x480 = false;
        boolean support1280x720 = false;

        for (int i = 0; i < supportedPreviewSizes.size(); i++) {
            Camera.Size tmpSize = (Camera.Size) supportedPreviewSizes.get(i);
            Logger2.debug("Supported previewSize width = " + tmpSize.width + " height = " + tmpSize.height);
            int tmpExpectedSize = tmpSize.width * tmpSize.height;
            if (tmpSize.width == 1280 && tmpSize.height == 720) {
                support1280x720 = true;
            }
            if (tmpSize.width == 640 && tmpSize.height == 480) {
                support640x480 = true;
            }
            int tmpDelta;
            if (tmpExpectedSize > expectedSize) {
                tmpDelta = tmpExpectedSize - expectedSize;
            } else {
                tmpDelta = expectedSize - tmpExpectedSize;
            }

            // A candidate must cover both the requested width and height. Among those, the
            // smallest area difference wins, and ties keep the earlier size. For a 640x360 request
            // (area 230400), 640x480 scores 76800 and 1280x720 scores 691200, so 640x480 is
            // chosen.
            if (tmpDelta < delta && tmpSize.width >= expectedWidth && tmpSize.height >= expectedHeight) {
                bestSize = tmpSize;
                delta = tmpDelta;
            }
        }
        // No supported size is at least as large as requested in both dimensions, so the camera is
        // released and the call fails.
        if (bestSize == null) {
            camera.release();
            camera = null;
            return false;
        }
        // Writes into the Camera.Size object from the supported list. A 640x360 request therefore
        // previews at 640x480 whenever that size exists, even if a closer size won.
        if (expectedWidth == 640 && expectedHeight == 360 && support640x480) {
            bestSize.width = 640;
            bestSize.height = 480;
        }
        // 1024x738 is replaced by 1280x720 when the camera supports it
        if (bestSize.width == 1024 && bestSize.height == 738 && support1280x720) {
            bestSize.width = 1280;
            bestSize.height = 720;
        }
        Logger2.debug("Chosen preview size: " + "width = " + bestSize.width + ", height = " + bestSize.height + ", expectedWidth=" + expectedWidth + ", expectedHeight=" + expectedHeight + ", support1280x720=" + support1280x720);
        previewWidth = bestSize.width;
        previewHeight = bestSize.height;
        // Reports the final preview size to the frame monitor before the buffers are allocated.
        ServiceLocator.getInstance().getFrameMonitor().setSize(previewWidth, previewHeight);

        if (!allocateBuffers()) {
            camera.release();
            camera = null;
            return false;
        }

        parameters.setPreviewSize(previewWidth, previewHeight);

        int fFps = maxFps;

        // NV21 matches the 3/2 bytes per pixel the buffers were sized for.
        parameters.setPreviewFormat(ImageFormat.NV21);

        List supportedPreviewFpsRanges = parameters.getSupportedPreviewFpsRange();
        if (supportedPreviewFpsRanges.size() > 0) {
            // Scales the target to the fps range units, so 24 becomes 24000.
            fFps *= 1000;
            Logger2.info("supportedPreviewFpsRanges num = " + supportedPreviewFpsRanges.size());
            int index = 0;
            boolean firstValid = false;
            for (int i = 0; i < supportedPreviewFpsRanges.size(); i++) {
                int[] range = (int[]) supportedPreviewFpsRanges.get(i);
                Logger2.info("Supported fps range: " + range[0] + " to " + range[1]);
                // Keeps the range with the lowest minimum that is at least the target. If none
                // qualifies, index stays 0 and the first listed range is used. With ranges
                // 15000-15000, 24000-30000 and 30000-30000 and a target of 24000, the second range
                // is chosen.
                if (range[0] >= fFps) {
                    if (!firstValid) {
                        index = i;
                        firstValid = true;
                    } else {
                        if (range[0] < ((int[]) supportedPreviewFpsRanges.get(index))[0]) {
                            index = i;
                        }
                    }
                }
            }
            int[] range = (int[]) supportedPreviewFpsRanges.get(index);
            Logger2.info("chosen fps:  " + range[0] + " to " + range[1]);
            fpsRange[0] = range[0];
            fpsRange[1] = range[1];
            // For this one manufacturer string, the chosen range is recorded in fpsRange but not
            // applied to the parameters.
            if (Build.MANUFACTURER.toLowerCase().equals("letv")) {
                Logger2.info("LeTV phone detected, don't set fps for brighter image!");
                Logger2.info("MODEL: " + Build.MODEL);
            } else {
                parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
            }
        } else {
            Logger2.warn("No supported preview fps range available, don't select the most suitable one!");
        }

        // Overwrites fpsRange with the range the parameters now hold, which is the camera's own
        // range when none was set.
        parameters.getPreviewFpsRange(fpsRange);
        Logger2.info("Current fps:" + fpsRange[0] + "to " + fpsRange[1]);

        // Continuous video focus is set only when the camera lists it; otherwise the default mode
        // stays.
        List supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes != null) {
            for (int i = 0; i < supportedFocusModes.size(); i++) {
                if (((String) supportedFocusModes.get(i))
                        .equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    Logger2.info("Camera focusmode set to: " + parameters.getFocusMode());
                    break;
                }
            }
        }

        // All parameter changes reach the camera only here. On failure the buffers are dropped and
        // the camera is released.
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            if (buffer1 != null)
                buffer1 = null;
            if (buffer2 != null)
                buffer2 = null;
            if (buffer3 != null)
                buffer3 = null;
            if (buffer4 != null)
                buffer4 = null;
            camera.release();
            camera = null;
            return false;
        }
        return true;
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Holds the listener weakly, so this callback, once registered with the camera, does not keep
     * the listener reachable. Each frame buffer is handed back with addCallbackBuffer after the
     * listener returns, whether or not a listener remains, so the four buffers keep cycling. A
     * listener that keeps the array past onFrame will see later frames overwrite it.
     */
    private class PreviewFrameCallback implements Camera.PreviewCallback {

        private WeakReference listenerRef;

        public PreviewFrameCallback(FrameListener fl) {
            listenerRef = new WeakReference(fl);
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (listenerRef != null && listenerRef.get() != null) {
                ((FrameListener) listenerRef.get()).onFrame(data);
            }
            camera.addCallbackBuffer(data);
        }

    }

    /**
     * Preview stop and camera release happen only while started. The listener and buffers are
     * cleared on every call, which is why startCamera's failure path can call it when nothing has
     * started.
     */
    public void stop() {
        if (started) {
            started = false;
            stopPreview();
            releaseCamera();
            previewTexture = null;
            Logger2.info("CameraManager stopped!");
        }
        frameListener = null;
        buffer1 = null;
        buffer2 = null;
        buffer3 = null;
        buffer4 = null;
    }

    /**
     * Sensor orientation of the last opened camera, or 0 before any open.
     */
    public int getOrientation() {
        return cameraOrientation;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /**
     * Returns 9 for any non-positive size or fps, 2 when already started, 3 when the camera cannot
     * be opened, and 0 on success. The listener and callback are replaced before the started
     * check, so a call while started still swaps them. The camera only receives the new callback
     * at the next startPreview.
     */
    public int startCamera(FrameListener fl, boolean usingFrontCamera, int expectedWidth, int expectedHeight, int fps) {
        if (expectedWidth > 0 && expectedHeight > 0 && fps > 0) {
            frameListener = fl;
            previewCallback = new PreviewFrameCallback(frameListener);
            if (!started) {
                // Fps outside 15 to 30 falls back to 24: a request of 10 uses 24, and a request of
                // 20 uses 20.
                if (fps < 15 || fps > 30)
                    maxFps = 24;
                else
                    maxFps = fps;
                if (openCamera(expectedWidth, expectedHeight, usingFrontCamera)) {
                    // Queues all four buffers, so the buffer-based preview callback has arrays to
                    // fill once startPreview runs.
                    camera.addCallbackBuffer(buffer1);
                    camera.addCallbackBuffer(buffer2);
                    camera.addCallbackBuffer(buffer3);
                    camera.addCallbackBuffer(buffer4);
                    started = true;
                    return 0;
                } else {
                    stop();
                    return 3;
                }
            } else {
                return 2;
            }
        }
        Logger2.error("openCamera error, width=" + expectedWidth + " height="
                + expectedHeight + " fps=" + fps);
        return 9;
    }

    /**
     * Needs a camera from startCamera; without one it returns without storing the texture.
     * previewing becomes true only if the texture is attached and the preview starts without an
     * exception.
     */
    public void startPreview(SurfaceTexture previewTexture) {
        if (camera == null) {
            return;
        }
        this.previewTexture = previewTexture;
        camera.setPreviewCallbackWithBuffer(previewCallback);
        try {
            camera.setPreviewTexture(this.previewTexture);
            camera.startPreview();
            previewing = true;
        } catch (Exception ex) {
            Logger2.error("startPreview error" + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Removes the callback before stopping the preview, and resets previewing even when stopping
     * throws.
     */
    public void stopPreview() {
        try {
            if (camera != null) {
                if (previewing) {
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                }
            }
        } catch (Exception e) {
            Logger2.error("stopPreview occur error: " + e.getMessage());
        }
        previewing = false;
    }

    /**
     * Receives each NV21 frame of getPreviewWidth by getPreviewHeight pixels; the camera reuses
     * the array after onFrame returns.
     */
    public interface FrameListener {
        void onFrame(byte[] data);
    }
}
