package app.gift;

import android.graphics.Bitmap;
import android.net.Uri;

import cn.velmeria.common.torvedor.webimage.framework.IWebImagePrefetchResultObserver;
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageCache;
import cn.velmeria.common.torvedor.webimage.framework.cache.IWebImageDiskQueryListener;
import cn.velmeria.common.torvedor.webimage.framework.presenter.IWebImagePresenter;
import cn.velmeria.common.torvedor.webimage.fresco.FrescoImageEngine;
import cn.velmeria.common.torvedor.webimage.fresco.cache.FrescoImageCache;
import cn.velmeria.common.torvedor.webimage.fresco.presenter.FrescoImagePresenter;
import cn.velmeria.common.torvedor.webimage.fresco.view.FrescoImageView;

/**
 * The app's one web-image engine: every view shows its pictures through this presenter and cache,
 * which hand on to Fresco (initialised by App through FrescoUtils before any view loads).
 */
public final class WebImageManager {

    private static final FrescoImageEngine ENGINE =
            new FrescoImageEngine(new FrescoImageCache(), new FrescoImagePresenter());

    public static final IWebImagePresenter<FrescoImageView> presenter = ENGINE.getPresenter();

    public static final IWebImageCache<Bitmap> cache = ENGINE.getCache();

    /** The engine itself, for screens that reach it as an object. */
    public static final Engine INSTANCE = new Engine();
    public static final Engine instance = INSTANCE;
    public static final Engine Companion = INSTANCE;
    public static final Engine imageProxy = INSTANCE;

    private WebImageManager() {
    }

    public static IWebImagePresenter<FrescoImageView> getPresenter() {
        return presenter;
    }

    public static IWebImageCache<Bitmap> getCache() {
        return cache;
    }

    public static void prefetchImageToMemoryCache(Uri uri, IWebImagePrefetchResultObserver observer) {
        ENGINE.prefetchImageToMemoryCache(uri, observer);
    }

    public static void prefetchImageToDiskCache(Uri uri) {
        ENGINE.prefetchImageToDiskCache(uri);
    }

    public static void prefetchImageToDiskCache(Uri uri, IWebImagePrefetchResultObserver observer) {
        ENGINE.prefetchImageToDiskCache(uri, observer);
    }

    public static void prefetchImageToDiskCache(Uri uri, IWebImageDiskQueryListener<Bitmap> listener) {
        ENGINE.prefetchImageToDiskCache(uri, listener);
    }

    /** The avatar and gift loaders of the image front, for screens that look them up here. */
    public static ImageManager getAvatarLoader() {
        return ImageManager.AVATAR;
    }

    public static ImageManager getGiftImageLoader() {
        return ImageManager.GIFT;
    }

    /** The same engine as an object. */
    public static final class Engine {
        private Engine() {
        }

        public IWebImagePresenter<FrescoImageView> getPresenter() {
            return presenter;
        }

        public IWebImageCache<Bitmap> getCache() {
            return cache;
        }

        public void prefetchImageToDiskCache(Uri uri) {
            ENGINE.prefetchImageToDiskCache(uri);
        }

        public void prefetchImageToDiskCache(Uri uri, IWebImageDiskQueryListener<Bitmap> listener) {
            ENGINE.prefetchImageToDiskCache(uri, listener);
        }
    }
}
