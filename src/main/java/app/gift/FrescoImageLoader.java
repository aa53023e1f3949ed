/*
 * Implements ImageLoader on Fresco. loadImage queues a LoadTask on the local-storage-read
 * executor. The task either returns the file already in the disk cache or starts an encoded-image
 * fetch. That fetch's DataSource, and later its downloaded file, are stored per view index in two
 * maps that are the loader's shared state. cancel and cancelAll close the stored sources and
 * delete the stored files. These methods and the two store methods synchronize on the loader so
 * they cannot interleave. The static accessors give LoadTask and FetchSubscriber access to private
 * state. prefetch only warms Fresco's disk cache.
 */
package app.gift;

import android.content.Context;
import android.net.Uri;

import cn.velmeria.imagepreview.component.bigimageview.loader.ImageLoader;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.DiskCachesStore;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 *	A custom image loader implementation using Fresco
 */
public final class FrescoImageLoader implements ImageLoader {
    /**
     * Sized to the CPU count. Its local-storage-read pool runs LoadTasks, and its background pool
     * delivers fetch callbacks to FetchSubscriber.
     */
    private final DefaultExecutorSupplier executorSupplier;
    /**
     * Maps a view index (boxed Integer) to the DataSource of its most recent fetch. Only cancel
     * and cancelAll remove entries; a later put for the same index replaces the old one.
     */
    private final Map pendingSources;
    /**
     * Maps a view index to the file reported by its finished fetch, so that cancelling the index
     * can delete that file.
     */
    private final Map pendingFiles;
    private final Context context;

    private FrescoImageLoader(Context context) {
        this.pendingSources = new HashMap(3);
        this.pendingFiles = new HashMap(3);
        this.context = context;
        this.executorSupplier = new DefaultExecutorSupplier(
                Runtime.getRuntime().availableProcessors());
    }

    static Context getContext(FrescoImageLoader loader) {
        return loader.context;
    }

    static DefaultExecutorSupplier getExecutorSupplier(FrescoImageLoader loader) {
        return loader.executorSupplier;
    }

    static File getCacheFile(FrescoImageLoader loader, ImageRequest req) {
        return loader.findCachedFile(req);
    }

    static void putSourceFor(FrescoImageLoader loader, int index, DataSource source) {
        loader.storeSource(index, source);
    }

    static void putFileFor(FrescoImageLoader loader, int index, File file) {
        loader.storeFile(index, file);
    }

    /**
     * Looks up the request's encoded cache key in Fresco's main disk cache. If the key is found,
     * it returns the cache's backing file; otherwise it returns the request's own source file,
     * which LoadTask then checks with exists().
     */
    private File findCachedFile(ImageRequest req) {
        DiskCachesStore diskStore = 
                ImagePipelineFactory.getInstance().getDiskCachesStoreSupplier().get();
        FileCache cache = diskStore.getMainFileCache();

        CacheKey key = DefaultCacheKeyFactory.getInstance()
                .getEncodedCacheKey(req, Boolean.FALSE);

        File sourceFile = req.getSourceFile();
        // The cast relies on the main file cache returning FileBinaryResource instances.
        if (cache.hasKey(key) && cache.getResource(key) != null) {
            sourceFile = ((FileBinaryResource) cache.getResource(key)).getFile();
        }
        return sourceFile;
    }

    private synchronized void storeSource(int index, DataSource source) {
        pendingSources.put(index, source);
    }

    private synchronized void storeFile(int index, File file) {
        pendingFiles.put(index, file);
    }

    public static FrescoImageLoader create(Context context) {
        return createWithConfig(context, null, null);
    }

    public static FrescoImageLoader createWithConfig(Context context,
                                                      ImagePipelineConfig iConfig,
                                                      DraweeConfig dConfig) {
        return new FrescoImageLoader(context);
    }

    /**
     * Either map may have no entry for the index, for example when the image came from the cache.
     * The null-tolerant helpers turn that case into a no-op.
     */
    @Override
    public synchronized void cancel(int index) {
        // Cancel source
        DataSource source = (DataSource)
                pendingSources.remove(index);
        closeSource(source);

        // Discard file
        File file = (File) pendingFiles.remove(index);
        deleteFile(file);
    }

    @Override
    public synchronized void cancelAll() {
        // Copies the values before clearing, so both maps are already empty while the old sources
        // are closed and the old files deleted.
        List tmpS = new ArrayList(pendingSources.values());
        pendingSources.clear();
        for (Object obj : tmpS) {
            DataSource ds = (DataSource) obj;
            closeSource(ds);
        }

        List tmpF = new ArrayList(pendingFiles.values());
        pendingFiles.clear();
        for (Object obj : tmpF) {
            File f = (File) obj;
            deleteFile(f);
        }
    }

    /**
     * Returns immediately. The cache lookup and any fetch start happen on a worker thread, and
     * every outcome arrives through the callback.
     */
    @Override
    public void loadImage(int index, Uri uri, Callback callback) {
        ImageRequest request = ImageRequest.fromUri(uri);
        Executor executor = executorSupplier.forLocalStorageRead();
        executor.execute(new LoadTask(this, request, callback, index));
    }

    @Override
    public void prefetch(Uri uri) {
        ImageRequest request = ImageRequest.fromUri(uri);
        // No callback is attached and nothing is stored in the maps, so cancel and cancelAll
        // cannot stop a prefetch.
        Fresco.getImagePipeline().prefetchToDiskCache(request, Boolean.FALSE);
    }

    private void closeSource(DataSource source) {
        if (source != null) {
            source.close();
        }
    }

    private void deleteFile(File file) {
        if (file != null) {
            // A failed delete is ignored.
            file.delete();
        }
    }
}
