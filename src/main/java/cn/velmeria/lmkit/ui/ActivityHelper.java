/*
 * Answers questions about activities and the app process through ActivityManager and the context
 * chain, and hides or shows the soft keyboard through InputMethodManager. The class keeps no
 * state. Its checks return false, and its keyboard calls do nothing, on a null argument or when a
 * system service or list is missing. Showing the keyboard is split in two: showSoftInput posts
 * showSoftInputNow to the view after a short delay. The hideSoftInput overloads narrow an activity
 * or a view down to a context and a view whose window token is used.
 */
package cn.velmeria.lmkit.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Activity state and soft keyboard helpers.
 */
public final class ActivityHelper {

    /** How long showSoftInput waits so the view's window has focus first. */
    private static final long SHOW_SOFT_INPUT_DELAY_MS = 200L;

    private ActivityHelper() {
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. An application or service context
     * ends at a base context that is not a wrapper, which gives null.
     */
    private static Activity toActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Whether the context is an activity that is neither finishing nor destroyed. */
    public static boolean isActivityRunning(Context context) {
        Activity activity = toActivity(context);
        // A context that does not lead to an activity counts as not running.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Whether an activity of this class is at the top of one of the app's tasks. */
    @SuppressWarnings("deprecation")
    public static boolean isActivityRunning(Context context, String className) {
        if (context == null || className == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every task the system will report; recent platform releases
        // report only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(Integer.MAX_VALUE);
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            ComponentName top = task.topActivity;
            // Compares against the full class name of each task's top activity, so className must
            // be fully qualified, and an activity lower in a task's stack is not found.
            if (top != null && className.equals(top.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Whether this app's process is the one in the foreground. */
    public static boolean isAppRunOnForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        if (processes == null) {
            return false;
        }
        // Finds this process by its pid; if it is not in the list, the app counts as not in the
        // foreground.
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                // Only IMPORTANCE_FOREGROUND counts, so a process that is merely visible, such as
                // one with IMPORTANCE_VISIBLE, gives false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hides the keyboard from the activity's focused view (or its window). */
    public static void hideSoftInput(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // With nothing focused, the decor view still gives a window token, so the keyboard can
        // still be hidden.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    public static void hideSoftInput(View view) {
        if (view != null) {
            hideSoftInput(view.getContext(), view);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = inputMethodManager(context);
        if (manager != null) {
            // Flags 0 sets no hide restriction, so a keyboard that was shown explicitly is hidden
            // as well.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard and keeps it hidden when the activity's window gets focus again.
     */
    public static void defaultHideSoftInput(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // The window mode is set first so the keyboard stays down when focus comes back; the call
        // after it hides any keyboard that is already up.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideSoftInput(activity);
    }

    /** Focuses the view and shows the keyboard for it a moment later. */
    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.postDelayed(() -> showSoftInputNow(context, view), SHOW_SOFT_INPUT_DELAY_MS);
    }

    public static void showSoftInputNow(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Makes the view focusable in touch mode first, because in touch mode requestFocus does
        // nothing for a view that is focusable only outside it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager manager = inputMethodManager(context);
        if (manager != null) {
            // SHOW_IMPLICIT marks the request as not made by the user, so a later hide with
            // HIDE_IMPLICIT_ONLY may close it.
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
