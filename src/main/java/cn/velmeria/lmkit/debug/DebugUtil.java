/*
 * Static debugging helpers that count and list live threads, describe the system's available
 * hardware features through reflection, and start or stop method tracing.
 */
package cn.velmeria.lmkit.debug;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Environment;

import java.lang.reflect.Method;

public class DebugUtil {

    public static int allThreads () {
        Thread[] allThreads = findAllThreads ();
        if (allThreads != null) {
            return allThreads.length;
        }
        return 0;
    }

    public static Thread[] findAllThreads () {
        ThreadGroup group = Thread.currentThread ().getThreadGroup ();
        // Walking up to the root thread group lets enumerate cover threads in every group, not
        // just the caller's.
        ThreadGroup topGroup = group;

        while (group != null) {
            topGroup = group;
            group = group.getParent ();
        }

        // activeCount is only an estimate, and enumerate silently drops threads that don't fit, so
        // the array is doubled and then trimmed to the count actually filled.
        int estimatedSize = topGroup.activeCount () * 2;
        Thread[] slackList = new Thread[estimatedSize];
        int actualSize = topGroup.enumerate (slackList);
        Thread[] list = new Thread[actualSize];
        System.arraycopy (slackList, 0, list, 0, actualSize);
        return list;
    }

    public static String getFeatures (Context context) {
        StringBuilder sb = new StringBuilder ();
        try {
            PackageManager pm = context.getPackageManager ();
            // getSystemAvailableFeatures is called by reflection and each entry's public name
            // field is read; any failure ends the text with an error message instead of throwing.
            Method method = PackageManager.class.getMethod ("getSystemAvailableFeatures");
            Object features[] = (Object[]) method.invoke (pm);

            for (Object element : features) {
                String name = (String) element.getClass ().getField ("name").get (element);

                // An entry with no name is the OpenGL ES entry, so its version string is written
                // instead.
                if (name != null) {
                    sb.append (name);
                } else {
                    String glEsVersion = (String) element.getClass ().getMethod ("getGlEsVersion").invoke (element);
                    sb.append ("glEsVersion = ").append (glEsVersion);
                }
                sb.append ("\n");
            }
        } catch (Throwable e) {
            sb.append ("Could not retrieve data: ").append (e.getMessage ());
        }
        return sb.toString ();
    }

    public static void startTrace() {
        Debug.startMethodTracing(Environment.getExternalStorageDirectory().getPath() + "/debug");
    }

    public static void stopTrace() {
        Debug.stopMethodTracing();
    }
}
