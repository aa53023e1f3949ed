package cn.velmeria.lmkit.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Uris of local files and resources.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /** file:// uri of the path. */
    public static Uri fromFilePath(String path) {
        return Uri.fromFile(new File(path));
    }

    /** android.resource:// uri of a raw or drawable resource of this app. */
    public static Uri parseResource(Context context, int resId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }
}
