/*
 * Process-wide pool that keeps one ObjectQueue per concrete class. acquire reuses a queued
 * instance or creates one through the class's no-argument constructor, then passes params to fill.
 * release hands an object to the queue for its own class, which cleans it.
 */
package pool;

import java.util.HashMap;
import java.util.Map;

import error.ErrorReporter;

public class ObjectPool {
    private static ObjectPool instance = new ObjectPool();
    private Map<Class<?>, ObjectQueue> pools;

    private ObjectPool() {
        pools = new HashMap<>();
    }

    public static ObjectPool getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two threads never create separate queues for the same class.
     */
    private synchronized ObjectQueue getPool(Class<?> clazz) {
        ObjectQueue pool = pools.get(clazz);
        if (pool == null) {
            pool = new ObjectQueue();
            pools.put(clazz, pool);
        }
        return pool;
    }

    public Poolable acquire(Class<?> clazz, Object... params) {
        ObjectQueue pool = getPool(clazz);
        Poolable p = pool.acquire();
        if (p == null) {
            try {
                // If creation fails, the error is reported and null is returned without calling
                // fill.
                p = (Poolable) clazz.newInstance();
            } catch (Exception e) {
                ErrorReporter.reportError(e);
            }
        }

        if (p != null) {
            p.fill(params);
        }
        return p;
    }

    public void release(Poolable p) {
        if (p != null) {
            (getPool(p.getClass())).recycle(p);
        }
    }
}
