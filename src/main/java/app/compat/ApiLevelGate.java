/*
 * Decides which RandomSource createRandom returns, based on the Android SDK level. The level is
 * read by reflection once, through a lazily initialised holder, and the result is cached as a
 * nullable Integer. isAtLeastSdk compares that cached value against a threshold, and createRandom
 * acts on the answer.
 */
package app.compat;

import compat.SuppressingThrowableBase;

import random.RandomSource;

import app.random.ThreadLocalRandomSource;

/**
 * 当设备 API level 不低于 34（或读不到 SDK_INT）时使用 ThreadLocalRandomSource，
 * 否则走 super.createRandom()。
 */
public class ApiLevelGate extends SuppressingThrowableBase {

    // 通过反射读取到的 SDK_INT 判断
    private final boolean isAtLeastSdk(int minSdk) {
        Integer sdk = SdkIntHolder.INSTANCE.sdkInt;
        // null = 无法读取 SDK_INT，也视为满足
        return sdk == null || sdk >= minSdk;
    }

    @Override
    public RandomSource createRandom() {
        // For example, SDK 33 falls through to super.createRandom(), while SDK 34 or an unreadable
        // level gets a fresh ThreadLocalRandomSource on every call.
        if (isAtLeastSdk(34)) {
            return new ThreadLocalRandomSource();
        }
        return super.createRandom();
    }

    // 单例，首次访问时读取 android.os.Build$VERSION.SDK_INT
    private static final class SdkIntHolder {
        /**
         * The JVM builds INSTANCE when SdkIntHolder is first touched, so the reflection runs once
         * even with concurrent callers.
         */
        static final SdkIntHolder INSTANCE = new SdkIntHolder();

        final Integer sdkInt;

        private SdkIntHolder() {
            Integer tmpSdkInt = null;
            try {
                Class<?> versionClass = Class.forName("android.os.Build$VERSION");
                // get(null) is used because SDK_INT is a static field. Off Android, Class.forName
                // throws and the catch leaves the value null.
                Object sdk = versionClass.getField("SDK_INT").get(null);
                if (sdk instanceof Integer) {
                    tmpSdkInt = (Integer) sdk;
                }
            } catch (Throwable ignore) {
                // 读取失败：保留 null
            }
            // Zero or negative readings become null, so isAtLeastSdk passes them like an
            // unreadable level. For example, 0 gives null and then true.
            sdkInt = (tmpSdkInt != null && tmpSdkInt > 0) ? tmpSdkInt : null;
        }
    }
}
