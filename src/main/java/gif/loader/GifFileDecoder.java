package gif.loader;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Decodes a gif drawable from a file path; it never stores anything.
 */
public class GifFileDecoder implements DrawableCache {

    /**
     * The decoder keeps nothing, so storing is a no-op.
     */
    @Override
    public void put2(String key, Drawable value) {

    }

    @Override
    public Drawable get(String key) {
        // Returns null for an empty path or when the file cannot be read as a gif.
        if (!TextUtils.isEmpty(key)) {
            try {
                return new GifDrawable(key);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
