/*
 * Estimates whether the device is rooted. It first looks for test-keys in Build.TAGS, then for a
 * Superuser.apk file under /system/app, then checks whether any of four "which su" command forms
 * prints output. getRootState maps the outcome to ROOT_TRUE or ROOT_FALSE.
 */
package cn.velmeria.lmkit.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Root 工具类
 */

public class RootUtils {
    /**
     * 手机已Root
     */
    public static final int ROOT_TRUE = 1;
    /**
     * 手机未Root
     */
    public static final int ROOT_FALSE = 2;
    /**
     * 是否已Root
     */
    private static int rootState = -1;

    /**
     * A command counts as successful only if it starts and prints at least one line to standard
     * output. which prints nothing when su is absent, so empty output, or any exception such as a
     * missing binary, yields false. The process is destroyed in finally on both paths.
     */
    private static boolean canExecuteCommand(String command) {
        boolean executeSuccess = true;
        Process process = null;

        try {
            process = Runtime.getRuntime().exec(command);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String outputLine = in.readLine();
            if (null == outputLine) {
                executeSuccess = false;
            }
        } catch (Exception error) {
            executeSuccess = false;
        } finally {
            if (null != process) {
                process.destroy();
            }
        }
        return executeSuccess;
    }
    /**
     * 获取手机Root状态
     *
     * @return int
     */
    public static int getRootState() {
        // A stored rootState of ROOT_TRUE or ROOT_FALSE would be returned as is. At the initial
        // -1, the checks in isRooted decide.
        int state = rootState;
        if (state < ROOT_TRUE) {
            state = isRooted() ? ROOT_TRUE : ROOT_FALSE;
        }
        return state;
    }
    private static boolean isRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        try {
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception ignored) {
        }
        // The || chain stops at the first command that prints output, so later forms run only when
        // earlier ones fail.
        return canExecuteCommand("/system/xbin/which su")
                || canExecuteCommand("/system/bin/which su")
                || canExecuteCommand("which su")
                || canExecuteCommand("busybox which su");
    }
}
