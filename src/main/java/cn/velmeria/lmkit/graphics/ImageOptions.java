package cn.velmeria.lmkit.graphics;

import android.graphics.Bitmap;

import cn.velmeria.common.torvedor.base.model.Callback;

/**
 * How an {@link ImageWorker} shows a loaded image: the images while loading and on failure,
 * whether it is rounded, whether the view is left alone (the bitmap only goes to the callbacks),
 * and the callbacks told when loading ends.
 */
public class ImageOptions {

    /** status: 0 loaded, -1 failed, -2 shown from a local file; the size is the bitmap's. */
    public interface OnLoadEndListener {
        void onLoadEnd(int status, int width, int height);
    }

    private static final OnLoadEndListener NO_LISTENER = (status, width, height) -> {
    };

    private final int imageResOnLoading;
    private final int imageResOnFail;
    private final boolean rounded;
    private final boolean ignoreImageView;
    private final Callback<Bitmap> loadEndCallback;
    private final OnLoadEndListener onLoadEndListener;

    private ImageOptions(Builder builder) {
        imageResOnLoading = builder.imageResOnLoading;
        imageResOnFail = builder.imageResOnFail;
        rounded = builder.rounded;
        ignoreImageView = builder.ignoreImageView;
        loadEndCallback = builder.loadEndCallback;
        onLoadEndListener = builder.onLoadEndListener;
    }

    public int getImageResOnLoading() {
        return imageResOnLoading;
    }

    public int getImageResOnFail() {
        return imageResOnFail;
    }

    public boolean isRounded() {
        return rounded;
    }

    public boolean isIgnoreImageView() {
        return ignoreImageView;
    }

    public Callback<Bitmap> getLoadEndCallback() {
        return loadEndCallback;
    }

    /** The listener told when loading ends; never null. */
    public OnLoadEndListener onLoadEnd() {
        return onLoadEndListener != null ? onLoadEndListener : NO_LISTENER;
    }

    public static class Builder {
        private int imageResOnLoading;
        private int imageResOnFail;
        private boolean rounded;
        private boolean ignoreImageView;
        private Callback<Bitmap> loadEndCallback;
        private OnLoadEndListener onLoadEndListener;

        public Builder showImageOnLoading(int resId) {
            imageResOnLoading = resId;
            return this;
        }

        public Builder showImageOnFail(int resId) {
            imageResOnFail = resId;
            return this;
        }

        public Builder isRounded(boolean rounded) {
            this.rounded = rounded;
            return this;
        }

        /** With true the view given to loadImage is not touched; the bitmap goes to the callbacks. */
        public Builder isIgnoreImageView(boolean ignore) {
            ignoreImageView = ignore;
            return this;
        }

        /** Told with (0, 0, bitmap) once loaded, or (-1, 0, null) on failure. */
        public Builder onLoadEndCallback(Callback<Bitmap> callback) {
            loadEndCallback = callback;
            return this;
        }

        public Builder onLoadEnd(OnLoadEndListener listener) {
            onLoadEndListener = listener;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
