package cn.velmeria.lmkit.widget.crop;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;

/**
 * File helpers of the image cropper.
 */
public final class CropUtil {

    private CropUtil() {
    }

    /**
     * Any Throwable from close is swallowed, Errors included, and a null argument does nothing.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            // nothing to do: the stream is finished with either way
        }
    }

    /** The file behind a file:// or media content:// uri, or null when it has none. */
    public static File getFromMediaUri(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if ("content".equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // try-with-resources closes the cursor on every exit; a null cursor from the query is
            // allowed and is simply not closed.
            try (Cursor cursor = resolver.query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no such column, which falls
                    // through to null.
                    if (column != -1) {
                        String path = cursor.getString(column);
                        if (!TextUtils.isEmpty(path)) {
                            return new File(path);
                        }
                    }
                }
            } catch (SecurityException | IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }
}
