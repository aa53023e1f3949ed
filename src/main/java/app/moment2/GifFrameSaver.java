/*
 * Takes the current frame of a GIF file and writes it as a JPEG, reporting the result through a
 * callback. extractGifFrame checks its inputs and decodes the frame on the calling thread, then
 * hands the bitmap to saveBitmapAsJpeg on the common dispatcher thread. Every failure path calls
 * back with false and a null path, except when the callback itself is null.
 */
package app.moment2;

import app.context.AppContext;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.widget.crop.CropUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

/**
 * 提取Gif的一帧保存为Jpg
 */
public abstract class GifFrameSaver {

    public interface SaveCallback {
        void onResult(boolean success, String savePath);
    }

    /**
     * With a null callback it returns silently. The ".gif" check is case sensitive, so a path
     * ending in ".GIF" reports false. Decoding runs on the caller's thread, so a large GIF blocks
     * that thread.
     */
    public static void extractGifFrame(String gifPath, String savePath, GifFrameSaver.SaveCallback callback) {
        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(gifPath) || TextUtils.isEmpty(savePath)) {
            callback.onResult(false, null);
            return;
        }

        if (!gifPath.endsWith(".gif")) {
            callback.onResult(false, null);
            return;
        }

        Bitmap bitmap = null;
        try {
            GifDrawable gifDrawable = new GifDrawableBuilder().from(gifPath).build();
            bitmap = gifDrawable.getCurrentFrame();
            gifDrawable.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bitmap == null) {
            callback.onResult(false, null);
            return;
        }

        Bitmap finalBitmap = bitmap;
        Dispatcher.runOnCommonThread(() -> saveBitmapAsJpeg(savePath, finalBitmap, callback));
    }

    /**
     * Writes through the ContentResolver at JPEG quality 100 and calls back with success only when
     * the stream opened and compress returned true. The bitmap is recycled after every outcome, so
     * the caller must not use it afterwards.
     */
    public static void saveBitmapAsJpeg(String savePath, Bitmap bitmap, GifFrameSaver.SaveCallback callback) {
        Uri imageUri = Uri.fromFile(new File(savePath));
        OutputStream outputStream = null;
        if (imageUri != null) {
            try {
                ContentResolver resolver = AppContext.getApplication().getContentResolver();
                outputStream = resolver.openOutputStream(imageUri);
                if (outputStream != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    callback.onResult(true, savePath);
                } else {
                    callback.onResult(false, null);
                }

            } catch (IOException e) {
                callback.onResult(false, null);
            } finally {
                // Closes the stream whether the write worked or threw.
                CropUtil.closeSilently(outputStream);
            }
        } else {
            callback.onResult(false, null);
        }
        bitmap.recycle();
    }
}
