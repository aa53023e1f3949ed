/*
 * In-memory LRU layer of the emoji cache, with no additions of its own.
 */
package emoji;

import cn.velmeria.lmkit.graphics.cache.MemLruCache;

public class EmojiMemCache extends MemLruCache {

    public EmojiMemCache() {
    }

}
