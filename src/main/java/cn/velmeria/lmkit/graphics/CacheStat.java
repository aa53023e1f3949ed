package cn.velmeria.lmkit.graphics;

/**
 * A snapshot of an image cache's use: sizes in KB, the memory level's keys, evictions and hits,
 * the disk level's hits and all requests.
 */
public class CacheStat {

    private final int maxSize;
    private final int usedSize;
    private final int totalKeys;
    private final int evictionCount;
    private final int cache1Hits;
    private final int cache2Hits;
    private final int allRequests;

    public CacheStat(int maxSize, int usedSize, int totalKeys, int evictionCount, int cache1Hits, int cache2Hits, int allRequests) {
        this.maxSize = maxSize;
        this.usedSize = usedSize;
        this.totalKeys = totalKeys;
        this.evictionCount = evictionCount;
        this.cache1Hits = cache1Hits;
        this.cache2Hits = cache2Hits;
        this.allRequests = allRequests;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getUsedSize() {
        return usedSize;
    }

    public int getTotalKeys() {
        return totalKeys;
    }

    public int getEvictionCount() {
        return evictionCount;
    }

    public int getCache1Hits() {
        return cache1Hits;
    }

    public int getCache2Hits() {
        return cache2Hits;
    }

    public int getAllRequests() {
        return allRequests;
    }
}
