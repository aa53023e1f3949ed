/*
 * Disk cache for bitmaps, keyed by a URL string, with each entry stored as one file whose name is
 * built from the key. Writes go through the static saveBytes, not add; clear and add do nothing.
 * Lookups check whether the file exists, and reads decode it with density scaling.
 */
package image;

import app.context.AppContext;
import app.context.FileUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.velmeria.lmkit.graphics.BitmapGenerator;
import cn.velmeria.lmkit.graphics.cache.AbstractDiskCache;

import java.io.ByteArrayInputStream;
import java.io.File;

import app.analytics.CachePaths;

public class BitmapDiskCache extends AbstractDiskCache<String> {


    @Override
    public void clear() {

    }

    @Override
    public void add(String s, Bitmap bitmap) {

    }

    public static void saveBytes(String url, byte[] bytes) {
       FileUtils.saveStream(getFilePath(url), new ByteArrayInputStream(bytes));
    }

    @Override
    public boolean containsBitmap(String s) {
        File file = new File(getFilePath(s));
        return file.exists();
    }

    @Override
    protected Bitmap getBitmap(String data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = AppContext.getApplication().getResources().getDisplayMetrics().densityDpi;
        // Stored images are treated as 480 dpi, so decoding scales them to the display; for
        // example, a 480-pixel-wide image becomes 240 pixels on a 240 dpi screen.
        options.inDensity = 480;
        return BitmapGenerator.decodeFile(getFilePath(data), options);
    }

    @Override
    public void remove(String s) {
        FileUtils.deleteFile(getFilePath(s));
    }

    /**
     * The same path serves saveBytes, containsBitmap, getBitmap and remove, so all four agree on
     * where a key's file lives.
     */
    public static String getFilePath(String url) {
        return CachePaths.funMusicResDir() + "/" + url + ".9.png";
    }
}
