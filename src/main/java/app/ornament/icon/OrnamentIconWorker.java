/*
 * Loads ornament icons for a (bean, load type) pair, using a memory LRU cache backed by
 * OrnamentDiskCache and an executor from the IconDispatchKey thread pool. On a cache miss,
 * loadBitmap downloads the image bytes over HTTP, writes them to disk with
 * OrnamentDiskCache.saveToDisk, and decodes them with the same 480-dpi scaling that disk reads
 * use. Concurrent requests for the same icon version are merged through TransactionManager. The
 * first caller downloads the icon and ends the transaction with the bitmap, and later callers
 * block until that result arrives or a timeout expires.
 */
package app.ornament.icon;

import threadpool.IconDispatchKey;

import app.context.AppContext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Pair;

import api.web.RoomEffectWebApi;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.SyncInvoker;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.graphics.ImageWorker;
import cn.velmeria.lmkit.graphics.cache.ImageCache;
import cn.velmeria.lmkit.graphics.cache.MemLruCache;
import cn.velmeria.lmkit.network.http.Http;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Executor;

import ornament.model.EnterRoomSEBean;

import logging.Logger2;

/**
 * 饰品ICON工具类，支持磁盘，内存缓存，请求队列
 *
 */
public class OrnamentIconWorker extends ImageWorker {

    private static final String tag = "a";

    public OrnamentIconWorker() {
        super();
        init();
    }

    @Override
    protected Resources initResources() {
        Context context = AppContext.getApplication();
        return context.getResources();
    }

    @Override
    protected ImageCache initCache() {
        ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams();
        params.diskCacheEnabled = true;
        params.memCacheEnabled = true;
        params.memCacheSize = 2048;
        return new ImageCache(params, new MemLruCache(), new OrnamentDiskCache());
    }

    @Override
    protected Executor initExecutor() {
        return Dispatcher.getThreadPool(IconDispatchKey.class).getExecutor();
    }

    @Override
    protected Bitmap loadBitmap(Object data) {
        return decodeIconPair((Pair<EnterRoomSEBean, RoomEffectWebApi.LoadType>) data);
    }

    protected Bitmap decodeIconPair(Pair<EnterRoomSEBean, RoomEffectWebApi.LoadType> pair) {
        return loadIcon(pair);
    }

    /**
     * 下载一个ICON并保存到磁盘缓存。
     * 同一个ICON同时只会有一个下载请求，重复的请求会等待其结果，超时返回null。
     */
    private Bitmap loadIcon(Pair<EnterRoomSEBean, RoomEffectWebApi.LoadType> pair) {
        // Holds the bitmap to return, which stays null after a failed download, a failed decode or
        // a wait that times out.
        final Bitmap[] result = new Bitmap[1];
        EnterRoomSEBean EnterRoomSEBean      = pair.first;
        RoomEffectWebApi.LoadType type                = pair.second;
        // The key combines ornament ID and timestamp, matching the disk file name, so each icon
        // version shares one transaction. Ornament 12 with timestamp 1700 gives
        // "12_getEnterRoomSEIcon_1700".
        String                 transKey         = EnterRoomSEBean.getOrnamentID() + "_getEnterRoomSEIcon_" + RoomEffectWebApi.getTimestamp(EnterRoomSEBean, type);
        SyncInvoker<Bitmap>    invoker          = new SyncInvoker<Bitmap>();
        // On completion the result is forwarded to the invoker's callback, which is what releases
        // waitFor in the repeated branch. The creation and timeout events are only logged.
        ClientTransaction.TransactionListener listener = new ClientTransaction.TransactionListener() {

            @Override
            public void onTransactionCreated(Object key, boolean repeated) {
                Logger2.debug(tag, String.format("Created.%s.%s", key, repeated));
            }

            @Override
            public void onTransactionCompleted(Object key, Object resultBitmap) {
                invoker.getCallback().run((Bitmap) resultBitmap);
            }

            @Override
            public void onTransactionTimeout(Object key) {
                Logger2.debug(tag, String.format("Timeout.%s", key));
            }
        };
        // The transaction lives 30 * 500 = 15000 ms, and the wait below allows 15500 ms, a little
        // longer than that.
        ClientTransaction transaction = TransactionManager.newTransaction(transKey, null, 30 * 500L, listener);
        if (transaction.isRepeated()) {// 如果有重复的回话，就等着
            // waitFor returns false when the wait expires, leaving the result null.
            if (invoker.waitFor(15500L)) {
                result[0] = invoker.getResult();
            }
        } else {
            byte[] body = downloadIconBytes(EnterRoomSEBean, type);
            if (null != body) {
                Logger2.info(tag,EnterRoomSEBean.getOrnamentID() +"download success");
                // The raw bytes are saved before decoding, so the file is written even if decoding
                // later fails.
                OrnamentDiskCache.saveToDisk(EnterRoomSEBean, type, body);
                ByteArrayInputStream   bis      = new ByteArrayInputStream(body);
                BitmapFactory.Options  opts     = new BitmapFactory.Options();
                DisplayMetrics displayMetrics = AppContext.getApplication().getResources().getDisplayMetrics();
                opts.inTargetDensity = displayMetrics.densityDpi;
                opts.inDensity = 480;
                result[0] = BitmapFactory.decodeStream(bis, null, opts);
            }
            // This runs on every path of the downloading branch, including a null body. Without
            // it, duplicate callers for this key would wait out the full timeout.
            TransactionManager.endTransaction(transKey, result[0]);
        }
        return result[0];
    }

    private byte[] downloadIconBytes(EnterRoomSEBean EnterRoomSEBean, RoomEffectWebApi.LoadType type) {
        byte[] result = null;
        try {
            String url  = RoomEffectWebApi.getImageUrl(EnterRoomSEBean, type);
            // Any exception from URL building or the request is printed and swallowed, and null is
            // returned.
            result = Http.getBytes(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    static String getTag() {
        return tag;
    }
}
