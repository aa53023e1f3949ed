/*
 * Static facade over two lazily created CachedImageLoader instances and a per-master background
 * map. The plain loader has only a disk cache writing unsuffixed files. The scaled loader has disk
 * and memory caches and writes _s files, so putDisk and putDiskAndMemory with the same key land in
 * different files. Backgrounds are kept in a SparseArray filled from the database, and
 * saveBackground updates the map at once while the database write runs on a common background
 * thread.
 */
package app.image;

import android.graphics.Bitmap;
import android.util.SparseArray;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;

import database.table.function.ChatBackgroundTable;

import message.model.Background;

import farm.friend.diff.AppDatabase;

public abstract class ImageCacheManager {

    private static CachedImageLoader plainCache;

    private static CachedImageLoader scaledCache;

    private static SparseArray backgroundCache = new SparseArray();

    public static void putDisk(String key, Bitmap bitmap) {
        getPlainCache().getImageCache().getDiskCache().add(key, bitmap);
    }

    public static void putDiskAndMemory(String key, Bitmap bitmap) {
        getScaledCache().getImageCache().getDiskCache().add(key, bitmap);
        getScaledCache().getImageCache().getMemCache().add(key, bitmap);
    }

    public static void clearMemory() {
        // Only the scaled loader's memory cache is cleared; disk files stay.
        getScaledCache().getImageCache().getMemCache().clear();
    }

    public static Background getBackground(int masterId) {
        // Returns null when no background is stored for masterId.
        return (Background) backgroundCache.get(masterId);
    }

    private static CachedImageLoader getPlainCache() {
        if (plainCache == null) {
            plainCache = new CachedImageLoader(false);
        }
        return plainCache;
    }

    private static CachedImageLoader getScaledCache() {
        if (scaledCache == null) {
            scaledCache = new CachedImageLoader(true);
        }
        return scaledCache;
    }

    public static void loadBackgrounds() {
        // Replaces the whole map with the table's contents rather than merging into it.
        backgroundCache = DatabaseManager.getDataTable(AppDatabase.class, ChatBackgroundTable.class).loadBackgrounds();
    }

    public static void saveBackground(int masterId, Background background) {
        backgroundCache.put(masterId, background);
        Dispatcher.runOnCommonThread(() ->
                DatabaseManager.getDataTable(AppDatabase.class, ChatBackgroundTable.class).saveBackground(
                        masterId, background));
    }

}
