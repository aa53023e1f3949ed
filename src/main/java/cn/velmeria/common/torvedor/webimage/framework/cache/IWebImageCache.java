/*
 * Image cache keyed by Uri that exposes its memory and disk tiers separately; get may return null
 * and is meant to run on a worker thread.
 */
package cn.velmeria.common.torvedor.webimage.framework.cache;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

/**
 * 网络图片缓存接口
 *
 */
public interface IWebImageCache<T> {
    @Nullable
    @WorkerThread
    T get(Uri uri);
    
    void clearCaches();

    IWebImageMemoryCache<T> getMemoryCache();

    IWebImageDiskCache<T> getDiskCache();
}
