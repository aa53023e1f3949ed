package cn.teldatix.avsdk.aveditor.preview;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes evenly spaced frames out of a video, scales each to the thumbnail size, writes it as a
 * JPEG into the output directory and posts it to the handler as a what 0 message whose obj is a
 * {@link VideoEditInfo} (file path and frame time in ms). Runs on the calling thread; {@link
 * #stopExtract()} may be called from any thread to end it after the current frame.
 */
public class FrameExtractor {
    private static final String TAG = "FrameExtractor";
    public static final int MSG_SAVE_SUCCESS = 0;

    private final int mDesiredWidth;
    private final int mDesiredHeight;
    private final Handler mHandler;
    private volatile boolean mStopped;

    public FrameExtractor(int desiredWidth, int desiredHeight, Handler handler) {
        mDesiredWidth = desiredWidth;
        mDesiredHeight = desiredHeight;
        mHandler = handler;
    }

    public void stopExtract() {
        mStopped = true;
    }

    /**
     * @param startTime      first frame time, ms
     * @param endTime        end of the range, ms
     * @param thumbnailCount number of frames taken across the range
     */
    public void extractFrames(String videoPath, String outputDir, long startTime, long endTime, int thumbnailCount) {
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(outputDir) || thumbnailCount <= 0 || endTime <= startTime) {
            return;
        }
        File dir = new File(outputDir);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + outputDir);
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            long interval = (endTime - startTime) / thumbnailCount;
            for (int i = 0; i < thumbnailCount && !mStopped; i++) {
                long time = startTime + i * interval;
                Bitmap frame = retriever.getFrameAtTime(time * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                Bitmap thumb = scale(frame);
                String path = save(thumb, dir, time);
                if (thumb != frame) {
                    thumb.recycle();
                }
                frame.recycle();
                if (path != null && !mStopped && mHandler != null) {
                    VideoEditInfo info = new VideoEditInfo();
                    info.path = path;
                    info.time = time;
                    Message msg = mHandler.obtainMessage(MSG_SAVE_SUCCESS, info);
                    mHandler.sendMessage(msg);
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "extractFrames failed: " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Scales the frame to cover the desired size (center crop), keeping its aspect ratio. */
    private Bitmap scale(Bitmap frame) {
        if (mDesiredWidth <= 0 || mDesiredHeight <= 0) {
            return frame;
        }
        int w = frame.getWidth();
        int h = frame.getHeight();
        float ratio = Math.max(mDesiredWidth * 1f / w, mDesiredHeight * 1f / h);
        int sw = Math.max(1, Math.round(w * ratio));
        int sh = Math.max(1, Math.round(h * ratio));
        Bitmap scaled = Bitmap.createScaledBitmap(frame, sw, sh, true);
        int x = Math.max(0, (sw - mDesiredWidth) / 2);
        int y = Math.max(0, (sh - mDesiredHeight) / 2);
        Bitmap cropped = Bitmap.createBitmap(scaled, x, y, Math.min(mDesiredWidth, sw), Math.min(mDesiredHeight, sh));
        if (cropped != scaled) {
            scaled.recycle();
        }
        return cropped;
    }

    private static String save(Bitmap bitmap, File dir, long time) {
        File file = new File(dir, "frame_" + time + "_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "save frame failed: " + e);
            return null;
        }
    }
}
