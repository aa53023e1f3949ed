/*
 * Serves image files straight from disk, keyed by file path. A path counts as cached when its file
 * exists, and it is decoded on request. Adding, removing and clearing do nothing, so the cache
 * holds exactly the files already on disk.
 */
package cn.velmeria.lmkit.graphics.imagefile;

import app.context.AppContext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.velmeria.lmkit.graphics.BitmapGenerator;
import cn.velmeria.lmkit.graphics.cache.AbstractDiskCache;

import java.io.File;

public class ImageFileDiskCache extends AbstractDiskCache<String> {
    @Override
    protected boolean containsBitmap(String id) {
        return new File(id).exists();
    }

    @Override
    public void add(String id, Bitmap bitmap) {

    }

    @Override
    public void remove(String id) {

    }

    @Override
    protected Bitmap getBitmap(String id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The options ask for the image to be scaled from a fixed 480 dpi source to the screen's
        // dpi. On a 160 dpi screen that is 160/480, so a 300-pixel-wide file decodes about 100
        // pixels wide.
        options.inTargetDensity = AppContext.getApplication().getResources().getDisplayMetrics().densityDpi;
        options.inDensity = 480;
        return BitmapGenerator.decodeFile(id, options);
    }

    @Override
    public void clear() {

    }
}
