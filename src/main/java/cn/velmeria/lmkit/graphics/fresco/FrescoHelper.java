package cn.velmeria.lmkit.graphics.fresco;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.common.references.CloseableReference;

import java.util.concurrent.Executor;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.fresco.cache.FrescoImageDiskCache;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayResizeOptions;

/**
 * Fetching images through Fresco outside of a view: into the disk cache, as bitmaps, and reading
 * back what the caches hold.
 */
public final class FrescoHelper {

    private static final Executor COMMON_THREAD_EXECUTOR = Dispatcher::runOnCommonThread;

    private FrescoHelper() {
    }

    /** Puts the image into the disk cache without decoding it. */
    public static void prefetchImageToDisk(String url, @Nullable DisplayOptions options) {
        Fresco.getImagePipeline().prefetchToDiskCache(buildRequest(url, options), null);
    }

    /**
     * Fetches the image (to the disk cache on the way) and hands a copy of the decoded bitmap to
     * the callback on the UI thread.
     */
    public static void prefetchImageToDisk(String url, @Nullable DisplayOptions options,
                                           @Nullable FrescoBitmapCallback<Bitmap> callback) {
        if (callback == null) {
            prefetchImageToDisk(url, options);
            return;
        }
        fetchBitmap(url, options, callback, UiThreadImmediateExecutorService.getInstance());
    }

    /** Like {@link #prefetchImageToDisk(String, DisplayOptions, FrescoBitmapCallback)}, called back on the common thread. */
    public static void prefetchImageToDiskCallbackInCommonThread(String url, @Nullable DisplayOptions options,
                                                                 @Nullable FrescoBitmapCallback<Bitmap> callback) {
        if (callback == null) {
            prefetchImageToDisk(url, options);
            return;
        }
        fetchBitmap(url, options, callback, COMMON_THREAD_EXECUTOR);
    }

    private static ImageRequest buildRequest(String url, @Nullable DisplayOptions options) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (options != null) {
            DisplayResizeOptions resize = options.getResizeOptions();
            if (resize != null && resize.getWidth() > 0 && resize.getHeight() > 0) {
                builder.setResizeOptions(new ResizeOptions(resize.getWidth(), resize.getHeight()));
            }
            if (options.getDisableMemoryCache()) {
                builder.disableMemoryCache();
            }
        }
        return builder.build();
    }

    private static void fetchBitmap(String url, @Nullable DisplayOptions options,
                                    FrescoBitmapCallback<Bitmap> callback, Executor executor) {
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(buildRequest(url, options), null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // The pipeline's bitmap is released once this returns, so the callback gets a copy.
                callback.onSuccess(url, copyOf(bitmap));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                callback.onFailure(url, source.getFailureCause());
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> source) {
                callback.onCancel(url);
            }
        }, executor);
    }

    private static Bitmap copyOf(@Nullable Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, false);
    }

    public static boolean hasCached(Uri uri) {
        return Fresco.getImagePipeline().isInDiskCacheSync(uri);
    }

    /** The file in the disk cache that holds the image, or null. */
    @Nullable
    public static String getDiskCacheFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        return new FrescoImageDiskCache().getFilePath(uri);
    }

    /** The image decoded from the disk cache, or null when it isn't there. Blocking. */
    @Nullable
    public static Bitmap getBitmapFormDiskCache(Uri uri) {
        if (uri == null) {
            return null;
        }
        return new FrescoImageDiskCache().get(uri);
    }

    /** Drops the decoded images held in memory. */
    public static void clearBitmapCache() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /** Drops every cached image, in memory and on disk. */
    public static void clearCaches() {
        Fresco.getImagePipeline().clearCaches();
    }

    /** The bitmap cut to a circle (the largest that fits); null for null. */
    @Nullable
    public static Bitmap getRoundedCornerBitmap(@Nullable Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }
}
