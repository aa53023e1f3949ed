/*
 * Holds a static list of lowercase device model names, filled once when the class loads.
 */
package app.video;

import java.util.ArrayList;
import java.util.List;

public abstract class UnsupportedDevices {
    public static final List deviceModels;
    static {
        deviceModels = new ArrayList();
        deviceModels.add("mx4 pro");
        deviceModels.add("vivo y79a");
    }
}
