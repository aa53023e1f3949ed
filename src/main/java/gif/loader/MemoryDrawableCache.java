/*
 * A two-tier drawable cache. An access-ordered LinkedHashMap keeps up to 30 entries by strong
 * reference and pushes its eldest entry into a static map of soft references, which all instances
 * share. get checks the LRU map first, then the soft map, and moves a surviving soft entry back
 * into the LRU map.
 */
package gif.loader;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The memory cache for drawable.
 */
public class MemoryDrawableCache implements DrawableCache {
    private HashMap lruMap;

    private static final ConcurrentHashMap softCache = new ConcurrentHashMap(15);

    static ConcurrentHashMap getSoftCache() {
        return softCache;
    }
    @Override
    public void put2(String key, Drawable value) {

        if (value != null) {
            // The LRU map is guarded by its own lock; the soft map relies on ConcurrentHashMap.
            synchronized (lruMap) {
                lruMap.put(key, value);
            }
        }
    }

    @Override
    public Drawable get(String key) {

        synchronized (lruMap) {

            Drawable drawable = (Drawable) lruMap.get(key);
            if (drawable != null) {
                lruMap.remove(key);
                lruMap.put(key, drawable);
                return drawable;
            }
        }
        ConcurrentHashMap softCache = getSoftCache();

        SoftReference<Drawable> reference = (SoftReference<Drawable>) softCache.get(key);
        if (reference != null) {
            Drawable drawable = reference.get();
            if (drawable != null) {
                put2(key, drawable);
                // A promoted entry leaves the soft map, so each key is normally held in one tier
                // only.
                softCache.remove(key);
                return drawable;
            } else {
                // Soft reference has been Garbage Collected
                softCache.remove(key);
            }
        }
        return null;
    }

    public MemoryDrawableCache() {
        super();

        // LRU HashMap for storing drawable references
        this.lruMap = new LinkedHashMap(15, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {

                // Keep the hottest 30 entries, push the rest into the SoftCache
                if (size() > 30) {
                    getSoftCache().put(eldest.getKey(), new SoftReference<>(eldest.getValue()));
                    return true;
                }
                return false;
            }
        };
    }

}
