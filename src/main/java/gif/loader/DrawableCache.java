package gif.loader;

import android.graphics.drawable.Drawable;

/**
 *
 * Drawable cache defines interface of getting and storing drawables.
 */
public interface DrawableCache {
    /**
     * Implementations may ignore the value. get returns null on a miss.
     */
    void put2(String key, Drawable value);

    Drawable get(String key);
}
