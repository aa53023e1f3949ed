/*
 * Keeps downloaded icon bytes as one file per icon URL string and serves them as an image cache's
 * disk layer; save writes the file, and lookup, decode and delete reach it through getPath.
 */
package app.icon;

import app.context.AppContext;
import app.context.FileUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.velmeria.lmkit.graphics.BitmapGenerator;
import cn.velmeria.lmkit.graphics.cache.AbstractDiskCache;

import java.io.ByteArrayInputStream;
import java.io.File;

import app.analytics.CachePaths;

public class IconDiskCache extends AbstractDiskCache<String> {

    public static void save(String iconUrl, byte[] bytes) {
        ByteArrayInputStream is = new ByteArrayInputStream(bytes);
        FileUtils.saveFile(getPath(iconUrl), is);
    }

    /**
     * The key is concatenated unchanged, so "abc" maps to "<resource dir>/abc.9.png".
     */
    public static String getPath(String iconUrl) {
           return CachePaths.zalvonorResDir() + "/" + iconUrl + ".9.png";
    }

    @Override
    public void add(String iconUrl, Bitmap bitmap) {
    }

    @Override
    public boolean containsBitmap(String iconUrl) {
        return new File(getPath(iconUrl)).exists();
    }

    @Override
    protected Bitmap getBitmap(String iconUrl) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = AppContext.getApplication().getResources().getDisplayMetrics().densityDpi;
        // Decoding scales from 480 to the screen density, so a 96 px icon on a 320 dpi screen
        // comes out 64 px.
        options.inDensity = 480;
        return BitmapGenerator.decodeFile(getPath(iconUrl),options);

    }

    @Override
    public void remove(String iconUrl) {
        FileUtils.deleteFile(getPath(iconUrl));
    }

    @Override
    public void clear() {

    }
}
