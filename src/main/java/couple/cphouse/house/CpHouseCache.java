/*
 * Singleton that hands every caller the same static map keyed by integer, so entries put by one
 * caller are seen by all.
 */
package couple.cphouse.house;

import java.util.HashMap;

/**
 * CpHouseCache
 */
public final class CpHouseCache {

    public static final CpHouseCache instance = new CpHouseCache();
    private static final HashMap<Integer, Object> cache = new HashMap<>();


    private CpHouseCache() {
    }


    public HashMap<Integer, Object> getCache() {
        return cache;
    }

}
