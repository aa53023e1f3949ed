package app.image.decode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

/**
 * Interface for decoding bitmaps.
 */
public interface BitmapDecoder {
    /**
     * Decode a bitmap from a Uri.
     *
     * @param context Context.
     * @param uri     URI.
     * @return the decoded bitmap.
     */
    Bitmap decode(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;
}
