package fileprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content uris for the app's own files, to hand to the camera, the cropper and other apps through
 * the FileProvider declared in the manifest under "<package>.fileprovider".
 */
public final class FileProviderHelper {

    private FileProviderHelper() {
    }

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    public static Uri getUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    public static Uri uriOf(Context context, File file) {
        return getUriForFile(context, file);
    }
}
