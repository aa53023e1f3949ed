package cn.velmeria.lmkit.graphics.cache;

import android.graphics.Bitmap;

/**
 * A place bitmaps are kept under keys.
 */
public abstract class AbstractCache<K> {

    /** The bitmap kept under the key, or null. */
    public abstract Bitmap get(K key);

    public abstract void add(K key, Bitmap bitmap);

    public abstract void remove(K key);

    public abstract void clear();

    public abstract boolean contains(K key);
}
