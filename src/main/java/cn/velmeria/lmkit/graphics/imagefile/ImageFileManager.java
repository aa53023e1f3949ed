package cn.velmeria.lmkit.graphics.imagefile;

import android.graphics.Bitmap;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.lmkit.graphics.ImageOptions;

/**
 * Reads image files into bitmaps in the background, keeping them in a memory cache.
 */
public final class ImageFileManager {

    private static volatile ImageFileWorker sWorker;

    private ImageFileManager() {
    }

    private static ImageFileWorker worker() {
        if (sWorker == null) {
            synchronized (ImageFileManager.class) {
                if (sWorker == null) {
                    sWorker = new ImageFileWorker();
                }
            }
        }
        return sWorker;
    }

    /**
     * Decodes the file at path; the callback gets (0, RESULT_SUCCESS, bitmap) or
     * (0, RESULT_FAILED, null) on the UI thread.
     */
    public static void getImageBitmap(String path, Callback<Bitmap> callback) {
        ImageOptions options = new ImageOptions.Builder()
                .isIgnoreImageView(true)
                .onLoadEndCallback(callback)
                .build();
        worker().loadImage(path, null, options);
    }
}
