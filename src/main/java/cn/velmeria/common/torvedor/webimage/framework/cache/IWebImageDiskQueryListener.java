package cn.velmeria.common.torvedor.webimage.framework.cache;

import androidx.annotation.Nullable;

/**
 * Gets the result of a disk cache lookup: the image, or null when there is none.
 */
public interface IWebImageDiskQueryListener<T> {

    void onQueryResult(@Nullable T result);
}
