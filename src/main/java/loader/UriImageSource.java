/*
 * Decodes a picture file from the URI's path; null when the URI or its path is missing.
 */
package loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * A picture file given as a file: URI.
 */
public class UriImageSource implements ImageSource2 {

    private final Uri uri;

    public UriImageSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        String path = uri == null ? null : uri.getPath();
        if (path == null) {
            return null;
        }
        // With inJustDecodeBounds only the options' size fields are filled.
        return BitmapFactory.decodeFile(path, options);
    }
}
