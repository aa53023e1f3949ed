/*
 * Loads bubble icons by URL for an image worker that keeps a memory cache and the bubble disk
 * cache. On a miss, loadBitmap passes the URL to fetchBubbleIcon, which opens a transaction keyed
 * by the URL. The first request for a URL downloads the bytes, saves them to disk, decodes them
 * with density scaling and ends the transaction with the bitmap. A repeated request for the same
 * URL blocks on a SyncInvoker until the listener hands it the result. Loading runs on the icon
 * thread pool's executor.
 */
package app.image.bubble;

import threadpool.IconDispatchKey;

import app.context.AppContext;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import api.web.BubbleApi;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.SyncInvoker;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.graphics.ImageWorker;
import cn.velmeria.lmkit.graphics.cache.ImageCache;
import cn.velmeria.lmkit.graphics.cache.MemLruCache;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Executor;

import logging.Logger2;

public class BubbleIconWorker extends ImageWorker {
    private static final String tag = "a";

    public BubbleIconWorker() {
        init();
    }

    static String getTag() {
        return tag;
    }

    private Bitmap fetchBubbleIcon(final String url) {
        // The suffix keeps these transactions apart from other transactions that might use the
        // bare URL as their key.
        String key = url + "_getBubbleIcon_";
        final SyncInvoker<Bitmap> invoker = new SyncInvoker<>();
        // Only completion delivers a value; creation and timeout are just logged.
        ClientTransaction.TransactionListener listener = new ClientTransaction.TransactionListener() {

            public void onTransactionCompleted(Object completeKey, Object r) {
                invoker.getCallback().run((Bitmap) r);
            }

            public void onTransactionCreated(Object transactionKey, boolean isRepeated) {
                Logger2.log(getTag(), String.format("Created.%s.%s", transactionKey, isRepeated));
            }

            public void onTransactionTimeout(Object transactionKey) {
                Logger2.log(getTag(), String.format("Timeout.%s", transactionKey));
            }
        };
        // A repeated request waits for the result of the transaction already running.
        boolean checkout = TransactionManager.newTransaction(key, null, 15000L, listener)
                .isRepeated();
        if (checkout) {
            // The wait of 15500 ms is a little longer than the 15000 ms given to the transaction;
            // if it runs out, the caller gets null.
            if (invoker.waitFor(15500L)) {
                return  invoker.getResult();
            }
            return null;
        }
        // A failed download leaves the bitmap null, and the transaction still ends, with null as
        // its result.
        byte[] rawBytes = BubbleApi.fetchBubbleBytes(url);
        Bitmap bitmap = null;
        if (rawBytes != null) {
            // The raw bytes go to the disk cache under the URL, so BubbleDiskCache later finds
            // them by the same key.
            BubbleDiskCache.saveBytes(url, rawBytes);
            ByteArrayInputStream bis = new ByteArrayInputStream(rawBytes);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The same 480 dpi source density as BubbleDiskCache.getBitmap, so fresh and cached
            // icons come out the same size.
            opts.inTargetDensity = AppContext.getApplication().getResources().getDisplayMetrics().densityDpi;
            opts.inDensity = 480;
            bitmap = BitmapFactory.decodeStream(bis, null, opts);
        }
        TransactionManager.endTransaction(key, bitmap);
        return bitmap;
    }

    protected Bitmap loadBubbleIcon(final String url) {
        return fetchBubbleIcon(url);
    }

    protected ImageCache initCache() {
        // Both caches are enabled, and the disk side is a BubbleDiskCache, which reads the files
        // saveBytes writes.
        ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams();
        params.diskCacheEnabled = true;
        params.memCacheEnabled = true;
        params.memCacheSize = 2048;
        return new ImageCache(params,
                new MemLruCache(), new BubbleDiskCache());
    }

    protected Executor initExecutor() {
        return Dispatcher.getThreadPool(IconDispatchKey.class).getExecutor();
    }

    protected Resources initResources() {
        return AppContext.getApplication()
                .getResources();
    }

    protected Bitmap loadBitmap(Object data) {
        return  loadBubbleIcon((String) data);
    }
}
