package app.context;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Task utilities.
 *
 */
public abstract class TaskUtils {

    /**
     * Whether the given activity is at the top of the task stack.
     *
     * @param clsName The fully qualified class name of the desired Activity.
     * @param context The context.
     * @return Whether the given activity is at the top of the task stack.
     */
    public static boolean isTopActivity(String clsName, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        // Only the first app task is examined.
        ActivityManager.AppTask task = tasks.get(0);
        if (task == null) {
            return false;
        }
        ActivityManager.RecentTaskInfo taskInfo = null;
        // A getTaskInfo failure is treated as not on top.
        try {
            taskInfo = task.getTaskInfo();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (taskInfo == null) {
            return false;
        }
        ComponentName baseActivity = taskInfo.origActivity;
        ComponentName topActivity = taskInfo.topActivity;
        if (topActivity == null) {
            return false;
        }
        // Substring match: "a.Main" also matches "a.MainActivity", and a simple class name matches
        // in any package.
        return topActivity.getClassName().contains(clsName);
    }

}
