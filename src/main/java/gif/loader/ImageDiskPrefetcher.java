/*
 * Downloads a URL into Fresco's disk cache through FrescoHelper and blocks the calling thread
 * until a callback arrives or 20 seconds pass. It then copies the cached file to the attachment's
 * cache path. The result is false when no disk file exists for the URL, otherwise the result of
 * copyFile.
 */
package gif.loader;

import app.context.FileUtils;

import app.gift.ImageLoader2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import cn.velmeria.lmkit.graphics.fresco.FrescoBitmapCallback;
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class ImageDiskPrefetcher {

    public static boolean prefetchAndCopy(String url, final String attachName) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        FrescoHelper.prefetchImageToDisk(url, null, new FrescoBitmapCallback() {
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                countDownLatch.countDown();
            }

            @Override
            public void onCancel(String filePath) {
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(String filePath, Throwable throwable) {
                countDownLatch.countDown();
            }

            @Override
            public void onSuccess(String filePath, Object result) {
                // Routing success through onBitmapLoaded releases the latch, as cancel and failure
                // do.
                onBitmapLoaded(filePath, (Bitmap) result);
            }
        });
        try {
            // A timeout or interrupt is not treated as failure; the disk cache lookup below
            // decides.
            countDownLatch.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String diskFile = FrescoHelper.getDiskCacheFilePath(Uri.parse(url));
        if (TextUtils.isEmpty(diskFile)) {
            return false;
        }
        return FileUtils.copyFile(diskFile, ImageLoader2.getInstance().getCachePath(attachName, "l"));
    }
}
