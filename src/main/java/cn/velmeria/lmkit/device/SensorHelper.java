package cn.velmeria.lmkit.device;

/**
 * Sensor readings turned into what the app needs.
 */
public final class SensorHelper {

    private SensorHelper() {
    }

    /**
     * The device's orientation from the accelerometer's x and y: 90 upright (portrait), 270 upside
     * down, 0 turned left onto its side, 180 turned right.
     */
    public static int getOrientation(float x, float y) {
        if (Math.abs(x) > Math.abs(y)) {
            return x > 0 ? 0 : 180;
        }
        return y >= 0 ? 90 : 270;
    }
}
