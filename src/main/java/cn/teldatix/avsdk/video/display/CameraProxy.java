/*
 * Picks a camera implementation once, when the object is built. HardwareCamera is used when the
 * lowercased device model is not in UnsupportedDevices.deviceModels and HardwareCamera.isSupported
 * accepts 1920x1080; otherwise CameraSource is used. It then creates a TextureTransform,
 * initializes the chosen camera with the context and starts an empty frame list.
 */
package cn.teldatix.avsdk.video.display;

import android.content.Context;
import android.os.Build;

import logging.Logger2;

import app.video.CameraSource;
import app.video.HardwareCamera;
import app.video.Initializable;
import app.video.TextureTransform;
import app.video.UnsupportedDevices;

import java.util.ArrayList;
import java.util.List;

public class CameraProxy {
    private Initializable camera;
    private TextureTransform frameProcessor;
    private List frames;

    private boolean enabled = true;

    private Context context;

    public CameraProxy(Context context) {
        this.context = context;
        String model = Build.MODEL;

        Logger2.debug("Build.MODEL.toLowerCase() =" + model.toLowerCase());

        // Listed models always use the fallback camera
        if (!UnsupportedDevices.deviceModels.contains(model.toLowerCase())
                && HardwareCamera.isSupported(context, 1920, 1080)) {
            camera = new HardwareCamera();
        } else {
            camera = new CameraSource();
        }

        frameProcessor = new TextureTransform();

        // Runs after the choice above, so initialize is called on whichever implementation was
        // picked.
        camera.initialize(context);
        frames = new ArrayList<>();
    }
}
