package media;

import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Small helpers for the media files of the gallery: the file type the pickers use (1 picture,
 * 2 gif, 3 video) and the length of a video.
 */
public final class MediaUtil2 {

    public static final int TYPE_IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    public static final int TYPE_GIF = 2;
    public static final int TYPE_VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

    private MediaUtil2() {
    }

    /**
     * The picker type of a file from its MIME type, or from its name when the MIME type says
     * nothing.
     */
    public static int getMediaType(String mimeType, String fileName) {
        String mime = mimeType == null ? "" : mimeType.toLowerCase(Locale.ENGLISH);
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ENGLISH);
        if (mime.startsWith("video/")) {
            return TYPE_VIDEO;
        }
        if (mime.equals("image/gif") || (TextUtils.isEmpty(mime) && name.endsWith(".gif"))) {
            return TYPE_GIF;
        }
        return TYPE_IMAGE;
    }

    /**
     * The duration of the video at path in milliseconds, 0 when it cannot be read.
     */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0L : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
