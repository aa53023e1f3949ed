package cn.velmeria.lmkit.graphics.cache;

import android.graphics.Bitmap;

/**
 * Bitmaps kept in files. Subclasses say where a key's file is and how to read it.
 */
public abstract class AbstractDiskCache<K> extends AbstractCache<K> {

    protected abstract boolean containsBitmap(K key);

    protected abstract Bitmap getBitmap(K key);

    @Override
    public Bitmap get(K key) {
        if (key == null || !containsBitmap(key)) {
            return null;
        }
        return getBitmap(key);
    }

    @Override
    public boolean contains(K key) {
        return key != null && containsBitmap(key);
    }
}
