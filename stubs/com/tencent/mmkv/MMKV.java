// Stand-in for MMKV (com.tencent:mmkv). Maven Central serves its AAR, but the store itself is the AAR's native
// library (libmmkv.so), which can't load on the JVM host. The stand-in keeps each store, named by its id and root
// directory, in one of the app's SharedPreferences files and writes every change at once, as MMKV does.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Set;

public class MMKV {

    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    private static Context context;
    private static String rootDir;

    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    public static String initialize(Context context, String rootDir) {
        MMKV.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MMKV.rootDir = rootDir;
        return rootDir;
    }

    /** The stand-in writes no log of its own, so there is nothing for the level to filter. */
    public static void setLogLevel(MMKVLogLevel level) {
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, rootDir);
    }

    public static MMKV mmkvWithID(String mmapID, String rootPath) {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        String name = "mmkv" + (rootPath + File.separator + mmapID).replace(File.separatorChar, '_');
        return new MMKV(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, int value) {
        return store.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return store.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return store.edit().putString(key, value).commit();
    }

    public int decodeInt(String key, int defaultValue) {
        return store.getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return store.getLong(key, defaultValue);
    }

    public String decodeString(String key) {
        return store.getString(key, null);
    }

    public boolean containsKey(String key) {
        return store.contains(key);
    }

    public boolean contains(String key) {
        return store.contains(key);
    }

    public long count() {
        return store.getAll().size();
    }

    public String[] allKeys() {
        Set<String> keys = store.getAll().keySet();
        return keys.toArray(new String[0]);
    }

    public void removeValueForKey(String key) {
        store.edit().remove(key).commit();
    }

    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }
}
