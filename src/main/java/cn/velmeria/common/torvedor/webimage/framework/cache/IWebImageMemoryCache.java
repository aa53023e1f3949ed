package cn.velmeria.common.torvedor.webimage.framework.cache;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * The memory cache of decoded web images.
 */
public interface IWebImageMemoryCache<T> {

    boolean contains(Uri uri);

    @Nullable
    T get(Uri uri);

    void set(Uri uri, T item);

    void remove(Uri uri);

    void clear();
}
