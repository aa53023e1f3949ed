/*
 * Sets up an ImageWorker for image files. The constructor calls init(), and the init hooks
 * overridden here supply the parts. The cache pairs an in-memory LRU cache with the file-existence
 * disk cache, the executor is a bounded thread pool, and the resources come from the application.
 * loadBitmap returns null for every id.
 */
package cn.velmeria.lmkit.graphics.imagefile;

import app.context.AppContext;

import android.content.res.Resources;
import android.graphics.Bitmap;

import cn.velmeria.lmkit.graphics.ImageWorker;
import cn.velmeria.lmkit.graphics.cache.ImageCache;
import cn.velmeria.lmkit.graphics.cache.MemLruCache;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageFileWorker extends ImageWorker {
    public static final int DEFAULT_MEM_CACHE_SIZE = 2048;

    /**
     * Static, so every pool built by initExecutor shares this factory. Thread numbers keep
     * counting from 1 across all of them.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() { //默认线程池的线程工厂
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            // getAndIncrement makes numbering atomic, so two threads created at once never get the
            // same number.
            return new Thread(r, "ImageWorker (CachedThreadPool) Thread #" + mCount.getAndIncrement());
        }
    };

    public ImageFileWorker() {
        init();
    }

    @Override
    protected ImageCache initCache() {
        ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams();
        params.diskCacheEnabled = true;
        params.memCacheEnabled = true;
        params.memCacheSize = DEFAULT_MEM_CACHE_SIZE;
        // Each call builds a new ImageCache with its own memory and disk parts.
        return new ImageCache<>(params, new MemLruCache<>(), new ImageFileDiskCache());

    }

    @Override
    protected Executor initExecutor() {
        //核心线程数
        int corePoolSize = 5;
        //最大线程数
        int maxPoolSize = 20;
        //用于存活时间达到:30,
        // 超出corePoolSize后创建的线程如果到达空闲状态(如果执行excute(Runnable)后再也没有任务做了), 超过这个时间就会被销毁
        long keepAliveTimeout = 30;
        //阻塞队列
        BlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<>(15);
        //线程工厂
        ThreadFactory threadFactory = sThreadFactory;
        //拒绝策略
        RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardOldestPolicy();
        // Tasks fill the 5 core threads first, then queue up to 15, and only then add threads up
        // to 20; extra threads idle for 30 seconds are destroyed. With 40 tasks submitted at once
        // and none finishing: 5 run on core threads, 15 queue, 15 more threads start, and each of
        // the last 5 drops the oldest queued task so it can be queued instead.
        return new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                keepAliveTimeout, TimeUnit.SECONDS,
                blockingQueue, threadFactory, handler);
    }

    @Override
    protected Resources initResources() {
        // Taken from the application, so no Activity is held.
        return AppContext.getApplication().getResources();
    }

    @Override
    protected Bitmap loadBitmap(Object id) {
        return null;
    }
}
