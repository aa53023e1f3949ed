package cn.velmeria.lmkit.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap decoding that survives low memory: when a decode runs out of memory it is tried again at
 * half the size, up to three times, and gives null after that (or for a missing file).
 */
public final class BitmapGenerator {

    private static final int MAX_RETRIES = 3;

    private BitmapGenerator() {
    }

    public static Bitmap decodeFile(String path) {
        return decodeFile(path, null);
    }

    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options opts = options != null ? options : new BitmapFactory.Options();
        for (int i = 0; i <= MAX_RETRIES; i++) {
            try {
                return BitmapFactory.decodeFile(path, opts);
            } catch (OutOfMemoryError e) {
                opts.inSampleSize = Math.max(1, opts.inSampleSize) * 2;
            }
        }
        return null;
    }

    public static Bitmap decodeResource(Resources resources, int id) {
        return decodeResource(resources, id, null);
    }

    public static Bitmap decodeResource(Resources resources, int id, BitmapFactory.Options options) {
        BitmapFactory.Options opts = options != null ? options : new BitmapFactory.Options();
        for (int i = 0; i <= MAX_RETRIES; i++) {
            try {
                return BitmapFactory.decodeResource(resources, id, opts);
            } catch (OutOfMemoryError e) {
                opts.inSampleSize = Math.max(1, opts.inSampleSize) * 2;
            }
        }
        return null;
    }
}
