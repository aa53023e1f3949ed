package cn.velmeria.lmkit.network.http.model;

import android.graphics.Bitmap;

/**
 * A downloaded bitmap with the size of its download: -1 when the server gave no length, 0 when
 * the download failed (and bitmap is null).
 */
public class BitmapWrapper {

    public long bytes;
    public Bitmap bitmap;
}
