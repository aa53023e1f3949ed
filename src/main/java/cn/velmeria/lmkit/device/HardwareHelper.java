package cn.velmeria.lmkit.device;

import android.hardware.Camera;

import java.util.List;

/**
 * Hardware features of the device.
 */
public final class HardwareHelper {

    private HardwareHelper() {
    }

    /** Whether the open camera has a flash that can be switched on. */
    @SuppressWarnings("deprecation")
    public static boolean hasFlashLight(Camera camera) {
        if (camera == null) {
            return false;
        }
        try {
            List<String> modes = camera.getParameters().getSupportedFlashModes();
            return modes != null && (modes.contains(Camera.Parameters.FLASH_MODE_ON)
                    || modes.contains(Camera.Parameters.FLASH_MODE_TORCH));
        } catch (RuntimeException e) {
            return false;
        }
    }
}
