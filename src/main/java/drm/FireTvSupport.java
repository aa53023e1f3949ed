/*
 * The flag is true only when the device manufacturer and model both match fixed strings.
 */
package drm;

import util.MediaUtil;

public abstract class FireTvSupport implements CryptoConfig {

    public static final boolean IS_FIRE_TV = "Amazon".equals(MediaUtil.MANUFACTURER) && ("AFTM".equals(MediaUtil.MODEL) || "AFTB".equals(MediaUtil.MODEL));


}
