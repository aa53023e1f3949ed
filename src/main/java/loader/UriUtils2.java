package loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * Path and URI conversions of the picture editor.
 */
public final class UriUtils2 {

    private UriUtils2() {
    }

    /** A plain file path as a file: URI string. */
    public static String toUriString(String path) {
        return Uri.fromFile(new File(path)).toString();
    }

    /**
     * The file path behind a URI: the path of a file: URI, the media store's file of a content:
     * URI; null when it can't be told.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || context == null) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    return TextUtils.isEmpty(path) ? null : path;
                }
            }
        } catch (RuntimeException e) {
            if (ImageConfig.DEBUG) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
