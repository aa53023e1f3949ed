/*
 * Fetches icon bitmaps for an ImageWorker whose loads run on the icon dispatch pool, backed by an
 * in-memory LRU and IconDiskCache. Each load is deduplicated through a transaction tagged by the
 * resolved privilege path. The first caller downloads the bytes, writes them to disk, decodes them
 * at density scale and ends the transaction with the bitmap. Repeated callers block on a
 * SyncInvoker that the listener feeds.
 */
package app.icon;

import threadpool.IconDispatchKey;

import app.context.AppContext;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.zalvonor.ZalvonorResManager;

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

import logging.Logger2;

/**
 * Loads zalvonor icons on the icon dispatch pool and caches them in memory and on disk.
 */
public class ZalvonorIconWorker extends ImageWorker {

    private static final String TAG = "a";

    public ZalvonorIconWorker() {
        super();
        init();

    }

    @Override
    protected Bitmap loadBitmap(Object data) {

        // 这里也需要去下载相关的iconUrl对应的bitmap
        String bitmapFile = (String) data;
        // data must be the icon URL String, else this cast throws ClassCastException.
        return fetchIcon(bitmapFile);
    }

    protected Bitmap fetchIcon(String iconUrl) {
        return loadIcon(iconUrl);
    }

    private Bitmap loadIcon(String iconUrl) {
        // Because the tag uses the resolved path, URLs that resolve to the same path are treated
        // as the same transaction.
        String transactionTag = "getZalvonorIcon_" + ZalvonorResManager.getPrivilegePath(iconUrl);
        final SyncInvoker<Bitmap> invoker = new SyncInvoker<>();

        ClientTransaction.TransactionListener listener = new ClientTransaction.TransactionListener() {
            @Override
            public void onTransactionCompleted(Object tag, Object result) {
                // Hands the finished transaction's result to the invoker that a repeated caller is
                // waiting on.
                invoker.getCallback().run((Bitmap) result);
            }

            @Override
            public void onTransactionCreated(Object tag, boolean isRepeated) {
                Logger2.debug(TAG, String.format("Created.%s.%s", tag, isRepeated));
            }

            @Override
            public void onTransactionTimeout(Object tag) {
                Logger2.debug(TAG, String.format("Timeout.%s", tag));
            }
        };
        ClientTransaction tran = TransactionManager.newTransaction(transactionTag, null, 15000L,
                listener);
        if (tran.isRepeated()) {
            // The wait is 500 ms longer than the 15000 ms transaction timeout; if it elapses
            // without a result, null is returned.
            if (invoker.waitFor(15500L)) {
                return invoker.getResult();
            } else {
                return null;
            }
        } else {


            // 首先下载这个iconUrl，并保存到磁盘缓存
            // 将图片转成bitmap返回
            byte[] bytes = downloadBytes(iconUrl);
            Bitmap bitmap = null;
            if (bytes != null) {
                Logger2.info(TAG, iconUrl + "download success");
                // Bytes are written to disk before decoding, so the file exists even if
                // decodeStream cannot decode them and returns null.
                IconDiskCache.save(iconUrl, bytes);
                ByteArrayInputStream is = new ByteArrayInputStream(bytes);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inTargetDensity = AppContext.getApplication().getResources().getDisplayMetrics().densityDpi;
                options.inDensity = 480;
                bitmap = BitmapFactory.decodeStream(is, null, options);
            }

            // This is also reached with a null bitmap when the download failed, so the transaction
            // is closed either way.
            TransactionManager.endTransaction(transactionTag, bitmap);
            return bitmap;
        }


    }

    /**
     * Yields null when the privilege path is empty or any exception occurs during the request;
     * callers treat null as a failed download.
     */
    private byte[] downloadBytes(String iconUrl) {
        byte[] bytes = null;
        try {
            String path = ZalvonorResManager.getPrivilegePath(iconUrl);
            if(!TextUtils.isEmpty(path)){
                Logger2.debug(TAG, "enter room url: " + path);
                bytes = Http.getBytes(path);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    @Override
    protected Executor initExecutor() {
        return Dispatcher.getThreadPool(IconDispatchKey.class).getExecutor();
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
        // Both layers are enabled, and the disk layer reads the files that loadIcon saves.
        return new ImageCache<>(params, new MemLruCache<String>(), new IconDiskCache());
    }
}
