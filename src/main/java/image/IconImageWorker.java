/*
 * Image worker that loads icons by string key, with memory and disk caching and its own thread
 * pool; on a cache miss it downloads from the theme resource URL mapped from the key. Concurrent
 * loads of the same mapped URL go through one named transaction. A caller whose transaction is not
 * repeated downloads the bytes, writes them to the disk cache, decodes them and ends the
 * transaction with the bitmap. A repeated caller blocks on a SyncInvoker until the listener
 * delivers a result or the wait runs out, and then returns null.
 */
package image;

import app.context.AppContext;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.SyncInvoker;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.graphics.ImageWorker;
import cn.velmeria.lmkit.graphics.cache.ImageCache;
import cn.velmeria.lmkit.graphics.cache.MemLruCache;
import cn.velmeria.lmkit.network.http.Http;

import threadpool.IconDispatchKey;

import app.chatroom.room.FunRoomManager;

import logging.Logger2;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Executor;

/**
 * 图标图片缓存加载器
 */

public class IconImageWorker extends ImageWorker {

    private static final String TAG = "a";

    public IconImageWorker() {
        super();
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
        params.memCacheSize = 2048;
        return new ImageCache<>(params, new MemLruCache<>(), new BitmapDiskCache());
    }

    @Override
    protected Executor initExecutor() {
        // Icon loads share the thread pool registered under IconDispatchKey.
        return Dispatcher.getThreadPool(IconDispatchKey.class).getExecutor();
    }

    @Override
    protected Bitmap loadBitmap(Object data) {
        // The cache key must be a String; any other type fails this cast.
        return loadIcon((String)data);
    }

    protected Bitmap loadIcon(final String icon) {
        return loadFunMusicIcon(icon);
    }

    private byte[] downloadBytes(String url) {
        try {
            // The key is mapped to its theme URL again here; an empty mapping, or any exception
            // from the lookup or download, yields null.
            String themeUrl = FunRoomManager.INSTANCE.getThemeResUrl(url);
            if (!TextUtils.isEmpty(themeUrl)) {
                Logger2.debug(TAG, "enter room url: " + themeUrl);
                return Http.getBytes(themeUrl);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Bitmap loadFunMusicIcon(String url) {
        Bitmap bitmap = null;
        String themeUrl = FunRoomManager.INSTANCE.getThemeResUrl(url);
        // The transaction name is built from the mapped URL, so two keys that map to the same URL
        // share one download.
        String icon = "getFunMusicIcon_" + themeUrl;
        SyncInvoker<Bitmap> invoker = new SyncInvoker<>();
        ClientTransaction.TransactionListener listener = new ClientTransaction.TransactionListener() {
            @Override
            public void onTransactionCompleted(Object o, Object o1) {
                // The completed transaction's result is passed into the invoker, which lets a
                // blocked waitFor return it.
                invoker.getCallback().run((Bitmap) o1);
            }

            @Override
            public void onTransactionTimeout(Object o) {
                Logger2.debug(TAG, String.format("Timeout.%s", o));
            }

            @Override
            public void onTransactionCreated(Object o, boolean b) {
                Logger2.debug(TAG, String.format("Created.%s.%s", o, b));
            }
        };

        // The repeated caller's wait of 15500 is kept slightly above this transaction timeout of
        // 15000.
        ClientTransaction transaction = TransactionManager.newTransaction(icon, null, 15000, listener);
        if (transaction.isRepeated()) {
            if (invoker.waitFor(15500))
                return invoker.getResult();
        } else {
            byte[] bytes = downloadBytes(url);
            if (bytes != null) {
                Logger2.info(TAG, url + "download success");
                // The raw bytes are written to the disk cache file before decoding, so later
                // lookups can read them from disk.
                BitmapDiskCache.saveBytes(url, bytes);
                ByteArrayInputStream sbs = new ByteArrayInputStream(bytes);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inTargetDensity = AppContext.getApplication().getResources().getDisplayMetrics().densityDpi;
                // This uses the same 480 dpi source density as BitmapDiskCache.getBitmap, so
                // freshly downloaded and disk-cached icons decode to the same size.
                options.inDensity = 480;
                bitmap = BitmapFactory.decodeStream(sbs, null, options);
            }

            // The transaction ends even when the download failed, in which case the bitmap passed
            // is null.
            TransactionManager.endTransaction(icon, bitmap);
            return bitmap;
        }
        // Only a repeated caller whose wait did not succeed gets here.
        return null;
    }

    static String getTag() {
        return TAG;
    }
}
