/*
 * Emoji image worker that downloads a bitmap from an EmojiSource's web path and caches it in an
 * LRU memory layer and in EmojiDiskCache. The overridden hooks supply application resources, that
 * two-level cache and a fixed thread pool. loadBitmap is the network step, and it yields null when
 * there is no web path or the request fails.
 */
package emoji;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.context.AppContext;

import cn.velmeria.lmkit.graphics.ImageWorker;
import cn.velmeria.lmkit.graphics.cache.ImageCache;
import cn.velmeria.lmkit.network.http.Http;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class EmojiImageWorker extends ImageWorker {

    /**
     * Static, so it is shared by every worker. Threads are numbered from 1 so each gets a distinct
     * name.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "NetImageWorker (CachedThreadPool) Thread #" + threadNumber.getAndIncrement());
        }
    };

    public EmojiImageWorker() {
        init();
    }

    @Override
    protected Resources initResources() {
        return AppContext.getApplication().getResources();
    }

    @Override
    protected ImageCache initCache() {
        ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams();
        params.diskCacheEnabled = true;
        params.memCacheEnabled = true;
        // memCacheSize is 2048, in whatever unit ImageCache defines for it.
        params.memCacheSize = 1024 * 2;
        return new ImageCache<>(params, new EmojiMemCache(), new EmojiDiskCache());
    }

    @Override
    protected Executor initExecutor() {
        // Five core and five maximum threads with room for 15 queued tasks. Once 5 loads run and
        // 15 wait, a new task evicts the oldest queued one instead of being rejected, so the most
        // recent requests are kept.
        return new ThreadPoolExecutor(5, 5, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(15), threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    @Override
    protected Bitmap loadBitmap(Object key) {
        return fetchBitmap((EmojiSource) key);
    }

    protected Bitmap fetchBitmap(EmojiSource source) {
        Bitmap bitmap = null;
        String webPath = source.getWebPath();
        source.toString();
        if (!TextUtils.isEmpty(webPath)) {
            try {

                // Any exception is printed and swallowed, leaving bitmap null.
                bitmap = Http.getBitmap(webPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
