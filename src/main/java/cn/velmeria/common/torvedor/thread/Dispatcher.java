package cn.velmeria.common.torvedor.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Hands work to the UI thread or to one of the background pools.
 * <p>
 * {@link #init(Thread)} takes the UI thread; pools registered with
 * {@link #registerThreadPool(ISubmitable)} are found again by their class through
 * {@link #getThreadPool(Class)}. The common, single and new-thread pools are taken from the
 * registered ones when present, else made here on first use.
 */
public final class Dispatcher {

    private static volatile Thread sMainThread;
    private static volatile Handler sMainHandler;

    private static final Map<Class<?>, ISubmitable> sThreadPools = new ConcurrentHashMap<>();

    private static final CommonThreadPool sCommonThreadPool = new CommonThreadPool();
    private static final SingleThreadPool sSingleThreadPool = new SingleThreadPool();
    private static final NewThreadPool sNewThreadPool = new NewThreadPool();
    private static final SingleThreadPool sDBSingleThreadPool = new SingleThreadPool("YwDBSingleThreadPool");
    private static final SingleThreadPool sLogThreadPool = new SingleThreadPool("YwLogThreadPool");
    private static final SingleThreadPool sInterruptSingleThreadPool = new SingleThreadPool("YwInterruptSingleThreadPool");
    private static final SingleThreadPool sUploadThreadPool = new SingleThreadPool("YwUploadThreadPool");
    private static final SingleThreadPool sDanmakuThreadPool = new SingleThreadPool("YwDanmakuThreadPool");
    private static final HttpThreadPool sHttpThreadPool = new HttpThreadPool();
    private static final ScheduledThreadPool sScheduledThreadPool = new ScheduledThreadPool();

    private Dispatcher() {
    }

    /**
     * Takes the UI thread, on which the main handler runs. Called once at start-up, before any
     * pool is registered.
     */
    public static void init(Thread mainThread) {
        sMainThread = mainThread;
        Looper looper = Looper.myLooper();
        if (looper == null || looper.getThread() != mainThread) {
            looper = Looper.getMainLooper();
        }
        sMainHandler = new Handler(looper);
    }

    public static void registerThreadPool(ISubmitable threadPool) {
        if (threadPool != null) {
            sThreadPools.put(threadPool.getClass(), threadPool);
        }
    }

    /**
     * @return the pool registered under this class, or null when none is
     */
    public static ISubmitable getThreadPool(Class<?> poolClass) {
        return sThreadPools.get(poolClass);
    }

    public static Handler getMainHandler() {
        Handler handler = sMainHandler;
        if (handler == null) {
            synchronized (Dispatcher.class) {
                handler = sMainHandler;
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                    sMainHandler = handler;
                }
            }
        }
        return handler;
    }

    public static boolean isOnUiThread() {
        Thread mainThread = sMainThread;
        if (mainThread != null) {
            return Thread.currentThread() == mainThread;
        }
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean checkOnMain() {
        return isOnUiThread();
    }

    /** Posts the runnable to the UI thread. */
    public static void runOnUiThread(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void delayRunOnUiThread(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static void runOnCommonThread(Runnable runnable) {
        pool(CommonThreadPool.class, sCommonThreadPool).submit(runnable);
    }

    public static void runOnSingleThread(Runnable runnable) {
        pool(SingleThreadPool.class, sSingleThreadPool).submit(runnable);
    }

    public static void runOnNewThread(Runnable runnable) {
        pool(NewThreadPool.class, sNewThreadPool).submit(runnable);
    }

    /** Database work: one thread, in order. */
    public static void runOnDBSingleThread(Runnable runnable) {
        sDBSingleThreadPool.submit(runnable);
    }

    public static void runOnHttpThread(Runnable runnable) {
        sHttpThreadPool.submit(runnable);
    }

    public static void runOnLogThread(Runnable runnable) {
        sLogThreadPool.submit(runnable);
    }

    /** Audio interruption handling: one thread, in order. */
    public static void runOnInterruptSingleThread(Runnable runnable) {
        sInterruptSingleThreadPool.submit(runnable);
    }

    public static void runOnUploadThread(Runnable runnable) {
        sUploadThreadPool.submit(runnable);
    }

    public static void runOnDanmakuThread(Runnable runnable) {
        sDanmakuThreadPool.submit(runnable);
    }

    public static ScheduledFuture<?> runOnScheduledThread(Runnable runnable, long delay, TimeUnit unit) {
        return sScheduledThreadPool.submit(runnable, delay, unit);
    }

    public static ScheduledFuture<?> runOnScheduledThread(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        return sScheduledThreadPool.submit(runnable, initialDelay, period, unit);
    }

    private static ISubmitable pool(Class<?> poolClass, ISubmitable fallback) {
        ISubmitable registered = sThreadPools.get(poolClass);
        return registered != null ? registered : fallback;
    }
}
