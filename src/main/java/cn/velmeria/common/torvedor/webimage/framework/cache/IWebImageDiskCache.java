/*
 * Disk tier of the Uri-keyed image cache. It offers membership checks, reads that either return a
 * value or report to a listener, writes, removal, clearing and file path lookup, all annotated for
 * worker threads.
 */
package cn.velmeria.common.torvedor.webimage.framework.cache;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

public interface IWebImageDiskCache<T> {
    @WorkerThread
    boolean contains(Uri uri);

    @WorkerThread
    @Nullable
    T get(Uri uri);

    @WorkerThread
    void get(Uri uri, IWebImageDiskQueryListener<T> listener);

    @WorkerThread
    void set(Uri uri, T value);

    @WorkerThread
    void remove(Uri uri);

    @WorkerThread
    void clear();

    @WorkerThread
    String getFilePath(Uri uri);
}
