/*
 * Stores bubble images on disk, one file per key named key plus ".9.png" under the bubble pictures
 * directory. Downloaded bytes are written through saveBytes, and reads decode that file with
 * density scaling.
 */
package app.image.bubble;

import app.analytics.CachePaths;
import app.context.AppContext;
import app.context.FileUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.velmeria.lmkit.graphics.BitmapGenerator;
import cn.velmeria.lmkit.graphics.cache.AbstractDiskCache;

import java.io.ByteArrayInputStream;
import java.io.File;

public class BubbleDiskCache extends AbstractDiskCache<String> {
    @Override
    public void add(String key, Bitmap bitmap) {
    }

    @Override
    public void clear() {
        // Do nothing.
    }

    @Override
    public boolean containsBitmap(String key) {
        // Presence is judged only by whether the file exists, not by whether it decodes.
        return new File(getFilePath(key)).exists();
    }

    @Override
    protected Bitmap getBitmap(String key) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Pixels are treated as drawn for 480 dpi and scaled to the device, so a 240 dpi screen
        // decodes them at half size.
        opts.inTargetDensity = AppContext.getApplication().getResources().getDisplayMetrics().densityDpi;
        opts.inDensity = 480;
        return BitmapGenerator.decodeFile(getFilePath(key), opts);
    }

    @Override
    public void remove(String key) {
        FileUtils.deleteFile(getFilePath(key));
    }

    public static void saveBytes(String key, byte[] bytes) {
        FileUtils.saveToFile(getFilePath(key), new ByteArrayInputStream(bytes));
    }

    public static String getFilePath(String key) {
        return CachePaths.bubblePicsDir() + "/" + key + ".9.png";
    }
}
