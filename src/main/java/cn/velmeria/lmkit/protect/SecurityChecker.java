package cn.velmeria.lmkit.protect;

import cn.velmeria.lmkit.utils.RootUtils;

/**
 * Checks for a rooted device and for the Xposed hooking framework.
 */
public final class SecurityChecker {

    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";

    private SecurityChecker() {
    }

    public static boolean isRoot() {
        return RootUtils.getRootState() == RootUtils.ROOT_TRUE;
    }

    /**
     * Throws and catches an exception and looks for Xposed's bridge among the callers: hooked
     * methods run through it, so it shows in every stack once Xposed is loaded.
     */
    public static boolean isXposedExistByThrow() {
        try {
            throw new Exception("xposed check");
        } catch (Exception e) {
            for (StackTraceElement element : e.getStackTrace()) {
                if (XPOSED_BRIDGE.equals(element.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
