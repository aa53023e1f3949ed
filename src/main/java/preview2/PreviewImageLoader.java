/*
 * Loads a preview image into a SubsamplingScaleImageView from the fastest source available. A
 * non-network URI is shown directly, and a network URI already in the disk cache is shown from its
 * file. Otherwise a cached low-resolution version is shown as a placeholder while Fresco fetches
 * and decodes the full image. When the full bitmap arrives, the view's zoom and center are
 * rescaled from low-res to full-size coordinates so the picture does not jump. Results are
 * reported through the options' onLoadEnd callback with codes -2, 0 or -1, and the view is updated
 * on the UI thread.
 */
package preview2;

import app.context.AppContext;
import app.device.DiskCacheUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;

import cn.velmeria.common.torvedor.thread.CommonThreadPool;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.thread.ISubmitable;
import cn.velmeria.lmkit.graphics.ImageOptions;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.screen.ScreenUtils;

import logging.Logger2;

import com.davemorrissey.labs.subscaleview.ImageViewState;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public abstract class PreviewImageLoader {

    /**
     * Returns 1 for a zero denominator; the loader relies on this when no low-res image was
     * measured, so the carried-over view state stays unscaled.
     */
    static float safeDivide(float num, float denom) {
        return divideNonZero(num, denom);
    }

    private static float divideNonZero(float num, float denom) {
        if (denom == 0) {
            return 1;
        }
        return num / denom;
    }

    /**
     * Returns screenWidth / imageWidth in every case except two, which return 1: an image exactly
     * as wide as the screen and no taller, and a narrower image exactly as tall as the screen.
     * E.g. on a screen 1080 wide, a 540x800 image gives 2.0 and a 2160x4000 image gives 0.5, so
     * the image fills the screen width.
     */
    private static float calcInitialScale(BitmapFactory.Options options) {
        Context context = AppContext.getApplication();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        float scale1 = imageWidth > screenWidth && imageHeight <= screenHeight ? ((screenWidth * 1.0f) / imageWidth) : 1;
        float scale2 = imageWidth <= screenWidth && imageHeight > screenHeight ? ((screenWidth * 1.0f) / imageWidth) : scale1;
        float scale3 = imageWidth < screenWidth && imageHeight < screenHeight ? ((screenWidth * 1.0f) / imageWidth) : scale2;
        return imageWidth > screenWidth && imageHeight > screenHeight ? ((screenWidth * 1.0f) / imageWidth) : scale3;
    }

    public static void loadSubsamplingImage(Uri uri, Uri lowResImageUri, SubsamplingScaleImageView imageView, ImageOptions imageOptions) {
        Logger2.log("preview_image", "loadSubsamplingScaleImage " + lowResImageUri);
        // Hands the view the shared common pool for its decoding work when one is registered;
        // otherwise the view keeps its own executor.
        ISubmitable commonThreadPool = Dispatcher.getThreadPool(CommonThreadPool.class);
        Executor executor = commonThreadPool != null ? commonThreadPool.getExecutor() : null;
        if (executor != null) {
            imageView.setExecutor(executor);
        }
        String imageUri = uri.toString();
        // Local sources skip the cache lookup and the fetch; stripping the file scheme turns a
        // file URI into a plain path.
        if (!UriUtil.isNetworkUri(uri)) {
            imageOptions.onLoadEnd().onLoadEnd(-2, 0, 0);
            imageView.setImage(ImageSource.uri(imageUri.replace("file://", "")));
            return;
        }

        Context context = AppContext.getApplication();
        // A full-size copy already on disk is shown at once; decoding bounds only reads width and
        // height without allocating pixels.
        File file = DiskCacheUtil.getCachedFile(context, uri);
        if (file != null && file.exists()) {
            String imagePath = file.getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            float initialScale = calcInitialScale(options);
            // Max zoom is one step above the fit scale, e.g. an initial 0.5 gives 1.5.
            imageView.setMaxScale(initialScale + 2 - 1);
            imageView.setImage(ImageSource.uri(file.getAbsolutePath()),
                    new ImageViewState(initialScale, ScreenUtils.getScreenCenter(), 0));

            imageOptions.onLoadEnd().onLoadEnd(-2, 0, 0);
            return;
        }

        // Stays 0 when no low-res file is cached, which safeDivide later treats as a scale factor
        // of 1.
        float lowResImageWidth = 0;
        if (lowResImageUri != null) {
            File lowResImageFile = DiskCacheUtil.getCachedFile(context, lowResImageUri);
            if (lowResImageFile != null && lowResImageFile.exists()) {
                String lowResImagePath = lowResImageFile.getAbsolutePath();
                Logger2.log("preview_image", "loadSubsamplingScaleImage lowResImage loaded: " + lowResImagePath);
                BitmapFactory.Options lowResOptions = new BitmapFactory.Options();
                lowResOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(lowResImagePath, lowResOptions);
                lowResImageWidth = lowResOptions.outWidth;
                float initialScale = calcInitialScale(lowResOptions);
                imageView.setMaxScale(initialScale + 2 - 1);
                // The placeholder is shown immediately, and the network fetch below still runs to
                // replace it.
                imageView.setImage(
                        ImageSource.uri(lowResImageFile.getAbsolutePath()),
                        new ImageViewState(initialScale, ScreenUtils.getScreenCenter(), 0));
            }
        }

        // With progressive rendering off, the subscriber gets the finished decode rather than
        // partial scans.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(false)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, context);
        // Holds the view weakly so the pending request does not keep it alive; the callbacks drop
        // the result if the view has been collected.
        WeakReference<SubsamplingScaleImageView> viewRef = new WeakReference<>(imageView);
        // An effectively final copy is needed because lowResImageWidth is reassigned and the
        // anonymous subscriber captures this value.
        float lowResWidth = lowResImageWidth;
        // CallerThreadExecutor runs these callbacks on whichever thread delivers the result, so
        // all view work is posted to the UI thread.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                Logger2.log("preview_image","loadSubsamplingScaleImage onNewResultImpl");
                // Copied because Fresco releases the pipeline's bitmap once this callback returns,
                // while the UI-thread task runs later.
                final Bitmap copyBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                Dispatcher.runOnUiThread(() -> {
                    // Success is reported before the view check, so the callback fires even when
                    // the view is gone.
                    imageOptions.onLoadEnd().onLoadEnd(0, 0, 0);
                    SubsamplingScaleImageView view = viewRef.get();
                    if (view == null) {
                        return;
                    }
                    // Carry the current zoom and center over from the low-res image to the full-size one
                    ImageViewState oldState = view.getState();
                    ImageViewState newState;
                    if (oldState != null) {
                        float oldScale = oldState.getScale();
                        // Ratio of full to low-res width, e.g. 1080/270 = 4: a low-res center
                        // (135, 200) becomes (540, 800) and scale 2 becomes 0.5, keeping the
                        // on-screen size unchanged.
                        float scale = safeDivide(copyBitmap.getWidth(), lowResWidth);
                        PointF oldCenter = oldState.getCenter();
                        PointF newCenter = new PointF(oldCenter.x * scale, oldCenter.y * scale);
                        newState = new ImageViewState(oldScale / scale, newCenter, oldState.getOrientation());
                    } else {
                        // Without a prior state, the full image starts at scale 1, centered on the
                        // screen center.
                        newState = new ImageViewState(1, ScreenUtils.getScreenCenter(), 0);
                    }
                    view.setImage(ImageSource.bitmap(copyBitmap), newState);
                });
            }

            @Override
            protected void onFailureImpl(DataSource dataSource) {
                Dispatcher.runOnUiThread(() -> {
                    // Failure reports -1 and swaps in the fallback resource from the options.
                    imageOptions.onLoadEnd().onLoadEnd(-1, 0, 0);
                    SubsamplingScaleImageView view = viewRef.get();
                    if (view == null) {
                        return;
                    }
                    view.setImage(ImageSource.resource(imageOptions.getImageResOnFail()));
                });
            }
        }, CallerThreadExecutor.getInstance());
    }
}
