package cn.velmeria.lmkit.debug;

import android.content.Context;

import java.io.File;

/**
 * Deletes the app's data: its caches, files, databases and preferences, or a given directory.
 */
public final class DataCleanManager {

    private DataCleanManager() {
    }

    /** Deletes everything the app keeps: caches (internal and external), files, databases, preferences. */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        deleteContents(context.getFilesDir());
        File dataDir = context.getFilesDir() != null ? context.getFilesDir().getParentFile() : null;
        if (dataDir != null) {
            deleteContents(new File(dataDir, "databases"));
            deleteContents(new File(dataDir, "shared_prefs"));
        }
    }

    /** Deletes what the directory holds (the directory itself stays). */
    public static void cleanCustomCache(String dirPath) {
        if (dirPath != null) {
            deleteContents(new File(dirPath));
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
