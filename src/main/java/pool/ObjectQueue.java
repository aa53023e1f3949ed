/*
 * Bounded free list for one class of Poolable objects, with hit counters kept per queue and across
 * all queues. recycle cleans the object and queues it only while the queue holds fewer than 20
 * entries and its identity hash is not already queued, so a double release does not queue it
 * twice. acquire polls an object and drops its hash.
 */
package pool;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

public class ObjectQueue {
    private final int maxSize = 20;

    private static AtomicLong acquireTotal = new AtomicLong(0L);
    private static AtomicLong reuseTotal = new AtomicLong(0L);

    private Integer mark = null;
    private AtomicLong acquireCount = new AtomicLong(0L);
    private AtomicLong reuseCount = new AtomicLong(0L);

    private ConcurrentLinkedQueue<Poolable> pool = new ConcurrentLinkedQueue<>();
    private Set<Integer> identitySet = new HashSet<>();

    public Poolable acquire() {
        acquireTotal.getAndIncrement();
        acquireCount.getAndIncrement();
        Poolable p = pool.poll();
        if (p != null) {
            synchronized (identitySet) {
                identitySet.remove(System.identityHashCode(p));
            }
            // acquireCount counts every request, while reuseCount counts only those served from
            // the queue, so their ratio is the hit rate.
            reuseCount.getAndIncrement();
            reuseTotal.getAndIncrement();
        }
        return p;
    }

    public void recycle(Poolable p) {
        // Cleaning happens even when the object is then dropped because the queue is full or the
        // object is already queued.
        p.clean();

        if (pool.size() < maxSize) {
            int identity;
            synchronized (identitySet) {
                identity = System.identityHashCode(p);
                if (!identitySet.contains(identity)) {
                    identitySet.add(identity);
                    pool.offer(p);
                }
            }
        }

    }
}
