/*
 * Loads images for views by key through a two-level cache. loadImage answers memory hits on the
 * calling thread. Otherwise it runs a task on the executor, or on a new thread, that tries the
 * disk cache, then the subclass's loadBitmap, stores new bitmaps and posts the result to the main
 * thread. deliver applies a result only to a view whose latest requested key still matches, then
 * notifies the callback and the listener. Before init runs, the cache and executor are null, so
 * loads bypass the caches and each one starts its own thread.
 */
package cn.velmeria.lmkit.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.lmkit.graphics.cache.ImageCache;
import cn.velmeria.lmkit.utils.ImageUtil;

/**
 * Loads bitmaps off the UI thread and shows them: from the memory cache at once, else from the
 * disk cache or {@link #loadBitmap(Object)} on the worker's executor, keeping what it loads in the
 * caches. A view shows only the image it asked for last.
 */
public abstract class ImageWorker {

    private ImageCache mImageCache;
    private Executor mExecutor;
    private Resources mResources;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the latest key asked for each view. Weak keys let views be collected, and access is
     * locked because loadImage and deliver may run on different threads.
     */
    private final Map<ImageView, Object> mViewKeys = new WeakHashMap<>();

    /** Sets up the cache, executor and resources; subclasses call it from their constructor. */
    protected void init() {
        mImageCache = initCache();
        mExecutor = initExecutor();
        mResources = initResources();
    }

    protected abstract ImageCache initCache();

    protected abstract Executor initExecutor();

    protected abstract Resources initResources();

    /** Makes the bitmap for the key when no cache has it (worker thread); null when it can't. */
    protected abstract Bitmap loadBitmap(Object key);

    public ImageCache getImageCache() {
        return mImageCache;
    }

    protected Resources getResources() {
        return mResources;
    }

    public CacheStat getCacheStat() {
        return mImageCache != null ? mImageCache.getCacheStat() : null;
    }

    public void loadImage(Object key, ImageView imageView) {
        loadImage(key, imageView, null);
    }

    @SuppressWarnings("unchecked")
    public void loadImage(final Object key, final ImageView imageView, final ImageOptions options) {
        final ImageOptions opts = options != null ? options : new ImageOptions.Builder().build();
        // With the ignore option the view is never recorded or changed.
        final ImageView view = opts.isIgnoreImageView() ? null : imageView;
        if (key == null) {
            // A null key reports failure at once, with nothing loaded.
            deliver(null, null, view, opts);
            return;
        }
        if (view != null) {
            synchronized (mViewKeys) {
                // Recorded before any load starts, so an older load that finishes later is not
                // shown in this view.
                mViewKeys.put(view, key);
            }
        }
        Bitmap cached = mImageCache != null ? mImageCache.getBitmapFromMemCache(key) : null;
        if (cached != null) {
            deliver(key, cached, view, opts);
            return;
        }
        if (view != null && opts.getImageResOnLoading() != 0) {
            view.setImageResource(opts.getImageResOnLoading());
        }
        Runnable task = () -> {
            Bitmap bitmap = mImageCache != null ? mImageCache.getBitmapFromDiskCache(key) : null;
            if (bitmap == null) {
                try {
                    bitmap = loadBitmap(key);
                } catch (Exception e) {
                    bitmap = null;
                }
                if (bitmap != null && mImageCache != null) {
                    mImageCache.addBitmapToCache(key, bitmap);
                }
            }
            final Bitmap result = bitmap;
            // Delivery is posted to the main thread because views may only be touched there.
            mMainHandler.post(() -> deliver(key, result, view, opts));
        };
        if (mExecutor != null) {
            mExecutor.execute(task);
        } else {
            new Thread(task, "ImageWorker").start();
        }
    }

    private void deliver(Object key, Bitmap bitmap, ImageView view, ImageOptions opts) {
        if (view != null) {
            Object current;
            synchronized (mViewKeys) {
                current = mViewKeys.get(view);
            }
            // Keys match by identity or by equals. A stale result is skipped for the view but
            // still reaches the callbacks.
            if (current == key || (current != null && current.equals(key))) {
                if (bitmap != null) {
                    view.setImageBitmap(opts.isRounded() ? ImageUtil.getRoundedBitmap(bitmap, 0f, 0) : bitmap);
                } else if (opts.getImageResOnFail() != 0) {
                    view.setImageResource(opts.getImageResOnFail());
                }
            }
        }
        Callback<Bitmap> callback = opts.getLoadEndCallback();
        if (callback != null) {
            callback.onCallback(0, bitmap != null ? Callback.RESULT_SUCCESS : Callback.RESULT_FAILED, bitmap);
        }
        if (bitmap != null) {
            opts.onLoadEnd().onLoadEnd(0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            opts.onLoadEnd().onLoadEnd(-1, 0, 0);
        }
    }
}
