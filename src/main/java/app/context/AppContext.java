package app.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The application context.
 */
public abstract class AppContext {

    /** The application. */
    private static Application application;

    private static String packageName;
    private static String processName;
    private static String toolsProcessName;

    /** The top-level activity. */
    private static WeakReference<FragmentActivity> topActivityRef;

    /** Whether we are currently in debug mode. */
    private static boolean debug;

    /**
     * getExternalFilesDir gives null when shared storage is unavailable; the internal files
     * directory is used then.
     */
    public static String getExternalFilesDirPath() {
        File file = getApplication().getExternalFilesDir(null);
        if (file == null) {
            file = getApplication().getFilesDir();
        }
        return file.getAbsolutePath();
    }

    /**
     * @param id The color resource identifier.
     * @return The color at the given identifier.
     * @see ContextCompat#getColor(Context, int)
     */
    public static int getColorOfTop(int id) {
        // Resolved against the live top activity when there is one, else the application.
        return ContextCompat.getColor(getTopContext(), id);
    }

    /**
     * @param context The context from which to obtain the resource.
     * @param id      The color resource identifier.
     * @return The color at the given identifier.
     * @see ContextCompat#getColor(Context, int)
     */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** The application context. */
    public static Context getApplication() {
        // Null until init has run.
        return application;
    }

    /** A {@link FragmentActivity} reference. */
    public static FragmentActivity getTopActivity() {
        // Null if never set, cleared, or already garbage collected.
        return topActivityRef != null ? topActivityRef.get() : null;
    }

    /** The current process name, or a default name if it is unknown. */
    public static String getCurrentProcessName() {
        // The lookup in init can yield null; the fixed name is returned then.
        return processName != null ? processName : "pengpeng";
    }

    /**
     * @param id The drawable resource identifier.
     * @return The drawable at the given identifier.
     */
    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getTopContext(), id);
    }

    /**
     * @param context The context from which to obtain the resource.
     * @param name    The drawable resource name.
     */
    public static Drawable getDrawableByName(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, which maps to null here.
        int id = context.getResources().getIdentifier(name, "drawable",
                context.getPackageName());
        if (id == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * @param id   The string resource identifier.
     * @param args The format arguments.
     * @return The formatted string at the given identifier.
     * @see Context#getString(int, Object...)
     */
    public static String getFormattedString(int id, Object... args) {
        return getApplication().getString(id, args);
    }

    /** The top-level context. */
    public static Context getTopContext() {
        Activity activity = getTopActivity();
        // A finishing or destroyed activity is skipped, so resources are not taken from a dying
        // context.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed()
                ? activity
                : getApplication();
    }

    /**
     * @param id   The string resource identifier.
     * @param args The format arguments, if the string takes any.
     * @return The string at the given identifier.
     */
    public static String getString(int id, Object... args) {
        return args.length == 0 ? getApplication().getString(id) : getApplication().getString(id, args);
    }

    /** The styled text at the given identifier. */
    public static CharSequence getText(int id) {
        return getApplication().getText(id);
    }

    public static String getFormatString(int id, Object... args) {
        return getFormattedString(id, args);
    }

    public static String formatString(int id, Object... args) {
        return getFormattedString(id, args);
    }

    /** The application context. */
    public static Context getContext() {
        return getApplication();
    }

    /** The context to read resources from: the live top activity, else the application. */
    public static Context getResourceContext() {
        return getTopContext();
    }

    /** The top-level activity, or null. */
    public static FragmentActivity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * @param id The string resource identifier.
     * @return The string at the given identifier.
     */
    public static String getString2(int id) {
        return getApplication().getString(id);
    }

    /**
     * Initializes the application.
     *
     * @param application The application to set.
     */
    private static void initApplication(Application application) {
        AppContext.application = application;
        packageName = application.getPackageName();
        // For package "p" this is "p:tools".
        toolsProcessName = application.getPackageName() + ":tools";
        processName = ProcessUtils.getCurrentProcessName(application);
    }

    /**
     * Initializes the application context.
     *
     * @param application The application to set.
     */
    public static void init(Application application) {
        initApplication(application);
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isToolsProcess() {
        // init must run first; before it, the name fields are null and this throws.
        return toolsProcessName.equals(processName);
    }

    /** Whether we are currently in the main process. */
    public static boolean isMainProcess() {
        // Also false when the process name could not be found.
        return packageName.equals(processName);
    }

    public static void setDebug(boolean debug) {
        AppContext.debug = debug;
    }

    /**
     * Sets the top-level activity.
     *
     * @param activity The top-level activity to set.
     */
    public static void setTopActivity(FragmentActivity activity) {
        if (activity != null) {
            // Avoid adding a given activity twice as a top-level activity.
            if (topActivityRef != null) {
                Activity topActivity = topActivityRef.get();
                // Same hash code as the stored activity leaves the existing reference in place.
                if (topActivity != null && topActivity.hashCode() == activity.hashCode()) {
                    return;
                }
            }
            topActivityRef = new WeakReference<>(activity);
        } else {
            // Null clears the stored reference, so getTopActivity then returns null.
            if (topActivityRef != null) {
                topActivityRef.clear();
                topActivityRef = null;
            }
        }
    }

}
