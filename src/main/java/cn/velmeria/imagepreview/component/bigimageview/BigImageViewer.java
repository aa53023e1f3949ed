/*
 * Process-wide holder for the ImageLoader used by the big image viewer. initialize installs the
 * loader, imageLoader returns it or throws until then, and prefetch passes each Uri to it.
 */
package cn.velmeria.imagepreview.component.bigimageview;

import android.net.Uri;

import androidx.core.net.UriKt;

import cn.velmeria.imagepreview.component.bigimageview.loader.ImageLoader;

public final class BigImageViewer {
    private static volatile BigImageViewer sInstance;
    private final ImageLoader mImageLoader;

    private BigImageViewer(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public static ImageLoader imageLoader() {
        if (sInstance == null) {
            throw new IllegalStateException("You must initialize BigImageViewer before use it!");
        }
        return sInstance.mImageLoader;
    }

    /**
     * Each call replaces the previous instance, and the volatile field makes the new loader
     * visible to other threads.
     */
    public static void initialize(ImageLoader imageLoader) {
        sInstance = new BigImageViewer(imageLoader);
    }

    public static void prefetch(Uri... uris) {
        // A null array returns before imageLoader is called, so it does not throw even when the
        // viewer is uninitialized.
        if (uris != null) {
            ImageLoader loader = imageLoader();
            for (Uri uri : uris) {
                loader.prefetch(uri);
            }
        }
    }

    private static void prefetch(String... uris) {
        ImageLoader loader = imageLoader();
        for (String uri : uris) {
            loader.prefetch(UriKt.toUri(uri));
        }
    }
}
