package cache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * File cache of server replies (gift menus and shop lists, bubbles, fun-room themes): one file per
 * key under the app's files dir, so a cached list survives a restart and its token can be sent on
 * the next request. App.onCreate calls init before anything reads or writes.
 */
public final class CacheStore {

    public static final CacheStore INSTANCE = new CacheStore();

    public static final CacheStore instance = INSTANCE;

    private static final String DIR_NAME = "exposed_config";

    private File dir;

    private CacheStore() {
    }

    public synchronized void init(Context context) {
        dir = new File(context.getApplicationContext().getFilesDir(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    private File fileOf(String key) {
        return dir == null ? null : new File(dir, key);
    }

    /**
     * The cached text, or null when the key has none or it can't be read.
     */
    public synchronized String getString(String key) {
        File file = fileOf(key);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the cached text of the key; a null value removes it.
     */
    public synchronized void putString(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        File file = fileOf(key);
        if (file == null) {
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Written to a temporary file first, so a reader never sees half a reply.
        File temp = new File(dir, key + ".tmp");
        try (OutputStream out = new FileOutputStream(temp)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            temp.delete();
            return;
        }
        if (!temp.renameTo(file)) {
            temp.delete();
        }
    }

    public synchronized void remove(String key) {
        File file = fileOf(key);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Drops every cached reply.
     */
    public synchronized void clear() {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static String get(String key) {
        return INSTANCE.getString(key);
    }

    public static void put(String key, String value) {
        INSTANCE.putString(key, value);
    }

    public static String readCache(String key) {
        return INSTANCE.getString(key);
    }

    public static void writeCache(String key, String value) {
        INSTANCE.putString(key, value);
    }

    /**
     * The key of the gift list cached for one fun-room theme.
     */
    public static String cacheKeyForTheme(int themeId) {
        return String.format(Locale.ENGLISH, "fun_room_theme_%d_cache_key", themeId);
    }
}
