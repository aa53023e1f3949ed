package cn.velmeria.lmkit.graphics.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps in memory, the least recently used dropped first once their size (in KB) passes the
 * limit.
 */
public class MemLruCache<K> extends AbstractCache<K> {

    private static final int DEFAULT_SIZE_KB = 1024;

    private final LruCache<K, Bitmap> mCache = new LruCache<K, Bitmap>(DEFAULT_SIZE_KB) {
        @Override
        protected int sizeOf(K key, Bitmap bitmap) {
            return Math.max(1, bitmap.getByteCount() / 1024);
        }
    };

    /** Sets the most the cache may hold, in KB. */
    public void setMaxSize(int sizeKb) {
        if (sizeKb > 0) {
            mCache.resize(sizeKb);
        }
    }

    @Override
    public Bitmap get(K key) {
        return key == null ? null : mCache.get(key);
    }

    @Override
    public void add(K key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            mCache.put(key, bitmap);
        }
    }

    @Override
    public void remove(K key) {
        if (key != null) {
            mCache.remove(key);
        }
    }

    @Override
    public void clear() {
        mCache.evictAll();
    }

    @Override
    public boolean contains(K key) {
        return key != null && mCache.get(key) != null;
    }

    public int maxSize() {
        return mCache.maxSize();
    }

    public int size() {
        return mCache.size();
    }

    public int keyCount() {
        return mCache.snapshot().size();
    }

    public int evictionCount() {
        return mCache.evictionCount();
    }

    public int hitCount() {
        return mCache.hitCount();
    }
}
