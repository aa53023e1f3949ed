/*
 * Static access to one preferences file named server_settings: every getter and setter forwards
 * unchanged to a single shared SettingsObject, so callers need no instance and all see the same
 * store.
 */
package cn.velmeria.common.torvedor.config.sharedprefs;

import app.context.AppContext;

public class ServerSettings {
    private static final String FILE_NAME = "server_settings";
    /**
     * Built when the class first loads, so AppContext.getApplication() must already return a
     * context by then; this static field also keeps the object reachable, which matters because
     * SharedPreferences holds its change listeners only weakly.
     */
    private static SettingsObject mSettings = new SettingsObject(AppContext.getApplication(), FILE_NAME);

    public static boolean getBoolean(String key, boolean defValue) {
        return mSettings.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return mSettings.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return mSettings.getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return mSettings.getString(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        mSettings.setBoolean(key, value);
    }

    public static void setInt(String key, int value) {
        mSettings.setInt(key, value);
    }

    public static void setLong(String key, long value) {
        mSettings.setLong(key, value);
    }

    public static void setString(String key, String value) {
        mSettings.setString(key, value);
    }
}
