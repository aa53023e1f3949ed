package cn.velmeria.lmkit.graphics.cache;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicInteger;

import cn.velmeria.lmkit.graphics.CacheStat;

/**
 * Two levels of bitmap cache: memory first, then disk. A bitmap found on disk is put into memory
 * too.
 */
public class ImageCache<K> {

    /** How the cache is set up; sizes in KB. */
    public static class ImageCacheParams {
        public boolean memCacheEnabled = true;
        public boolean diskCacheEnabled = true;
        public int memCacheSize = 1024;
        public int diskCacheSize = 10 * 1024;
        public String diskCacheDir;
    }

    private final ImageCacheParams mParams;
    private final AbstractCache<K> mMemCache;
    private final AbstractCache<K> mDiskCache;

    private final AtomicInteger mMemHits = new AtomicInteger();
    private final AtomicInteger mDiskHits = new AtomicInteger();
    private final AtomicInteger mRequests = new AtomicInteger();

    public ImageCache(ImageCacheParams params, AbstractCache<K> memCache, AbstractCache<K> diskCache) {
        mParams = params != null ? params : new ImageCacheParams();
        mMemCache = mParams.memCacheEnabled ? memCache : null;
        mDiskCache = mParams.diskCacheEnabled ? diskCache : null;
        if (mMemCache instanceof MemLruCache) {
            ((MemLruCache<K>) mMemCache).setMaxSize(mParams.memCacheSize);
        }
    }

    public ImageCacheParams getParams() {
        return mParams;
    }

    public AbstractCache<K> getMemCache() {
        return mMemCache;
    }

    public AbstractCache<K> getDiskCache() {
        return mDiskCache;
    }

    public Bitmap getBitmapFromMemCache(K key) {
        mRequests.incrementAndGet();
        Bitmap bitmap = mMemCache != null ? mMemCache.get(key) : null;
        if (bitmap != null) {
            mMemHits.incrementAndGet();
        }
        return bitmap;
    }

    /** Reads the disk level (blocking); a hit is also put into memory. */
    public Bitmap getBitmapFromDiskCache(K key) {
        Bitmap bitmap = mDiskCache != null ? mDiskCache.get(key) : null;
        if (bitmap != null) {
            mDiskHits.incrementAndGet();
            if (mMemCache != null) {
                mMemCache.add(key, bitmap);
            }
        }
        return bitmap;
    }

    /** Keeps the bitmap in both levels. */
    public void addBitmapToCache(K key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        if (mMemCache != null) {
            mMemCache.add(key, bitmap);
        }
        if (mDiskCache != null && !mDiskCache.contains(key)) {
            mDiskCache.add(key, bitmap);
        }
    }

    public void remove(K key) {
        if (mMemCache != null) {
            mMemCache.remove(key);
        }
        if (mDiskCache != null) {
            mDiskCache.remove(key);
        }
    }

    public void clearCache() {
        if (mMemCache != null) {
            mMemCache.clear();
        }
        if (mDiskCache != null) {
            mDiskCache.clear();
        }
    }

    public void clearMemCache() {
        if (mMemCache != null) {
            mMemCache.clear();
        }
    }

    /** The cache's use so far; sizes are those of the memory level. */
    public CacheStat getCacheStat() {
        int maxSize = 0;
        int usedSize = 0;
        int keys = 0;
        int evictions = 0;
        if (mMemCache instanceof MemLruCache) {
            MemLruCache<K> lru = (MemLruCache<K>) mMemCache;
            maxSize = lru.maxSize();
            usedSize = lru.size();
            keys = lru.keyCount();
            evictions = lru.evictionCount();
        }
        return new CacheStat(maxSize, usedSize, keys, evictions, mMemHits.get(), mDiskHits.get(), mRequests.get());
    }
}
