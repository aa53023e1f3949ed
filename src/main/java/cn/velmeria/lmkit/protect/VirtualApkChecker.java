package cn.velmeria.lmkit.protect;

import android.content.Context;
import android.net.LocalServerSocket;

import java.io.IOException;
import java.util.Locale;

/**
 * Tells whether the app runs inside a cloning / virtual-space app, or twice at once.
 */
public final class VirtualApkChecker {

    /** Held for the life of the process, so a second copy of the app can't bind the name. */
    private static LocalServerSocket sLocalServerSocket;

    private VirtualApkChecker() {
    }

    /**
     * A virtual space keeps its guests' files under its own package, so the app's private file
     * path names a known cloning app, or names another package than the app's own.
     */
    public static boolean existVirtualPackageNameInPrivateFilePath(Context context) {
        if (context == null || context.getFilesDir() == null) {
            return false;
        }
        String path = context.getFilesDir().getAbsolutePath();
        for (String packageName : Constants.VirtualApk.packageNames) {
            if (path.contains(packageName)) {
                return true;
            }
        }
        String lowerPath = path.toLowerCase(Locale.ROOT);
        String ownPackage = context.getPackageName();
        if (!path.contains(ownPackage)) {
            for (String keyword : Constants.VirtualApk.keywords) {
                if (lowerPath.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Binds a local socket named after the app; when the name is taken, another copy of the app
     * (from a cloning app) is running.
     */
    public static synchronized boolean isMultiRunningByLocalServerSocket(String name) {
        if (sLocalServerSocket != null) {
            return false;
        }
        try {
            sLocalServerSocket = new LocalServerSocket(name);
            return false;
        } catch (IOException e) {
            return true;
        }
    }
}
