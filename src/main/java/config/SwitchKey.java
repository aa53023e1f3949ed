/*
 * Lists the develop switches, each tied to an int id that is also its storage key. It offers typed
 * reads and writes of their values through the develop store, plus lookup from id to constant.
 */
package config;

import android.text.TextUtils;
import android.util.SparseArray;

public enum SwitchKey {

    UNDEFINE(-3),
    LUT(-2),
    ALL(-1),
    TOKEN(0),
    KOOM_MONITOR_SWITCH(1),
    DEBUG_PAGE_PASSWORD(2),
    CHECK_GIFT_IMAGE_SHOW_ERROR(3),
    SHOW_NEW_GROUP_CHAT_UI(4),
    PICTURE_COMPRESS_IGNORE(5),
    DEBUG_PAGE_UPLOAD_MUSIC_PASSWORD(6),
    GIFT_DOWNLOAD(7),
    ;


    private final int value;

    /**
     * A nested holder is needed because enum constructors may not touch the enum's own static
     * fields. This class is initialized on the first put.
     */
    private abstract static class KeyRegistry {
        final static SparseArray<SwitchKey> registry = new SparseArray<>();
    }

    SwitchKey(int value) {
        this.value = value;
        // Every constant is registered, UNDEFINE included, so isDefined(-3) is true. A repeated id
        // would replace the earlier entry.
        KeyRegistry.registry.put(value, this);
    }

    public static int getIntConfig(SwitchKey key, int defInt) {
        if (ConfigManager.getDevelopStore() != null) {
            String value = ConfigManager.getDevelopStore().getString(key.getValue(), "");
            try {
                // An absent or empty value makes parseInt throw, so "" returns defInt while "42"
                // returns 42.
                return Integer.parseInt(value);
            } catch (Exception e) {
                return defInt;
            }
        } else {
            return 0;
        }
    }

    public static String getStringConfig(SwitchKey key, String def) {
        if (ConfigManager.getDevelopStore() != null) {
            String value = ConfigManager.getDevelopStore().getString(key.getValue(), "");
            if (!TextUtils.isEmpty(value)) {
                return value;
            } else {
                return def;
            }
        } else {
            return def;
        }
    }

    public static boolean getBooleanConfig(SwitchKey key, boolean defBoolean) {
        if (ConfigManager.getDevelopStore() != null) {
            // Passing open or close as the default makes an absent key resolve to defBoolean. Any
            // stored text other than open, ignoring case, reads as false.
            String value = ConfigManager.getDevelopStore().getString(key.getValue(), defBoolean ? "open" : "close");
            try {
                return "open".equalsIgnoreCase(value);
            } catch (Exception e) {
                return defBoolean;
            }
        } else {
            return false;
        }
    }

    public static void setConfig(SwitchKey key, Object value) {
        if (ConfigManager.getDevelopStore() != null) {
            ConfigManager.getDevelopStore().setString(key.getValue(), String.valueOf(value));
        }
    }


    public static boolean isDefined(int value) {
        return KeyRegistry.registry.get(value) != null;
    }

    /**
     * Unknown ids such as 99 map to UNDEFINE rather than null.
     */
    public static SwitchKey fromValue(int value) {
        SwitchKey key = KeyRegistry.registry.get(value);
        return key == null ? UNDEFINE : key;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
