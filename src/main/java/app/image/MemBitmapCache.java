/*
 * Plain MemLruCache subtype, used as the scaled image loader's memory cache.
 */
package app.image;

import cn.velmeria.lmkit.graphics.cache.MemLruCache;

public class MemBitmapCache extends MemLruCache {

}
