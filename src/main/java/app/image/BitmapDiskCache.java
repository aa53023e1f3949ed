/*
 * Disk cache of bitmaps keyed by string, where each key maps straight to a file under the
 * chat-background cache directory. The scaled flag, fixed at construction, adds a _s suffix, so
 * scaled and unscaled copies of one key live in separate files. Writes are JPEG at quality 100 and
 * reads decode as ARGB_8888. Existence checks and removal act directly on the file.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.velmeria.lmkit.graphics.BitmapGenerator;
import cn.velmeria.lmkit.graphics.cache.AbstractDiskCache;

import java.io.File;

import app.analytics.CachePaths;
import app.context.FileUtils;

public class BitmapDiskCache extends AbstractDiskCache<String> {

    private boolean scaled;

    public BitmapDiskCache(boolean scaled) {
        this.scaled = scaled;
    }

    /**
     * The key is appended to the directory string with no separator. For example, key "abc" gives
     * <dir>abc, or <dir>abc_s when scaled.
     */
    public String buildPath(String key) {
        if (scaled) {
            return CachePaths.chatBackgroundCacheDir() + key + "_s";
        } else {
            return CachePaths.chatBackgroundCacheDir() + key;
        }
    }

    @Override
    public void add(String key, Bitmap bitmap) {
        // A null bitmap is ignored, and any file already stored under the key stays.
        if (bitmap == null) {
            return;
        }
        FileUtils.saveBitmap(bitmap, buildPath(key), Bitmap.CompressFormat.JPEG, 100, true);
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean containsBitmap(String key) {
        // This only checks that the file exists, not that it decodes.
        return new File(buildPath(key)).exists();
    }

    @Override
    protected Bitmap getBitmap(String key) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapGenerator.decodeFile(buildPath(key), opts);
    }

    @Override
    public void remove(String key) {
        FileUtils.deleteFile(buildPath(key));
    }
}
