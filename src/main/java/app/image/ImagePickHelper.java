/*
 * Picks a chat background image and caches it. openGallery opens a single-selection PhotoPicker
 * that crops to the visible window size and writes to a timestamp-named file in the background
 * directory. onSelectResult takes the result for request code 20088 and passes its output Uri to
 * cropAndCache. On a common worker thread, that method resolves the Uri to a file and stores two
 * copies under the file name: the full decoded bitmap in the plain disk cache, and a 200×200
 * thumbnail in the scaled disk and memory caches. It then broadcasts the file name as a message.
 */
package app.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.graphics.BitmapGenerator;
import cn.velmeria.lmkit.widget.crop.CropUtil;

import java.io.File;
import java.util.ArrayList;

import app.analytics.CachePaths;
import app.context.AppContext;
import logging.Logger2;
import common.gallery.PhotoPicker;

public abstract class ImagePickHelper {

    public static void onSelectResult(Activity attachedActivity, int requestCode, int resultCode, Intent data) {
        Logger2.log("onSelectCallback, requestCode:" + requestCode + " resultCode:" + resultCode);
        // A missing activity or a cancelled or failed result ends here without any work.
        if (attachedActivity == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        Logger2.log("onSelectCallback, requestCode:" + requestCode + " resultCode:" + resultCode);
        if (requestCode == 20088 && data != null) {
            // The cropped image's Uri is read from the MediaStore.EXTRA_OUTPUT extra.
            Uri dataUri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            cropAndCache(dataUri);
        }
    }

    public static void cropAndCache(Uri dataUri) {
        Dispatcher.runOnCommonThread(() -> {
            File file = CropUtil.getFromMediaUri(AppContext.getApplication().getContentResolver(), dataUri);
            // If the Uri does not resolve to a file, nothing is cached and no message is sent.
            if (file != null) {
                Bitmap bitmap = BitmapGenerator.decodeFile(file.getPath());
                ImageCacheManager.putDisk(file.getName(), bitmap);

                // extractThumbnail scales and centre-crops the bitmap to 200×200, keeping the
                // aspect ratio of the covered area.
                Bitmap targetBitmap = ThumbnailUtils.extractThumbnail(bitmap, 200, 200);
                // The key matches the plain copy, but the scaled disk cache adds _s, so the
                // full-size file is not overwritten.
                ImageCacheManager.putDiskAndMemory(file.getName(), targetBitmap);
                MessageProxy.sendMessage(40060025, file.getName());
            }
        });
    }

    public static void openGallery(Activity activity) {
        if (activity == null) {
            return;
        }

        // The file name is the current time in milliseconds, and it later becomes the cache key
        // for both copies.
        Uri dataUri = Uri.fromFile(new File(CachePaths.chatBackgroundDir() + System.currentTimeMillis()));

        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int targetWidth = (int) (rect.width() * 1.0);
        int targetHeight = (int) (rect.height() * 1.0);
        // The target keeps the visible frame's size but starts at the origin. For example, a
        // 1080×2200 frame gives Rect(0, 0, 1080, 2200).
        Rect targetRect = new Rect(0, 0, targetWidth, targetHeight);

        PhotoPicker.newBuilder()
                .setPathList(new ArrayList<>())
                .setMaxSelectionCount(1)
                .cropWithAspectSize(dataUri, targetRect, rect)
                .startPicker(activity);
    }
}
