package app.gift;

import cn.velmeria.imagepreview.component.bigimageview.loader.ImageLoader;
import cn.velmeria.imagepreview.component.bigimageview.metadata.ImageInfoExtractor;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

class LoadTask implements Runnable {
    final FrescoImageLoader loader;
    final ImageRequest request;
    final ImageLoader.Callback callback;
    final int index;

    LoadTask(FrescoImageLoader loader, ImageRequest request, ImageLoader.Callback callback, int index) {
        this.loader = loader;
        this.request = request;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void run() {
        File imageFile = FrescoImageLoader.getCacheFile(loader, request);
        // A cache hit reports onCacheHit then onSuccess, without onStart or progress.
        if (imageFile.exists()) {
            callback.onCacheHit(ImageInfoExtractor.getImageType(imageFile), imageFile);
            callback.onSuccess(imageFile);
        } else {
            callback.onStart();
            callback.onProgress(0);
            // Cancelling before subscribing closes any older source and deletes any older file for
            // this index. Cancelling after the subscribe could delete the file the new fetch has
            // just reported, and cancelling after the put would close the new source.
            loader.cancel(index);
            ImagePipeline imgPipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<PooledByteBuffer>> source =
                    imgPipeline.fetchEncodedImage(request, Boolean.TRUE);
            // Subscriber callbacks run on the background-task executor.
            source.subscribe(new FetchSubscriber(this, FrescoImageLoader.getContext(loader)),
                    FrescoImageLoader.getExecutorSupplier(loader).forBackgroundTasks());
            FrescoImageLoader.putSourceFor(loader, index, source);
        }
    }
}
