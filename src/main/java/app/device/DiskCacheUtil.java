/*
 * Finds the file that Fresco's main disk cache holds for an image URI. It returns null when no
 * cache key can be built or when nothing is stored under that key.
 */
package app.device;

import android.content.Context;
import android.net.Uri;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

public abstract class DiskCacheUtil {
    public static File getCachedFile(Context context, Uri imageUri) {
        // The key is built as an encoded-image key from a request made from the bare URI, so no
        // request option other than the URI affects it.
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance()
                .getEncodedCacheKey(ImageRequest.fromUri(imageUri), context);
        if (cacheKey == null) return null;
        BinaryResource cacheResource = ImagePipelineFactory.getInstance()
                .getDiskCachesStoreSupplier().get().getMainFileCache().getResource(cacheKey);
        if(cacheResource == null)
            return null;
        // The cast expects a file-backed resource. Any other BinaryResource type throws
        // ClassCastException.
        return ((FileBinaryResource) cacheResource).getFile();
    }
}
