/*
 * Shows one image at a time by stacking child views in this frame: a thumbnail, a main view that
 * ImageViewFactory builds for the detected type, a progress indicator view and a failure image.
 * showImage clears what was shown, adds the thumbnail and starts a load keyed by this view's
 * hashCode. The loader's callbacks are reposted to the main thread, where onStart, onProgress and
 * onFinish drive the indicator and onCacheHit or onCacheMiss build the main view. The last
 * reported file backs getCurrentImageFile and saveImageIntoGallery, and listeners given by callers
 * move to each new main view.
 */
package cn.velmeria.imagepreview.component.bigimageview.view;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cn.velmeria.imagepreview.component.bigimageview.BigImageViewer;
import cn.velmeria.imagepreview.component.bigimageview.indicator.ProgressIndicator;
import cn.velmeria.imagepreview.component.bigimageview.loader.ImageLoader;
import cn.velmeria.imagepreview.component.bigimageview.metadata.ImageInfoExtractor;
import cn.velmeria.imagepreview.component.subscaleview.SubsamplingScaleImageView;

/**
 * Shows a (large) image downloaded by the BigImageViewer's loader: a thumbnail while it loads,
 * a progress indicator, the image in the view the factory makes for its type, or the failure
 * image.
 */
public class BigImageView extends FrameLayout implements ImageLoader.Callback {

    /**
     * Taken once in the constructor; every request from this view uses hashCode() as its key,
     * which is what cancel is given in showImage and onDetachedFromWindow.
     */
    private final ImageLoader mImageLoader;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** The loader reports from its worker threads; the callbacks touch views, so they run here on the main thread. */
    private final ImageLoader.Callback mUiCallback = new ImageLoader.Callback() {
        @Override
        public void onStart() {
            mMainHandler.post(BigImageView.this::onStart);
        }

        @Override
        public void onProgress(int progress) {
            mMainHandler.post(() -> BigImageView.this.onProgress(progress));
        }

        @Override
        public void onFinish() {
            mMainHandler.post(BigImageView.this::onFinish);
        }

        @Override
        public void onCacheHit(int imageType, File imageFile) {
            mMainHandler.post(() -> BigImageView.this.onCacheHit(imageType, imageFile));
        }

        @Override
        public void onCacheMiss(int imageType, File imageFile) {
            mMainHandler.post(() -> BigImageView.this.onCacheMiss(imageType, imageFile));
        }

        @Override
        public void onSuccess(File image) {
            mMainHandler.post(() -> BigImageView.this.onSuccess(image));
        }

        @Override
        public void onFail(Exception error) {
            mMainHandler.post(() -> BigImageView.this.onFail(error));
        }
    };

    /**
     * Never null: setImageViewFactory swaps null for a new default factory.
     */
    private ImageViewFactory mImageViewFactory = new ImageViewFactory();
    private ProgressIndicator mProgressIndicator;
    /**
     * The view got from mProgressIndicator in onStart; hideProgress removes it and clears this
     * field.
     */
    private View mProgressIndicatorView;
    /**
     * Lives from showImage until showMainImage takes it away, or until the next clearContent.
     */
    private View mThumbnailView;
    private View mMainView;
    /**
     * Made on the first failure that has a failure image, then only hidden and shown again, never
     * removed.
     */
    private ImageView mFailureImageView;
    /**
     * Points to the same object as mMainView when the factory made a SubsamplingScaleImageView, so
     * clearContent can recycle it.
     */
    private SubsamplingScaleImageView mSSIV;

    /**
     * The thumbnail and image are kept so a tap-to-retry can call showImage again with the same
     * pair.
     */
    private Uri mThumbnail;
    private Uri mUri;
    private File mCurrentImageFile;

    private boolean mTapToRetry = true;
    private boolean mOptimizeDisplay = true;
    private ImageView.ScaleType mThumbnailScaleType;
    private ImageView.ScaleType mFailureImageInitScaleType = ImageView.ScaleType.FIT_CENTER;
    private Drawable mFailureImage;
    private ImageSaveCallback mImageSaveCallback;

