/*
 * Holds camera state for a video source: parameters come from CameraParamsProvider at
 * construction, with camera index 0 and 30 fps preview by default, and initialize only creates an
 * empty CameraInfo.
 */
package app.video;

import android.content.Context;
import android.hardware.Camera;

import camera.CameraParams;
import camera.CameraParamsProvider;

public class CameraSource implements Initializable {
    private Camera.CameraInfo cameraInfo;

    public int cameraId = 0;

    private CameraParams cameraParams;

    private int previewFps = 30;

    byte[] frameBuffer = null;

    public CameraSource() {
        cameraParams = CameraParamsProvider.getInstance();
    }

    @Override
    public void initialize(Context context) {
        cameraInfo = new Camera.CameraInfo();
    }
}
