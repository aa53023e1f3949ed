/*
 * ImageWorker that loads bitmaps keyed by string paths. One boolean chooses both whether a memory
 * cache sits in front of the disk cache and which file suffix the disk cache uses. Work runs on an
 * executor from the shared Dispatcher thread pool, and resources come from the application.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.graphics.ImageWorker;
import cn.velmeria.lmkit.graphics.cache.ImageCache;

import java.util.concurrent.Executor;

import threadpool.ThreadPoolType;
import app.context.AppContext;

/**
 * content: 图片加载
 */
public class CachedImageLoader extends ImageWorker {

    private boolean withMemCache;

    public CachedImageLoader(boolean withMemCache) {
        // The flag is stored before init() so that it is already set if init() reaches initCache,
        // which reads it.
        this.withMemCache = withMemCache;
        init();
    }

    protected Bitmap decodeBitmap(String path) {
        return null;
    }

    @Override
    protected ImageCache initCache() {
        ImageCache cache;
        // With memory caching: disk and memory are both enabled, memCacheSize is 1024, a
        // MemBitmapCache is added, and the disk cache writes _s files. Without it: disk only, a
        // null memory cache, and unsuffixed files.
        if (withMemCache) {
            ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams();
            params.diskCacheEnabled = true;
            params.memCacheEnabled = true;
            params.memCacheSize = 1024;
            cache = new ImageCache<>(params, new MemBitmapCache(), new BitmapDiskCache(withMemCache));
        } else {
            ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams();
            params.diskCacheEnabled = true;
            cache = new ImageCache<>(params, null, new BitmapDiskCache(withMemCache));
        }
        return cache;
    }

    @Override
    protected Executor initExecutor() {
        return Dispatcher.getThreadPool(ThreadPoolType.class).getExecutor();
    }

    // using application resource
    @Override
    protected Resources initResources() {
        return AppContext.getApplication().getResources();
    }

    @Override
    protected Bitmap loadBitmap(Object data) {
        // Data must be a String path; any other type throws ClassCastException.
        return decodeBitmap((String) data);
    }
}