    /**
     * The caller's listeners are stored here rather than passed to super, whose listeners are the
     * internal ones set in the constructor.
     */
    private OnClickListener mOnClickListener;
    private OnLongClickListener mOnLongClickListener;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageLoader = BigImageViewer.imageLoader();
        // A tap reloads instead of reaching the caller only while the failure image is visible and
        // tap-to-retry is on; without a failure drawable that view is never made, so taps always
        // go to the caller.
        super.setOnClickListener(v -> {
            if (mTapToRetry && mFailureImageView != null && mFailureImageView.getVisibility() == VISIBLE && mUri != null) {
                showImage(mThumbnail, mUri);
                return;
            }
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
        // Gives false when no caller listener is set, so the long press is not consumed.
        super.setOnLongClickListener(v -> mOnLongClickListener != null && mOnLongClickListener.onLongClick(v));
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The internal listener on this frame stays; the caller's listener goes straight onto the
        // current main view and is stored for main views made later.
        mOnClickListener = listener;
        if (mMainView != null) {
            mMainView.setOnClickListener(listener);
        }
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        mOnLongClickListener = listener;
        if (mMainView != null) {
            mMainView.setOnLongClickListener(listener);
        }
    }

    public ImageViewFactory getImageViewFactory() {
        return mImageViewFactory;
    }

    public void setImageViewFactory(ImageViewFactory factory) {
        mImageViewFactory = factory != null ? factory : new ImageViewFactory();
    }

    public ProgressIndicator getProgressIndicator() {
        return mProgressIndicator;
    }

    public void setProgressIndicator(ProgressIndicator progressIndicator) {
        mProgressIndicator = progressIndicator;
    }

    /** Whether a tap on the failure image loads again. */
    public boolean getTapToRetry() {
        return mTapToRetry;
    }

    public void setTapToRetry(boolean tapToRetry) {
        mTapToRetry = tapToRetry;
    }

    /** Whether the thumbnail stays until the main image has been drawn. */
    public boolean getOptimizeDisplay() {
        return mOptimizeDisplay;
    }

    public void setOptimizeDisplay(boolean optimizeDisplay) {
        mOptimizeDisplay = optimizeDisplay;
    }

    public ImageView.ScaleType getThumbnailScaleType() {
        return mThumbnailScaleType;
    }

    public void setThumbnailScaleType(ImageView.ScaleType scaleType) {
        mThumbnailScaleType = scaleType;
    }

    public ImageView.ScaleType getFailureImageInitScaleType() {
        return mFailureImageInitScaleType;
    }

    public void setFailureImageInitScaleType(ImageView.ScaleType scaleType) {
        mFailureImageInitScaleType = scaleType != null ? scaleType : ImageView.ScaleType.FIT_CENTER;
    }

    public Drawable getFailureImage() {
        return mFailureImage;
    }

    public void setFailureImage(Drawable failureImage) {
        mFailureImage = failureImage;
    }

    public ImageSaveCallback getImageSaveCallback() {
        return mImageSaveCallback;
    }

    public void setImageSaveCallback(ImageSaveCallback callback) {
        mImageSaveCallback = callback;
    }

    /** The downloaded image file, once loaded. */
    public File getCurrentImageFile() {
        return mCurrentImageFile;
    }

    /** The view showing the image, once loaded. */
    public View getMainView() {
        return mMainView;
    }

    /** The zoomable view, when the image is a still one. */
    public SubsamplingScaleImageView getSSIV() {
        return mSSIV;
    }

    public void showImage(Uri uri) {
        // Uri.EMPTY as the thumbnail means no thumbnail is shown.
        showImage(Uri.EMPTY, uri, false);
    }

    public void showImage(Uri thumbnail, Uri uri) {
        showImage(thumbnail, uri, false);
    }

    /**
     * Loads uri, showing thumbnail meanwhile; with showOriginNow the thumbnail is skipped.
     */
    public void showImage(Uri thumbnail, Uri uri, boolean showOriginNow) {
        mThumbnail = thumbnail;
        mUri = uri;
        // The old file is dropped before anything is drawn, so saveImageIntoGallery fails until
        // the new load reports a file.
        mCurrentImageFile = null;
        clearContent();
        // A thumbnail is only added when showOriginNow is false and the uri is neither null nor
        // EMPTY; the factory may return null, and then no thumbnail is added.
        if (!showOriginNow && thumbnail != null && !Uri.EMPTY.equals(thumbnail)) {
            mThumbnailView = mImageViewFactory.createThumbnailView(getContext(), mThumbnailScaleType);
            if (mThumbnailView != null) {
                addView(mThumbnailView, matchParent());
                mImageViewFactory.loadThumbnailContent(mThumbnailView, thumbnail);
            }
        }
        if (uri == null || Uri.EMPTY.equals(uri)) {
            // A null or empty uri skips the loader entirely and shows the failure image, if one is
            // set, over any thumbnail just added.
            onFail(new IllegalArgumentException("no image to show"));
            return;
        }
        // Any earlier load by this view is cancelled before the new one starts under the same key.
        mImageLoader.cancel(hashCode());
        mImageLoader.loadImage(hashCode(), uri, mUiCallback);
    }

    private static LayoutParams matchParent() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Resets the frame for a new image: the main view and thumbnail are removed, the zoom view's
     * bitmaps are freed, the failure view is only hidden for reuse, and the indicator view is
     * taken away.
     */
    private void clearContent() {
        if (mMainView != null) {
            removeView(mMainView);
            mMainView = null;
        }
        if (mSSIV != null) {
            mSSIV.recycle();
            mSSIV = null;
        }
        if (mThumbnailView != null) {
            removeView(mThumbnailView);
            mThumbnailView = null;
        }
        if (mFailureImageView != null) {
            mFailureImageView.setVisibility(GONE);
        }
        hideProgress();
    }

    private void showMainImage(int imageType, File imageFile) {
        if (mMainView != null) {
            removeView(mMainView);
        }
        // The previous main view is removed first; a null from the factory leaves no main view at
        // all.
        mMainView = mImageViewFactory.createMainView(getContext(), imageType);
        if (mMainView == null) {
            return;
        }
        // Index 0 puts the main view under the thumbnail, indicator and failure views added before
        // or after it.
        addView(mMainView, 0, matchParent());
        // Without a caller listener, the main view forwards to this frame's performClick, so the
        // internal tap-to-retry or click handling still runs.
        mMainView.setOnClickListener(mOnClickListener != null ? mOnClickListener : v -> performClick());
        mMainView.setOnLongClickListener(mOnLongClickListener != null ? mOnLongClickListener : v -> performLongClick());
        // A SubsamplingScaleImageView gets the file as a uri; other views get the file itself for
        // GIF and animated WebP, and a uri for everything else.
        if (mMainView instanceof SubsamplingScaleImageView) {
            mSSIV = (SubsamplingScaleImageView) mMainView;
            mImageViewFactory.loadSillContent(mMainView, Uri.fromFile(imageFile));
        } else if (imageType == ImageInfoExtractor.TYPE_GIF || imageType == ImageInfoExtractor.TYPE_ANIMATED_WEBP) {
            mImageViewFactory.loadAnimatedContent(mMainView, imageType, imageFile);
        } else {
            mImageViewFactory.loadSillContent(mMainView, Uri.fromFile(imageFile));
        }
        if (mThumbnailView != null) {
            View thumbnail = mThumbnailView;
            // The field is cleared at once so a following clearContent does not try to remove the
            // same thumbnail; the local copy is removed either now or after the posted delay.
            mThumbnailView = null;
            if (mOptimizeDisplay) {
                // the thumbnail goes once the main image had a frame to draw
                mMainHandler.post(() -> removeView(thumbnail));
            } else {
                removeView(thumbnail);
            }
        }
    }

    private void hideProgress() {
        if (mProgressIndicatorView != null) {
            removeView(mProgressIndicatorView);
            mProgressIndicatorView = null;
        }
    }

    @Override
    public void onCacheHit(int imageType, File image) {
        // A cache hit and a cache miss are handled alike: the file is recorded and the main view
        // is built for it.
        mCurrentImageFile = image;
        showMainImage(imageType, image);
    }

    @Override
    public void onCacheMiss(int imageType, File image) {
        mCurrentImageFile = image;
        showMainImage(imageType, image);
    }

    @Override
    public void onStart() {
        // Without an indicator, start, progress and finish are all ignored.
        if (mProgressIndicator != null) {
            hideProgress();
            mProgressIndicatorView = mProgressIndicator.getView(this);
            if (mProgressIndicatorView != null) {
                // The indicator may hand back the same view each time, still attached to another
                // parent, so it is detached before it is added; it is added last so it sits on
                // top.
                if (mProgressIndicatorView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mProgressIndicatorView.getParent()).removeView(mProgressIndicatorView);
                }
                addView(mProgressIndicatorView);
            }
            mProgressIndicator.onStart();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (mProgressIndicator != null) {
            mProgressIndicator.onProgress(progress);
        }
    }

    @Override
    public void onFinish() {
        if (mProgressIndicator != null) {
            mProgressIndicator.onFinish();
        }
        // The indicator is told it finished before its view is removed.
        hideProgress();
    }

    @Override
    public void onSuccess(File image) {
        // Only records the file; the view is built in onCacheHit or onCacheMiss.
        mCurrentImageFile = image;
    }

    @Override
    public void onFail(Exception error) {
        hideProgress();
        // Without a failure drawable, a failure only removes the progress indicator and leaves the
        // thumbnail in place.
        if (mFailureImage == null) {
            return;
        }
        if (mFailureImageView == null) {
            mFailureImageView = new ImageView(getContext());
            addView(mFailureImageView, matchParent());
        }
        mFailureImageView.setScaleType(mFailureImageInitScaleType);
        mFailureImageView.setImageDrawable(mFailureImage);
        mFailureImageView.setVisibility(VISIBLE);
        // bringToFront lifts the reused failure view above the thumbnail and main view added after
        // it.
        mFailureImageView.bringToFront();
    }

    /**
     * Copies the loaded image into the shared Pictures collection; the result goes to the
     * ImageSaveCallback. Blocking: call it off the UI thread.
     */
    public void saveImageIntoGallery() {
        // The fields are read once into locals, since this runs off the UI thread while showImage
        // may reset them.
        File file = mCurrentImageFile;
        ImageSaveCallback callback = mImageSaveCallback;
        if (file == null || !file.exists()) {
            if (callback != null) {
                callback.onFail(new IllegalStateException("image not loaded"));
            }
            return;
        }
        int type = ImageInfoExtractor.getImageType(file);
        // The extension follows the header, for example a GIF gives "gif" and "image/gif", a WebP
        // gives "webp" and "image/webp", and anything else gives "jpg" and "image/jpeg", named
        // like IMG_<current millis>.jpg.
        String extension = type == ImageInfoExtractor.TYPE_GIF ? "gif"
                : (type == ImageInfoExtractor.TYPE_STILL_WEBP || type == ImageInfoExtractor.TYPE_ANIMATED_WEBP) ? "webp" : "jpg";
        String mimeType = "image/" + ("jpg".equals(extension) ? "jpeg" : extension);
        String displayName = "IMG_" + System.currentTimeMillis() + "." + extension;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        // RELATIVE_PATH is only set from Android Q, where the column exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri target = null;
        try {
            // insert creates an empty gallery entry first; the bytes are written into it through
            // its output stream.
            target = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (target == null) {
                throw new IllegalStateException("no gallery to save into");
            }
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = getContext().getContentResolver().openOutputStream(target)) {
                if (out == null) {
                    throw new IllegalStateException("gallery refused the image");
                }
                // Copies in 8 KB chunks until read returns -1; both streams close before the
                // callback is told.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (callback != null) {
                // On success the callback gets the new entry's content uri as a string.
                callback.onSuccess(target.toString());
            }
        } catch (Exception e) {
            if (target != null) {
                // If anything failed after the insert, the entry is deleted so no empty or partial
                // image stays in the gallery.
                getContext().getContentResolver().delete(target, null, null);
            }
            if (callback != null) {
                callback.onFail(e);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A view leaving the window cancels its load under the same hashCode key that showImage
        // used.
        mImageLoader.cancel(hashCode());
    }
}
