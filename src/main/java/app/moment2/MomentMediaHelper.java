/*
 * Helpers for moment media: whether GIFs and videos may autoplay, starting the first fully visible
 * one in a list, and reading size and a preview frame from a video file. canAutoPlayGif and
 * canAutoPlayVideo combine a user setting with the current network type, and the four play methods
 * call them before they scan any rows. The path helpers build cache and temp names, and
 * extractFrame uses scaleBitmapHalf to shrink the frame it reads.
 */
package app.moment2;

import network.NetworkType;

import app.analytics.CachePaths;
import app.context.FileUtils;
import app.prefs.UserSettings;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import api.web.MomentApi;

import cn.velmeria.pengpeng.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import gif.loader.GifPlayManager;

import moment.model.AttachInfo;
import moment.video.YwVideoPlayer;
import moment.widget.MomentContentLayout;
import moment.widget.MomentNineGridWraperGif;

import logging.Logger2;

public abstract class MomentMediaHelper {

    /**
     * Returns FileUtils.copyFile's result for copying filePath to the cache path named after the
     * attachment.
     */
    public static boolean saveAttachment(AttachInfo attachInfo, String filePath) {
        return FileUtils.copyFile(filePath, getAttachCachePath(attachInfo));
    }

    /**
     * Scans child indexes 0 to count minus 1 of the list's attached children and plays only the
     * first GIF grid that is fully visible, then stops. Rows without the content container,
     * current layout or a grid holding a GIF are skipped.
     */
    public static void playVisibleGifInList(AbsListView listView, int count) {
        if (!canAutoPlayGif()) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (listView == null || listView.getChildAt(i) == null) {
                continue;
            }
            MomentContentLayout contentLayout = listView.getChildAt(i).findViewById(R.id.content_container);
            if (contentLayout != null && contentLayout.getCurrentLayout() != null) {
                MomentNineGridWraperGif gridGif = contentLayout.getCurrentLayout().findViewById(R.id.images_container);
                if (gridGif != null && gridGif.hasGif()) {
                    // A grid with height 0 would pass the check below, because its visible rect of
                    // top 0 and bottom 0 matches its height, so grids that are not laid out are
                    // skipped first.
                    if (gridGif.getHeight() <= 0) {
                        continue;
                    }
                    Rect viewRect = new Rect();
                    gridGif.getLocalVisibleRect(viewRect);
                    int viewHeight = gridGif.getHeight();
                    // Full visibility means the visible part runs from the view's top to its full
                    // height. For example a 300 px grid with rect 0 to 300 plays, while one with
                    // 40 to 300 (top clipped) does not.
                    if (viewRect.top == 0 && viewRect.bottom == viewHeight) {
                        GifPlayManager.getInstance().play(gridGif);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Same scan as playVisibleGifInList, over the RecyclerView's attached children.
     */
    public static void playVisibleGifInRecycler(RecyclerView recyclerView, int count) {
        if (!canAutoPlayGif()) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (recyclerView == null || recyclerView.getChildAt(i) == null) {
                continue;
            }
            MomentContentLayout contentLayout = recyclerView.getChildAt(i).findViewById(R.id.content_container);
            if (contentLayout != null && contentLayout.getCurrentLayout() != null) {
                MomentNineGridWraperGif gridGif = contentLayout.getCurrentLayout().findViewById(R.id.images_container);
                if (gridGif != null && gridGif.hasGif()) {
                    if (gridGif.getHeight() <= 0) {
                        continue;
                    }
                    Rect viewRect = new Rect();
                    gridGif.getLocalVisibleRect(viewRect);
                    int viewHeight = gridGif.getHeight();
                    if (viewRect.top == 0 && viewRect.bottom == viewHeight) {
                        GifPlayManager.getInstance().play(gridGif);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Setting -1 never autoplays and 1 always does. Setting 0 refreshes the network status and
     * autoplays only when the type is 1. Any other value returns false.
     */
    public static boolean canAutoPlayGif() {
        int autoPlay = UserSettings.getMomentGifAutoPlay();
        if (autoPlay == -1) {
            return false;
        } else if (autoPlay == 1) {
            return true;
        } else if (autoPlay == 0) {
            NetworkType.refreshNetworkStatus();
            if (NetworkType.getNetworkType() == 1) {
                return true;
            } else {
                NetworkType.getNetworkType();
                return false;
            }
        }
        return false;
    }

    /**
     * Same decision as canAutoPlayGif, read from the video autoplay setting.
     */
    public static boolean canAutoPlayVideo() {
        int autoPlay = UserSettings.getMomentVideoAutoPlay();
        if (autoPlay == -1) {
            return false;
        } else if (autoPlay == 1) {
            return true;
        } else if (autoPlay == 0) {
            NetworkType.refreshNetworkStatus();
            if (NetworkType.getNetworkType() == 1) {
                return true;
            } else {
                NetworkType.getNetworkType();
                return false;
            }
        }
        return false;
    }

    /**
     * Starts the first YwVideoPlayer whose visible rect spans its full height and returns, so at
     * most one player is started per call. There is no height check here, unlike the GIF scan.
     */
    public static void playVisibleVideoInList(AbsListView listView, int count) {
        if (!canAutoPlayVideo()) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (listView == null || listView.getChildAt(i) == null) {
                continue;
            }
            MomentContentLayout contentLayout = listView.getChildAt(i).findViewById(R.id.content_container);
            if (contentLayout != null && contentLayout.getCurrentLayout() != null) {

                YwVideoPlayer videoPlayer = contentLayout.getCurrentLayout().findViewById(R.id.video_view);
                if (videoPlayer != null) {
                    Rect viewRect = new Rect();
                    videoPlayer.getLocalVisibleRect(viewRect);
                    int viewHeight = videoPlayer.getHeight();
                    if (viewRect.top == 0 && viewRect.bottom == viewHeight) {
                        videoPlayer.start();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Same scan as playVisibleVideoInList, over the RecyclerView's attached children.
     */
    public static void playVisibleVideoInRecycler(RecyclerView recyclerView, int count) {
        if (!canAutoPlayVideo()) {
            return;
        }
        for (int i = 0; i < count; i++) {
            if (recyclerView == null || recyclerView.getChildAt(i) == null) {
                continue;
            }
            MomentContentLayout contentLayout = recyclerView.getChildAt(i).findViewById(R.id.content_container);
            if (contentLayout != null && contentLayout.getCurrentLayout() != null) {

                YwVideoPlayer videoPlayer = contentLayout.getCurrentLayout().findViewById(R.id.video_view);
                if (videoPlayer != null) {
                    Rect viewRect = new Rect();
                    videoPlayer.getLocalVisibleRect(viewRect);
                    int viewHeight = videoPlayer.getHeight();
                    if (viewRect.top == 0 && viewRect.bottom == viewHeight) {
                        videoPlayer.start();
                        return;
                    }
                }
            }
        }
    }

    /**
     * 获取视频的宽高比（宽/高）
     *
     * @param videoPath 视频地址
     * @return 宽高比
     */
    public static float getVideoRatio(String videoPath) {
        // Width is parsed as a float, so the division is in floating point; for example 1920 and
        // 1080 give about 1.78. Missing metadata makes a parse throw, which is caught, so 1.0f is
        // returned. A height of 0 gives Infinity, or NaN when the width is also 0, rather than an
        // exception.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String sWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String sHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            float width = Float.parseFloat(sWidth);
            int height = Integer.parseInt(sHeight);
            return width / height;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed after both success and failure.
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return 1.0f;
    }

    public static String getCachePath(String fileName) {
        return CachePaths.momentVideoDir() + "/" + fileName;
    }

    public static String getAttachCachePath(AttachInfo mediaInfo) {
        return CachePaths.momentVideoDir() + "/" + mediaInfo.getAttachName();
    }

    /**
     * Returns the sync frame nearest time 0 at half size, or null when reading or scaling fails.
     * OutOfMemoryError is caught together with exceptions, so a huge frame yields null instead of
     * crashing, and the failure is logged to Crashlytics.
     */
    public static Bitmap extractFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(videoPath);

            // 获取指定时间处的帧 
            // OPTION_CLOSEST_SYNC 此选项获取最接近该时间的同步（关键）帧。
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            // scaleBitmapHalf recycles the full-size frame, so only the scaled copy survives.
            bitmap = scaleBitmapHalf(bitmap);

        } catch (OutOfMemoryError | Exception e) {
            bitmap = null;
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger2.exception(e, "VideoManager", true);

        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * The name is unique only per millisecond, so two calls in the same millisecond return the
     * same path; newVideoPath works the same way.
     */
    public static String newFrameImagePath() {
        return CachePaths.tempDir() + "/moment_video_image_" + System.currentTimeMillis() + ".jpg";
    }

    public static String newVideoPath() {
        return CachePaths.tempDir() + "/moment_video_" + System.currentTimeMillis() + ".mp4";
    }

    public static String getAttachUrl(AttachInfo mediaInfo) {
        return MomentApi.getVideoUrl(mediaInfo);
    }

    /**
     * Scales both sides by 0.5 with filtering, so a 1280x720 input becomes 640x360. The input is
     * recycled, and a null input returns null.
     */
    public static Bitmap scaleBitmapHalf(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        bitmap.recycle();
        return resizeBitmap;
    }
}
