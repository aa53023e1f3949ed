// Stand-in for Tencent Effect (com.tencent.mediacloud:TencentEffect, xmagic + org.light), not served by any reachable registry: the SDK's constants.
package com.tencent.xmagic;

public class XmagicConstant {

    public enum EffectMode {
        NORMAL,
        PRO
    }

    /** The device's performance level, 1 (very low) to 5 (high). */
    public enum DeviceLevel {
        DEVICE_LEVEL_VERY_LOW(1),
        DEVICE_LEVEL_LOW(2),
        DEVICE_LEVEL_MIDDLE(3),
        DEVICE_LEVEL_MIDDLE_HIGH(4),
        DEVICE_LEVEL_HIGH(5);

        private final int value;

        DeviceLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class BeautyConstant {
        public static final String[] BEAUTY_EFF_KEYS = new String[]{
                "beauty.smooth", "beauty.whiten", "beauty.ruddy", "beauty.sharpen", "beauty.eyeBrighten",
                "beauty.toothWhiten", "beauty.removePounch", "beauty.wrinkleRemove", "beauty.smileLinesRemove",
                "beauty.eyeLighten", "beauty.faceThinning"};
    }
}
