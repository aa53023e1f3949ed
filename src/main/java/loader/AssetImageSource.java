/*
 * Decodes a bitmap from the app's assets, taking the asset path from the URI's path; it gives null
 * when the URI, its path or the context is missing, or the asset cannot be opened.
 */
package loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picture of the app's assets, given as asset:///path/in/assets.
 */
public class AssetImageSource implements ImageSource2 {

    private final Context context;
    private final Uri uri;

    public AssetImageSource(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Bitmap decode(BitmapFactory.Options options) {
        String path = uri == null ? null : uri.getPath();
        if (path == null || context == null) {
            return null;
        }
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        // The stream is closed whether decoding succeeds or throws.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            if (ImageConfig.DEBUG) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
