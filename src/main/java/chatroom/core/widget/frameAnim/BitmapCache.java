package chatroom.core.widget.frameAnim;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Memory cache of decoded animation frames, keyed by file name or resource name. Frames pushed out
 * of the cache are kept softly so the next decode can draw into one of them (inBitmap) instead of
 * allocating a new bitmap.
 */
public class BitmapCache {
    private final LruCache<String, BitmapDrawable> cache;
    private final LinkedList<SoftReference<Bitmap>> reusable = new LinkedList<>();

    public BitmapCache() {
        this((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    /**
     * @param maxBytes the most bytes of frames kept in memory
     */
    public BitmapCache(int maxBytes) {
        cache = new LruCache<String, BitmapDrawable>(maxBytes) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Bitmap bitmap = value.getBitmap();
                return bitmap == null ? 1 : Math.max(1, bitmap.getAllocationByteCount());
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                Bitmap bitmap = oldValue.getBitmap();
                if (bitmap != null && bitmap.isMutable() && !bitmap.isRecycled()) {
                    synchronized (reusable) {
                        reusable.add(new SoftReference<>(bitmap));
                    }
                }
            }
        };
    }

    public BitmapDrawable get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void put(String key, BitmapDrawable drawable) {
        if (key != null && drawable != null && drawable.getBitmap() != null) {
            cache.put(key, drawable);
        }
    }

    /**
     * A frame no longer cached that the decode described by options can draw into, taken out of
     * the pool; null when none fits.
     */
    public Bitmap getReusableBitmap(BitmapFactory.Options options) {
        synchronized (reusable) {
            Iterator<SoftReference<Bitmap>> it = reusable.iterator();
            while (it.hasNext()) {
                Bitmap candidate = it.next().get();
                if (candidate == null || !candidate.isMutable() || candidate.isRecycled()) {
                    it.remove();
                } else if (canReuse(candidate, options)) {
                    it.remove();
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * Since API 19 a bitmap can take a decode whose byte count is no larger than its allocation.
     */
    private static boolean canReuse(Bitmap candidate, BitmapFactory.Options options) {
        int sample = Math.max(1, options.inSampleSize);
        int width = options.outWidth / sample;
        int height = options.outHeight / sample;
        Bitmap.Config config = candidate.getConfig();
        int bytesPerPixel = config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 ? 2
                : config == Bitmap.Config.ALPHA_8 ? 1 : 4;
        return (long) width * height * bytesPerPixel <= candidate.getAllocationByteCount();
    }

    public void clear() {
        cache.evictAll();
        synchronized (reusable) {
            reusable.clear();
        }
    }
}
