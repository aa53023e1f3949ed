package launch;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import app.context.AppContext;
import build.BuildTypeHelper;
import cn.velmeria.lmkit.device.PackageHelper;
import logging.Logger2;

/**
 * Writes one launch record per process to the file log (which is uploaded with feedback logs):
 * version, channel, OS and how long the process took from its start to the deferred start-up work.
 */
public final class LaunchReporter {

    private static boolean reported = false;

    private LaunchReporter() {
    }

    public static synchronized void report() {
        if (reported) {
            return;
        }
        reported = true;
        StringBuilder sb = new StringBuilder("launch:");
        sb.append(" version=").append(PackageHelper.getVersionName(AppContext.getApplication()))
                .append('(').append(PackageHelper.getVersionCode(AppContext.getApplication())).append(')')
                .append(" channel=").append(BuildTypeHelper.getUserFrom())
                .append(" sdk=").append(Build.VERSION.SDK_INT)
                .append(" model=").append(Build.MODEL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            long sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
            sb.append(" processUpMs=").append(sinceStart);
        }
        Logger2.log("LaunchReporter", sb.toString(), true);
    }
}
